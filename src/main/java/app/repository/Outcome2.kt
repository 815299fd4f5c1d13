package app.repository

/**
 * Sealed class providing the options of a result
 */
sealed class Outcome2<out T> {

    /**
     * Value case
     * @param value : [T]
     */
    class Value<out T>(val value: T) : Outcome2<T>()

    /**
     * Failure case
     * @param throwable : [Throwable]
     */
    class Failure(throwable: Throwable? = null) : Outcome2<Throwable>()
}
