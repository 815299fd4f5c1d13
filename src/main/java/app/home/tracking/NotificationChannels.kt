/*
 * Creates the app's notification channels and posts push notifications on one of them.
 * Construction registers three silent, badge-less, high-importance channels on Android O and
 * newer. sendNotification then builds a notification on fcm_channel_id that opens
 * SplashScreenActivity when tapped. Channel ids passed to the builder must match those created in
 * init.
 */
package app.home.tracking

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.valvivik.android.R
import com.valvivik.android.ui.splash.SplashScreenActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NotificationChannels @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Declared before init because property initializers and init blocks run in source order, so
     * the lazy delegate must exist when init calls createChannel.
     */
    private val notificationManager: NotificationManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    init {
        // Channels exist only from API 26; below that, NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("Workout completed", "Workout completed notification", NotificationManager.IMPORTANCE_HIGH, "workout_channel_id")
            createChannel("Workout reminder", "Time to get your sweat on", NotificationManager.IMPORTANCE_HIGH, "remindert_channel_id")
            createChannel("Baby2Body Notification", "News from baby2body", NotificationManager.IMPORTANCE_HIGH, "fcm_channel_id")
        }
    }

    private val channelHelper by lazy { Firebase.remoteConfig }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(channelName: String, channelDescription: String, priority: Int, channelId: String) {
        // A null sound and no badge make each channel silent and badge-free, whatever importance
        // is passed.
        val notificationChannel = NotificationChannel(channelId, channelName, priority).apply {
            description = channelDescription
            setSound(null, null)
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /** Shows a push message on the FCM channel; tapping it opens the app. */
    fun sendNotification(title: String, body: String) {
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, SplashScreenActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, "fcm_channel_id")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // The id is the title's hash, so a new message with the same title replaces the shown one,
        // while messages with different titles stack.
        notificationManager.notify(title.hashCode(), notification)
    }
}
