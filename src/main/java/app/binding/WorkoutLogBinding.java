/*
 * Inflates workout_log_fragment and holds its eight views. These are the close button, the date
 * text, three list pickers, save and the loading overlay. inflate looks up each child by id,
 * rejects a missing one by name, and passes the views to the constructor, which only stores them.
 * getRoot returns the inflated layout, which inflate optionally adds to parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.timeline.ListPicker;

import com.valvivik.android.R;
import com.valvivik.android.core.ui.LoadingIndicatorView;

import java.util.Objects;

/**
 * The workout log screen: back, the date, the workout, hours and minutes pickers, save and the
 * loading overlay.
 */
public final class WorkoutLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ListPicker answerPicker;

  @NonNull
  public final ListPicker valuePicker;

  @NonNull
  public final ListPicker labelPicker;

  @NonNull
  public final Button save;

  @NonNull
  public final LoadingIndicatorView loader;

  /**
   * answerPicker, valuePicker and labelPicker share the ListPicker type, so only their position
   * pairs each with its field. A swapped argument compiles and binds the wrong picker.
   */
  public WorkoutLogBinding(@NonNull ConstraintLayout root, @NonNull ImageView close,
      @NonNull TextView dateText, @NonNull ListPicker answerPicker, @NonNull ListPicker valuePicker,
      @NonNull ListPicker labelPicker, @NonNull Button save, @NonNull LoadingIndicatorView loader) {
    this.root = root;
    this.close = close;
    this.dateText = dateText;
    this.answerPicker = answerPicker;
    this.valuePicker = valuePicker;
    this.labelPicker = labelPicker;
    this.save = save;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WorkoutLogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than parent, so the
    // ConstraintLayout cast holds. parent, when given, still supplies layout params.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.workout_log_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Each cast runs before its null check, so a view of the wrong type fails with
    // ClassCastException. A missing view fails with NullPointerException carrying its id, for
    // example "value_picker".
    return new WorkoutLogBinding(root,
        Objects.requireNonNull((ImageView) root.findViewById(R.id.close), "close"),
        Objects.requireNonNull((TextView) root.findViewById(R.id.date_text), "date_text"),
        Objects.requireNonNull((ListPicker) root.findViewById(R.id.answer_picker), "answer_picker"),
        Objects.requireNonNull((ListPicker) root.findViewById(R.id.value_picker), "value_picker"),
        Objects.requireNonNull((ListPicker) root.findViewById(R.id.label_picker), "label_picker"),
        Objects.requireNonNull((Button) root.findViewById(R.id.save), "save"),
        Objects.requireNonNull((LoadingIndicatorView) root.findViewById(R.id.loader), "loader"));
  }
}
