/*
 * Binds a photo_viewer layout whose root is a RelativeLayout. inflate() creates the tree, attaches
 * it when asked and delegates to bind(). bind() fills a subset of the constructor's final view
 * fields through findChildViewById, then sets the mutable article fields one by one. None of the
 * lookups is checked, so an id that is not in the layout leaves its field null instead of
 * throwing, and callers must null-check the fields they use. The final fields are fixed after
 * construction, while the article fields are public and can be reassigned.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.card.MaterialCardView;
import com.valvivik.android.R;

import static androidx.viewbinding.ViewBindings.findChildViewById;

/**
 * This class holds the views of a photo viewer layout. getRoot() hands out root, the RelativeLayout
 * passed first.
 */
public final class PhotoViewerBinding implements ViewBinding {

    public final ImageView backgroundImage;
    public final TextView descriptionText;
    public final ImageView firstIcon;
    public final MaterialCardView firstCard;
    public final LinearLayout infoLayout;
    public final ImageView infoIcon;
    public final ConstraintLayout contentLayout;
    public final ImageView bottomIconFirst;
    public final PhotoView photoView;
    public final TextView secondPriceText;
    public final TextView firstPriceText;
    public final TextView labelText7;
    public final TextView labelText6;
    public final TextView labelText4;
    public final TextView labelText5;
    /**
     * The outermost view, returned by getRoot(); bind() gets it by casting the view it is given.
     */
    public final RelativeLayout root;
    public final ImageView bottomIconSecond;
    public final ImageView logoFirst;
    public final RelativeLayout bottomLayout;
    public final ImageView logoSecond;
    public final ImageView secondIcon;
    public final SeekBar seekBar;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText1;
    public final MaterialCardView secondCard;
    public final TextView photoTitle;
    public final TextView secondTitle;
    public final TextView subtitleText;
    public final MaterialCardView thirdCard;
    public final TextView titleText;
    public final TextView thirdText;
    public final TextView infoText;

    // The article screen's own views, looked up by bind().
    public ImageView image, articleTypeIcon, videoPreview, infographicImage, back, headerBackButton,
            displayBackButton, ingredientsBackButton;
    public TextView title, time, headerText, typeLabel, body, ingredientsContent;
    /**
     * Declared as plain View, so any view class under these ids is accepted without a cast
     * failure.
     */
    public View displayCard, audioCard, videoCard, ingredientsCard, infographicCard;
    public LinearLayout ingredientsList;
    public Button slightlyFrowningEmoji, confusedEmoji, neutralEmoji, slightlySmilingEmoji,
            smileWithHearthsEmoji;

