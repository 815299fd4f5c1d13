/*
 * Holds typed references to a row with title, subtitle and value text, an icon and a bottom
 * divider view. The constructor stores them, and getRoot() returns the plain View root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DividerCardBinding implements ViewBinding {

    public final View bottomDivider;


    public final ImageView iconView;


    public final TextView subtitleText;


    public final TextView titleText;


    public final TextView valueText;


    public final View rootView;

    /**
     * The arguments come in a different order from the field declarations, and each one lands in
     * the field of the same name.
     */
    public DividerCardBinding(View rootView, TextView subtitleText, TextView titleText,
            TextView valueText, ImageView iconView, View bottomDivider) {
        this.rootView = rootView;

        this.subtitleText = subtitleText;

        this.titleText = titleText;

        this.valueText = valueText;

        this.iconView = iconView;

        this.bottomDivider = bottomDivider;

    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
