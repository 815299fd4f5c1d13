package com.valvivik.android.core

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.valvivik.android.R
import com.valvivik.android.ui.splash.SplashScreenActivity

/**
 * Fired by the daily reminder alarm (ReminderScheduler): shows the workout reminder on its channel.
 */
class RemindersReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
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

    companion object {
        /** The reminder channel that NotificationChannels creates. */
        const val CHANNEL_ID = "remindert_channel_id"
        const val NOTIFICATION_ID = 2293
    }
}
