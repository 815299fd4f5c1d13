/*
 * Drives the rating comment screen inside the main activity. Each test opens the app's main screen
 * through the daily bites helpers, navigates straight to the rating destination with a score and a
 * content id, and checks which dialog follows. Both tests share the two helpers at the bottom,
 * which wait for the dialog and read its title.
 */
package com.valvivik.android.ui.rating

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.ui.dailybites.DailyBitesScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RatingCommentTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun ratingComment_submitSendsTheRating_thankYouLeavesTheScreen() {
        val main = DailyBitesScreens.openMain()
        val controller = main.navController.value!!
        controller.navigate(R.id.rating_dest, bundleOf("score" to 2, "contentId" to 3_010_101))
        DailyBitesScreens.idle()
        assertTrue(DailyBitesScreens.currentScreen(main) is RatingCommentFragment)

        // Submit starts disabled and becomes enabled only once the comment field has text.
        val submit = main.findViewById<View>(R.id.submit)
        assertFalse(submit.isEnabled)
        main.findViewById<EditText>(R.id.commentContainer).setText("Too long for me")
        assertTrue(submit.isEnabled)
        submit.performClick()
        val dialog = waitForDialog()
        assertEquals(main.getString(R.string.thank_you_exclamation), title(dialog))
        // The positive button of the thank-you dialog leaves the rating screen, so daily bites
        // becomes the current destination again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        DailyBitesScreens.idle()
        assertEquals(R.id.daily_bites_dest, controller.currentDestination!!.id)
    }

    @Test
    fun ratingComment_refusedRating_showsTheErrorDialog() {
        val main = DailyBitesScreens.openMain()
        // The server takes scores 1 to 5 only.
        main.navController.value!!.navigate(R.id.rating_dest, bundleOf("score" to 0, "contentId" to 3_010_101))
        DailyBitesScreens.idle()
        // With this out-of-range score, the test expects closing the screen to end in the error
        // dialog instead of a thank-you.
        main.findViewById<View>(R.id.close).performClick()
        val dialog = waitForDialog()
        assertEquals(main.getString(R.string.there_is_something_wrong), title(dialog))
    }

    private fun title(dialog: AlertDialog) =
        dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    /**
     * Polls until the latest dialog is an appcompat AlertDialog that is showing, so a dismissed
     * dialog or one of another type does not count.
     */
    private fun waitForDialog(): AlertDialog {
        DailyBitesScreens.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
}
