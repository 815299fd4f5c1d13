package app.error

/**
 * Defines an error with a message.
 */
class MessageException(message: String) : Throwable(message)
