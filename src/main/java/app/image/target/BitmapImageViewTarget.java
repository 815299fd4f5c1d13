package app.image.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A target that displays an {@link android.graphics.Bitmap} in an {@link android.widget.ImageView}.
 */
public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {
  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Receives null from displayResource when a load starts, fails or is cleared.
   */
  @Override public void setResource(Bitmap resource) {
    view.setImageBitmap(resource);
  }
}
