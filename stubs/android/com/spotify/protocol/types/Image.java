// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.protocol.types;

public class Image {
    public enum Dimension {
        LARGE(720), MEDIUM(480), SMALL(360), X_SMALL(240), THUMBNAIL(144);

        private final int value;

        Dimension(int value) { this.value = value; }

        public int getValue() { return value; }
    }
}
