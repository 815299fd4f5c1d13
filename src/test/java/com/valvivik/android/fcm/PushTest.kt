/*
 * Robolectric tests of push and reminder notifications. Baby2BodyFirebaseMessagingService is
 * driven with the intents Firebase messaging delivers, or the alarm set by ReminderScheduler is
 * fired, and the notifications shown are read through NotificationManager's shadow. The token test
 * signs up against TestBackend over plain HTTP, starts the service with a new token, then polls
 * the user's export until the token shows up. post is the one HTTP helper: the sign-up and the
 * poll both use it.
 */
package com.valvivik.android.fcm

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.home.tracking.ReminderScheduler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvivik.android.AppLauncher
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.core.RemindersReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun pushMessageWithTitleAndBody_showsNotificationOnFcmChannel() {
        // A notification payload comes inside a MESSAGING_EVENT intent as "gcm.notification."
        // extras, which the Firebase service base class reads.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("gcm.notification.title", "New week")
            .putExtra("gcm.notification.body", "Your week 12 bites are ready")
        // create() runs onCreate, then startCommand hands the intent over as if Firebase had
        // started the service.
        Robolectric.buildService(Baby2BodyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)

        // single() fails if no notification, or more than one, was shown.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("fcm_channel_id", shown.channelId)
        assertEquals("New week", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your week 12 bites are ready", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The channel must also have been created, not only named on the notification.
        assertNotNull(notifications.getNotificationChannel(shown.channelId))
    }

    @Test
    fun messageWithoutTitleAndBody_showsNothing() {
        // The message has a title but no body, and the test expects nothing to be shown for it.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.title", "No body")
        Robolectric.buildService(Baby2BodyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)

        assertEquals(0, shadowOf(notifications).size())
    }

    @Test
    fun newToken_isSentToTheBackend() {
        TestBackend.start()
        // nanoTime makes each run's address new, so the sign-up does not clash with a user made
        // earlier.
        val email = "push${System.nanoTime()}@example.com"
        // The "key" in the registration response is the auth token used for the export calls
        // below.
        val key = post("rest-auth/registration/", null, """{"email":"$email","password1":"password123","password2":"password123"}""")
            .get("key").asString
        val intent = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "device-token-1")
        val controller = Robolectric.buildService(Baby2BodyFirebaseMessagingService::class.java, intent).create()
        // The token is stored before startCommand, so the service sends the new device token as
        // this user.
        controller.get().baby2BodyUserPreferences.setAuthToken(key)
        controller.startCommand(0, 1)

        // The service sends the token from an IO coroutine: wait for it, bounded.
        val deadline = System.currentTimeMillis() + 10_000
        var sent: JsonObject? = null
        while (sent == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper lets any main-thread steps of the sending coroutine run
            // between polls.
            shadowOf(Looper.getMainLooper()).idle()
            // The loop stops once the export holds a "notifications" object.
            sent = post("api/v/2/export/", key, """{"password":"password123"}""").getAsJsonObject("notifications")
        }
        assertEquals("device-token-1", sent!!.get("token").asString)
        assertEquals(true, sent.get("notification_enabled").asBoolean)
        assertEquals("android", sent.get("platform").asString)
    }

    @Test
    fun dailyReminderAlarm_showsReminderNotification_whileOnAndOnAChosenDay() {
        // A daily alarm at 08:00, aimed at RemindersReceiver; the next line reads it back to fire
        // it by hand.
        ReminderScheduler(context).scheduleDailyReminder(LocalTime.of(8, 0), RemindersReceiver::class.java)
        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // Sending the alarm's PendingIntent delivers the broadcast on the main looper, and idle()
        // makes the receiver run.
        val fire = { alarm.operation!!.send(); shadowOf(Looper.getMainLooper()).idle() }
        // The service is built only to reach its baby2BodyUserPreferences.
        val prefs = Robolectric.buildService(Baby2BodyFirebaseMessagingService::class.java).create().get().baby2BodyUserPreferences
        val today = LocalDate.now().dayOfWeek

        // On with another day chosen, then today chosen with reminders off: nothing shows.
        prefs.updateRemindersEnabled(true)
        // DayOfWeek.plus wraps around, so on a Sunday this chooses Monday, which is never today.
        prefs.updateDayReminder(today.plus(1), true)
        fire()
        prefs.updateRemindersEnabled(false)
        prefs.updateDayReminder(today, true)
        fire()
        // Neither fire showed anything: one had the wrong day, the other had reminders off.
        assertEquals(0, shadowOf(notifications).size())
        prefs.updateRemindersEnabled(true)
        // With reminders on and today chosen, the third fire must show exactly one notification.
        fire()

        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("remindert_channel_id", shown.channelId)
        assertEquals(context.getString(R.string.reminder_title), shown.extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(notifications.getNotificationChannel(shown.channelId))
    }

    /**
     * Posts JSON to TestBackend on the loopback address, adds "Token <key>" auth when a token is
     * given, and returns the parsed reply object; HttpURLConnection throws when reading
     * inputStream on an error status, so a failed call fails the test.
     */
    private fun post(path: String, token: String?, body: String): JsonObject {
        val connection = URL("http://127.0.0.1:${AppLauncher.BACKEND_PORT}/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Token $it") }
        // Writing the body with doOutput set makes the request a POST with content; use closes the
        // stream.
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
    }
}
