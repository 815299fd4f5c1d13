package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

/**
 * Binding of an included header: the root view is itself the toolbar, as in ToolbarBinding.
 */
public final class IncludedHeaderBinding implements ViewBinding {

    public final Toolbar rootToolbar;

    public IncludedHeaderBinding(Toolbar rootToolbar) {
        this.rootToolbar = rootToolbar;
    }

    /**
     * This throws NullPointerException for null and ClassCastException when view is not a Toolbar.
     */
    public static IncludedHeaderBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new IncludedHeaderBinding((Toolbar) view);
    }

    @Override
    public View getRoot() {
        return rootToolbar;
    }
}
