package app.error

/**
 * The server refused the saved credentials.
 */
class UnauthorizedException : Throwable()
