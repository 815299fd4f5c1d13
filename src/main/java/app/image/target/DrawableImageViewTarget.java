package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A target that displays an {@link android.graphics.drawable.Drawable} in an {@link
 * android.widget.ImageView}.
 */
public class DrawableImageViewTarget extends ImageViewTarget<Drawable> {
  public DrawableImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Receives null when a load starts, fails or is cleared, so the old drawable is dropped first.
   */
  @Override public void setResource(Drawable resource) {
    view.setImageDrawable(resource);
  }
}
