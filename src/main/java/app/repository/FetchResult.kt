/*
 * Wraps an outcome; Success may omit its value, but Failure cannot.
 */
package app.repository

sealed class FetchResult<T> {
    class Success<T>(val value: T? = null) : FetchResult<T>()
    class Failure<T>(val value: T?) : FetchResult<T>()
}
