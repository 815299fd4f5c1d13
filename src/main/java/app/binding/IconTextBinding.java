/*
 * Inflates one icon-and-label row and holds typed references to its ConstraintLayout root, its
 * icon and its label.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvivik.android.R;

import java.util.Objects;

public final class IconTextBinding implements ViewBinding {

    public final ImageView iconView;


    public final TextView labelText;


    public final ConstraintLayout rootView;

    public IconTextBinding(ConstraintLayout rootView, ImageView iconView, TextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates sheet_dialog_item: one row of a sheet dialog, an icon before its label.
     */
    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false even when the caller asked to attach, so
        // the parent only supplies layout params and addView does the attaching. A null parent
        // with attachToParent true throws NullPointerException at that call.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.sheet_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both children must exist under the new root, or requireNonNull throws with the id of the
        // missing one.
        return new IconTextBinding(root,
                Objects.requireNonNull((ImageView) root.findViewById(R.id.icon), "icon"),
                Objects.requireNonNull((TextView) root.findViewById(R.id.label), "label"));
    }
}
