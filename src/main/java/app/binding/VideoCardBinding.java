/*
 * Holds typed references to a video card in a RelativeLayout, a thumbnail, a play icon and an
 * ExoPlayer PlayerView, all stored as given; getRoot() returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

public final class VideoCardBinding implements ViewBinding {

    public final ImageView playIcon;


    public final PlayerView playerView;


    public final ImageView thumbnailView;


    public final RelativeLayout rootView;

    /**
     * playerView is set from the parameter named player, and no argument is checked for null.
     */
    public VideoCardBinding(RelativeLayout rootView, ImageView thumbnailView, ImageView playIcon,
            PlayerView player) {
        this.rootView = rootView;

        this.thumbnailView = thumbnailView;

        this.playIcon = playIcon;

        this.playerView = player;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