    /**
     * The arguments are positional and many share a type, so the order decides which field each
     * view lands in. bind() depends on that order: logoSecond is fifth, titleText sixth, firstIcon
     * thirteenth, infoIcon twenty-fifth, seekBar twenty-sixth, labelText4 thirtieth, bottomLayout
     * thirty-fourth and bottomIconFirst thirty-fifth of the 36.
     */
    public PhotoViewerBinding(RelativeLayout root, ImageView backgroundImage, ConstraintLayout contentLayout,
                               ImageView logoFirst, ImageView logoSecond, TextView titleText,
                               ImageView titleIcon, TextView subtitleText, TextView descriptionText,
                               MaterialCardView firstCard, TextView firstPriceText,
                               MaterialCardView firstCardContent, ImageView firstIcon,
                               TextView secondPriceText, MaterialCardView secondCardContent,
                               TextView secondTitle, ImageView secondIcon, MaterialCardView secondCard,
                               PhotoView photoView, TextView photoTitle, MaterialCardView thirdCard,
                               TextView thirdText, LinearLayout infoLayout, TextView infoText,
                               ImageView infoIcon, SeekBar seekBar, TextView labelText1,
                               TextView labelText2, TextView labelText3, TextView labelText4,
                               TextView labelText5, TextView labelText6, TextView labelText7,
                               RelativeLayout bottomLayout, ImageView bottomIconFirst,
                               ImageView bottomIconSecond) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.contentLayout = contentLayout;
        this.logoFirst = logoFirst;
        this.logoSecond = logoSecond;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.firstCard = firstCard;
        this.firstPriceText = firstPriceText;
        this.firstIcon = firstIcon;
        this.secondPriceText = secondPriceText;
        this.secondTitle = secondTitle;
        this.secondIcon = secondIcon;
        this.secondCard = secondCard;
        this.photoView = photoView;
        this.photoTitle = photoTitle;
        this.thirdCard = thirdCard;
        this.thirdText = thirdText;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.infoIcon = infoIcon;
        this.seekBar = seekBar;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.bottomLayout = bottomLayout;
        this.bottomIconFirst = bottomIconFirst;
        this.bottomIconSecond = bottomIconSecond;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PhotoViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root rather than parent,
        // while parent still supplies the layout params.
        View root = inflater.inflate(R.layout.photo_viewer, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The layout holds only the views the article uses; the other slots stay null. */
    public static PhotoViewerBinding bind(View root) {
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        // findChildViewById searches the root's descendants but not the root itself, and returns
        // null when the id is absent. Because it is generic, each result is cast to the parameter
        // type at this call, so a view of another class under one of these ids throws here.
        PhotoViewerBinding b = new PhotoViewerBinding((RelativeLayout) root, null, null, null,
                findChildViewById(root, R.id.logoSecond), findChildViewById(root, R.id.titleText), null, null, null,
                null, null, null, findChildViewById(root, R.id.firstIcon), null, null, null, null, null, null, null,
                null, null, null, null, findChildViewById(root, R.id.infoIcon), findChildViewById(root, R.id.seekBar),
                null, null, null, findChildViewById(root, R.id.labelText4), null, null, null,
                findChildViewById(root, R.id.bottomLayout), findChildViewById(root, R.id.bottomIconFirst), null);
        // These fields are set after construction because the constructor has no parameters for
        // them. The same rules apply: null for a missing id, and ClassCastException for a view of
        // the wrong class.
        b.image = findChildViewById(root, R.id.image);
        b.articleTypeIcon = findChildViewById(root, R.id.articleTypeIcon);
        b.videoPreview = findChildViewById(root, R.id.videoPreview);
        b.infographicImage = findChildViewById(root, R.id.infographicImage);
        b.back = findChildViewById(root, R.id.back);
        b.headerBackButton = findChildViewById(root, R.id.headerBackButton);
        b.displayBackButton = findChildViewById(root, R.id.displayBackButton);
        b.ingredientsBackButton = findChildViewById(root, R.id.ingredientsBackButton);
        b.title = findChildViewById(root, R.id.title);
        b.time = findChildViewById(root, R.id.time);
        b.headerText = findChildViewById(root, R.id.headerText);
        b.typeLabel = findChildViewById(root, R.id.typeLabel);
        b.body = findChildViewById(root, R.id.body);
        b.ingredientsContent = findChildViewById(root, R.id.ingredientsContent);
        b.displayCard = findChildViewById(root, R.id.displayCard);
        b.audioCard = findChildViewById(root, R.id.audioCard);
        b.videoCard = findChildViewById(root, R.id.videoCard);
        b.ingredientsCard = findChildViewById(root, R.id.ingredientsCard);
        b.infographicCard = findChildViewById(root, R.id.infographicCard);
        b.ingredientsList = findChildViewById(root, R.id.ingredientsList);
        b.slightlyFrowningEmoji = findChildViewById(root, R.id.slightlyFrowningEmoji);
        b.confusedEmoji = findChildViewById(root, R.id.confusedEmoji);
        b.neutralEmoji = findChildViewById(root, R.id.neutralEmoji);
        b.slightlySmilingEmoji = findChildViewById(root, R.id.slightlySmilingEmoji);
        b.smileWithHearthsEmoji = findChildViewById(root, R.id.smileWithHearthsEmoji);
        return b;
    }

}
