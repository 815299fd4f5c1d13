/*
 * Checks the help and support screen: the report-a-problem path through a known-issue dialog to
 * the bug reporter, and the version, contact, terms and subscription entries. Each test signs up a
 * trying-to-conceive user, starts on the More menu and taps into help. It then inspects started
 * intents through Robolectric shadows and the navigation back stack.
 */
package com.valvivik.android.ui.more

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.getstarted.awaitUntil
import com.valvivik.android.ui.getstarted.idle
import com.valvivik.android.ui.getstarted.message
import com.valvivik.android.ui.getstarted.shownDialog
import com.valvivik.android.ui.more.fragments.HelpAndSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpAndSupportTest {

    @Test
    fun reportAProblem_showsTheKnownIssue_andReportAnywayOpensTheBugReporter() {
        signUp(Stage.TRYING_TO_CONCEIVE)
        val main = startMain()
        main.click(R.id.help)
        assertTrue(main.screen is HelpAndSupportFragment)

        main.click(R.id.reportAProblem)
        // The dialog appears after an asynchronous step, so the test waits for any shown dialog
        // before it reads the message.
        awaitUntil("the known-issue dialog") { shownDialog() != null }
        assertEquals("Some workout videos may load slowly. We are working on it.", shownDialog()!!.message())
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertBugReporterOpened(main)
    }

    @Test
    fun versionContactTermsAndSubscriptionEntries() {
        val email = signUp(Stage.TRYING_TO_CONCEIVE)
        val main = startMain()
        main.click(R.id.help)
        val view = main.screen.requireView()
        // The version line ends with the signed-up user's random e-mail, so it is built from the
        // value signUp returned.
        assertEquals("(101)0.3.3 - $email", view.findViewById<TextView>(R.id.version).text.toString())
        // The subscription entry is for premium users only.
        assertEquals(View.GONE, view.findViewById<View>(R.id.manageSubscription).visibility)

        main.click(R.id.contact)
        // Contact starts a chooser rather than the mail intent directly; the mail intent travels
        // inside it as EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@company.example", mail.dataString)

        main.click(R.id.tac)
        assertEquals(R.id.more_webview_dest, main.nav.currentDestination!!.id)
        // The web page's url and title travel as navigation arguments on the current back stack
        // entry.
        val args = main.nav.currentBackStackEntry!!.arguments!!
        assertEquals("https://app.company.example/terms", args.getString("url"))
        assertEquals(main.getString(R.string.terms_and_conditions), args.getString("title"))
        // Help asks for the page without its toolbar.
        assertEquals(View.GONE, main.screen.requireView().findViewById<View>(R.id.toolbar).visibility)
    }

    /** The bug reporter's screen was started. */
    private fun assertBugReporterOpened(main: android.app.Activity) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The bug reporter may be started from the application context or from the activity, so
        // both queues are checked, application first; nextStartedActivity removes the intent it
        // returns.
        val started = shadowOf(app).nextStartedActivity ?: shadowOf(main).nextStartedActivity
        assertEquals(com.instabug.bug.BugReportActivity::class.java.name, started!!.component!!.className)
        assertEquals(2, started.getIntExtra(com.instabug.bug.BugReportActivity.EXTRA_TYPE, -1))
    }
}
