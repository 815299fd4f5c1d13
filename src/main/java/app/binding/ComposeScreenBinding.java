/*
 * Holds typed references to a screen in a ConstraintLayout that hosts a ComposeView next to
 * classic views: a back button, title, subtitle and footer text, and a FrameLayout container. The
 * constructor only stores the views it is given, and getRoot() returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ComposeScreenBinding implements ViewBinding {

    public final ImageView backButton;


    public final ComposeView composeView;


    public final FrameLayout containerLayout;


    public final TextView footerText;


    public final TextView subtitleText;


    public final TextView titleText;


    public final ConstraintLayout rootView;

    /**
     * Each argument is stored as given, with no null check, so a caller that passes null leaves
     * that field null.
     */
    public ComposeScreenBinding(ConstraintLayout rootView, ImageView backButton,
            ComposeView composeView, ImageView headerImage, TextView titleText,
            FrameLayout containerLayout, TextView subtitleText, TextView headerText,
            TextView footerText) {
        this.rootView = rootView;

        this.backButton = backButton;

        this.composeView = composeView;

        this.titleText = titleText;

        this.containerLayout = containerLayout;

        this.subtitleText = subtitleText;

        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
