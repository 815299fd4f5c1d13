/*
 * Stores the slider value as the weekly exercise goal under step 4, logs onboarding step 3, and
 * opens the done screen with a fixed fitness level.
 */
package obtetra

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.fitness.option.FitnessPlanOption
import com.valvivik.android.R
import com.valvivik.android.data.FitnessPlanUpdateKey
import com.valvivik.android.ui.fitnessplanseetup.SetupFitnessPlanStep4Fragment

class Step4ContinueClickListener(
    private val fragment: SetupFitnessPlanStep4Fragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.let {
            val option = FitnessPlanOption(
                0,
                Pair(fragment.seekBarValue, "seekBar"),
                FitnessPlanUpdateKey.exercise_goal_per_week
            )
            it.saveStepOption(4, option)
        }
        fragment.analytics.trackOnboardingStep(3)
        fragment.findNavController().navigate(
            R.id.setup_fitness_plan_step4_to_step_done,
            Bundle().apply {
                putString("workouts", fragment.seekBarValue)
                // Equals the fitnessLevel default in SetupFitnessPlanDoneFragmentArgs, so the done
                // screen reads the same level whether or not this key is present.
                putString("fitnessLevel", "Baby2Body")
            }
        )
    }
}
