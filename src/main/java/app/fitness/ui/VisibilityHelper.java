/*
 * Throws, naming parameterName, if the boxed visibility is null; otherwise unboxes it and applies
 * it to the layout.
 */
package app.fitness.ui;

import android.widget.RelativeLayout;

public final class VisibilityHelper {
    public static void setViewVisibility(Integer visibility, String parameterName, RelativeLayout layout) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(visibility, parameterName);
        layout.setVisibility(visibility);
    }

}
