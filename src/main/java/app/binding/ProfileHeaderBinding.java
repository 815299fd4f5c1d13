/*
 * Holds typed AppCompat references for a header row, an icon with a title and a subtitle inside a
 * ConstraintLayout, which getRoot() returns.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {

    public final AppCompatImageView iconView;


    public final AppCompatTextView subtitleText;


    public final AppCompatTextView titleText;


    public final ConstraintLayout rootView;

    /**
     * Stores the arguments unchanged; note that subtitleText comes before titleText in the
     * parameter list, the reverse of the field order.
     */
    public ProfileHeaderBinding(ConstraintLayout rootView, AppCompatImageView iconView,
            AppCompatTextView subtitleText, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
