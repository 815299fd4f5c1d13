package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Placeholder and error drawables may be null in every callback, and getRequest may return null
 * before setRequest; implementations must handle both.
 */
public interface Target<R> extends LifecycleListener {
  /**
   * Returns the request currently associated with this target, or null if no request is
   * associated with this target.
   */
  public com.bumptech.glide.request.Request getRequest();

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
  public void onResourceReady(R resource, com.bumptech.glide.request.transition.Transition<? super R> glideAnimation);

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
  public void setRequest(com.bumptech.glide.request.Request request);
}
