package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valvivik.android.core.ui.Baby2BodyStoryProgress;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a story viewer's views, each set once.
 */
public final class StoryPagerBinding implements ViewBinding {

    public final ImageView closeButton;


    public final TextView counterText;


    public final ImageView nextButton;


    public final View touchOverlay;


    public final TextView timeText;


    public final TextView titleText;


    public final ViewPager2 storyPager;


    public final Baby2BodyStoryProgress storyProgress;


    public final ConstraintLayout rootView;

    /**
     * Fields take views by position. closeIcon becomes closeButton, audioIcon nextButton,
     * speedText counterText, touchBlocker touchOverlay, dateText titleText and nameText timeText.
     */
    public StoryPagerBinding(ConstraintLayout rootView, ImageView closeIcon, ImageView audioIcon,
            TextView speedText, View touchBlocker, ViewPager2 storyPager,
            Baby2BodyStoryProgress storyProgress, TextView dateText, TextView nameText) {
        this.rootView = rootView;
        this.closeButton = closeIcon;
        this.nextButton = audioIcon;
        this.counterText = speedText;
        this.touchOverlay = touchBlocker;
        this.storyPager = storyPager;
        this.storyProgress = storyProgress;
        this.titleText = dateText;
        this.timeText = nameText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
