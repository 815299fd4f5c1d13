/*
 * Drives the profile-editing and report-a-loss screens of the More tab against the test backend.
 * Each test signs up a fresh user, starts the app and reads session while the More menu is still
 * the current screen, because that getter casts the screen to the menu fragment. Every tap goes
 * through click, which idles the main looper afterwards. Results are checked in the local session
 * and in the backend's data export, polling with awaitUntil where a save runs off the main thread.
 */
package com.valvivik.android.ui.more

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.getstarted.awaitUntil
import com.valvivik.android.ui.getstarted.idle
import com.valvivik.android.ui.getstarted.message
import com.valvivik.android.ui.getstarted.shownDialog
import com.valvivik.android.ui.main.MainActivity
import com.valvivik.android.ui.more.fragments.EditProfileFragment
import com.valvivik.android.ui.more.fragments.ReportALossFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    @Test
    fun dueDateAndEmailSwitches_areSaved() {
        signUp(Stage.PREGNANT, LocalDate.now().plusMonths(3))
        val main = startMain()
        // Captured before any navigation: once the profile screen replaces the More menu, the
        // session getter's cast would fail.
        val session = main.session
        main.click(R.id.profile)
        assertTrue(main.screen is EditProfileFragment)
        val view = main.screen.requireView()
        assertEquals(main.getString(R.string.update_due_date), view.findViewById<TextView>(R.id.stage).text.toString())

        main.click(R.id.stageDate)
        val picker = shownDialog() as DatePickerDialog
        val due = LocalDate.now().plusMonths(4)
        // DatePickerDialog months are zero-based, so a due date in July (monthValue 7) is set as
        // month 6.
        picker.updateDate(due.year, due.monthValue - 1, due.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The save is asynchronous; the session's stage pair holds the date as an ISO string,
        // which is compared with due.toString().
        awaitUntil("the new due date") { session.getUserSession().stage?.second == due.toString() }

        val tips = view.findViewById<SwitchCompat>(R.id.tipsByEmail)
        val weekly = view.findViewById<SwitchCompat>(R.id.weeklyByEmail)
        // Each expected value is the opposite of the switch's current state, so the check holds
        // whichever way the account starts.
        val wantTips = !tips.isChecked
        val wantWeekly = !weekly.isChecked
        main.click(R.id.tipsByEmail)
        main.click(R.id.weeklyByEmail)
        val token = session.sharedPreferences.authToken!!
        // Both toggles must reach the backend, and polling the export covers one save landing
        // before the other.
        awaitUntil("both e-mail settings saved") {
            backendExport(token).getAsJsonObject("profile").let {
                it.get("email_daily_is_enabled").asBoolean == wantTips && it.get("email_weekly_recap_is_enabled").asBoolean == wantWeekly
            }
        }
        assertEquals(due.toString(), backendExport(token).getAsJsonObject("profile").get("date_due").asString)
    }

    @Test
    fun reportALoss_stayingOn_switchesToTryingToConceive() {
        signUp(Stage.PREGNANT, LocalDate.now().plusMonths(3))
        val main = startMain()
        val session = main.session
        main.click(R.id.profile)
        main.click(R.id.reportALoss)
        assertTrue(main.screen is ReportALossFragment)

        main.click(R.id.reportLoss)
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil("the all-done dialog") {
            shownDialog()?.message() == main.getString(R.string.your_trying_to_conceive_program_is_waiting_for_you)
        }
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // startedActivity waits for the next intent the main screen fires; staying on starts the
        // main activity again instead of navigating within it.
        assertEquals(MainActivity::class.java.name, startedActivity(main).component!!.className)

        assertEquals(Stage.TRYING_TO_CONCEIVE, session.getUserSession().stage!!.first)
        val profile = backendExport(session.sharedPreferences.authToken!!).getAsJsonObject("profile")
        // Only the prefix of the stored loss value is checked, which leaves whatever follows it
        // unconstrained.
        assertTrue(profile.get("miscarriage").asString.startsWith("1980-01-01"))
        assertEquals(LocalDate.now().toString(), profile.get("trying_to_conceive_date").asString)
    }

    @Test
    fun reportALoss_notNow_recordsItAndGoesBackToMore() {
        signUp(Stage.PREGNANT, LocalDate.now().plusMonths(3))
        val main = startMain()
        val session = main.session
        main.click(R.id.profile)
        main.click(R.id.reportALoss)

        main.click(R.id.reportLoss)
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        awaitUntil("the not-now dialog") { shownDialog()?.message() == main.getString(R.string.report_a_loss_not_now_dialog_message) }
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the not-now dialog returns to the More menu destination within the same
        // activity, unlike the staying-on path.
        assertEquals(R.id.more_dest, main.nav.currentDestination!!.id)
        assertTrue(backendExport(session.sharedPreferences.authToken!!).getAsJsonObject("profile").get("miscarriage").asString.startsWith("1980"))
    }
}
