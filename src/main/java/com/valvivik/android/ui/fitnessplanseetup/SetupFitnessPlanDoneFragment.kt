/*
 * Runs the last step of the fitness plan setup flow: it shows a stage-specific summary and, when
 * the button is pressed, a consent dialog whose confirmation goes to SetupDoneClickListener. Its
 * state comes from a view model shared across the setup navigation graph. The user session drives
 * the texts, a progress value toggles an overlay and locks back navigation, and one-shot
 * navigation events lead to the reminder screen or to an error dialog. The binding is built in
 * onCreateView and must exist before onViewCreated attaches its observers.
 */
package com.valvivik.android.ui.fitnessplanseetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.binding.ButtonRowBinding
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import obtetra.DismissListener
import obtetra.DismissListenerWithIndex
import obtetra.SetupDoneClickListener
import obtetra.SetupFitnessPlanDoneFragmentArgs
import obtetra.SetupFitnessPlanState
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetupFitnessPlanDoneFragment : Fragment() {
    companion object {
        private const val INITIAL_VALUE = 0
    }

    private lateinit var binding: ButtonRowBinding
    /**
     * Built only after a session with a stage arrives, so until then taps on the button do
     * nothing.
     */
    private lateinit var consentDialog: AlertDialog

    /**
     * Scoped to the setup navigation graph, so the graph's other fragments share this instance,
     * and it lives as long as that graph is on the back stack.
     */
    val viewModel by navGraphViewModels<SetupFitnessPlanViewModel>(R.id.setup_fitness_plan_nav_graph) {
        defaultViewModelProviderFactory
    }

    /**
     * Parsed from the fragment arguments on first access, and reading it when the fragment has no
     * arguments throws through ArgumentsGetter.
     */
    private val navArgs by NavArgsLazy(SetupFitnessPlanDoneFragmentArgs::class, ArgumentsGetter(this))
    /**
     * Lowered while the progress overlay shows, and both the toolbar arrow and the system back
     * button check it.
     */
    private var navigationEnabled: Boolean = true

    /**
     * Stays enabled even while navigation is locked, so a back press in that state is consumed and
     * ignored instead of reaching the activity.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (navigationEnabled) {
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.fitness_studio_setup_plan_step_done_fragment, container,
            false
        )
        val view_subtitle = root.findViewById<TextView>(R.id.subtitle)
        val view_text = root.findViewById<TextView>(R.id.text)
        val view_title = root.findViewById<TextView>(R.id.title)
        val view_next = root.findViewById<AppCompatButton>(R.id.next)
        // The first required view missing from the layout is reported
        val missingId = when {
            view_next == null -> R.id.next
            view_subtitle == null -> R.id.subtitle
            view_text == null -> R.id.text
            view_title == null -> R.id.title
            else -> null
        }
        if (missingId != null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        binding = ButtonRowBinding(
            root as RelativeLayout,
            view_next,
            view_subtitle, view_text, view_title
        )
        return root as RelativeLayout
    }

    override fun onDestroyView() {
        // The callback object outlives the view, so it is detached here and then re-enabled and
        // registered again in onViewCreated for the next view.
        backCallback.isEnabled = false
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back)
        toolbar.setNavigationOnClickListener {
            if (navigationEnabled) {
                findNavController().navigateUp()
            }
        }

        backCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)


        // A session without a stage leaves the subtitle and the consent dialog untouched, and each
        // new stage value rebuilds both.
        viewModel.session.observe(viewLifecycleOwner) { userSession ->
            userSession.stage?.first?.let { stage ->
                binding.subtitle.text = getString(
                    when (stage) {
                        Stage.PREGNANT -> R.string.fitness_plan_setup_done_pregnant
                        Stage.NEW_MOM -> R.string.fitness_plan_setup_done_new_mom
                        Stage.TRYING_TO_CONCEIVE -> R.string.fitness_plan_setup_done_ttc
                    },
                    navArgs.workouts,
                    navArgs.fitnessLevel

                )

                val consentRes = when (stage) {
                    Stage.PREGNANT -> R.string.pregnant_consent
                    Stage.NEW_MOM -> R.string.new_mom_consent
                    Stage.TRYING_TO_CONCEIVE -> R.string.ttc_consent
                }

                consentDialog = AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.before_you_begin))
                    .setMessage(consentRes)
                    .setPositiveButton(
                        R.string.i_understand,
                        SetupDoneClickListener(this)
                    )
                    .setNegativeButton(
                        R.string.cancel, DismissListener
                    )
                    .create()

            }
        }

        binding.button.setOnClickListener {
            if (::consentDialog.isInitialized) {
                consentDialog.show()
            }
        }

        // The value is a View visibility constant. For example, 0 (View.VISIBLE) shows the overlay
        // and locks navigation, while 8 (View.GONE) hides it and unlocks navigation again.
        viewModel.progress.observe(viewLifecycleOwner) {
            // Navigation is blocked while the progress overlay is visible
            navigationEnabled = it?.let { it != INITIAL_VALUE } ?: true
            view.findViewById<RelativeLayout>(R.id.progress).visibility = it
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event?.take()?.let {
                if (it == SetupFitnessPlanState.NavigateToDone) {
                    val bundle = Bundle()
                    // Passes settingUpPlan = true in the arguments given to the reminder
                    // destination.
                    bundle.putBoolean("settingUpPlan", true)
                    findNavController().navigate(
                        R.id.setup_fitness_plan_step_done_to_reminder,
                        bundle
                    )
                } else if (it == SetupFitnessPlanState.ShowError) {
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.generic_error_title)
                        .setMessage(R.string.generic_error_message)
                        .setPositiveButton(
                            android.R.string.ok,
                            DismissListenerWithIndex
                        )
                        .show()
                }
            }
        }
    }
}
