/*
 * Holds typed references to a MaterialCardView card whose ConstraintLayout content holds an icon
 * and a label. The constructor stores them, and getRoot() returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

public final class MaterialCardBinding implements ViewBinding {

    public final ConstraintLayout contentLayout;


    public final ImageView iconView;


    public final TextView labelText;


    public final MaterialCardView rootView;

    /**
     * Nothing is checked here, so whatever the caller passes, null included, is what the fields
     * expose.
     */
    public MaterialCardBinding(MaterialCardView rootView, ConstraintLayout contentLayout,
            ImageView iconView, TextView labelText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
