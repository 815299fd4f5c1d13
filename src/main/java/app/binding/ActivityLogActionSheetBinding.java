/*
 * Holds the views of the log action sheet layout, so code can reach the close button and the
 * activity grid directly. inflate builds the layout, optionally adds it to a parent, and looks up
 * both child views by id before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvivik.android.R;

import java.util.Objects;

/**
 * The log sheet: a close button above the grid of activity types.
 */
public final class ActivityLogActionSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvActions;

  public ActivityLogActionSheetBinding(@NonNull LinearLayout root, @NonNull ImageView close,
      @NonNull RecyclerView rvActions) {
    this.root = root;
    this.close = close;
    this.rvActions = rvActions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the layout root itself and not the parent,
    // which the LinearLayout cast needs.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_log_action_sheet, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks either id, requireNonNull fails with that id's name as the message
    // instead of leaving a null field.
    return new ActivityLogActionSheetBinding(root,
        Objects.requireNonNull((ImageView) root.findViewById(R.id.close), "close"),
        Objects.requireNonNull((RecyclerView) root.findViewById(R.id.rv_actions), "rv_actions"));
  }
}
