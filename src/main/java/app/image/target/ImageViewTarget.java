package app.image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A base target for loading resources into {@link android.widget.ImageView}s that starts the resource
 * as an {@link Animatable} when it is one.
 *
 * @param <Z> The type of resource that will be loaded into the {@link android.widget.ImageView}.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements g9.d_2.a_2 {
  public Animatable animatable;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Shows the resource directly unless the given transition handles it.
   *
   * @param resource The loaded resource.
   */
  @Override
  public void onResourceReady(Z resource, g9.d_2<? super Z> glideAnimation) {
    // A null transition, or one returning false, means the resource is set directly; otherwise the
    // transition has shown it and only its animation is started here.
    if (glideAnimation == null || !glideAnimation.a(resource, this)) {
      displayResource(resource);
    } else {
      if (resource instanceof Animatable) {
        animatable = (Animatable) resource;
        animatable.start();
      } else {
        animatable = null;
      }
    }
  }

  @Override public void onLoadFailed(Drawable errorDrawable) {
    // Clears the old resource and animation reference before the error drawable, which may be
    // null, replaces it.
    displayResource(null);
    view.setImageDrawable(errorDrawable);
  }

  @Override public void onLoadCleared(Drawable placeholder) {
    displayResource(null);
    view.setImageDrawable(placeholder);
  }

  @Override public void onLoadStarted(Drawable placeholder) {
    sizeDeterminer.clearCallbacks();
    // Stops the previous resource's animation before it is replaced by the placeholder.
    if (animatable != null) {
      animatable.stop();
    }
    displayResource(null);
    view.setImageDrawable(placeholder);
  }

  /**
   * Keeps animatable pointing at the shown resource or null, so onStart and onStop act on the
   * current one.
   */
  public final void displayResource(Z resource) {
    setResource(resource);
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  public abstract void setResource(Z resource);

  /** Begin any pending animations if any animations are used. */
  @Override public void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  /** Stop any active animations if any animations are used. */
  @Override public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }
}
