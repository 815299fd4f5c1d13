/*
 * Wraps a layout whose root is a Toolbar. bind() rejects a null view with a NullPointerException,
 * casts the view to Toolbar, and returns a binding whose getRoot() is that same view.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

public final class SimpleToolbarBinding implements ViewBinding {

    public final Toolbar rootToolbar;

    public SimpleToolbarBinding(Toolbar rootToolbar, Toolbar toolbar) {
        this.rootToolbar = rootToolbar;
    }

    public static SimpleToolbarBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        Toolbar toolbar = (Toolbar) view;
        return new SimpleToolbarBinding(toolbar, toolbar);
    }

    @Override
    public View getRoot() {
        return rootToolbar;
    }

}
