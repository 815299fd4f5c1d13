/*
 * Holds the four views of one log-sheet cell. inflate builds the layout, optionally adds it to
 * parent, and passes the checked children to the constructor, which only stores them. Code that
 * calls the public constructor directly skips those checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvivik.android.R;

import java.util.Objects;

/**
 * One cell of the log sheet: the activity's icon and name on its colour.
 */
public final class ItemActivityActionBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout backgroundContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  public ItemActivityActionBottomSheetBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout backgroundContainer, @NonNull ImageView icon, @NonNull TextView name) {
    this.root = root;
    this.backgroundContainer = backgroundContainer;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemActivityActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which the LinearLayout
    // cast needs. Passing parent still applies its layout params.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_activity_action_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // A child missing from the layout fails here with its id as the message, rather than later as
    // a null field.
    return new ItemActivityActionBottomSheetBinding(root,
        Objects.requireNonNull((LinearLayout) root.findViewById(R.id.background_container), "background_container"),
        Objects.requireNonNull((ImageView) root.findViewById(R.id.icon), "icon"),
        Objects.requireNonNull((TextView) root.findViewById(R.id.name), "name"));
  }
}
