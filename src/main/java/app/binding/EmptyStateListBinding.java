/*
 * Abstract data-binding base for a screen with a RecyclerView and an optional empty state; a
 * generated subclass supplies the views and its observed-field count.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateListBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final RecyclerView list;

  /**
   * Null when the inflated layout has no empty-state view, so callers must check before use.
   */
  @Nullable
  public final ContainerBinding emptyState;

  static {
    NONE = 0;
  }

  public EmptyStateListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView list, @Nullable ContainerBinding emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.emptyState = emptyState;
  }
}
