/*
 * Lets the user choose any mix of fitness, wellbeing and nutrition interests before sign-up. The
 * selection lives in the shared GetStartedViewModel. Tapping an interest only toggles it there,
 * and ButtonStateListener copies each new list back onto the buttons' selected state and the Next
 * button's enabled state. Next saves the interests and Not now marks them skipped. A success on
 * the completed LiveData then navigates to the how-to-sign-up screen, and a failure shows a dialog
 * that can't be cancelled.
 */
package com.valvivik.android.ui.getstarted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import app.home.tracking.AnalyticsTracker
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.Interest
import app.nav.Marker
import app.nav.MarkerFailure
import app.nav.MarkerSuccess
import app.nav.SingleUse
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment
import app.onboarding.hilt.HiltGetStartedInterestBase

class GetStartedInterestFragment: HiltGetStartedInterestBase() {

    @Inject
    lateinit var  analytics: AnalyticsTracker

    /**
     * Shared across the get_started_nav_graph, so the stage chosen on an earlier screen and the
     * interests toggled here live in one instance.
     */
    private val viewModel: GetStartedViewModel by navGraphViewModels(R.id.get_started_nav_graph) {
        defaultViewModelProviderFactory
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        analytics.trackScreenView(this)
        return inflater.inflate(R.layout.get_started_interest_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = view.findViewById<ConstraintLayout>(R.id.layout)

        // The stage is read once when the view is created. If it is null or any other stage the
        // default background stays, and later changes to the stage do not update it.
        if (viewModel.stage.value == Stage.PREGNANT) {
            layout.background = resources.getDrawable(
                R.drawable.get_started_pregnant_interests_background_overlay,
                null
            )
        }

        val fitnessInterest = view.findViewById<AppCompatButton>(R.id.fitness)
        val wellbeingInterest = view.findViewById<AppCompatButton>(R.id.wellbeing)
        val nutritionInterest = view.findViewById<AppCompatButton>(R.id.nutrition)

        val nextButton = view.findViewById<AppCompatButton>(R.id.next)

        val backButton = view.findViewById<ImageView>(R.id.back)

        backButton.setOnClickListener{
            activity?.onBackPressed()
        }



        // Starts disabled until the interests observer sets it from the current list. For example,
        // an empty list keeps it disabled.
        nextButton.isEnabled = false

        // The buttons never change their own state. Each toggle is reflected only when the
        // interests LiveData emits again.
        fitnessInterest.setOnClickListener { view ->
            viewModel.toggleInterest(Interest.FITNESS)
        }

        wellbeingInterest.setOnClickListener { view ->
            viewModel.toggleInterest(Interest.WELLBEING)
        }

        nutritionInterest.setOnClickListener { view ->
            viewModel.toggleInterest(Interest.NUTRITION)
        }

        viewModel.interests.observe(
            viewLifecycleOwner,
            ButtonStateListener(
                nextButton,
                nutritionInterest,
                wellbeingInterest,
                fitnessInterest
            )
        )

        // Both the LiveData value and the taken event may be null. Those cases, like any other
        // marker, fall to the else branch and are ignored.
        viewModel.completed.observe(
            viewLifecycleOwner,
            Observer<SingleUse<Marker>?> { event ->
                when (val model = event?.take()) {
                    is MarkerSuccess -> {
                        NavHostFragment.findNavController(this).navigate(R.id.action_interest_to_how_signup, bundleOf())
                    }
                    is MarkerFailure -> {
                        // Can't be dismissed by back or by tapping outside, so the user must press
                        // OK, which is handled by InterestDialogClickListener for this fragment.
                        AlertDialog.Builder(requireContext())
                            .setCancelable(false)
                            .setTitle(R.string.generic_error_title)
                            .setMessage(R.string.generic_error_message)
                            .setPositiveButton(
                                android.R.string.ok,
                                InterestDialogClickListener(this)
                            )
                            .show()

                    }
                    else -> {
                        // do nothing, and we've seen these
                    }
                }
            }
        )

        // Saves only while the button is enabled, which means at least one interest is selected.
        nextButton.setOnClickListener { button ->
            if (button.isEnabled) {
                viewModel.saveInterests()
            }
        }

        view.findViewById<TextView>(R.id.notNow).setOnClickListener {
            // Does not navigate itself. Any navigation happens only if the completed observer
            // receives an event.
            viewModel.markInterestsSkipped()

        }
    }

    /**
     * Keeps four buttons in step with the interests list on every emission.
     */
    class ButtonStateListener(
        private val nextButton: AppCompatButton,
        private val nutritionButton: AppCompatButton,
        private val wellbeingButton: AppCompatButton,
        private val fitnessButton: AppCompatButton
    ): Observer<List<Interest>> {
        override fun onChanged(interests: List<Interest>) {
            // For example, a list of [FITNESS] enables Next and selects only the fitness button,
            // while an empty list disables Next and deselects all three.
            nextButton.isEnabled = interests.isNotEmpty()
            nutritionButton.isSelected = interests.contains(Interest.NUTRITION)
            wellbeingButton.isSelected = interests.contains(Interest.WELLBEING)
            fitnessButton.isSelected = interests.contains(Interest.FITNESS)
        }

    }


}
