/*
 * Empty marker interfaces for events and their handlers.
 */
package spotify.remote;

public interface Event {
    interface EventHandler {}
}
