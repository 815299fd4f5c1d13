package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import e5.a_2;

/**
 * Holds a video card's views, each set once.
 */
public final class VideoCardBinding implements a_2 {

    public final ImageView playIcon;


    public final PlayerView playerView;


    public final ImageView thumbnailView;


    public final RelativeLayout rootView;

    /**
     * thumbnailView precedes playIcon. The player argument is stored as playerView.
     */
    public VideoCardBinding(RelativeLayout rootView, ImageView thumbnailView, ImageView playIcon,
            PlayerView player) {
        this.rootView = rootView;

        this.thumbnailView = thumbnailView;

        this.playIcon = playIcon;

        this.playerView = player;
    }

    @Override
    public View b() {
        return this.rootView;
    }

}
