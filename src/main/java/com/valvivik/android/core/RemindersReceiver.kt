package com.valvivik.android.core

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.valvivik.android.R
import com.valvivik.android.persistence.Baby2BodySharedPrefs
import com.valvivik.android.ui.splash.SplashScreenActivity
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import org.threeten.bp.LocalDate

/**
 * Fired by the daily reminder alarm (ReminderScheduler): shows the workout reminder on its channel
 * while reminders are on and today is one of the chosen days.
 */
class RemindersReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val prefs = EntryPointAccessors.fromApplication(context, Prefs::class.java).prefs()
        if (!prefs.remindersEnabled || prefs.savedReminders[LocalDate.now().dayOfWeek] != true) return
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, SplashScreenActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.reminder_title))
            .setContentText(context.getString(R.string.reminder_text))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, notification)
    }

    /** The saved reminder settings, for this receiver that Hilt does not construct. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Prefs {
        fun prefs(): Baby2BodySharedPrefs
    }

    companion object {
        /** The reminder channel that NotificationChannels creates. */
        const val CHANNEL_ID = "remindert_channel_id"
        const val NOTIFICATION_ID = 2293
    }
}
