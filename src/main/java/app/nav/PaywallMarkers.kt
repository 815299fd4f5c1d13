package app.nav

/** The billing client answered with an error code (the billing response code, -1 when disconnected). */
class BillingError(val code: Int) : Marker

/** The plans could not be loaded from the server or the store. */
object LoadFailed : Marker

/** The server did not accept the purchase receipt. */
object VerificationFailed : Marker

/** The purchase could not be acknowledged after the allowed retries. */
object RetriesExceeded : Marker

/** A store product has no plan defined on the server. */
object SkuNotFound : Marker
