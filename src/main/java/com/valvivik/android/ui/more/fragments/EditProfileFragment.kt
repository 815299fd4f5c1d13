/*
 * Edits the user's profile for the stage the view model reports: the stored stage date, the daily
 * and weekly email switches, and a link to report a loss. Each stage emission rebuilds the date
 * picker with a range fitted to that stage and updates the date label and prompt. Profile
 * emissions set the two switches, visibility emissions show or hide the data layout, and error
 * events open an alert. Switch toggles go back to the view model, and the loss link navigates with
 * the nav controller.
 */
package com.valvivik.android.ui.more.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.toEpochMillis
import app.binding.NotificationBaseBinding as EditProfileFragmentBinding
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.more.viewmodels.EditProfileViewModel
import org.threeten.bp.LocalDate
import app.nav.UiState
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import app.ui.injection.DatePickedListener
import app.ui.injection.EditProfileFragmentBase

/**
 * [EditProfileFragment] which has all the items related to editing the
 * profile for all stages
 *
 */
class EditProfileFragment : EditProfileFragmentBase() {

    private lateinit var binding: EditProfileFragmentBinding
    /**
     * This is rebuilt on every stage emission and stays uninitialized until the first one arrives,
     * which is why the click handler checks isInitialized.
     */
    lateinit var datePickerDialog: DatePickerDialog

    internal val viewModel by viewModels<EditProfileViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This screen adds no items to the options menu.
        setHasOptionsMenu(false)
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = EditProfileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.edit_profile)
            setNavigationOnClickListener {
                findNavController().popBackStack()
            }
        }

        // DatePickerDialog counts months from zero, so the constructor passes monthValue - 1: a
        // March date has monthValue 3 and opens the picker on month 2.
        viewModel.userStageLive.observe(viewLifecycleOwner) { stage ->
            stage.date.let {
                // The picker is rebuilt on every stage emission, so it always opens on the latest
                // stored date. Until one exists, a click on tipsContainer does nothing.
                datePickerDialog = DatePickerDialog(
                    requireContext(),
                    DatePickedListener(this),
                    it.year,
                    it.monthValue - 1,
                    it.dayOfMonth)
                // Every stage shows the date in the device locale's short format, set before the
                // stage-specific branch runs.
                binding.titleText.text = it.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
                when (stage.stage) {
                    Stage.PREGNANT -> {
                        // A due date can be picked from tomorrow up to nine months ahead, both
                        // measured from the day the emission arrives.
                        datePickerDialog.datePicker.maxDate =
                            LocalDate.now().plusMonths(9).toEpochMillis()
                        datePickerDialog.datePicker.minDate =
                            LocalDate.now().plusDays(1).toEpochMillis()
                        binding.stageText.text = getString(R.string.update_due_date)
                        binding.tipsContainer.visibility = View.VISIBLE
                    }
                    Stage.NEW_MOM -> {
                        // A baby's birthday can be picked from three years before today through
                        // today.
                        datePickerDialog.datePicker.maxDate =
                            LocalDate.now().toEpochMillis()
                        datePickerDialog.datePicker.minDate =
                            LocalDate.now().plusYears(-3).toEpochMillis()
                        binding.stageText.text = getString(R.string.update_babys_birthday)
                        binding.tipsContainer.visibility = View.VISIBLE
                    }
                    Stage.TRYING_TO_CONCEIVE -> {
                        // No range is set here, and the date row is hidden, so the picker built
                        // above cannot be opened from this screen.
                        binding.tipsContainer.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
        }

        viewModel.profileLive.observe(viewLifecycleOwner) {
            // The switches mirror the stored email preferences on each profile emission.
            binding.tipsSwitch.isChecked = it.emailDailyEnabled
            binding.weeklySwitch.isChecked = it.emailWeeklyRecapEnabled
        }

        viewModel.visibilityLive.observe(viewLifecycleOwner) { visibility ->
            binding.dataLayout.visibility = visibility
        }

        viewModel.eventsLive.observe(viewLifecycleOwner) {
            // A null wrapper falls into the else branch; only UiState.Error produces a dialog.
            when (val event = it?.take()) {
                is UiState.Error -> {
                    val throwable = event.throwable
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.oops_try_again))
                        .setMessage(throwable.message)
                        .setPositiveButton(android.R.string.ok, DismissListener)
                        .show()
                }
                else -> {
                }
            }
        }

        // Shows whichever dialog the most recent stage emission built; with no stage there is none.
        binding.tipsContainer.setOnClickListener {
            if (::datePickerDialog.isInitialized) {
                datePickerDialog.show()
            }
        }

        // Each toggle forwards the new checked state to the view model.
        binding.tipsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setDailyEmailClicked(isChecked)
        }

        binding.weeklySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setWeeklyEmailClicked(isChecked)
        }

        binding.reportLossText.setOnClickListener {
            // This navigates to the report-a-loss destination with an empty argument bundle.
            findNavController().navigate(R.id.action_edit_profile_to_report_a_loss, Bundle())
        }
    }
}
