package app.binding;

import android.view.View;

/**
 * Binding adapters that the binding classes here call from executeBindings.
 */
public class ViewBindingAdapters {

    /**
     * The flag is the view model's "input is invalid" value (false while the field is empty or
     * valid). It marks the field's error state through the activated state, which the field's
     * background can draw; the field itself stays usable.
     */
    public static void setEnabled(View view, boolean invalid) {
        view.setActivated(invalid);
    }
}
