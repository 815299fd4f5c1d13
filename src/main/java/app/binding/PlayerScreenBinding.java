/*
 * Holds typed references to a player screen in a RelativeLayout: an ExoPlayer PlayerView, a
 * Baby2BodyBreathProgress view, previous and next buttons, title, subtitle and footer text, and a
 * TabLayout. The constructor stores each argument in the field of the same name, and getRoot()
 * returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvivik.android.core.ui.Baby2BodyBreathProgress;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

public final class PlayerScreenBinding implements ViewBinding {

    public final Baby2BodyBreathProgress breathProgress;


    public final ImageView nextButton;


    public final ImageView previousButton;


    public final TextView footerText;


    public final TextView subtitleText;


    public final TextView titleText;


    public final PlayerView playerView;


    public final TabLayout tabLayout;


    public final RelativeLayout rootView;

    /**
     * No lookup or null check happens here, so the caller must pass views from the same inflated
     * tree, or getRoot() and the fields will refer to different views.
     */
    public PlayerScreenBinding(RelativeLayout rootView, PlayerView playerView,
            Baby2BodyBreathProgress breathProgress, ImageView nextButton, ImageView previousButton,
            TextView titleText, TextView subtitleText, TabLayout tabLayout, TextView footerText) {
        this.rootView = rootView;

        this.breathProgress = breathProgress;

        this.nextButton = nextButton;

        this.previousButton = previousButton;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.tabLayout = tabLayout;

        this.footerText = footerText;

        this.playerView = playerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
