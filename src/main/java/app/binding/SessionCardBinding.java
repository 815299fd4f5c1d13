/*
 * Abstract data-binding base for a card-style screen: it exposes two CardViews, an icon, a badge,
 * a footer layout and many TextViews for title, dates, duration, calories, status, values and
 * notes. The generated subclass passes these views and its observed-field count to the
 * constructor, which hands the count to ViewDataBinding and stores the views; inflate builds the
 * layout through ViewDataBinding.inflateInternal with the default binding component.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;

public abstract class SessionCardBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CardView secondaryCard;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView extraText;

  static {
    NONE = 0;
  }

  /**
   * Arguments are positional and most share the TextView type, so a swapped pair compiles but
   * binds the wrong text views.
   */
  public SessionCardBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull CardView card, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView dateText, @NonNull TextView timeText,
      @NonNull TextView durationText, @NonNull LinearLayout durationLayout,
      @NonNull TextView caloriesText, @NonNull ImageView icon, @NonNull TextView statusText,
      @NonNull TextView summaryText, @NonNull TextView detailText, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull TextView unitText, @NonNull TextView hintText,
      @NonNull TextView footerText, @NonNull CardView secondaryCard, @NonNull ImageView badge,
      @NonNull RelativeLayout footer, @NonNull TextView countText, @NonNull TextView rangeText,
      @NonNull TextView noteText, @NonNull TextView extraText) {
    // _localFieldCount sets how many observable slots the base class reserves for the subclass's
    // registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.caloriesText = caloriesText;
    this.icon = icon;
    this.statusText = statusText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.unitText = unitText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.secondaryCard = secondaryCard;
    this.badge = badge;
    this.footer = footer;
    this.countText = countText;
    this.rangeText = rangeText;
    this.noteText = noteText;
    this.extraText = extraText;
  }

  /**
   * Inflates more_menu_fragment with the default binding component.
   */
  public static SessionCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // inflateInternal returns the binding the default component creates for more_menu_fragment,
    // cast to this type through its generic return; attachToRoot adds the inflated view to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.more_menu_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
