/*
 * Base data binding for the get_started_how_signup_fragment layout. The constructor receives the
 * layout's views in a fixed order, forwards the binding bookkeeping to ViewDataBinding and keeps
 * six of the views as public final fields. inflate hands the layout id to the data binding
 * library, which builds the concrete subclass.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.valvivik.android.R;
import androidx.databinding.DataBindingUtil;

public abstract class AuthBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ConstraintLayout containerLayout;
    public final AppCompatButton footerButton;
    public final ImageView imageView;
    public final RelativeLayout overlayLayout;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;

    /**
     * Parameter names and field names differ: loadingProgress is kept as overlayLayout and
     * signUpWithEmail as footerButton. progress, title and toolbar are accepted but not stored.
     * Each view is assigned by position, so subclasses must pass views in exactly this order.
     */
    public AuthBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, AppCompatButton primaryButton, AppCompatButton secondaryButton, ConstraintLayout containerLayout, RelativeLayout loadingProgress, ProgressBar progress, AppCompatButton signUpWithEmail, TextView title, LinearLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.containerLayout = containerLayout;
        this.overlayLayout = loadingProgress;
        this.footerButton = signUpWithEmail;
    }

    /**
     * Inflates get_started_how_signup_fragment with the default binding component.
     */
    public static AuthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.get_started_how_signup_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
