package app.repository

/**
 * Pending can carry an earlier value so it stays visible while a load is in progress.
 */
sealed class Outcome<T> {
    /**
     * Represents a resource that is currently loading/pending.
     *
     * @param value resource that is already available, if any.
     */
    class Pending<T>(val value: T? = null) : Outcome<T>()

    /**
     * Represents a resolved resource.
     *
     * @param value resource that was successfully loaded.
     */
    class Resolved<T>(val value: T) : Outcome<T>()

    /**
     * Rejected resolution of a resource.
     *
     * @param error the error of the rejection.
     */
    class Rejected<T>(val error: T) : Outcome<T>()
}
