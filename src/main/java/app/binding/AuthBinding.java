package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for sign-in layouts. Keeps six of the nine views; progress, title and toolbar are
 * accepted but not stored.
 */
public abstract class AuthBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ConstraintLayout containerLayout;
    public final AppCompatButton footerButton;
    public final ImageView imageView;
    public final RelativeLayout overlayLayout;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;

    /**
     * loadingProgress is stored as overlayLayout and signUpWithEmail as footerButton. Callers must
     * follow this parameter order.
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
}
