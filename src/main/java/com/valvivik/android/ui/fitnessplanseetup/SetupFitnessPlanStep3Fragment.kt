/*
 * Shows the third setup step, whose content depends on the stage read from the view model's
 * session. For PREGNANT and NEW_MOM it fills the list with one of two option sets and marks the
 * saved answer. For TRYING_TO_CONCEIVE it hides the list and shows a seek bar and a next button
 * instead. Views are bound in onViewCreated before the session observer starts, because the
 * observer and the seek bar listener write to them. The title, subtitle and question are then set
 * per stage.
 */
package com.valvivik.android.ui.fitnessplanseetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.valvivik.android.R
import dagger.hilt.android.AndroidEntryPoint
import com.valvivik.android.data.FitnessPlanUpdateKey.during_preg_i_exercised
import com.valvivik.android.data.FitnessPlanUpdateKey.pregnancy_count
import com.valvivik.android.data.Stage
import com.valvivik.android.data.Stage.NEW_MOM
import com.valvivik.android.data.Stage.PREGNANT
import com.valvivik.android.data.Stage.TRYING_TO_CONCEIVE
import obtetra.BaseSetupFitnessPlanFragment
import obtetra.Step3ContinueClickListener
import obtetra.Step3OptionSelectedAction
import javax.inject.Inject
import app.fitness.option.FitnessPlanOption
import app.fitness.option.FitnessPlanOptionAdapter
import app.home.tracking.AnalyticsTracker

@AndroidEntryPoint
class SetupFitnessPlanStep3Fragment: BaseSetupFitnessPlanFragment() {
    /**
     * Scoped to setup_fitness_plan_nav_graph, so fragments in that graph asking the same way get
     * one shared instance, and saved answers outlive a single step.
     */
    val viewModel by navGraphViewModels<SetupFitnessPlanViewModel>(R.id.setup_fitness_plan_nav_graph) { defaultViewModelProviderFactory}
    /**
     * Lazy because getString needs an attached context. It is built once per fragment instance, so
     * a selected flag set by an earlier observer run stays set. Ids 0 to 2 are what a saved answer
     * id is matched against.
     */
    private val pregnancyOptions: MutableList<FitnessPlanOption> by lazy {
        arrayListOf(
            FitnessPlanOption(0, Pair("pregnancy_count_1st", getString(R.string.first_pregnancy)), pregnancy_count),
            FitnessPlanOption(1, Pair("pregnancy_count_2nd", getString(R.string.second_pregnancy)), pregnancy_count),
            FitnessPlanOption(2, Pair("pregnancy_count_3rd+", getString(R.string.third_pregnancy)), pregnancy_count)
        )
    }
    /**
     * Same pattern as pregnancyOptions; ids 0 to 3 are matched against the saved answer id.
     */
    private val exerciseOptions: MutableList<FitnessPlanOption> by lazy {
        arrayListOf(
            FitnessPlanOption(0, Pair("current_exercise_3+", getString(R.string.three_or_more_times_a_week)), during_preg_i_exercised),
            FitnessPlanOption(1, Pair("current_exercise_1_to_2", getString(R.string.one_to_two_times_a_week)), during_preg_i_exercised),
            FitnessPlanOption(2, Pair("current_exercise_couple", getString(R.string.a_couple_of_times_a_month)), during_preg_i_exercised),
            FitnessPlanOption(3, Pair("current_exercise_none", getString(R.string.not_at_all)), during_preg_i_exercised),
        )
    }
    @Inject lateinit var analytics: AnalyticsTracker

    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var question: TextView
    lateinit var list: RecyclerView
    lateinit var seekBar: SeekBar
    lateinit var seekBarLayout: RelativeLayout
    lateinit var nextButton: Button

