package breathing

/** Where a breathing session is: not running, or in one of the exercise's phases. */
enum class SessionState {
    IDLE,
    INHALE,
    HOLD,
    EXHALE
}
