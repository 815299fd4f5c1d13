/*
 * Holds typed references to the child views of a card whose root is a MaterialCardView. bind()
 * looks up each child by id under the given root and checks that it is there, then passes it to
 * the constructor. getRoot() returns the card so callers can attach or reuse it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

import com.valvivik.android.R;

import java.util.Objects;

public final class CardWithImagesBinding implements ViewBinding {

    public final ImageView imageOne;


    public final ImageView imageTwo;


    public final TextView subtitleText;


    public final TextView titleText;


    public final MaterialCardView rootView;

    /**
     * Fields take their views by role rather than by layout id: imageOne gets the view under
     * R.id.icon and imageTwo the one under R.id.swatch, while titleText comes from R.id.value and
     * subtitleText from R.id.valueDesc.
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

    /**
     * Binds item_timeline_overview. A missing view throws NullPointerException naming its id.
     */
    public static CardWithImagesBinding bind(View rootView) {
        // The root is cast without a check, so a root that is not a MaterialCardView throws
        // ClassCastException before any child lookup runs.
        return new CardWithImagesBinding((MaterialCardView) rootView,
                Objects.requireNonNull((ImageView) rootView.findViewById(R.id.icon), "icon"),
                Objects.requireNonNull((ConstraintLayout) rootView.findViewById(R.id.layout), "layout"),
                Objects.requireNonNull((ImageView) rootView.findViewById(R.id.swatch), "swatch"),
                Objects.requireNonNull((TextView) rootView.findViewById(R.id.value), "value"),
                Objects.requireNonNull((TextView) rootView.findViewById(R.id.valueDesc), "valueDesc"));
    }
}
