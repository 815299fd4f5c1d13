/*
 * Wraps a view that must itself be a RelativeLayout; bind exposes it both as the root and as the
 * container, so the two fields always point to one view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout container;

  public ContainerBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type fails this cast with ClassCastException; a null root has already
    // failed requireNonNull with the message "rootView".
    RelativeLayout container = (RelativeLayout) rootView;

    return new ContainerBinding(container, container);
  }
}
