/*
 * Stores the slider value as the weekly exercise goal under step 3, logs onboarding step 3, and
 * opens the done screen with the workout count and the level given at construction.
 */
package obtetra

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.fitness.option.FitnessPlanOption
import com.valvivik.android.R
import com.valvivik.android.data.FitnessPlanUpdateKey
import com.valvivik.android.ui.fitnessplanseetup.SetupFitnessPlanStep3Fragment

class Step3ContinueClickListener(
    private val fragment: SetupFitnessPlanStep3Fragment,
    private val fitnessLevel: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.let {
            // Option id 0, with the slider text paired with the literal "seekBar" label.
            val option = FitnessPlanOption(
                0,
                Pair(fragment.seekBarValue, "seekBar"),
                FitnessPlanUpdateKey.exercise_goal_per_week
            )
            it.saveStepOption(3, option)
        }
        fragment.analytics.trackOnboardingStep(3)
        fragment.findNavController().navigate(
            R.id.setup_fitness_plan_step3_to_step_done,
            Bundle().apply {
                // Keys must match what SetupFitnessPlanDoneFragmentArgs.fromBundle reads; a
                // mismatched key silently yields its default.
                putString("workouts", fragment.seekBarValue)
                putString("fitnessLevel", fitnessLevel)
            }
        )
    }
}
