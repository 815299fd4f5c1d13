/*
 * Read-only lists of feature identifiers: an empty one and one with three versioned identifiers.
 * Trying to change either list throws UnsupportedOperationException.
 */
package spotify.remote;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SpotifyFeatures {
    public static final List<String> NO_FEATURES = Collections.emptyList();
    public static final List<String> SUPPORTED_FEATURES = Collections.unmodifiableList(Arrays.asList(
        "com.spotify.features.v1",
        "com.spotify.features.v2",
        "com.spotify.features.v3"));
}
