/*
 * Reacts to a plan option picked on the first setup screen: it reports onboarding step 0 to
 * analytics, saves the option as stage 1 through the fragment's view model, then opens step two.
 */
package com.valvivik.android.ui.fitnessplanseetup

import android.os.Bundle
import app.fitness.option.FitnessPlanOption
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R

class OptionSelectHandler(
    private val fragment: SetupFitnessPlanStep1Fragment
) : (FitnessPlanOption) -> Unit {
    override fun invoke(option: FitnessPlanOption) {
        fragment.analytics.trackOnboardingStep(0)
        fragment.viewModel.saveStepOption(
            1,
            option
        )
        fragment.findNavController().navigate(
            R.id.setup_fitness_plan_step1_to_step2,
            Bundle()
        )
    }
}
