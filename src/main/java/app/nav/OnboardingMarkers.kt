package app.nav

/** Onboarding is complete: the welcome video ended, was skipped or left. */
object CompletedMarker : Marker

/** The chosen interests were saved (or skipped): go on to the sign-up method. */
object MarkerSuccess : Marker

/** The onboarding selection could not be completed: start again. */
object MarkerFailure : Marker

/** A sign-up or login request failed for lack of a connection. */
object ConnectionError : Marker

/** The server refused the email and password. */
object InvalidCredentialsError : Marker

/** An account already exists for the email given at sign-up. */
object UserAlreadyRegistered : Marker

/** The login password is too short. */
object PasswordError : Marker
