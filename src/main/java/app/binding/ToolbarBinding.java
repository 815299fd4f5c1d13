/*
 * Binding for a layout that is a single Toolbar. bind() needs a non-null view that is a Toolbar,
 * otherwise it throws, and keeps it as rootToolbar for getRoot(). ReadyBinding calls bind() on its
 * slot 1 view.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

public final class ToolbarBinding implements ViewBinding {

    public final Toolbar rootToolbar;

    public ToolbarBinding(Toolbar rootToolbar, Toolbar toolbar) {
        this.rootToolbar = rootToolbar;
    }

    public static ToolbarBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        Toolbar toolbar = (Toolbar) view;
        return new ToolbarBinding(toolbar, toolbar);
    }

    @Override
    public View getRoot() {
        return rootToolbar;
    }

}
