package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayout holding a title and a RecyclerView. References never change after
 * construction.
 */
public final class LinearListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  public LinearListBinding(@NonNull LinearLayout root, @NonNull RecyclerView list,
      @NonNull TextView title) {
    this.root = root;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
