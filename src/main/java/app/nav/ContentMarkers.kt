package app.nav

/** Daily bites: there is no later story to step to yet. */
object FutureDailyBiteError : Marker

/** Daily bites: the profile or the story could not be loaded. */
object GenericError : Marker
