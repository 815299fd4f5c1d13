/*
 * Only stores the six views handed to its constructor. It has no inflate or bind, so whoever
 * creates it must look up the views and pass them in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One entry of a timeline week: its name, text or photo, date and coloured indicator.
 */
public final class ItemTimelineActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView activityDesc;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView activitySummary;

  @NonNull
  public final ImageView photoJournal;

  @NonNull
  public final View verticalIndicator;

  /**
   * Three parameters are TextViews, so swapping activityDesc, activityName or activitySummary
   * still compiles but binds the wrong view.
   */
  public ItemTimelineActivityBinding(@NonNull ConstraintLayout root, @NonNull TextView activityDesc,
      @NonNull TextView activityName, @NonNull TextView activitySummary,
      @NonNull ImageView photoJournal, @NonNull View verticalIndicator) {
    this.root = root;
    this.activityDesc = activityDesc;
    this.activityName = activityName;
    this.activitySummary = activitySummary;
    this.photoJournal = photoJournal;
    this.verticalIndicator = verticalIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
