/*
 * Marker interface for a connection transport, with a nested marker for its protocol.
 */
package spotify.remote;

public interface Transport {

    interface Protocol {
    }
}
