package app.repository

/**
 * Sealed class providing the options of a result
 */
sealed class StoryOutcome<out T> {

    /**
     * Value case
     * @param value : [T]
     */
    class Value<out T>(val value: T) : StoryOutcome<T>()

    /**
     * Failure case
     * @param throwable : [Throwable]
     */
    class Failure(throwable: Throwable? = null) : StoryOutcome<Throwable>()
}
