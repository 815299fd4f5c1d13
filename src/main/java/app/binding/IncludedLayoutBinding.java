/*
 * Wraps an included view and its music controls. bind rejects a null view, then the constructor
 * looks up nine child views by id on that view once and stores them in final fields. Nothing
 * checks the lookups, so a child missing from the layout leaves its field null rather than
 * failing.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvivik.android.R;

import java.util.Objects;

/**
 * Binding of an included layout whose views are not looked up: it only holds the root view.
 */
public final class IncludedLayoutBinding implements ViewBinding {

    public final View root;
    // the music controls of the workout player (fitness_spotify_controls)
    public final View openSpotify;
    public final View spotifyPlayButton;
    public final View spotifyPauseButton;
    public final View spotifyRewindButton;
    public final View spotifyForwardButton;
    public final TextView spotifyArtistLabel;
    public final TextView spotifyTrackLabel;
    public final ImageView spotifyArtworkImageView;
    public final View close;

    /**
     * Each lookup searches root and its descendants. The generic result is cast to the field's
     * type, so a view of another type under one of these ids throws ClassCastException here.
     */
    public IncludedLayoutBinding(View root) {
        this.root = root;
        this.openSpotify = root.findViewById(R.id.openSpotify);
        this.spotifyPlayButton = root.findViewById(R.id.spotifyPlayButton);
        this.spotifyPauseButton = root.findViewById(R.id.spotifyPauseButton);
        this.spotifyRewindButton = root.findViewById(R.id.spotifyRewindButton);
        this.spotifyForwardButton = root.findViewById(R.id.spotifyForwardButton);
        this.spotifyArtistLabel = root.findViewById(R.id.spotifyArtistLabel);
        this.spotifyTrackLabel = root.findViewById(R.id.spotifyTrackLabel);
        this.spotifyArtworkImageView = root.findViewById(R.id.spotifyArtworkImageView);
        this.close = root.findViewById(R.id.close);
    }

    /**
     * This throws NullPointerException for null.
     */
    public static IncludedLayoutBinding bind(View view) {
        // Checking first gives a NullPointerException named "rootView" instead of one thrown by
        // the constructor's first lookup.
        Objects.requireNonNull(view, "rootView");
        return new IncludedLayoutBinding(view);
    }

    @Override
    public View getRoot() {
        // Returns the same view that was passed to bind or the constructor.
        return root;
    }
}
