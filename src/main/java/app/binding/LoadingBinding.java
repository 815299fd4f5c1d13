package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * This class holds the views of a loading layout. getRoot() returns root. The three TextView arguments
 * are positional, so swapping them compiles but mixes up the fields.
 */
public final class LoadingBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final TextView loadingText;

    public LoadingBinding(ConstraintLayout root,
                           TextView titleText,
                           TextView subtitleText,
                           ProgressBar progressBar,
                           TextView loadingText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
