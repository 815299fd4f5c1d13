// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.android.appremote.api;

public interface Connector {
    interface ConnectionListener {
        void onConnected(SpotifyAppRemote spotifyAppRemote);

        void onFailure(Throwable error);
    }
}
