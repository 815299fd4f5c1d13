// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.android.appremote.api;

public class ConnectionParams {
    public final String clientId;
    public final String redirectUri;
    public final boolean showAuthView;

    ConnectionParams(String clientId, String redirectUri, boolean showAuthView) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.showAuthView = showAuthView;
    }

    public static class Builder {
        private final String clientId;
        private String redirectUri;
        private boolean showAuthView;

        public Builder(String clientId) { this.clientId = clientId; }

        public Builder setRedirectUri(String redirectUri) { this.redirectUri = redirectUri; return this; }

        public Builder showAuthView(boolean showAuthView) { this.showAuthView = showAuthView; return this; }

        public ConnectionParams build() { return new ConnectionParams(clientId, redirectUri, showAuthView); }
    }
}
