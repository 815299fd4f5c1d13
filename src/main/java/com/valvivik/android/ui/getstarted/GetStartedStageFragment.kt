/*
 * Shows the stage choice of the get-started flow: three buttons pick pregnant, new mom or trying
 * to conceive, and Next moves on to the screen that fits that choice. Taps go to the shared
 * GetStartedViewModel through selectStage. Its stage LiveData comes back through StageObserver,
 * which marks the chosen button and enables Next. NextClickListener then reads those selected
 * flags to pick the navigation action, so the button state, not the view model, decides where Next
 * goes.
 */
package com.valvivik.android.ui.getstarted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import javax.inject.Inject
import logging.Logger
import app.onboarding.hilt.HiltGetStartedStageBase
import app.home.tracking.AnalyticsTracker

class GetStartedStageFragment : HiltGetStartedStageBase() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Scoped to the get_started_nav_graph back-stack entry, so the other fragments of that graph
     * share this instance and the chosen stage outlives this fragment's view.
     */
    private val viewModel by navGraphViewModels<GetStartedViewModel>(R.id.get_started_nav_graph) {
        defaultViewModelProviderFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // analytics is a lateinit field, so it must be injected before this runs or the access
        // throws.
        analytics.trackScreenView(this)
        return inflater.inflate(R.layout.get_started_stage_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pregnantButton = view.findViewById<AppCompatButton>(R.id.pregnant)
        val newMomButton = view.findViewById<AppCompatButton>(R.id.newMom)
        val tryingToConceiveButton = view.findViewById<AppCompatButton>(R.id.tryingToConceive)
        val nextButton = view.findViewById<AppCompatButton>(R.id.next)

        view.findViewById<ImageView>(R.id.back).setOnClickListener {
            activity?.onBackPressed()
        }

        // Next starts disabled and only StageObserver turns it on, once a non-null stage arrives;
        // with nothing chosen it stays off.
        nextButton.isEnabled = false

        pregnantButton.setOnClickListener { viewModel.selectStage(Stage.PREGNANT) }
        newMomButton.setOnClickListener { viewModel.selectStage(Stage.NEW_MOM) }
        tryingToConceiveButton.setOnClickListener { viewModel.selectStage(Stage.TRYING_TO_CONCEIVE) }

        nextButton.setOnClickListener(
            NextClickListener(
                tryingToConceiveButton,
                pregnantButton,
                newMomButton,
                this
            )
        )

        // Tied to viewLifecycleOwner so the observer goes away with the view; on a new view,
        // LiveData redelivers the last stage, which restores the selection and the enabled Next.
        viewModel.stage.observe(
            viewLifecycleOwner, StageObserver(
                nextButton,
                pregnantButton,
                newMomButton,
                tryingToConceiveButton
            )
        )
    }

    companion object {

        class NextClickListener(
            private val tryingToConceiveButton: AppCompatButton,
            private val pregnantButton: AppCompatButton,
            private val newMomButton: AppCompatButton,
            private val fragment: GetStartedStageFragment
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                // Navigates only while Next is enabled, that is after a stage was observed.
                if (view.isEnabled) {
                    val navDirections: NavDirections
                    // Example: tapping newMom calls selectStage(NEW_MOM), the observer selects
                    // only newMom, so this chain reaches the third branch and navigates with
                    // action_stage_to_baby_birth.
                    if (tryingToConceiveButton.isSelected) {
                        navDirections = ActionOnlyNavDirections(R.id.action_stage_to_interest)
                    } else if (pregnantButton.isSelected) {
                        navDirections = ActionOnlyNavDirections(R.id.action_stage_to_due_date)
                    } else if (newMomButton.isSelected) {
                        navDirections = ActionOnlyNavDirections(R.id.action_stage_to_baby_birth)
                    } else {
                        // This should never occur. if it does, investigate
                        Logger.error("No selection done on GetStartedStage we shouldn't have this scenario. Investigate")
                        navDirections = ActionOnlyNavDirections(R.id.action_stage_to_interest)
                    }
                    fragment.findNavController().navigate(navDirections)
                }
            }
        }

        class StageObserver(
            private val nextButton: AppCompatButton,
            private val pregnantButton: AppCompatButton,
            private val newMomButton: AppCompatButton,
            private val tryingToConceiveButton: AppCompatButton
        ) : Observer<Stage?> {
            /**
             * A null stage changes nothing, so the buttons keep their state; for a stage, each
             * button's selected flag comes from an equality test, which leaves only the matching
             * button selected.
             */
            override fun onChanged(stage: Stage?) {
                if (stage != null) {
                    nextButton.isEnabled = true
                    pregnantButton.isSelected = stage == Stage.PREGNANT
                    newMomButton.isSelected = stage == Stage.NEW_MOM
                    tryingToConceiveButton.isSelected = stage == Stage.TRYING_TO_CONCEIVE
                }
            }
        }
    }
}
