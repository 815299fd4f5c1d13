/*
 * Passes the hour and minute picked in a TimePickerDialog to the reminders fragment's view model
 * as a LocalTime.
 */
package com.valvivik.android.ui.fitness.fragment

import android.app.TimePickerDialog
import android.widget.TimePicker
import org.threeten.bp.LocalTime

class ReminderTimeSetListener(
    private val fragment: FitnessRemindersFragment,
): TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        fragment.viewModel.setReminderTime(LocalTime.of(hourOfDay, minute))
    }
}
