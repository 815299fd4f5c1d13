/*
 * Holds typed references to the video player layout's player view and its two image buttons.
 * inflate creates the tree unattached, optionally adds the root to the parent, and then always
 * goes through bind. bind finds each child by id under that root and passes it to the private
 * constructor; getRoot returns the root passed in.
 */
package com.valvivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvivik.android.R;

/** View binding of layout/simple_video_player_fragment: the player view, mute toggle and close button. */
public final class SimpleVideoPlayerFragmentBinding implements ViewBinding {

    private final View rootView;

    public final PlayerView videoPlayer;
    public final ImageView mute;
    public final ImageView close;

    private SimpleVideoPlayerFragmentBinding(View rootView, PlayerView videoPlayer, ImageView mute, ImageView close) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
        this.mute = mute;
        this.close = close;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SimpleVideoPlayerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false as the third argument, inflate returns the inflated root and not the parent,
        // so bind receives the view that contains the ids.
        View root = inflater.inflate(R.layout.simple_video_player_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleVideoPlayerFragmentBinding bind(View root) {
        // Each lookup casts to the field type, so a view with one of these ids but of another
        // class fails here rather than later.
        return new SimpleVideoPlayerFragmentBinding(root,
                ViewBindings.findChildViewById(root, R.id.videoPlayer),
                ViewBindings.findChildViewById(root, R.id.mute),
                ViewBindings.findChildViewById(root, R.id.close));
    }
}
