/*
 * Reads the saved reminders and the reminders-enabled flag from shared preferences on every call,
 * without caching.
 */
package app.repository

import app.home.tracking.ReminderScheduler
import com.valvivik.android.persistence.Baby2BodySharedPrefs

class ReminderSettings(
    val sharedPreferences: Baby2BodySharedPrefs,
    val reminderStore: ReminderScheduler
) {
    fun getReminders() = sharedPreferences.savedReminders
    fun isRemindersEnabled() = sharedPreferences.remindersEnabled
}
