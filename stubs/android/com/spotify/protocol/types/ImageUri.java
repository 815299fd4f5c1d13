// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.protocol.types;

public class ImageUri {
    public final String raw; public ImageUri(String raw) { this.raw = raw; }
}
