/*
 * Schedules a daily repeating wake-up alarm that broadcasts to the given receiver class at a set
 * hour and minute.
 */
package app.home.tracking

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.valvivik.android.core.RemindersReceiver
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import org.threeten.bp.LocalTime

class ReminderScheduler @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun scheduleDailyReminder(time: LocalTime, reminderReceiver: Class<RemindersReceiver>) {

        // Starts from now, so the date is today and seconds and milliseconds keep their current
        // values. Only hour and minute are replaced, e.g. 08:30 gives today at 08:30.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = time.hour
        calendar[Calendar.MINUTE] = time.minute
        val timeInMillis: Long = calendar.timeInMillis
        val intent = Intent(context, reminderReceiver)
        // A fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on each
        // call, so rescheduling replaces the earlier alarm rather than adding another.
        val pendingIntent = PendingIntent.getBroadcast(context, 2293, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm then repeats every
        // INTERVAL_DAY.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
    }
}
