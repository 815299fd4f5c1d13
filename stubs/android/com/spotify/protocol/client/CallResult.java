// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.protocol.client;

public class CallResult<T> {
    public interface ResultCallback<T> {
        void onResult(T data);
    }

    private final T result;

    public CallResult(T result) { this.result = result; }

    public CallResult<T> setResultCallback(ResultCallback<T> callback) {
        callback.onResult(result);
        return this;
    }
}
