package app.nav

/** Saving the changed settings failed. */
object MarkerError : Marker
