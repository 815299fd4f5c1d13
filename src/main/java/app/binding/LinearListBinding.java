/*
 * Binds a sheet layout holding a title and a RecyclerView under a LinearLayout root; inflate
 * builds it and checks both children exist before storing them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.valvivik.android.R;

import java.util.Objects;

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

  /**
   * Inflates sheet_dialog_fragment: a title above the list of sheet items.
   */
  @NonNull
  public static LinearListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.sheet_dialog_fragment, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup goes through requireNonNull, so a layout missing the list or title id fails at
    // once with a NullPointerException naming that view instead of leaving a null field.
    return new LinearListBinding(root,
        Objects.requireNonNull((RecyclerView) root.findViewById(R.id.list), "list"),
        Objects.requireNonNull((TextView) root.findViewById(R.id.title), "title"));
  }
}
