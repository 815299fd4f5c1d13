package app.image.target;

import android.graphics.drawable.Drawable;

import b9.j_2;

/**
 * Placeholder and error drawables may be null in every callback, and getRequest may return null
 * before setRequest; implementations must handle both.
 */
public interface Target<R> extends j_2 {
  /**
   * Returns the request currently associated with this target, or null if no request is
   * associated with this target.
   */
  public e9.c_2 getRequest();

  /**
   * Passes the target's width and height to the {@link SizeReadyCallback} cb.
   */
  public void getSize(SizeReadyCallback cb);

  /**
   * Removes the given {@link SizeReadyCallback} from this target.
   */
  public void removeCallback(SizeReadyCallback cb);

  /**
   * Called when the given resource is ready to be displayed.
   *
   * @param resource       The loaded resource.
   * @param glideAnimation The transition used to display the freshly loaded resource.
   */
  public void onResourceReady(R resource, g9.d_2<? super R> glideAnimation);

  /**
   * A callback made when the resource is cleared from this target.
   *
   * @param placeholder The placeholder drawable to display, or null.
   */
  public void onLoadCleared(Drawable placeholder);

  /**
   * Called when a load is started.
   *
   * @param placeholder A drawable to display while the load is in progress, or null.
   */
  public void onLoadStarted(Drawable placeholder);

  /**
   * A callback that is called when the load has failed.
   *
   * @param errorDrawable An optional {@link Drawable} to display, or null if none was provided.
   */
  public void onLoadFailed(Drawable errorDrawable);

  /**
   * Sets the request currently associated with this target.
   */
  public void setRequest(e9.c_2 request);
}
