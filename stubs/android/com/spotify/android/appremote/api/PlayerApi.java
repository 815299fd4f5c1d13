// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.android.appremote.api;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.Album;
import com.spotify.protocol.types.Artist;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

import java.util.ArrayList;
import java.util.List;

/** Play, pause and skip over a short fixed queue; every change goes to the state subscribers. */
public class PlayerApi {
    private static final String[][] QUEUE = {
            {"spotify:track:1", "Warm Up Mix", "Studio Beats"},
            {"spotify:track:2", "Workout Mix", "Studio Beats"},
            {"spotify:track:3", "Cool Down Mix", "Studio Beats"},
    };
    private final List<Subscription<PlayerState>> subscriptions = new ArrayList<>();
    private int index = 0;
    private boolean paused = true;

    public CallResult<Empty> play(String uri) {
        // A URI outside the fixed queue keeps the current track and only unpauses; the SDK has
        // Spotify play that URI.
        for (int i = 0; i < QUEUE.length; i++) if (QUEUE[i][0].equals(uri)) index = i;
        paused = false;
        return changed();
    }

    public CallResult<Empty> resume() { paused = false; return changed(); }

    public CallResult<Empty> pause() { paused = true; return changed(); }

    public CallResult<Empty> skipNext() { index = (index + 1) % QUEUE.length; return changed(); }

    public CallResult<Empty> skipPrevious() { index = (index + QUEUE.length - 1) % QUEUE.length; return changed(); }

    public Subscription<PlayerState> subscribeToPlayerState() {
        Subscription<PlayerState> subscription = new Subscription<>(state());
        subscriptions.add(subscription);
        return subscription;
    }

    public CallResult<PlayerState> getPlayerState() { return new CallResult<>(state()); }

    private PlayerState state() {
        String[] t = QUEUE[index];
        Track track = new Track(new Artist(t[2], "spotify:artist:1"), new Album(t[1], "spotify:album:" + (index + 1)),
                t[1], t[0], new ImageUri("spotify:image:" + (index + 1)));
        return new PlayerState(track, paused);
    }

    private CallResult<Empty> changed() {
        PlayerState state = state();
        // Subscribers are told inside this call; with the SDK, updates arrive later from the
        // Spotify app.
        for (Subscription<PlayerState> s : subscriptions) s.deliver(state);
        return new CallResult<>(new Empty());
    }
}
