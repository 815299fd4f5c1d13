/*
 * Exercises the privacy screen reached from help and support: password-confirmed data export,
 * account deletion and the e-mail consent toggles. openPrivacy starts the app, stores the auth
 * token in savedToken while the More menu is still current, and then navigates to privacy.
 * confirmWithPassword types a password into the entry's dialog and confirms it. Backend effects
 * are checked through the data export, and UI effects through the next shown dialog.
 */
package com.valvivik.android.ui.more

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.getstarted.GetStartedActivity
import com.valvivik.android.ui.getstarted.awaitUntil
import com.valvivik.android.ui.getstarted.idle
import com.valvivik.android.ui.getstarted.message
import com.valvivik.android.ui.getstarted.shownDialog
import com.valvivik.android.ui.main.MainActivity
import com.valvivik.android.ui.more.fragments.ManageConsentFragment
import com.valvivik.android.ui.more.fragments.PrivacyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyTest {

    @Test
    fun exportData_withThePassword_isConfirmed_andAWrongOneShowsTheError() {
        signUp(Stage.TRYING_TO_CONCEIVE)
        val main = openPrivacy()

        confirmWithPassword(main, R.id.exportData, PASSWORD)
        awaitUntil("the export confirmation") { shownDialog()?.message() == main.getString(R.string.exported_data_success_message) }
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        confirmWithPassword(main, R.id.exportData, "not-my-password")
        awaitUntil("the error dialog") { shownDialog()?.message() == main.getString(R.string.generic_error_message) }
        // After the failed request the loading spinner must be hidden again rather than left
        // behind the error dialog.
        assertEquals(View.GONE, main.screen.requireView().findViewById<View>(R.id.loadingProgress).visibility)
    }

    @Test
    fun deleteAccount_withThePassword_logsOut() {
        signUp(Stage.TRYING_TO_CONCEIVE)
        val main = openPrivacy()

        confirmWithPassword(main, R.id.deleteAccount, PASSWORD)
        awaitUntil("the account-removed dialog") { shownDialog()?.message() == main.getString(R.string.account_removed_message) }
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(GetStartedActivity::class.java.name, startedActivity(main).component!!.className)
        // Deleting the account starts the get-started screen and finishes the main one.
        assertTrue(main.isFinishing)
    }

    @Test
    fun consents_announcementsToggleIsSaved_andReopenedShowsTheStoredChoice() {
        signUp(Stage.TRYING_TO_CONCEIVE)
        val main = openPrivacy()
        // Read from savedToken because session only works while the More menu is current, and
        // openPrivacy has navigated past it.
        val token = savedToken!!
        main.click(R.id.manageConsents)
        assertTrue(main.screen is ManageConsentFragment)
        // Announcements start off for a new account: turning the toggle on reaches the backend.
        announcementsToggle(main).isChecked = true
        awaitUntil("announcements on") { announcements(token) }
        announcementsToggle(main).isChecked = false
        awaitUntil("announcements off") { !announcements(token) }
        // Leaving and re-entering the consents screen rebuilds its list, so the final check reads
        // the state shown on reopening.
        main.nav.popBackStack()
        idle()
        main.click(R.id.manageConsents)
        assertFalse(announcementsToggle(main).isChecked)
    }

    /**
     * Set only by openPrivacy, and null until that runs.
     */
    private var savedToken: String? = null

    /** The consents list's one switch, the e-mail announcements, once the list is shown. */
    private fun announcementsToggle(main: MainActivity): SwitchCompat {
        val list = main.screen.requireView().findViewById<RecyclerView>(R.id.list)
        // The list fills asynchronously; three rows are expected before any switch is looked up.
        awaitUntil("the consents") { list.adapter!!.itemCount == 3 }
        // Robolectric does not lay views out on its own, so without an explicit measure and layout
        // the list would have no child rows to search.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // single fails unless exactly one of the laid-out rows shows its switch.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<SwitchCompat>(R.id.consentToggle) }
            .single { it.visibility == View.VISIBLE }
    }

    private fun announcements(token: String) =
        backendExport(token).getAsJsonObject("profile").get("email_announcement_is_enabled").asBoolean

    /** More → help and support → privacy. */
    private fun openPrivacy(): MainActivity {
        val main = startMain()
        savedToken = main.session.sharedPreferences.authToken
        main.click(R.id.help)
        main.click(R.id.privacy)
        assertTrue(main.screen is PrivacyFragment)
        return main
    }

    private fun confirmWithPassword(main: MainActivity, entry: Int, password: String) {
        main.click(entry)
        val dialog = shownDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.password)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so that the confirm click's work runs before the caller starts polling for the
        // result dialog.
        idle()
    }
}
