/*
 * Outcome of a call: a value on success, otherwise its error.
 */
package spotify.remote;

public interface Result<T> {
    T getValue();

    boolean isSuccess();

    Throwable getError();
}
