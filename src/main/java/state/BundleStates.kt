package state

import app.nav.Marker

/** The last exercise of the bundle is done: go to the end-of-workout photo. */
class BundleFinished(val bundleId: Int) : Marker

/** Something failed on the way: the player closes after the dialog. */
object GenericError : Marker

/** Leave the player. */
object NavigateBack : Marker

/** The video could not be loaded. */
object CrashError : Marker
