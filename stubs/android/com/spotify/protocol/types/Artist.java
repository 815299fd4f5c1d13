// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.protocol.types;

public class Artist {
    public final String name; public final String uri; public Artist(String name, String uri) { this.name = name; this.uri = uri; }
}
