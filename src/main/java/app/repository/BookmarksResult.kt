/*
 * Success wraps an optional value; Failure wraps its error value.
 */
package app.repository

sealed class BookmarksResult<T> {
    class Success<T>(val value: T?) : BookmarksResult<T>() {
        constructor() : this(null)
    }
    class Failure<T>(val error: T) : BookmarksResult<T>()
}
