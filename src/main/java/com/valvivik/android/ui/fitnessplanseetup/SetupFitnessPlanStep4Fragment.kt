/*
 * Shows the fourth setup step, which is always the seek bar mode. The list is hidden and the seek
 * bar and next button are shown, whatever the stage. The observer restores the saved answer from
 * setup map entry 4, then sets the question so it matches the restored position. It also wires the
 * continue listener and fixed title and subtitle strings. View fields are bound before the
 * observer starts, since it writes to them.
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
import com.valvivik.android.data.Stage
import obtetra.BaseSetupFitnessPlanStepFragment
import obtetra.Step4ContinueClickListener
import javax.inject.Inject
import app.home.tracking.AnalyticsTracker

@AndroidEntryPoint
class SetupFitnessPlanStep4Fragment: BaseSetupFitnessPlanStepFragment() {
    /**
     * Same graph-scoped instance as the other steps, so it reads answers saved earlier in the
     * flow.
     */
    val viewModel by navGraphViewModels<SetupFitnessPlanViewModel>(R.id.setup_fitness_plan_nav_graph) { defaultViewModelProviderFactory }
    @Inject lateinit var analytics: AnalyticsTracker

    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var question: TextView
    lateinit var list: RecyclerView
    lateinit var seekBar: SeekBar
    lateinit var seekBarLayout: RelativeLayout
    lateinit var nextButton: Button

    /**
     * Converts zero-based progress to the one-based value shown and saved: progress 4 yields "5".
     */
    val seekBarValue: String
        get() = (seekBar.progress + 1).toString()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fitness_studio_setup_plan_steps_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back)
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }


        question = view.findViewById(R.id.question)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        list = view.findViewById(R.id.list)
        seekBar = view.findViewById(R.id.seekBar)
        seekBarLayout = view.findViewById(R.id.seekBarLayout)
        nextButton = view.findViewById(R.id.next)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the text; the restore below passes fromUser false, so the
                // observer sets the question itself.
                if (fromUser) {
                    question.text = getString(R.string.my_goal_is_to_exercise, (progress + 1).toString())
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
            }

            override fun onStopTrackingTouch(seek: SeekBar) {
            }
        })

        viewModel.session.observe(viewLifecycleOwner) {

            it.stage?.first?.let { stage ->
                if (stage is Stage) {
                    val setupMap = viewModel.getSetupMap()
                    list.visibility = View.GONE
                    seekBarLayout.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    // Entry 4 holds this step's saved one-based string: "5" becomes progress 4.
                    // toInt throws on a non-numeric string.
                    setupMap?.get(4)?.let { pair ->
                        pair.value?.first?.let { value ->
                            seekBar.progress = value.toInt() - 1
                        }
                    }

                    // Replaced on each observer run. Unlike step 3, no key from earlier steps is
                    // passed.
                    nextButton.setOnClickListener(Step4ContinueClickListener(this))



                    // Set after restoring progress so the restored value appears in the question.
                    question.text = getString(R.string.my_goal_is_to_exercise, seekBarValue)



                    // Always "step 4 of 5", whichever stage is set.
                    title.text = getString(R.string.step_4_of_5)

                    subtitle.text = getString(R.string.let_s_tailor_the_right_plan_for_you)
                }
            }
        }


    }
}
