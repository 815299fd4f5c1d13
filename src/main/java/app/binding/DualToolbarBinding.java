/*
 * Wraps a layout whose root view is itself a Toolbar. bind() casts that view and stores it in both
 * fields, so a binding made by bind() has toolbar and secondaryToolbar as the same object.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

public final class DualToolbarBinding implements ViewBinding {

    public final Toolbar toolbar;
    public final Toolbar secondaryToolbar;

    public DualToolbarBinding(Toolbar toolbar, Toolbar secondaryToolbar) {
        this.toolbar = toolbar;
        this.secondaryToolbar = secondaryToolbar;
    }

    public static DualToolbarBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // A root view that is not a Toolbar throws ClassCastException here.
        Toolbar toolbar = (Toolbar) view;
        return new DualToolbarBinding(toolbar, toolbar);
    }

    @Override
    public View getRoot() {
        return toolbar;
    }

}
