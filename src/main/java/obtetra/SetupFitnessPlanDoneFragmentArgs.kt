/*
 * Typed arguments for the done screen, read back from the bundle that the continue listeners fill;
 * missing keys fall back to defaults.
 */
package obtetra

import android.os.Bundle
import androidx.navigation.NavArgs

data class SetupFitnessPlanDoneFragmentArgs(

    val workouts: String = "0",
    val fitnessLevel: String = "Baby2Body"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupFitnessPlanDoneFragmentArgs {
            bundle.classLoader = SetupFitnessPlanDoneFragmentArgs::class.java.classLoader
            // Example: a bundle holding only "workouts" = "3" yields workouts "3" with the default
            // fitnessLevel; a "workouts" key mapped to null throws IllegalArgumentException
            // instead of using the default.
            return SetupFitnessPlanDoneFragmentArgs(
                workouts = if (bundle.containsKey("workouts")) bundle.getString("workouts")
                    ?: throw IllegalArgumentException("Argument \"workouts\" is marked as non-null but was passed a null value.") else "0", fitnessLevel = if (bundle.containsKey(
                        "fitnessLevel"
                    )
                ) bundle.getString("fitnessLevel") ?: throw IllegalArgumentException("Argument \"fitnessLevel\" is marked as non-null but was passed a null value.") else "Baby2Body"
            )
        }
    }
}
