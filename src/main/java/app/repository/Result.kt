/*
 * Success holds nullable data, while Error fixes its type parameter to Throwable.
 */
package app.repository

sealed class Result<out T> {
    data class Success<out T>(val data: T?): Result<T>()
    data class Error(val throwable: Throwable): Result<Throwable>()
}
