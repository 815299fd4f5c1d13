/*
 * Lets the user pick a due date during onboarding, seeding the picker from the shared
 * GetStartedViewModel and writing each pick back to it. The next button moves to interests only
 * for a date inside the allowed window and otherwise shows an error dialog.
 */
package com.valvivik.android.ui.getstarted

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import app.home.tracking.AnalyticsTracker
import app.onboarding.hilt.DueDateErrorDismissListener
import app.onboarding.hilt.HiltGetStartedDueDateFragment
import com.valvivik.android.R
import javax.inject.Inject
import org.threeten.bp.LocalDate

class GetStartedDueDateFragment : HiltGetStartedDueDateFragment() {
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Same graph-scoped view model as the birth date screen, so both screens read and write one
     * instance.
     */
    private val viewModel by navGraphViewModels<GetStartedViewModel>(R.id.get_started_nav_graph) {
        defaultViewModelProviderFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(true)
        analytics.trackScreenView(this)
        return inflater.inflate(R.layout.get_started_due_date_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nextButton: AppCompatButton = view.findViewById(R.id.next)
        view.findViewById<ImageView>(R.id.back).setOnClickListener { activity?.onBackPressed() }
        val datePicker: DatePicker = view.findViewById(R.id.datePicker)
        // Without a stored due date, the picker keeps its own default and no listener is attached.
        viewModel.dueDate.value?.let {
            // Months are shifted by one between the 0-based picker and the 1-based LocalDate.
            datePicker.init(
                it.year,
                it.monthValue - 1,
                it.dayOfMonth,
                DatePicker.OnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
                    viewModel.setDueDate(
                        LocalDate.of(
                            year,
                            monthOfYear + 1,
                            dayOfMonth
                        )
                    )
                })
        }

        nextButton.setOnClickListener {
        // Nothing happens on tap while the due date is null.
        viewModel.dueDate.value?.let {
            // The window is strictly after today, up to and including nine months from today:
            // today is rejected, the day nine months ahead passes, and the day after it fails.
            if (it.isBefore(LocalDate.now().plusMonths(9).plusDays(1)) && it.isAfter(LocalDate.now())) {
                // Stored again here, as a date shown from before may not have gone through the picker.
                viewModel.setDueDate(it)
                NavHostFragment.findNavController(this).navigate(
                    R.id.action_due_date_to_interests,
                    Bundle()
                )
            } else {
                // On rejection, the dialog is dismissed through DueDateErrorDismissListener and
                // the screen stays open.
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.oops_try_again))
                    .setMessage(getString(R.string.due_date_error_message))
                    .setPositiveButton(android.R.string.ok, DueDateErrorDismissListener)
                    .show()
            }
        }
    }
    }

}
