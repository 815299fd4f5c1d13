package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon and a label under a ConstraintLayout root.
 */
public final class IconTextBinding implements ViewBinding {

    public final ImageView iconView;


    public final TextView labelText;


    public final ConstraintLayout rootView;

    /**
     * Each field is final and set once.
     */
    public IconTextBinding(ConstraintLayout rootView, ImageView iconView, TextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
