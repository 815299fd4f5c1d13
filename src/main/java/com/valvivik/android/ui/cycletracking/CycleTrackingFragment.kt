/*
 * Inflates the cycle tracking layout, binds its views by hand into a ComposeScreenBinding, and
 * connects them to CycleTrackingViewModel. Clicks call view model methods, LiveData observers
 * update text, visibility and enabled state, and the Compose CycleTrackingScreen shares the same
 * view model. The binding exists only between onCreateView and onDestroyView, and every observer
 * dereferences it with !!, which is why observers are tied to viewLifecycleOwner. Back presses and
 * the back button only call updateEmptyState, and navigation or dialogs happen only when a uiEvent
 * arrives.
 */
package com.valvivik.android.ui.cycletracking

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.binding.ComposeScreenBinding
import com.valvivik.android.R
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.CycleTrackingScreen
import dagger.hilt.android.AndroidEntryPoint
import org.threeten.bp.LocalDate

@AndroidEntryPoint
class CycleTrackingFragment : Fragment() {

    /**
     * Set at the end of onCreateView and nulled in onDestroyView, so it must not be read outside
     * the view's lifetime.
     */
    private var binding: ComposeScreenBinding? = null

    /**
     * Scoped to this fragment, so the Compose screen and the view observers below read the same
     * instance.
     */
    val viewModel: CycleTrackingViewModel by viewModels()

    /**
     * Enabled from creation. Back presses do not pop the stack here; any navigation waits for a
     * uiEvent from the view model.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.updateEmptyState()
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.cycle_tracking_fragment, container, false)


        // errorId always names the lookup about to run, so when one returns null the exception
        // names that view; for example, if drop is missing, the message names the resource for
        // R.id.drop.
        var errorId = R.id.close
        val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
        if (close != null) {
            errorId = R.id.composeView
            val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.composeView)
            if (composeView != null) {
                errorId = R.id.drop
                val drop = ViewBindings.findChildViewById<ImageView>(view, R.id.drop)
                if (drop != null) {
                    errorId = R.id.hintLabel
                    val hintLabel = ViewBindings.findChildViewById<TextView>(view, R.id.hintLabel)
                    if (hintLabel != null) {
                        errorId = R.id.loading
                        val loading = ViewBindings.findChildViewById<FrameLayout>(view, R.id.loading)
                        if (loading != null) {
                            errorId = R.id.save
                            val save = ViewBindings.findChildViewById<TextView>(view, R.id.save)
                            if (save != null) {
                                errorId = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (title != null) {
                                    errorId = R.id.todayButton
                                    val todayButton = ViewBindings.findChildViewById<TextView>(view, R.id.todayButton)
                                    if (todayButton != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        // The Java constructor's order: the title view is its titleText, the hint
                                        // label only fills the headerText slot.
                                        val binding = ComposeScreenBinding(
                                            view as ConstraintLayout,
                                            close,
                                            composeView,
                                            drop,
                                            title,
                                            loading,
                                            save,
                                            hintLabel,
                                            todayButton
                                        )
                                        this.binding = binding
                                        return view
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the
        // package:type/entry name used in the message.
        val resourceName = view.resources.getResourceName(errorId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment, which can outlive its view on the back stack,
        // does not keep them.
        this.binding = null
    }

    override fun onDestroy() {
        // The binding is cleared in onDestroyView. The observers below are tied to
        // viewLifecycleOwner, so they stop before it is cleared.
        with(backPressedCallback) { isEnabled = false; remove() }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the callback is detached when the view is
        // destroyed and added again when the view is recreated.
        this.requireActivity().onBackPressedDispatcher
            .addCallback(
                this.viewLifecycleOwner, backPressedCallback
            )
        // onCreateView either set the binding or threw, so this !! fails only if this runs outside
        // that order.
        val binding = this.binding!!


        binding.backButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewModel.updateEmptyState()
                }
            })
        viewModel.title.observe(this.viewLifecycleOwner) { newTitle ->
            val binding = this@CycleTrackingFragment.binding!!
            binding.titleText.setText(newTitle)
        }
        // For a month starting in the current month and year the footer gets 8 (View.GONE); the
        // same month number in another year gives 0 (View.VISIBLE), since both month and year must
        // match.
        viewModel.month.observe(this.viewLifecycleOwner) { newMonth ->
            val today = LocalDate.now()
            val binding = this@CycleTrackingFragment.binding!!
            // The today button is hidden while the current month is shown
            binding.footerText.setVisibility(if (today.monthValue == newMonth.startDate.monthValue && today.year == newMonth.startDate.year) 8 else 0)
        }
        // true maps to 0 (View.VISIBLE) and false to 8 (View.GONE).
        viewModel.loading.observe(this.viewLifecycleOwner) { shouldShowLoading ->
            val binding = this@CycleTrackingFragment.binding!!
            binding.containerLayout.setVisibility(if (shouldShowLoading) 0 else 8)
        }
        // This toggles the enabled state, not visibility: when false the view stays shown but does
        // not respond to clicks.
        viewModel.visible.observe(this.viewLifecycleOwner) { visible ->
            val binding = this@CycleTrackingFragment.binding!!
            val subtitle = binding.subtitleText
            subtitle.setEnabled(visible)
        }

        // The composable gets the fragment's view model directly, so its state stays in step with
        // the observers above.
        binding.composeView.setContent {
            CycleTrackingScreen(this@CycleTrackingFragment.viewModel)
        }

        binding.subtitleText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                viewModel.updateSelectedCycle()
            }
        })
        binding.footerText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                viewModel.setToday()
            }
        })
        // A null event or a type not listed below does nothing; each dialog branch calls
        // requireContext, which throws if the fragment is detached.
        viewModel.uiEvent.observe(this.viewLifecycleOwner) { event ->
            val uiEvent = event?.take()
            val fragment = this@CycleTrackingFragment
            if (uiEvent is Close) {
                // popBackStack returns false and does nothing when nothing is left on this back
                // stack.
                fragment.findNavController().popBackStack()
            } else if (uiEvent is ShowError) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.generic_error_title))
                    .setMessage(fragment.getString(R.string.generic_error_message))
                    .setPositiveButton(android.R.string.ok, DismissClickListener)
                    .show()
            } else if (uiEvent is ConfirmExit) {
                // Only the positive button receives the fragment, through NavigateDismissListener;
                // the negative button uses DismissDialogListener.
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.confirm_exit))
                    .setMessage(fragment.getString(R.string.calendar_exit_confirmation_message))
                    .setNegativeButton(R.string.go_back, DismissDialogListener)
                    .setPositiveButton(R.string.exit, NavigateDismissListener(fragment))
                    .show()
            } else if (uiEvent is ShowFertileWindowNotice) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.we_ve_calculated_your_fertile_window))
                    .setMessage(fragment.getString(R.string.cycle_tracking_peak_date_notice_text))
                    .setPositiveButton(android.R.string.ok, CancelDialogListener)
                    .show()
            }
        }
    }
}
