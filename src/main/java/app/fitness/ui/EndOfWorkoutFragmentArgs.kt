/*
 * Reads the required integer bundleId navigation argument from a Bundle, setting its class loader
 * first and throwing IllegalArgumentException when the key is absent.
 */
package app.fitness.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class EndOfWorkoutFragmentArgs(
    val bundleId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EndOfWorkoutFragmentArgs {
            bundle.classLoader = EndOfWorkoutFragmentArgs::class.java.classLoader
            val __bundleId: Int
            // The key check is what makes the argument required, since getInt alone returns 0 for
            // a missing key.
            if (bundle.containsKey("bundleId")) {
                __bundleId = bundle.getInt("bundleId")
            } else {
                throw IllegalArgumentException("Required argument \"bundleId\" is missing and does not have an android:defaultValue")
            }
            return EndOfWorkoutFragmentArgs(__bundleId)
        }
    }

}
