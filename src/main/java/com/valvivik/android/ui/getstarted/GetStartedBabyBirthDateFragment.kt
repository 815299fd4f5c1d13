/*
 * Lets the user pick a baby's birth date during onboarding. The picker is seeded from, and writes
 * back to, a GetStartedViewModel shared across the get-started navigation graph. The next button
 * checks the stored date, then either moves on to interests or shows an error dialog.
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
import app.onboarding.hilt.DialogDismissListener
import app.onboarding.hilt.HiltGetStartedBabyBirthDateFragment
import com.valvivik.android.R
import javax.inject.Inject
import org.threeten.bp.LocalDate

class GetStartedBabyBirthDateFragment : HiltGetStartedBabyBirthDateFragment() {
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Scoped to the navigation graph, so every fragment of that graph using it sees the same
     * instance and its dates.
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
        return inflater.inflate(R.layout.get_started_baby_birth_date_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nextButton: AppCompatButton = view.findViewById(R.id.next)
        view.findViewById<ImageView>(R.id.back).setOnClickListener { activity?.onBackPressed() }
        val datePicker: DatePicker = view.findViewById(R.id.datePicker)
        // When the view model holds no birth date, the picker is neither set nor given a change
        // listener.
        viewModel.birthDate.value?.let {
            // DatePicker months run from 0 and LocalDate months from 1, so March goes in as 2 and
            // a picked 2 comes back as 3.
            datePicker.init(
                it.year,
                it.monthValue - 1,
                it.dayOfMonth,
                DatePicker.OnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
                    viewModel.setBirthDate(
                        LocalDate.of(
                            year,
                            monthOfYear + 1,
                            dayOfMonth
                        )
                    )
                })
        }
        nextButton.setOnClickListener {
            // A tap does nothing while no birth date is stored.
            viewModel.birthDate.value?.let {
                // Accepts today, since it is before tomorrow, and any date after the day exactly
                // three years back; that day itself fails the strict isAfter.
                if (it.isBefore(LocalDate.now().plusDays(1)) && it.isAfter(LocalDate.now().plusYears(-3))) {
                    // Today is accepted untouched (the picker never fires), so the date is stored here.
                    viewModel.setBirthDate(it)
                    NavHostFragment.findNavController(this).navigate(
                        R.id.action_baby_birth_to_interests,
                        Bundle()
                    )
                } else {
                    // A rejected date keeps the user on this screen.
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.oops_try_again))
                        .setMessage(getString(R.string.birth_date_error_message))
                        .setPositiveButton(android.R.string.ok, DialogDismissListener)
                        .show()
                }

            }
        }
    }
}
