package app.repository

/**
 * Sealed class providing the options of a result
 */
sealed class Outcome<out T> {

    /**
     * Value case
     * @param value : [T]
     */
    class Value<out T>(val value: T) : Outcome<T>()

    /**
     * Failure case
     * @param throwable : [Throwable]
     */
    class Failure(throwable: Throwable) : Outcome<Throwable>()
}
