/*
 * Builds the reminder settings screen, which has seven day toggles, a time label that opens a
 * TimePickerDialog and an on/off switch. User input goes to FitnessRemindersViewModel, and the
 * view model's LiveData is mirrored back into the views. The toolbar icon, the back press and the
 * turn-on and skip buttons all end in completeOnboarding(args.settingUpPlan). The actual
 * navigation waits for the view model's result event. When settingUpPlan is true, the switch is
 * hidden, the onboarding buttons are shown and the controls stay enabled whatever the stored flag
 * says.
 */
package com.valvivik.android.ui.fitness.fragment

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvivik.android.R
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import com.valvivik.android.ui.fitness.viewmodel.FitnessRemindersViewModel
import app.paywall.ui.PayWallFragmentArgs
import app.fitness.ui.FitnessRemindersFragmentArgs
import app.fitness.ui.RemindersFragmentBase
import app.nav.NavigateBack
import app.nav.NavigateToFitness
import app.nav.OnboardingCompleteForFO
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.DateTimeFormatter

class FitnessRemindersFragment : RemindersFragmentBase(R.layout.fitness_reminders_fragment) {
    val viewModel: FitnessRemindersViewModel by viewModels()

    val args: FitnessRemindersFragmentArgs by navArgs()

    private lateinit var time: TextView

    private lateinit var days: List<ToggleButton>

    private lateinit var timePickerDialog: TimePickerDialog

    /**
     * Runs only when the user flips the switch. It enables or disables every day toggle and the
     * time label to match, then stores the flag. Turning it off greys out all seven toggles.
     */
    private val remindersToggleHandler: (button: CompoundButton, b: Boolean) -> Unit = { _, b ->
        days.forEach {
            it.isEnabled = b
        }
        time.isEnabled = b
        viewModel.setRemindersEnabled(b)
    }

    /**
     * Back presses are consumed here and routed to completeOnboarding instead of popping directly,
     * so navigation happens only through the result observer.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.completeOnboarding(args.settingUpPlan)
            }
        }

    /**
     * Disabling and removing the callback stops it from firing once the view is gone.
     */
    override fun onDestroyView() {
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        // The close icon is used during plan setup and the back arrow otherwise.
        val navIcon =
            if (args.settingUpPlan) R.drawable.ic_baseline_close else R.drawable.ic_baseline_arrow_back
        toolbar.setNavigationIcon(navIcon)
        toolbar.setNavigationOnClickListener {
            viewModel.completeOnboarding(args.settingUpPlan)
        }

        backPressedCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        val monday: ToggleButton = view.findViewById(R.id.monday)
        // Each toggle's tag holds its DayOfWeek. The click handler and the reminderDays observer
        // read the tag back to map a button to its day.
        monday.tag = DayOfWeek.MONDAY
        val tuesday: ToggleButton = view.findViewById(R.id.tuesday)
        tuesday.tag = DayOfWeek.TUESDAY
        val wednesday: ToggleButton = view.findViewById(R.id.wednesday)
        wednesday.tag = DayOfWeek.WEDNESDAY
        val thursday: ToggleButton = view.findViewById(R.id.thursday)
        thursday.tag = DayOfWeek.THURSDAY
        val friday: ToggleButton = view.findViewById(R.id.friday)
        friday.tag = DayOfWeek.FRIDAY
        val saturday: ToggleButton = view.findViewById(R.id.saturday)
        saturday.tag = DayOfWeek.SATURDAY
        val sunday: ToggleButton = view.findViewById(R.id.sunday)
        sunday.tag = DayOfWeek.SUNDAY

        val turnOnReminders: TextView = view.findViewById(R.id.turnOnReminders)
        turnOnReminders.isVisible = args.settingUpPlan
        // Stores reminders as enabled before finishing, whereas skip stores them as disabled.
        turnOnReminders.setOnClickListener {
            viewModel.setRemindersEnabled(true)
            viewModel.completeOnboarding(args.settingUpPlan)
        }

        val skip: TextView = view.findViewById(R.id.skip)
        skip.isVisible = args.settingUpPlan
        skip.setOnClickListener {
            viewModel.setRemindersEnabled(false)
            viewModel.completeOnboarding(args.settingUpPlan)
        }

        // The list is ordered Monday to Sunday, and each handler reads the tag, so the order does
        // not decide which day a button represents.
        days = listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
        days.forEach {
            // A click listener is used rather than a checked-change listener, so the observer
            // setting isChecked in code sends no update back.
            it.setOnClickListener { _ ->
                viewModel.updateDayReminder(it.tag as DayOfWeek, it.isChecked)
            }
        }
        time = view.findViewById(R.id.time)
        val switch: SwitchCompat = view.findViewById(R.id.remindersEnabled)
        // The switch only appears outside plan setup.
        switch.isVisible = !args.settingUpPlan
        switch.setOnCheckedChangeListener(
            CheckedChangeAdapter(
                remindersToggleHandler
            )
        )
        viewModel.remindersEnabled.observe(viewLifecycleOwner) {
            // During setup the controls are forced on. With it = false and settingUpPlan = true,
            // the switch shows checked and the toggles stay enabled.
            time.isEnabled = it || args.settingUpPlan
            // Detach the listener so that updating the switch does not feed back into the view model
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = it || args.settingUpPlan
            switch.setOnCheckedChangeListener(
                CheckedChangeAdapter(
                    remindersToggleHandler
                )
            )
            days.forEach { button ->
                button.isEnabled = it || args.settingUpPlan
            }
        }
        viewModel.reminderDays.observe(viewLifecycleOwner) {
            days.forEach { button ->
                button.isChecked = it[button.tag as DayOfWeek] ?: false
            }
        }
        time.setOnClickListener {
            timePickerDialog.show()
        }
        viewModel.reminderTime.observe(viewLifecycleOwner) {
            // Uses 24-hour text, so 7:05 becomes "07:05".
            time.text = it.format(DateTimeFormatter.ofPattern("HH:mm"))
            // The dialog is rebuilt on every emission, so it opens at the latest stored time. The
            // final true selects the 24-hour view. The time label's click handler needs this
            // assignment to have happened before it runs.
            timePickerDialog = TimePickerDialog(
                requireContext(),
                ReminderTimeSetListener(this),
                it.hour,
                it.minute,
                true,
            )
        }
        viewModel.result.observe(viewLifecycleOwner) {
            // take() is called on each emitted event, and a null result leads to no navigation.
            it?.take()?.let { completion ->
                when (completion) {
                    is NavigateBack -> {
                        this.findNavController().popBackStack()
                    }
                    is NavigateToFitness -> {
                        // Pops back to fitness_dest and keeps that destination on the stack.
                        this.findNavController()
                            .popBackStack(R.id.fitness_dest, false)
                    }
                    is OnboardingCompleteForFO -> {
                        // When onboarding completes in this flow, the user moves to the paywall
                        // with the fitness studio paywall and reference types.
                        this.findNavController().navigate(
                            R.id.action_reminders_to_paywall,
                            PayWallFragmentArgs(
                                paywallType = PaywallType.fitnessStudioType,
                                referenceType = ReferenceType.FitnessStudioOnboarding,
                                bundleId = -1
                            ).toBundle()
                        )
                    }
                }
            }
        }
    }
}
