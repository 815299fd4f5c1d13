package app.repository

/**
 * Success may hold null, and Failure's error is null when T is nullable.
 */
sealed class Result2<T> {
    class Success<T>(val value: T?) : Result2<T>() {
        constructor() : this(null)
    }
    class Failure<T>(val error: T) : Result2<T>()
}
