/*
 * Step-three option callback that stores the pick under step 3, logs onboarding step 2, and moves
 * to step four.
 */
package obtetra

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.fitness.option.FitnessPlanOption
import com.valvivik.android.R
import com.valvivik.android.ui.fitnessplanseetup.SetupFitnessPlanStep3Fragment

class Step3OptionSelectedAction(
    private val fragment: SetupFitnessPlanStep3Fragment
) : (FitnessPlanOption) -> Unit {
    override fun invoke(option: FitnessPlanOption) {
        // Saved before navigating, so the answer is recorded before step four appears.
        fragment.viewModel.saveStepOption(3, option)
        fragment.analytics.trackOnboardingStep(2)
        fragment.findNavController().navigate(R.id.setup_fitness_plan_step3_to_step4, Bundle())
    }
}
