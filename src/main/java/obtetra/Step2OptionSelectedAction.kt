/*
 * Step-two option callback that records the chosen option under step 2, logs onboarding step 1,
 * and moves to step three.
 */
package obtetra

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.fitness.option.FitnessPlanOption
import com.valvivik.android.R
import com.valvivik.android.ui.fitnessplanseetup.SetupFitnessPlanStep2Fragment

class Step2OptionSelectedAction(
    private val fragment: SetupFitnessPlanStep2Fragment
) : (FitnessPlanOption) -> Unit {
    override fun invoke(option: FitnessPlanOption) {
        fragment.analytics.trackOnboardingStep(1)
        fragment.viewModel.saveStepOption(2, option)
        // The empty Bundle passes no arguments to step three.
        fragment.findNavController().navigate(R.id.setup_fitness_plan_step2_to_step3, Bundle())
    }
}
