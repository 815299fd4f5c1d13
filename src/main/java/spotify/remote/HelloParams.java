/*
 * Immutable bundle of client identity, requested scopes, redirect URI, extras and feature list,
 * read by SpotifyMessenger to build its hello details.
 */
package spotify.remote;

import java.util.List;
import java.util.Map;

public class HelloParams {
    public final String clientId;
    public final String packageName;
    public final String version;
    public final String name;
    public final String[] scopes;
    public final String redirectUri;
    public final Map<String, String> extras;
    public final List<String> features;

    /**
     * The application, timeout, retry and builder arguments are accepted but not stored.
     */
    public HelloParams(String clientId, String packageName, String application, String version, String name, int connectTimeoutMs,
            int socketTimeoutMs, int maxRetries, int retryDelayMs, String[] scopes, String redirectUri, Map extras, List features, HelloParamsBuilder builder) {
        this.clientId = clientId;
        this.packageName = packageName;
        this.version = version;
        this.name = name;
        // The scopes array, extras map and features list are stored by reference, so later changes
        // by the caller show through here.
        this.scopes = scopes;
        this.redirectUri = redirectUri;
        this.extras = extras;
        this.features = features;
    }
}
