/*
 * Stores the notification time picked in the time dialog in shared preferences, and also in the
 * view model the screen observes.
 */
package com.valvivik.android.ui.more.fragments

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import org.threeten.bp.LocalTime

class NotificationsTimeListener(private val fragment: NotificationsFragment) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        // Only the hour is kept, so picking 7:45 stores 07:00; the minutes and seconds are not
        // used.
        val timeOfDay = LocalTime.of(hourOfDay, 0)
        fragment.viewModel.userSession.sharedPreferences.updateNotificationsTime(timeOfDay)
        fragment.viewModel.notificationsTime.value = timeOfDay
    }
}
