/*
 * Groups the views of a fitness studio screen: two DiscreteScrollView lists with titles, header,
 * footer and content layouts, a goal summary view, a toolbar, a count text, a KonfettiView and a
 * message. inflate inflates the layout, attaches it if asked and passes each view found by id to
 * the constructor, which stores them; getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.valvivik.android.R;

import com.valvivik.android.core.ui.Baby2BodyGoalSummary;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import nl.dionsegijn.konfetti.KonfettiView;
import androidx.viewbinding.ViewBinding;

public final class GoalSummaryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final DiscreteScrollView carousel;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final Baby2BodyGoalSummary goalSummary;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView count;

  @NonNull
  public final KonfettiView confetti;

  @NonNull
  public final TextView message;

  @NonNull
  public final DiscreteScrollView picker;

  public GoalSummaryBinding(@NonNull RelativeLayout root, @NonNull DiscreteScrollView carousel,
      @NonNull TextView title, @NonNull RelativeLayout header, @NonNull RelativeLayout footer,
      @NonNull RelativeLayout content, @NonNull Baby2BodyGoalSummary goalSummary,
      @NonNull Toolbar toolbar, @NonNull TextView count, @NonNull KonfettiView confetti,
      @NonNull TextView message, @NonNull DiscreteScrollView picker) {
    this.root = root;
    this.carousel = carousel;
    this.title = title;
    this.header = header;
    this.footer = footer;
    this.content = content;
    this.goalSummary = goalSummary;
    this.toolbar = toolbar;
    this.count = count;
    this.confetti = confetti;
    this.message = message;
    this.picker = picker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  public static GoalSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the new root; the parent, if any, only
    // supplies layout params.
    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fitness_studio_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // Ids are matched to constructor parameters by position only, so reordering either list
    // changes which view each field holds; findViewById results are passed on as found.
    return new GoalSummaryBinding(root, root.findViewById(R.id.doMoreList), root.findViewById(R.id.doMoreListTitle),
        root.findViewById(R.id.emptyContent), root.findViewById(R.id.fitnessStudioContent), root.findViewById(R.id.progress),
        root.findViewById(R.id.summary), root.findViewById(R.id.toolbar), root.findViewById(R.id.tryAgain),
        root.findViewById(R.id.viewKonfetti), root.findViewById(R.id.weeklyPlanListTitle),
        root.findViewById(R.id.workoutBundlePlanList));
  }
}
