// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.protocol.client;

public class Subscription<T> {
    public interface EventCallback<T> {
        void onEvent(T data);
    }

    private T last;
    private EventCallback<T> callback;

    public Subscription(T initial) { last = initial; }

    /** The callback gets the current state at once, then every change. */
    public Subscription<T> setEventCallback(EventCallback<T> callback) {
        this.callback = callback;
        if (last != null) callback.onEvent(last);
        return this;
    }

    public void cancel() { callback = null; }

    public void deliver(T data) {
        last = data;
        if (callback != null) callback.onEvent(data);
    }
}
