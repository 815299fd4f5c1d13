/*
 * Robolectric tests of the fitness tab against TestBackend. Each test signs a new user up through
 * the repository of a GetStartedActivity's ResetPasswordViewModel, may give that user a plan
 * through the same repository, then goes from the splash screen into MainActivity's fitness tab.
 * The app works on IO threads, so waitFor alternates idling the main looper with short sleeps.
 * currentScreen reads the NavHostFragment's primary child to tell which destination is shown.
 * signUp sets repository, which must happen before givePlan or any check of its cached
 * preferences.
 */
package com.valvivik.android.fitness

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.fitness.option.FitnessPlanOption
import app.repository.UserRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.data.FitnessPlanUpdateKey
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.FitnessLevel
import com.valvivik.android.ui.fitness.fragment.FitnessRemindersFragment
import com.valvivik.android.ui.fitness.fragment.FitnessStudioFragment
import com.valvivik.android.ui.fitness.fragment.FitnessStudioPreferencesFragment
import com.valvivik.android.ui.fitnessplanseetup.SetupFitnessPlanFragment
import com.valvivik.android.ui.getstarted.GetStartedActivity
import com.valvivik.android.ui.getstarted.ResetPasswordViewModel
import com.valvivik.android.ui.main.MainActivity
import com.valvivik.android.ui.splash.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.valvivik.android.ui.paywall.PayWallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class FitnessStudioTest {

    /**
     * Set by signUp, then used by givePlan and by checks that read repository.cache.sharedPrefs.
     */
    private lateinit var repository: UserRepository

    @Before
    fun backend() {
        // Every test talks to this backend: the sign-up, the plan and the studio data.
        TestBackend.start()
        // Robolectric starts no content provider of the manifest: Picasso's (it gives Picasso its context) is set up here.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "com.valvivik.android.com.squareup.picasso")
    }

    @Test
    fun userWithoutFitnessProfile_goesToPlanSetup() {
        signUp()
        val main = openFitnessTab()
        // A new user who has no fitness profile is sent to plan setup, not to the studio.
        assertTrue(waitFor { currentScreen(main) is SetupFitnessPlanFragment })
        // A later profile change opens no second setup: reselecting the tab leaves it on the studio.
        runBlocking(Dispatchers.IO) { repository.changeUserStageDate(LocalDate.now().minusDays(3)) }
        // Selecting the tab again after the stage date changes must land on the studio, not on a
        // second setup.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fitness
        assertTrue(waitFor { currentScreen(main) is FitnessStudioFragment })
        // About half a second more of idling before the check again, so a late move back to setup
        // would be caught.
        repeat(50) { idle(); Thread.sleep(10) }
        assertTrue(currentScreen(main) is FitnessStudioFragment)
    }

    @Test
    fun studio_showsThePlanFromTheBackend_andCardsStartTheWorkout() {
        signUp()
        // Three workouts this week (seed): two in the weekly plan, one to do more.
        givePlan(goalPerWeek = 2)
        val main = openFitnessTab()
        // The content view turns visible once the plan has loaded.
        assertTrue(waitFor { main.findViewById<View>(R.id.fitnessStudioContent).visibility == View.VISIBLE })
        val weekly = main.findViewById<RecyclerView>(R.id.workoutBundlePlanList)
        // Two cards, matching goalPerWeek = 2.
        assertTrue(waitFor { (weekly.adapter?.itemCount ?: 0) == 2 })
        // The title carries the first name, "Ann", given at sign-up.
        assertEquals("Ann's plans for this week", main.findViewById<TextView>(R.id.weeklyPlanListTitle).text.toString())
        assertTrue(waitFor { main.findViewById<View>(R.id.summaryLoading).visibility == View.GONE })
        // One workout is left for "do more": three seeded this week minus the two in the plan.
        assertTrue(waitFor { main.findViewById<RecyclerView>(R.id.doMoreList).adapter?.itemCount == 1 })

        // The first weekly card is the free one: it is started as the first workout, the others not.
        clickCard(weekly, 0)
        // nextStartedActivity takes the last intent that the activity started off the shadow's
        // queue.
        val first = shadowOf(main).nextStartedActivity
        assertEquals("com.valvivik.android.ui.fitness.FitnessStudioBundleActivity", first.component!!.className)
        // The extras are matched by type only: the first card's intent carries one Boolean, true,
        // whatever its key.
        assertEquals(listOf(true), first.extras!!.keySet().map { first.extras!!.get(it) }.filterIsInstance<Boolean>())
        clickCard(weekly, 1)
        val second = shadowOf(main).nextStartedActivity
        // The second card's intent has the same Boolean set to false.
        assertEquals(listOf(false), second.extras!!.keySet().map { second.extras!!.get(it) }.filterIsInstance<Boolean>())
    }

    @Test
    fun planSetup_savesTheFitnessProfile_thenOpensReminders() {
        signUp()
        val main = openFitnessTab()
        assertTrue(waitFor { currentScreen(main) is SetupFitnessPlanFragment })
        main.findViewById<View>(R.id.create).performClick()
        idle()
        // Step 1: how often I exercise; step 2: fitness level (trying to conceive).
        clickOption(main, 1, 0)
        // Position 2 in the level step is the choice that is later expected to be saved as
        // FitnessLevel.Advanced.
        clickOption(main, 2, 2)
        // Step 3: the weekly goal.
        val seekBar = main.findViewById<SeekBar>(R.id.seekBar)
        // The seek bar appearing marks step 3; its default goal is kept.
        assertTrue(waitFor { seekBar.isShown })
        main.findViewById<View>(R.id.next).performClick()
        idle()
        // Done: the summary, then the consent dialog.
        main.findViewById<View>(R.id.next).performClick()
        idle()
        // The latest dialog is the consent prompt, and its positive button accepts.
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { currentScreen(main) is FitnessRemindersFragment })
        // Saving the plan leaves it in the cached preferences along with a fitness profile id.
        val plan = repository.cache.sharedPrefs.fitnessPlan!!
        assertEquals(FitnessLevel.Advanced, plan.fitnessLevel)
        assertNotNull(repository.cache.sharedPrefs.getProfile()!!.fitnessProfileId)

        // Back completes the onboarding, which shows the paywall to a user who hasn't paid; it
        // still does once the reminders screen is shown again on the way back from the paywall.
        repeat(2) {
            // This runs the registered back callbacks as a system back press would.
            main.onBackPressedDispatcher.onBackPressed()
            assertTrue(waitFor { currentScreen(main) is PayWallFragment })
            main.navController.value!!.popBackStack()
            assertTrue(waitFor { currentScreen(main) is FitnessRemindersFragment })
        }
    }

    @Test
    fun preferencesAndReminders_areSaved_andTheDailyReminderIsScheduled() {
        signUp()
        givePlan(goalPerWeek = 3)
        val main = openFitnessTab()
        assertTrue(waitFor { main.findViewById<View>(R.id.fitnessStudioContent).visibility == View.VISIBLE })
        // The settings toolbar item is triggered as if it were tapped.
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settings, 0)
        idle()
        assertTrue(currentScreen(main) is FitnessStudioPreferencesFragment)

        // Reminders: switch on, Monday, 18:30.
        main.findViewById<View>(R.id.remindersButton).performClick()
        idle()
        val reminders = currentScreen(main) as FitnessRemindersFragment
        main.findViewById<SwitchCompat>(R.id.remindersEnabled).isChecked = true
        main.findViewById<ToggleButton>(R.id.monday).performClick()
        main.findViewById<View>(R.id.time).performClick()
        idle()
        // The picker opened by the time view is bypassed: the time is set through the view model,
        // and the label has to show it.
        reminders.viewModel.setReminderTime(LocalTime.of(18, 30))
        idle()
        assertEquals("18:30", main.findViewById<TextView>(R.id.time).text.toString())
        val prefs = repository.cache.sharedPrefs
        assertTrue(prefs.remindersEnabled)
        // Saved reminders are keyed by the threeten DayOfWeek, not java.time's.
        assertEquals(true, prefs.savedReminders[org.threeten.bp.DayOfWeek.MONDAY])
        assertEquals(LocalTime.of(18, 30), prefs.savedReminderTime)
        // Turning reminders on scheduled an alarm whose PendingIntent targets RemindersReceiver.
        val alarm = shadowOf(main.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertNotNull(alarm)
        assertEquals("com.valvivik.android.core.RemindersReceiver", shadowOf(alarm.operation).savedIntent.component!!.className)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(currentScreen(main) is FitnessStudioPreferencesFragment)

        // Preferences: a new level is sent to the backend when the screen is closed.
        val levels = main.findViewById<TabLayout>(R.id.fitnessLevel)
        assertTrue(levels.isShown)
        // Tab 2 sets Advanced in the local preferences at once; the backend gets it only when the
        // screen closes.
        levels.getTabAt(2)!!.select()
        assertEquals(FitnessLevel.Advanced, prefs.fitnessPreferences.fitnessLevel)
        main.onBackPressedDispatcher.onBackPressed()
        val left = waitFor { currentScreen(main) is FitnessStudioFragment }
        // If leaving the screen times out, the message shows which screen is current and whether a
        // dialog is open.
        assertTrue("still on ${currentScreen(main)}, dialog ${ShadowDialog.getLatestDialog()?.isShowing}", left)
        // After the screen closes, the cached plan holds the new level.
        assertEquals(FitnessLevel.Advanced, repository.cache.sharedPrefs.fitnessPlan!!.fitnessLevel)
    }

    /** Signs up a new user through the app's own repository, which saves the login. */
    private fun signUp() {
        // The activity is built only to reach the view model's repository, which saves the login.
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        repository = ViewModelProvider(activity)[ResetPasswordViewModel::class.java].repository
        // A random address gives each test a user of its own.
        val email = "ann-${UUID.randomUUID()}@example.com"
        runBlocking(Dispatchers.IO) {
            repository.createUser(OnBoardingSelection(stage = Stage.TRYING_TO_CONCEIVE), email, "Ann", "password123")
        }
    }

    /** Gives the signed-up user a fitness plan through the app's own repository (the setup's last call). */
    private fun givePlan(goalPerWeek: Int) {
        runBlocking(Dispatchers.IO) {
            // The goal goes as a string paired with "seekBar" under the exercise_goal_per_week
            // key.
            repository.updateFitnessPlan(
                listOf(FitnessPlanOption(0, goalPerWeek.toString() to "seekBar", FitnessPlanUpdateKey.exercise_goal_per_week))
            )
        }
    }

    private fun openFitnessTab(): MainActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The splash picks the next activity itself, possibly after IO work, so its started intent
        // is polled for up to 200 rounds.
        var next = shadowOf(splash).nextStartedActivity
        repeat(200) {
            // return@repeat ends only this round, so the rounds left over do nothing once the
            // intent is found.
            if (next != null) return@repeat
            idle()
            next = shadowOf(splash).nextStartedActivity
            Thread.sleep(10)
        }
        // MainActivity is started with the splash's own intent, extras included.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        if (bottomNav.selectedItemId != R.id.fitness) bottomNav.selectedItemId = R.id.fitness
        idle()
        return main
    }

    private fun clickOption(main: Activity, step: Int, position: Int) {
        // Setup steps are told apart by class name, "SetupFitnessPlanStep<n>Fragment".
        assertTrue(waitFor { currentScreen(main)?.javaClass?.simpleName == "SetupFitnessPlanStep${step}Fragment" })
        val list = currentScreen(main)!!.requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        // RecyclerView makes view holders only during layout, so a manual measure and layout gives
        // the option at position a holder to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.button).performClick()
        idle()
    }

    private fun clickCard(list: RecyclerView, position: Int) {
        // A box this wide lays out the cards that are clicked, positions 0 and 1, so both have
        // holders.
        list.measure(0, 0); list.layout(0, 0, 4000, 1000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun currentScreen(main: Activity): Fragment? {
        val host = (main as MainActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // The NavHostFragment's primary child fragment is the destination being shown.
        return host.childFragmentManager.primaryNavigationFragment
    }

    /**
     * Up to 1000 rounds of idling plus a 10 ms sleep, about 10 s or more; it returns false instead
     * of throwing, so callers assert on the result.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(1000) {
            idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    /**
     * Runs everything due on the paused main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
