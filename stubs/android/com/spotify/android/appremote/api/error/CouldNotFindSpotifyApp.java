// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.android.appremote.api.error;

public class CouldNotFindSpotifyApp extends RuntimeException {
    public CouldNotFindSpotifyApp() { super("Spotify app is not installed"); }
}
