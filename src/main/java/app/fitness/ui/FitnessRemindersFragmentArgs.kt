/*
 * Reads the optional settingUpPlan boolean navigation argument from a Bundle after setting its
 * class loader; a missing key yields false, matching the constructor default.
 */
package app.fitness.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class FitnessRemindersFragmentArgs(
    val settingUpPlan: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FitnessRemindersFragmentArgs {
            bundle.classLoader = FitnessRemindersFragmentArgs::class.java.classLoader
            val __settingUpPlan: Boolean
            if (bundle.containsKey("settingUpPlan")) {
                __settingUpPlan = bundle.getBoolean("settingUpPlan")
            } else {
                __settingUpPlan = false
            }
            return FitnessRemindersFragmentArgs(__settingUpPlan)
        }
    }

}
