package app.nav

/** The workout is marked as completed: close its screens. */
object FinishMarker : Marker

/** The bundle could not be loaded: the screen closes after the dialog. */
object FatalErrorMarker : Marker
