package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.card.MaterialCardView;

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

    /**
     * Every argument is positional, and many neighbours share a type: seven label TextViews in a
     * row and several MaterialCardViews. A reordered call still compiles and silently binds fields
     * to the wrong views.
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
        // labelText1 to labelText7 are assigned in parameter order, which is not the order of the
        // field declarations above.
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

}
