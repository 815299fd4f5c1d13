/*
 * Kitchen call outcome: Success with optional value, Failure carrying an error.
 */
package app.repository

sealed class KitchenResult<out T> {
    class Success<out T>(val value: T? = null) : KitchenResult<T>()

    class Failure<out T>(val error: T) : KitchenResult<T>()
}
