package app.nav

/** The session check found an active session. */
object SuccessMarker : Marker

/** A check failed for a reason other than the connection. */
object ErrorMarker : Marker

/** A check failed for lack of a connection. */
object ConnectionErrorMarker : Marker

/** The session is no longer valid. */
object LoggedOutMarker : Marker
