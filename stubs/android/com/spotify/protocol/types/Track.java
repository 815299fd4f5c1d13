// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.protocol.types;

public class Track {
    public final Artist artist;
    public final Album album;
    public final String name;
    public final String uri;
    public final ImageUri imageUri;

    public Track(Artist artist, Album album, String name, String uri, ImageUri imageUri) {
        this.artist = artist;
        this.album = album;
        this.name = name;
        this.uri = uri;
        this.imageUri = imageUri;
    }
}
