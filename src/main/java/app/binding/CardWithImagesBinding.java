package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a card with two images, with a MaterialCardView as root.
 */
public final class CardWithImagesBinding implements ViewBinding {

    public final ImageView imageOne;


    public final ImageView imageTwo;


    public final TextView subtitleText;


    public final TextView titleText;


    public final MaterialCardView rootView;

    /**
     * Argument order: imageOne, contentLayout, imageTwo, titleText, subtitleText. The two images
     * share a type, so a swap compiles.
     */
    public CardWithImagesBinding(MaterialCardView rootView, ImageView imageOne,
            ConstraintLayout contentLayout, ImageView imageTwo, TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
