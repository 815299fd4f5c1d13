package app.error

/**
 * A wrapped exception.
 */
class WrappedException(exception: Throwable) : Throwable(exception)
