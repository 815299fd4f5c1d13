package app.nav

/** Daily bites: there is no later story to step to yet. */
object FutureDailyBiteError : Marker

/** Daily bites: the profile or the story could not be loaded. */
object GenericError : Marker

/** Story: leave the story screen. */
object CloseMarker : Marker

/** Story: the story ended or could not be loaded; back to daily bites. */
object HomeToDailyFile : Marker

/** Article and rating comment: the rating was sent; value is the score. */
class FeedbackSent(val value: Int) : Marker

/** Article and rating comment: the rating could not be sent. */
object FeedbackError : Marker
