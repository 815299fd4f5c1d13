/*
 * A Robolectric test of the daily bites screen, plus the DailyBitesScreens object whose steps
 * other screen tests also call. DailyBitesScreens.openMain signs up a user named Ann ten days into
 * a stage, runs the splash screen until it starts the main activity, and builds MainActivity from
 * that intent. The test then steps the shown day with the arrows and checks the dialog at today's
 * limit, the empty second title and the day passed to the story screen. waitFor and idle poll the
 * main looper, because loading finishes off the main thread.
 */
package com.valvivik.android.ui.dailybites

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.getstarted.GetStartedActivity
import com.valvivik.android.ui.getstarted.ResetPasswordViewModel
import com.valvivik.android.ui.main.MainActivity
import com.valvivik.android.ui.splash.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DailyBitesTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun dailyBites_showsTheDaysStory_arrowsStepTheDay_andTheCardOpensTheStory() {
        val main = DailyBitesScreens.openMain()
        assertTrue(DailyBitesScreens.currentScreen(main) is DailyBitesFragment)
        // The user is ten days into trying to conceive: today's story is day 10.
        DailyBitesScreens.waitFor { main.text(R.id.weekAndDay).isNotEmpty() && main.text(R.id.title1).isNotEmpty() }
        // "Ann" is the name that signUp gives the new user.
        assertEquals("Hello Ann", main.text(R.id.name))
        assertEquals(main.getString(R.string.today_is_a_good_day_for_a_good_day), main.text(R.id.daysToGo))
        val todaysTitle = main.text(R.id.title1)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.imageBorder).visibility)

        // Today's story is the last one: "next" says so.
        main.findViewById<View>(R.id.next).performClick()
        DailyBitesScreens.idle()
        // This dialog is a platform AlertDialog, and its title is read through its shadow.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(main.getString(R.string.future_daily_bite_error_title), shadowOf(dialog).title)
        dialog.dismiss()

        // "prev" loads the day before and enables "next".
        main.findViewById<View>(R.id.prev).performClick()
        DailyBitesScreens.waitFor { main.text(R.id.title1) != todaysTitle }
        // Full alpha on "next" shows it was re-enabled once an earlier day was shown.
        DailyBitesScreens.waitFor { main.findViewById<View>(R.id.next).alpha == 1.0f }
        // Day 8's story has one tip: no title of day 9 is left beside it.
        val day9 = main.text(R.id.weekAndDay) to main.text(R.id.title1)
        main.findViewById<View>(R.id.prev).performClick()
        // Both labels must change before the day 8 check.
        DailyBitesScreens.waitFor { main.text(R.id.weekAndDay) != day9.first && main.text(R.id.title1) != day9.second }
        assertEquals("", main.text(R.id.title2))

        // Tapping the card opens the story of the day shown.
        main.findViewById<View>(R.id.image).performClick()
        DailyBitesScreens.idle()
        val controller = main.navController.value!!
        assertEquals(R.id.story_dest, controller.currentDestination!!.id)
        // Day 8 is two steps back from day 10. The story destination receives that number as its
        // "day" argument.
        assertEquals(8, controller.currentBackStackEntry!!.arguments!!.getInt("day"))
    }

    /**
     * Reads a TextView's text by id from the activity.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
}

/** Shared steps of the screen tests: a signed-up user on the main screen. */
object DailyBitesScreens {

    /**
     * Defaults to trying to conceive. The main activity is built from the intent the splash
     * started, so it gets the same extras.
     */
    fun openMain(stage: Stage = Stage.TRYING_TO_CONCEIVE): MainActivity {
        signUp(stage)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val next = waitForStartedActivity(splash)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        return main
    }

    /** Signs up a new user through the app's own repository, which saves the login. */
    fun signUp(stage: Stage) {
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        val repository = ViewModelProvider(activity)[ResetPasswordViewModel::class.java].repository
        val email = "ann-${UUID.randomUUID()}@example.com"
        runBlocking(Dispatchers.IO) {
            repository.createUser(OnBoardingSelection(stage = stage), email, "Ann", "password123")
            // Ten days into the stage, so there are earlier stories to step back to.
            repository.changeUserStageDate(LocalDate.now().minusDays(10))
        }
    }

    /**
     * The visible screen is the nav host's primary child fragment.
     */
    fun currentScreen(main: MainActivity): Fragment? {
        val host = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    /**
     * Same loop as the other tests: up to 1500 rounds of idle, check and 10 ms sleep, then an
     * AssertionError.
     */
    fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Polls up to 200 times, about 2 s of sleep, for the first activity the given one starts. The
     * error names the starting activity's class.
     */
    private fun waitForStartedActivity(activity: Activity): Intent {
        repeat(200) {
            idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no activity started from ${activity.javaClass.simpleName}")
    }

    /**
     * Runs the tasks queued on the main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
