/*
 * Holds typed references to a profile screen in a ConstraintLayout: cover and circular avatar
 * images, badge and share icons, an overlay view, a loading bar, name and bio text, a follow
 * button and four count labels. The constructor stores each argument in the field of the same
 * name, and getRoot() returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

public final class ProfileBinding2 implements ViewBinding {

    public final CircleImageView avatarImage;


    public final ImageView badgeIcon;


    public final ImageView coverImage;


    public final ProgressBar loadingBar;


    public final View overlayView;


    public final ImageView shareIcon;


    public final AppCompatButton followButton;


    public final TextView bioText;


    public final TextView countFour;


    public final TextView countOne;


    public final TextView countThree;


    public final TextView countTwo;


    public final TextView nameText;


    public final ConstraintLayout rootView;

    /**
     * The fourteen arguments are stored as given, but their order differs from the order of the
     * field declarations, so match callers by parameter name rather than by field position. No
     * argument is checked for null.
     */
    public ProfileBinding2(ConstraintLayout rootView, TextView bioText,
            CircleImageView avatarImage, ImageView badgeIcon, View overlayView,
            ProgressBar loadingBar, TextView nameText, ImageView coverImage, ImageView shareIcon,
            AppCompatButton followButton, TextView countOne, TextView countTwo,
            TextView countThree, TextView countFour) {
        this.rootView = rootView;

        this.bioText = bioText;

        this.avatarImage = avatarImage;

        this.badgeIcon = badgeIcon;

        this.overlayView = overlayView;

        this.loadingBar = loadingBar;

        this.nameText = nameText;

        this.coverImage = coverImage;

        this.shareIcon = shareIcon;

        this.followButton = followButton;

        this.countOne = countOne;

        this.countTwo = countTwo;

        this.countThree = countThree;

        this.countFour = countFour;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