    /**
     * Seek bar progress is zero-based while the shown and saved value is one-based: progress 2
     * yields "3".
     */
    val seekBarValue: String
        get() = (seekBar.progress + 1).toString()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        setHasOptionsMenu(true)
        // Both step fragments use this layout; each step shows or hides its list, seek bar and
        // button.
        return inflater.inflate(R.layout.fitness_studio_setup_plan_steps_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back)
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }


        // These lateinit fields must be assigned before the listener and observer below run, or
        // they throw on access.
        question = view.findViewById(R.id.question)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        list = view.findViewById(R.id.list)
        seekBar = view.findViewById(R.id.seekBar)
        seekBarLayout = view.findViewById(R.id.seekBarLayout)
        nextButton = view.findViewById(R.id.next)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic changes, such as restoring progress from saved data, pass fromUser
                // false and skip this; the observer sets the text for that case itself.
                if (fromUser) {
                    question.text = getString(R.string.my_goal_is_to_exercise, (progress + 1).toString())
                }
            }
            override fun onStartTrackingTouch(seek: SeekBar) {
            }
            override fun onStopTrackingTouch(seek: SeekBar) {
            }
        })

        // Runs again on every session change, rebuilding the adapter and texts each time.
        viewModel.session.observe(viewLifecycleOwner) {

            // The cast requires the first element to be a Stage; any other value throws a
            // ClassCastException.
            it.stage?.first?.let { stage ->
                stage as Stage
                // The map is keyed by step number: entry 3 holds this step's saved answer, and
                // entry 2 the previous step's.
                val setupMap = viewModel.getSetupMap()

                when (stage) {
                    PREGNANT, NEW_MOM -> {
                        val optionList = if (stage == PREGNANT) {
                            pregnancyOptions
                        } else {
                            exerciseOptions
                        }

                        // Mark the previously saved answer as selected
                        setupMap?.get(3)?.let { pair ->
                            pair.id?.let { optionId ->
                                optionList.firstOrNull { option ->
                                    option.id == optionId
                                }?.apply {
                                    // Only ever sets true and never clears other options. For
                                    // example, a saved id 1 with PREGNANT marks the
                                    // second-pregnancy option.
                                    selected = true
                                }
                            }
                        }

                        // A new adapter is made on each observer run, so it picks up the selected
                        // flags set just above.
                        list.adapter =
                            FitnessPlanOptionAdapter(optionList, Step3OptionSelectedAction(this))
                    }
                    TRYING_TO_CONCEIVE -> {
                        // Goal is picked on the seek bar instead of the option list
                        list.visibility = View.GONE
                        seekBarLayout.visibility = View.VISIBLE
                        nextButton.visibility = View.VISIBLE
                        // The saved value is the one-based string, so "3" restores progress 2.
                        // toInt throws if the string is not numeric.
                        setupMap?.get(3)?.let { pair ->
                            pair.value?.first?.let { value ->
                                seekBar.progress = value.toInt() - 1
                            }
                        }

                        // The !! throws if step 2 has no saved value, so this branch requires step
                        // 2 to have been answered. The key is handed to the continue listener.
                        val key = setupMap?.get(2)?.value?.first!!

                        nextButton.setOnClickListener(Step3ContinueClickListener(this, key))
                    }
                }


                // Used as an expression without else, so these three branches cover every Stage.
                question.text = when (stage) {
                    PREGNANT -> getString(R.string.this_is_my)
                    NEW_MOM -> getString(R.string.during_pregnancy_i_exercised)
                    // Runs after progress is restored, so the text shows the restored value rather
                    // than the default.
                    TRYING_TO_CONCEIVE -> getString(R.string.my_goal_is_to_exercise, seekBarValue)
                }



                title.text = when (stage) {
                    // The pregnancy-related paths count five steps and TRYING_TO_CONCEIVE counts
                    // four.
                    PREGNANT, NEW_MOM -> getString(R.string.step_3_of_5)
                    TRYING_TO_CONCEIVE -> getString(R.string.step_3_of_4)
                }

                subtitle.text = when (stage) {
                    PREGNANT -> getString(R.string.let_s_determine_your_fitness_level)
                    NEW_MOM -> getString(R.string.lets_determine_your_fitness_level)
                    TRYING_TO_CONCEIVE -> getString(R.string.let_s_tailor_the_right_plan_for_you)
                }



            }
        }


    }
}
