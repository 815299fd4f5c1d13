package com.valvivik.android.cycletracking

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.cycletracking.CycleTrackingFragment
import com.valvivik.android.ui.getstarted.GetStartedActivity
import com.valvivik.android.ui.getstarted.ResetPasswordViewModel
import com.valvivik.android.ui.main.MainActivity
import com.valvivik.android.ui.more.fragments.MoreMenuFragment
import com.valvivik.android.ui.splash.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CycleTrackingTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun markedDaysAreSaved_andComeBackAsCycleStatus_andUnmarkingDeletesTheWholePeriod() {
        signUp()
        val main = startFromSplash()
        var screen = openCycleTracking(main)
        // Two days of one period: yesterday and today, or (on the 1st) today and tomorrow, which can be
        // tapped once today is a period day.
        val today = LocalDate.now()
        val days = if (today.dayOfMonth > 1) listOf(today.minusDays(1), today) else listOf(today, today.plusDays(1))
        val save = screen.requireView().findViewById<TextView>(R.id.save)
        assertFalse(save.isEnabled)
        days.forEach { click(dayNode(screen, it.dayOfMonth)) }
        assertTrue(days.all { isPeriodDay(screen, it.dayOfMonth) })
        assertTrue(save.isEnabled)

        save.performClick()
        // The stand-in works out the fertile window from the stored days: the one-time notice shows.
        val notice = waitFor { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }
        assertEquals(main.getString(R.string.cycle_tracking_peak_date_notice_text), shadowOf(notice).message.toString())
        notice.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { if (!save.isEnabled) true else null }

        // Nothing is left unsaved, so close goes straight back; a new screen loads the saved status.
        screen.requireView().findViewById<View>(R.id.close).performClick()
        pump()
        assertTrue(currentScreen(main) is MoreMenuFragment)
        screen = openCycleTracking(main)
        waitFor { if (days.all { isPeriodDay(screen, it.dayOfMonth) }) true else null }

        // Unmarking one day of the saved period unmarks all of it, and the stand-in drops every day.
        click(dayNode(screen, days[1].dayOfMonth))
        assertFalse(days.any { isPeriodDay(screen, it.dayOfMonth) })
        screen.requireView().findViewById<View>(R.id.save).performClick()
        waitFor { if (!screen.requireView().findViewById<View>(R.id.save).isEnabled) true else null }
        screen.requireView().findViewById<View>(R.id.close).performClick()
        pump()
        screen = openCycleTracking(main)
        pump()
        waitFor { dayNode(screen, days[0].dayOfMonth) }
        repeat(20) { pump() }
        assertFalse(days.any { isPeriodDay(screen, it.dayOfMonth) })
    }

    @Test
    fun closeWithUnsavedChanges_asksToConfirm_andExitGoesBack() {
        signUp()
        val main = startFromSplash()
        val screen = openCycleTracking(main)
        click(dayNode(screen, LocalDate.now().dayOfMonth))

        screen.requireView().findViewById<View>(R.id.close).performClick()
        pump()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(main.getString(R.string.calendar_exit_confirmation_message), shadowOf(dialog).message.toString())
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        pump()
        assertTrue(currentScreen(main) is CycleTrackingFragment)

        screen.requireView().findViewById<View>(R.id.close).performClick()
        pump()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        pump()
        assertTrue(currentScreen(main) is MoreMenuFragment)
    }

    /** More's cycle tracking entry (shown to a user trying to conceive), once the calendar is drawn. */
    private fun openCycleTracking(main: Activity): CycleTrackingFragment {
        main.findViewById<View>(R.id.cycle).performClick()
        pump()
        val screen = currentScreen(main) as CycleTrackingFragment
        waitFor { dayNode(screen, 1) }
        return screen
    }

    /** The clickable semantics node of a day cell of the shown month, found by its number. */
    private fun dayNode(screen: Fragment, day: Int): SemanticsNode? {
        val composeView = screen.requireView().findViewById<ComposeView>(R.id.composeView)
        val root = composeView.getChildAt(0) as? ViewRootForTest ?: return null
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == day.toString() } == true
        }
    }

    private fun isPeriodDay(screen: Fragment, day: Int): Boolean =
        dayNode(screen, day)?.config?.getOrNull(SemanticsProperties.ContentDescription)?.contains("period day") == true

    private fun click(node: SemanticsNode?) {
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        pump()
    }

    /** Signs up a new user who is trying to conceive through the app's own repository. */
    private fun signUp() {
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        val repository = ViewModelProvider(activity)[ResetPasswordViewModel::class.java].repository
        runBlocking(Dispatchers.IO) {
            repository.createUser(OnBoardingSelection(stage = Stage.TRYING_TO_CONCEIVE), "cy-${UUID.randomUUID()}@example.com", "Ann", "password123")
        }
    }

    private fun startFromSplash(): Activity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val next = waitFor { pump(); shadowOf(splash).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        pump()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.more
        pump()
        return activity
    }

    private fun currentScreen(main: Activity): Fragment? {
        val host = (main as MainActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    /** Runs the main looper's due work and a frame's worth of time, so Compose recomposes and lays out. */
    private fun pump() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Waits (bounded) for work on the IO threads to show up on the main thread. */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(300) {
            pump()
            probe()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
