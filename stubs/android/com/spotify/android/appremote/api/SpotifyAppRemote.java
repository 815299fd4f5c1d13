// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.android.appremote.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp;

public class SpotifyAppRemote {
    static final String SPOTIFY_PACKAGE = "com.spotify.music";

    private final PlayerApi playerApi = new PlayerApi();
    private final ImagesApi imagesApi = new ImagesApi();
    private boolean connected = true;

    private SpotifyAppRemote() {}

    public static boolean isSpotifyInstalled(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(SPOTIFY_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        if (isSpotifyInstalled(context)) listener.onConnected(new SpotifyAppRemote());
        else listener.onFailure(new CouldNotFindSpotifyApp());
    }

    public static void disconnect(SpotifyAppRemote remote) {
        if (remote != null) remote.connected = false;
    }

    public boolean isConnected() { return connected; }

    public PlayerApi getPlayerApi() { return playerApi; }

    public ImagesApi getImagesApi() { return imagesApi; }
}
