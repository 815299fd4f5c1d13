/*
 * Abstract data-binding base for the settings screen that keeps seven text rows and the binding of
 * an included progress layout as final fields. Subclasses build those views and pass them in
 * through the constructor, and the first three arguments go unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView aboutText;

    public final TextView contactText;

    /**
     * Holds a ContainerBinding rather than a view, and a subclass may pass null when the include
     * is absent from the inflated tree.
     */
    public final ContainerBinding progressInclude;

    public final TextView manageSubscriptionText;

    public final TextView reportAProblemText;

    public final TextView privacyText;

    public final TextView tacText;

    public final TextView versionText;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingsBaseBinding(Object bindings, View root, int index, TextView aboutText,
        TextView contactText, TextView manageSubscriptionText, TextView privacyText,
        ContainerBinding progressInclude, TextView reportAProblemText, TextView tacText,
        TextView versionText) {
        super(bindings, root, index);
        this.aboutText = aboutText;
        this.contactText = contactText;
        this.manageSubscriptionText = manageSubscriptionText;
        this.privacyText = privacyText;
        this.progressInclude = progressInclude;
        this.reportAProblemText = reportAProblemText;
        this.tacText = tacText;
        this.versionText = versionText;
    }

}
