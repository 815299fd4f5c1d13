package app.error

/**
 * Defines an error without a message.
 */
class PlainException : Throwable()
