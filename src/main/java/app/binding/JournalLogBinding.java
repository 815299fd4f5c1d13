/*
 * Inflates journal_log_fragment and holds its seven views. inflate looks up each child by id,
 * rejects a missing one by name, and hands them to the constructor, which only stores them.
 * getRoot then returns the inflated layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvivik.android.R;
import com.valvivik.android.core.ui.LoadingIndicatorView;

import java.util.Objects;

/**
 * The journal log screen: back, the date, the note, the points hint, save and the loading overlay.
 */
public final class JournalLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button save;

  @NonNull
  public final LoadingIndicatorView loader;

  /**
   * nameLabel and hint are both TextViews, so only their position keeps them apart; a swapped
   * argument compiles and binds the wrong view.
   */
  public JournalLogBinding(@NonNull ConstraintLayout root, @NonNull ImageView close,
      @NonNull TextView nameLabel, @NonNull EditText input, @NonNull TextView hint,
      @NonNull Button save, @NonNull LoadingIndicatorView loader) {
    this.root = root;
    this.close = close;
    this.nameLabel = nameLabel;
    this.input = input;
    this.hint = hint;
    this.save = save;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static JournalLogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than parent, so the
    // ConstraintLayout cast holds. parent, when given, still supplies layout params.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.journal_log_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Each cast runs before its null check, so a view of the wrong type fails with
    // ClassCastException and a missing one with NullPointerException naming its id.
    return new JournalLogBinding(root,
        Objects.requireNonNull((ImageView) root.findViewById(R.id.close), "close"),
        Objects.requireNonNull((TextView) root.findViewById(R.id.name_label), "name_label"),
        Objects.requireNonNull((EditText) root.findViewById(R.id.input), "input"),
        Objects.requireNonNull((TextView) root.findViewById(R.id.hint), "hint"),
        Objects.requireNonNull((Button) root.findViewById(R.id.save), "save"),
        Objects.requireNonNull((LoadingIndicatorView) root.findViewById(R.id.loader), "loader"));
  }
}
