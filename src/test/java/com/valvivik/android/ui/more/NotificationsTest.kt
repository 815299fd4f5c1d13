/*
 * Covers the notifications screen: picking an hour, saving it with the messaging token, and
 * turning notifications off. The test first runs the service that the app start queued so that a
 * messaging token exists, then signs up and opens the screen. It feeds the time picker's listener
 * directly and compares the local preferences with the backend export.
 */
package com.valvivik.android.ui.more

import android.app.Service
import android.widget.TextView
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.getstarted.awaitUntil
import com.valvivik.android.ui.getstarted.idle
import com.valvivik.android.ui.more.fragments.NotificationsFragment
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Test
    fun pickedHour_isSavedAndSentWithTheToken_thenTurnedOff() {
        // On a fresh install the app's start sends the messaging service a new token: run it, as the system would.
        val delivered = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        // The service class is resolved from the intent's component name, so the test needs no
        // compile-time reference to it; startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(Class.forName(delivered.component!!.className) as Class<Service>, delivered).create().startCommand(0, 1)
        signUp(Stage.TRYING_TO_CONCEIVE)
        val main = startMain()
        val session = main.session
        val token = session.sharedPreferences.authToken!!

        main.click(R.id.notifications)
        val screen = main.screen as NotificationsFragment
        // A new account shows 9 am before any choice is made.
        assertEquals("9 am", screen.requireView().findViewById<TextView>(R.id.time).text.toString())
        main.click(R.id.time)
        val picker = screen.parentFragmentManager.findFragmentByTag("TimePickerDialog") as TimePickerDialog
        // The hour the user picks arrives through the dialog's listener, as its OK button sends it.
        picker.onTimeSetListener.onTimeSet(picker, 19, 0, 0)
        picker.dismiss()
        idle()
        assertEquals("7 pm", screen.requireView().findViewById<TextView>(R.id.time).text.toString())
        // The picked hour is kept locally as a LocalTime before anything is sent.
        assertEquals(LocalTime.of(19, 0), session.sharedPreferences.notificationsTime)

        main.click(R.id.notifyMe)
        awaitUntil("back on the More menu") { main.nav.currentDestination!!.id == R.id.more_dest }
        // The backend gets the hour in UTC: with a system zone of UTC+2, 19:00 local becomes
        // 17:00, expected as 17:00:00.
        val utc = LocalDateTime.of(LocalDate.now(), LocalTime.of(19, 0)).atZone(ZoneId.systemDefault())
            .withZoneSameInstant(ZoneOffset.UTC).toLocalTime()
        val sent = backendExport(token).getAsJsonObject("notifications")
        assertEquals("%02d:00:00".format(utc.hour), sent.get("notification_time").asString)
        assertEquals(session.sharedPreferences.FCMToken, sent.get("token").asString)
        assertTrue(sent.get("notification_enabled").asBoolean)

        main.click(R.id.notifications)
        main.click(R.id.turnOff)
        // Turning off also returns to the More menu, and the export must then show notifications
        // disabled.
        awaitUntil("back on the More menu") { main.nav.currentDestination!!.id == R.id.more_dest }
        assertEquals(false, backendExport(token).getAsJsonObject("notifications").get("notification_enabled").asBoolean)
    }
}
