package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import java.util.Objects;

/**
 * Binding of an included layout whose views are not looked up: it only holds the root view.
 */
public final class IncludedLayoutBinding implements ViewBinding {

    public final View root;

    public IncludedLayoutBinding(View root) {
        this.root = root;
    }

    /**
     * This throws NullPointerException for null.
     */
    public static IncludedLayoutBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new IncludedLayoutBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
