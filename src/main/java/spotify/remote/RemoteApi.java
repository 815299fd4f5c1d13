/*
 * Calls remote URIs, returning one-shot CallbackResults or Subscriptions typed by resultType, and
 * disconnects.
 */
package spotify.remote;

public interface RemoteApi {
    <T> CallbackResult<T> callWithArgument(String uri, Object argument, Class<T> resultType);

    <T> Subscription<T> request(String uri, Class<T> resultType);

    <T> CallbackResult<T> call(String uri, Class<T> resultType);

    void disconnect();
}
