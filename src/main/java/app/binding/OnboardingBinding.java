/*
 * Collects the views of a counter-style screen under a ConstraintLayout root: a loading indicator,
 * title, icon, label with an arrow, value text, badge, logo, caption, a TickerView, a content
 * layout, a footer text and an action button. inflate inflates the layout, optionally attaches it
 * to the parent and requires every looked-up view to exist before calling the constructor, which
 * stores them in final fields; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import java.util.Objects;
import com.valvivik.android.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.valvivik.android.core.ui.LoadingIndicatorView;
import com.robinhood.ticker.TickerView;

import androidx.viewbinding.ViewBinding;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LoadingIndicatorView loader;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TickerView ticker;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView footer;

  @NonNull
  public final Button action;

  /**
   * Parameters are positional and several share a type (five TextViews, four ImageViews), so a
   * swapped argument still compiles but puts a view in the wrong field.
   */
  public OnboardingBinding(@NonNull ConstraintLayout root, @NonNull LoadingIndicatorView loader,
      @NonNull TextView title, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull ImageView arrow, @NonNull TextView value, @NonNull Guideline guideline,
      @NonNull ImageView badge, @NonNull ImageView logo, @NonNull LinearLayout captionLayout,
      @NonNull TextView caption, @NonNull TickerView ticker, @NonNull ConstraintLayout content,
      @NonNull TextView footer, @NonNull Button action, @NonNull View view) {
    this.root = root;
    this.loader = loader;
    this.title = title;
    this.icon = icon;
    this.label = label;
    this.arrow = arrow;
    this.value = value;
    this.badge = badge;
    this.logo = logo;
    this.caption = caption;
    this.ticker = ticker;
    this.content = content;
    this.footer = footer;
    this.action = action;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates activity_log_count_fragment: the water, weight or temperature log screen.
   */
  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false the parent only supplies layout params, and the returned root is always
    // the inflated ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_log_count_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Each lookup is wrapped in requireNonNull with the id name as message, so a layout missing
    // any of these ids throws NullPointerException here instead of building a binding with a null
    // view; a view of the wrong type throws ClassCastException at its cast.
    return new OnboardingBinding(root,
        Objects.requireNonNull((LoadingIndicatorView) root.findViewById(R.id.loader), "loader"),
        Objects.requireNonNull((TextView) root.findViewById(R.id.title), "title"),
        Objects.requireNonNull((ImageView) root.findViewById(R.id.icon), "icon"),
        Objects.requireNonNull((TextView) root.findViewById(R.id.label), "label"),
        Objects.requireNonNull((ImageView) root.findViewById(R.id.arrow), "arrow"),
        Objects.requireNonNull((TextView) root.findViewById(R.id.value), "value"),
        Objects.requireNonNull((Guideline) root.findViewById(R.id.guideline), "guideline"),
        Objects.requireNonNull((ImageView) root.findViewById(R.id.badge), "badge"),
        Objects.requireNonNull((ImageView) root.findViewById(R.id.logo), "logo"),
        Objects.requireNonNull((LinearLayout) root.findViewById(R.id.caption_layout), "caption_layout"),
        Objects.requireNonNull((TextView) root.findViewById(R.id.caption), "caption"),
        Objects.requireNonNull((TickerView) root.findViewById(R.id.ticker), "ticker"),
        Objects.requireNonNull((ConstraintLayout) root.findViewById(R.id.content), "content"),
        Objects.requireNonNull((TextView) root.findViewById(R.id.footer), "footer"),
        Objects.requireNonNull((Button) root.findViewById(R.id.action), "action"),
        Objects.requireNonNull(root.findViewById(R.id.view), "view"));
  }
}
