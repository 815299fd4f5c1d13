/*
 * Holds typed references to a grid list item in a RelativeLayout: an avatar, name, caption and
 * date text, a thumbnail, an overlay layout and four icons. The constructor only stores what it is
 * given, and getRoot() returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ListItemGridBinding implements ViewBinding {

    public final ImageView avatarView;


    public final TextView captionText;


    public final TextView dateText;


    public final ImageView iconFour;


    public final ImageView iconOne;


    public final ImageView iconThree;


    public final ImageView iconTwo;


    public final RelativeLayout overlayLayout;


    public final TextView nameText;


    public final ImageView thumbnailView;


    public final RelativeLayout rootView;

    /**
     * Fields follow their own names, not the parameter names: nameText is set from captionText and
     * captionText from nameText, thumbnailView from heartIcon2, and iconOne to iconFour from
     * shareIcon, heartIcon1, heartIcon and avatarIcon, in that order.
     */
    public ListItemGridBinding(RelativeLayout rootView, ImageView avatarView, TextView captionText,
            TextView dateText, ImageView heartIcon2, RelativeLayout overlayLayout,
            ImageView shareIcon, ImageView heartIcon1, ImageView heartIcon, ImageView avatarIcon,
            TextView nameText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameText = captionText;
        this.dateText = dateText;
        this.thumbnailView = heartIcon2;
        this.overlayLayout = overlayLayout;
        this.iconOne = shareIcon;
        this.iconTwo = heartIcon1;
        this.iconThree = heartIcon;
        this.iconFour = avatarIcon;
        this.captionText = nameText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
