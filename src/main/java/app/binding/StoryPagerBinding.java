/*
 * Inflates or binds the story layout and holds typed references to its ConstraintLayout root, a
 * ViewPager2 of slides, a Baby2BodyStoryProgress view, two icons, a touch overlay and three text
 * views. inflate() creates the view tree and hands it to bind(), which looks up each child and
 * passes them to the constructor in parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valvivik.android.core.ui.Baby2BodyStoryProgress;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvivik.android.R;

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
     * Field names differ from parameter names: closeButton holds closeIcon, nextButton holds
     * audioIcon, counterText holds speedText, touchOverlay holds touchBlocker, titleText holds
     * dateText and timeText holds nameText.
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

    public static StoryPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the parent only lends layout params; when
        // attaching is asked for, it is done with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.story_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Slots in the constructor's order: slide image, close icon, counter, overlay, pager, progress, slide title, story title. */
    public static StoryPagerBinding bind(View root) {
        // findChildViewById returns null for an id it does not find, and the results are not
        // checked, so a missing child leaves its field null rather than throwing. A child of
        // another class fails its cast into the constructor with ClassCastException.
        return new StoryPagerBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.storyBackground),
                ViewBindings.findChildViewById(root, R.id.close),
                ViewBindings.findChildViewById(root, R.id.counter),
                ViewBindings.findChildViewById(root, R.id.touchOverlay),
                ViewBindings.findChildViewById(root, R.id.storyPager),
                ViewBindings.findChildViewById(root, R.id.storyProgress),
                ViewBindings.findChildViewById(root, R.id.slideTitle),
                ViewBindings.findChildViewById(root, R.id.storyTitle));
    }

}
