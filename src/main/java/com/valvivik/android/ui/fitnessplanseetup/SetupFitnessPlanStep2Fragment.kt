/*
 * Shows the second setup step, where the question, step counter, subtitle and answer list all
 * depend on the stage stored in the session. The view model is shared across the setup navigation
 * graph. Each time its session emits, the screen texts are reset from the stage and the list gets
 * a fresh adapter. The stage's option list is built lazily, and the answer already saved for step
 * 2 is marked as selected. Clicks are handed to Step2OptionSelectedAction along with this
 * fragment.
 */
package com.valvivik.android.ui.fitnessplanseetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.fitness.option.FitnessPlanOption
import app.fitness.option.FitnessPlanOptionAdapter
import app.home.tracking.AnalyticsTracker
import com.valvivik.android.R
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import com.valvivik.android.data.FitnessPlanUpdateKey
import com.valvivik.android.data.Stage
import obtetra.BaseSetupFragment
import obtetra.Step2OptionSelectedAction

@AndroidEntryPoint
class SetupFitnessPlanStep2Fragment: BaseSetupFragment() {
    @Inject lateinit var analytics: AnalyticsTracker
    /**
     * Scoped to setup_fitness_plan_nav_graph, so every destination in that graph gets the same
     * instance and session while the graph is on the back stack.
     */
    val viewModel: SetupFitnessPlanViewModel by navGraphViewModels(R.id.setup_fitness_plan_nav_graph) { defaultViewModelProviderFactory }
    /**
     * These views are assigned in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var question: TextView
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Tells the host that this fragment contributes options menu items.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fitness_studio_setup_plan_steps_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_baseline_arrow_back)
            setNavigationOnClickListener {
                // The back arrow pops this destination off the navigation back stack instead of
                // finishing the activity.
                findNavController().popBackStack()
            }
        }
        question = view.findViewById(R.id.question)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        list = view.findViewById(R.id.list)
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed. It
        // reruns on every session emission.
        viewModel.session.observe(viewLifecycleOwner) {
            it.stage?.let {
                // Only the first element of the stage pair is used. If it is null, nothing is
                // rendered and the views keep their layout defaults.
                val stage = it.first ?: return@let
                question.text = getString(
                    when (stage) {
                        Stage.TRYING_TO_CONCEIVE -> R.string.my_current_fitness_level_is
                        Stage.PREGNANT -> R.string.im_expecting
                        Stage.NEW_MOM -> R.string.i_had_a
                    }
                )
                title.text = getString(
                    when (stage) {
                        // The trying-to-conceive path is labelled as four steps, while the other
                        // two stages are labelled as five.
                        Stage.PREGNANT, Stage.NEW_MOM -> R.string.step_2_of_5
                        Stage.TRYING_TO_CONCEIVE -> R.string.step_2_of_4
                    }
                )
                subtitle.text = getString(
                    when (stage) {
                        Stage.PREGNANT -> R.string.let_s_determine_your_fitness_level
                        Stage.NEW_MOM -> R.string.lets_determine_your_fitness_level
                        Stage.TRYING_TO_CONCEIVE -> R.string.let_s_tailor_the_right_plan_for_you
                    }
                )

                // The map is read by step number, and entry 2 holds the option saved for this
                // step.
                val setupMap = viewModel.getSetupMap()

                // The lists are fragment properties, so the same option objects are reused across
                // emissions and a selected flag set earlier stays set. Matching is by id within
                // the current stage's list only. For example, a saved id of 1 with stage PREGNANT
                // marks "expecting_twins".
                val options: List<FitnessPlanOption> = when (stage) {
                    Stage.TRYING_TO_CONCEIVE -> fitnessLevelOptions
                    Stage.PREGNANT -> expectingOptions
                    Stage.NEW_MOM -> iHadAOptions
                }
                // Mark the answer already saved for this step as selected
                setupMap[2]?.let { savedOption ->
                    options.find { it.id == savedOption.id }?.let { it.selected = true }
                }
                // A new adapter is created on every emission, so the list always reflects the
                // latest stage and selection.
                list.adapter = FitnessPlanOptionAdapter(
                    items = options,
                    clickListener = Step2OptionSelectedAction(this)
                )
            }
        }
    }

    /**
     * Lazy delegation defers getString until first access inside the observer, when the fragment
     * is attached. Each option pairs a stored key string with a localized label, and both options
     * share one update key.
     */
    private val iHadAOptions by lazy {
        mutableListOf(
            FitnessPlanOption(
                id = 0,
                value = "vaginal_birth" to getString(R.string.vaginal_birth),
                updateKey = FitnessPlanUpdateKey.during_preg_i_had_a
            ),
            FitnessPlanOption(
                id = 1,
                value = "c_section" to getString(R.string.c_section),
                updateKey = FitnessPlanUpdateKey.during_preg_i_had_a
            )
        )
    }
    /**
     * Ids 0 to 3 follow list order, and the saved-selection lookup depends on them.
     */
    private val expectingOptions by lazy {
        mutableListOf(
            FitnessPlanOption(
                id = 0,
                value = "expecting_one" to getString(R.string.one_baby),
                updateKey = FitnessPlanUpdateKey.current_expecting,
            ),
            FitnessPlanOption(
                id = 1,
                value = "expecting_twins" to getString(R.string.twins),
                updateKey = FitnessPlanUpdateKey.current_expecting,
            ),
            FitnessPlanOption(
                id = 2,
                value = "expecting_more" to getString(R.string.more),
                updateKey = FitnessPlanUpdateKey.current_expecting,
            ),
            FitnessPlanOption(
                id = 3,
                value = "expecting_not_sure" to getString(R.string.i_dont_know_yet),
                updateKey = FitnessPlanUpdateKey.current_expecting,
            ),
        )
    }

    /**
     * The stored values are capitalized words, unlike the snake_case keys in the other two lists.
     */
    private val fitnessLevelOptions by lazy {
        mutableListOf(
            FitnessPlanOption(
                id = 0,
                value = "Beginner" to getString(R.string.beginner),
                updateKey = FitnessPlanUpdateKey.fitness_level
            ),
            FitnessPlanOption(
                id = 1,
                value = "Intermediate" to getString(R.string.intermediate),
                updateKey = FitnessPlanUpdateKey.fitness_level
            ),
            FitnessPlanOption(
                id = 2,
                value = "Advanced" to getString(R.string.advanced),
                updateKey = FitnessPlanUpdateKey.fitness_level
            )
        )
    }

}
