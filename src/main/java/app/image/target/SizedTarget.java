package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.util.Util;

/**
 * A base class for {@link Target} implementations that report {@link Integer#MIN_VALUE} as width and
 * height and don't wrap any views.
 */
public abstract class SizedTarget<T> implements Target<T> {

  /**
   * Both are Integer.MIN_VALUE, passed unchanged to every size callback.
   */
  public final int width;
  public final int height;

  /**
   * Null until setRequest is called; getRequest returns whatever was last set, including null.
   */
  public com.bumptech.glide.request.Request request;

  public SizedTarget() {
    if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
    }
    this.width = Integer.MIN_VALUE;
    this.height = Integer.MIN_VALUE;
  }

  @Override public final com.bumptech.glide.request.Request getRequest() {
    return request;
  }

  @Override public final void setRequest(com.bumptech.glide.request.Request request) {
    this.request = request;
  }

  /**
   * Answers synchronously on the caller's thread, which is why no callback is ever kept.
   */
  @Override public final void getSize(SizeReadyCallback cb) {
    cb.onSizeReady(width, height);
  }

  @Override public final void removeCallback(SizeReadyCallback cb) {
    // Do nothing, we don't retain a reference to our SizeReadyCallbacks.
  }

  @Override public void onLoadStarted(Drawable placeholder) {
    // Default no op impl.
  }

  @Override public void onLoadFailed(Drawable errorDrawable) {
    // Default no op impl.
  }

  @Override public void onLoadCleared(Drawable placeholder) {
    // Default no op impl.
  }

  @Override public void onStart() {
    // Default no op impl.
  }

  @Override public void onStop() {
    // Default no op impl.
  }

  @Override public void onDestroy() {
    // Default no op impl.
  }
}
