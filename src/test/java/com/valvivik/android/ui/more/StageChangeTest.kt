/*
 * Tests the More tab's stage changes, each run in its own activity: to trying to conceive, to
 * pregnant and to new mom, plus a change the backend refuses. openFromMore taps a More entry,
 * checks which activity its intent names and launches that activity with the intent. letsGo waits
 * for the success dialog, confirms it, and checks that the main screen is started again and the
 * stage activity finishes. Results are compared as the session's pair of stage and ISO date, and
 * in the backend export.
 */
package com.valvivik.android.ui.more

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.DatePicker
import android.widget.TextView
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.getstarted.awaitUntil
import com.valvivik.android.ui.getstarted.idle
import com.valvivik.android.ui.getstarted.message
import com.valvivik.android.ui.getstarted.shownDialog
import com.valvivik.android.ui.main.MainActivity
import com.valvivik.android.ui.more.activities.IHadMyBabyActivity
import com.valvivik.android.ui.more.activities.ImPregnantActivity
import com.valvivik.android.ui.more.activities.ImTryingToConceiveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class StageChangeTest {

    @Test
    fun pregnantUser_switchesToTryingToConceive_andTheAppStartsOver() {
        signUp(Stage.PREGNANT, LocalDate.now().plusMonths(3))
        val main = startMain()
        // Taken now, before the tap on a More entry, because the session getter only works while
        // the More menu is current.
        val session = main.session
        val activity = openFromMore(main, R.id.trying, ImTryingToConceiveActivity::class.java)

        activity.findViewById<TextView>(R.id.ready).performClick()
        letsGo(activity, R.string.ttc_success_change_message)

        // Switching to trying to conceive records today's date as the stage date.
        assertEquals(Stage.TRYING_TO_CONCEIVE to LocalDate.now().toString(), session.getUserSession().stage)
        val profile = backendExport(session.sharedPreferences.authToken!!).getAsJsonObject("profile")
        assertEquals(LocalDate.now().toString(), profile.get("trying_to_conceive_date").asString)
        // The due date is cleared on the backend and exported as JSON null.
        assertTrue(profile.get("date_due").isJsonNull)
    }

    @Test
    fun stageChangeTheBackendRefuses_showsTheErrorDialog() {
        signUp(Stage.PREGNANT, LocalDate.now().plusMonths(3))
        val main = startMain()
        val session = main.session
        val activity = openFromMore(main, R.id.trying, ImTryingToConceiveActivity::class.java)
        // Replacing the token makes the backend reject the request, which drives the error path.
        session.sharedPreferences.setAuthToken("a-token-the-backend-does-not-know")

        activity.findViewById<TextView>(R.id.ready).performClick()
        awaitUntil("the error dialog") { shownDialog() != null }
        // The local stage is left unchanged when the backend refuses.
        assertEquals(Stage.PREGNANT, session.getUserSession().stage!!.first)
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(null, shownDialog())
        // After the error is dismissed, the user stays on the stage activity instead of being sent
        // to the main screen.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun tryingUser_picksADueDate_andIsPregnant() {
        signUp(Stage.TRYING_TO_CONCEIVE)
        val main = startMain()
        val session = main.session
        val activity = openFromMore(main, R.id.pregnant, ImPregnantActivity::class.java)
        val due = LocalDate.now().plusMonths(5)

        // DatePicker months are zero-based, so a due date in March (monthValue 3) is set as month
        // 2.
        activity.findViewById<DatePicker>(R.id.datePicker).updateDate(due.year, due.monthValue - 1, due.dayOfMonth)
        activity.findViewById<TextView>(R.id.ready).performClick()
        letsGo(activity, R.string.pregnant_success_change_message)

        assertEquals(Stage.PREGNANT to due.toString(), session.getUserSession().stage)
        assertEquals(due.toString(), backendExport(session.sharedPreferences.authToken!!).getAsJsonObject("profile").get("date_due").asString)
    }

    @Test
    fun pregnantUser_picksTheBirthDate_andIsANewMom() {
        signUp(Stage.PREGNANT, LocalDate.now().plusDays(10))
        val main = startMain()
        val session = main.session
        val activity = openFromMore(main, R.id.mom, IHadMyBabyActivity::class.java)
        // The title greets the first name, which signUp always sets to Ann.
        assertEquals("Congratulations, Ann!", activity.findViewById<TextView>(R.id.title).text.toString())
        val born = LocalDate.now().minusDays(4)

        activity.findViewById<DatePicker>(R.id.datePicker).updateDate(born.year, born.monthValue - 1, born.dayOfMonth)
        activity.findViewById<TextView>(R.id.ready).performClick()
        letsGo(activity, R.string.new_mom_success_change_message)

        assertEquals(Stage.NEW_MOM to born.toString(), session.getUserSession().stage)
        assertEquals(born.toString(), backendExport(session.sharedPreferences.authToken!!).getAsJsonObject("profile").get("date_birth").asString)
    }

    /** Taps the More entry [id]; the activity it starts is launched as Android would. */
    private fun <T : android.app.Activity> openFromMore(main: MainActivity, id: Int, type: Class<T>): T {
        main.click(id)
        val intent = startedActivity(main)
        assertEquals(type.name, intent.component!!.className)
        // Robolectric does not launch started activities, so the intent is used to build and set
        // up the target activity by hand.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Waits for the "Hooray" dialog with [message], taps "Let's go": the main screen starts over. */
    private fun letsGo(activity: android.app.Activity, message: Int) {
        awaitUntil("the hooray dialog") { shownDialog()?.message() == activity.getString(message) }
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so that the button's click handler runs before the started intent is looked up.
        idle()
        // startedActivity waits until the stage activity has started the next screen.
        assertEquals(MainActivity::class.java.name, startedActivity(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }
}
