/*
 * Shows the first question of the fitness plan setup, how often the user exercises, as a list of
 * four fixed answers. The question, step title and subtitle are worded for the stage stored in the
 * setup view model that the setup navigation graph shares. When the session emits a stage, the
 * texts are set, any answer saved under key 1 of the setup map is marked selected, and the adapter
 * is attached. Taps are handed to OptionSelectHandler together with this fragment.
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
import app.fitness.option.FitnessPlanOption
import app.fitness.option.FitnessPlanOptionAdapter
import com.valvivik.android.R
import dagger.hilt.android.AndroidEntryPoint
import com.valvivik.android.data.FitnessPlanUpdateKey
import com.valvivik.android.data.Stage
import obtetra.SetupFitnessPlanStepBaseFragment
import javax.inject.Inject
import app.home.tracking.AnalyticsTracker

@AndroidEntryPoint
class SetupFitnessPlanStep1Fragment : SetupFitnessPlanStepBaseFragment() {

    val viewModel by navGraphViewModels<SetupFitnessPlanViewModel>(R.id.setup_fitness_plan_nav_graph) {
        defaultViewModelProviderFactory
    }
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var question: TextView
    /**
     * Built lazily because getString needs the fragment attached; it is first read inside the
     * session observer, after the view exists. Each option pairs an answer key with its label and
     * has an id from 0 to 3, which the saved answer is matched against.
     */
    private val answerOptions by lazy {
        mutableListOf(
            FitnessPlanOption(
                0,
                "current_exercise_3+" to getString(R.string.three_or_more_times_a_week),
                FitnessPlanUpdateKey.current_exercise
            ),
            FitnessPlanOption(
                1,
                "current_exercise_1_to_2" to getString(R.string.one_to_two_times_a_week),
                FitnessPlanUpdateKey.current_exercise
            ),
            FitnessPlanOption(
                2,
                "current_exercise_couple" to getString(R.string.a_couple_of_times_a_month),
                FitnessPlanUpdateKey.current_exercise
            ),
            FitnessPlanOption(3, "current_exercise_none" to getString(R.string.not_at_all), FitnessPlanUpdateKey.current_exercise)
        )
    }
    /**
     * Created once per fragment instance and reused, so a recreated view gets the same adapter and
     * the same selected flags.
     */
    private val answerAdapter by lazy {
        FitnessPlanOptionAdapter(
            answerOptions,
            OptionSelectHandler(this)
        )
    }
    private lateinit var list: androidx.recyclerview.widget.RecyclerView
    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fitness_studio_setup_plan_steps_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_baseline_close)
            // The close icon navigates up rather than finishing the activity.
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        question = view.findViewById(R.id.question)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        list = view.findViewById(R.id.list)
        viewModel.session.observe(viewLifecycleOwner) {
            // The body runs only when the session holds a stage; otherwise the list stays without
            // an adapter.
            it.stage?.first?.let { stage ->
                question.text = getString(
                    when (stage) {
                        // New moms are asked how they exercised before pregnancy, while the other
                        // two stages are asked how they exercise now.
                        Stage.NEW_MOM -> R.string.before_pregnancy_i_exercised
                        Stage.PREGNANT,
                        Stage.TRYING_TO_CONCEIVE -> R.string.i_currently_exercise
                    }
                )
                title.text = getString(
                    when (stage) {
                        // One step title serves pregnant and new mom, and another serves trying to
                        // conceive.
                        Stage.PREGNANT,
                        Stage.NEW_MOM -> R.string.step_1_of_5
                        Stage.TRYING_TO_CONCEIVE -> R.string.step_1_of_4
                    }
                )
                subtitle.text = getString(
                    when (stage) {
                        Stage.PREGNANT,
                        Stage.NEW_MOM -> R.string.let_s_determine_your_fitness_level
                        Stage.TRYING_TO_CONCEIVE -> R.string.let_s_tailor_the_right_plan_for_you
                    }
                )
                // Mark the answer saved for this step as selected again
                val lastSelectedOption = viewModel.getSetupMap()[1] as FitnessPlanOption?
                lastSelectedOption?.let { last ->
                    answerOptions.find {
                        // The match is by id only, e.g. a saved option with id 2 marks the third
                        // entry, "a couple of times a month".
                        it.id == last.id
                    }?.let {
                        // Only sets the flag to true; flags set on earlier emissions are not
                        // cleared here.
                        it.selected = true
                    }
                }
                // Set after the selection is marked so the list binds with it shown; each emission
                // assigns the same adapter again.
                list.adapter = answerAdapter
            }
        }
    }
}
