package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import java.util.Objects;

/**
 * Binding of an included footer whose views are not looked up: it only holds the root view.
 */
public final class IncludedFooterBinding implements ViewBinding {

    public final View root;

    public IncludedFooterBinding(View root) {
        this.root = root;
    }

    /**
     * This throws NullPointerException for null.
     */
    public static IncludedFooterBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new IncludedFooterBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
