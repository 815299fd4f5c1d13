package app.repository

/**
 * Success may hold null, its default. Failure's error has type T, so Result.Failure(null) carries
 * no cause.
 */
sealed class Result<out T> {
    class Success<out T>(val value: T? = null) : Result<T>()

    class Failure<out T>(val error: T) : Result<T>()
}
