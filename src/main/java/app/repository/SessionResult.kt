package app.repository

/**
 * Answer of the saved session's check against the server: the session state, or why it could
 * not be checked.
 */
sealed class SessionResult

class SuccessResult(val result: SessionState) : SessionResult()

object ErrorResult : SessionResult()

object ConnectionErrorResult : SessionResult()

sealed class SessionState

object SessionActive : SessionState()

object SessionInactive : SessionState()
