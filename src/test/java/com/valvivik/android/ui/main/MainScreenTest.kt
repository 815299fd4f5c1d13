/*
 * Tests MainActivity reached the way the app reaches it: signUp creates and saves a login through
 * the app's own repository, the splash screen is built, and the activity it starts is built from
 * the recorded intent. Work that depends on the backend is polled: the main looper is idled and
 * the thread sleeps 10 ms, up to 200 rounds, before the test fails. The tests cover the More tab's
 * content, each tab keeping its own back stack, the bottom bar's visibility, recreation, logging
 * out, a saved token the backend rejects, and the profile picture upload.
 */
package com.valvivik.android.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.getstarted.GetStartedActivity
import com.valvivik.android.ui.getstarted.ResetPasswordViewModel
import com.valvivik.android.ui.more.fragments.MoreMenuFragment
import com.valvivik.android.ui.splash.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun backend() {
        // Runs before every test so signUp and the splash screen always have a backend to reach.
        TestBackend.start()
    }

    @Test
    fun loggedInStart_reachesTheMainScreenWithTheMoreTab() {
        // The saved login is what makes the splash screen go to MainActivity instead of
        // get-started.
        signUp()
        val main = startFromSplash()
        assertEquals(MainActivity::class.java, main.javaClass)
        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(View.VISIBLE, bottomNav.visibility)
        // Only tabs whose root screen is in the app stay on the bar.
        assertNotNull(bottomNav.menu.findItem(R.id.more))
        val more = currentScreen(main)
        assertTrue(more is MoreMenuFragment)
        // The name is the one signUp passes to createUser, and the stage text matches its
        // TRYING_TO_CONCEIVE selection.
        assertEquals("Ann", main.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals(main.getString(R.string.trying_to_conceive), main.findViewById<TextView>(R.id.userStage).text.toString())
    }

    @Test
    fun moreEntry_opensItsScreenOnTheTabsStack_otherTabsKeepTheirOwn_andReselectPopsToTheRoot() {
        signUp()
        val main = startFromSplash() as MainActivity
        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)

        main.findViewById<View>(R.id.profile).performClick()
        idle()
        // The controller captured here belongs to the More tab and is reused at the end, after
        // other tabs were selected, to check that tab's own stack.
        val controller = main.navController.value!!
        val destination = controller.currentDestination as FragmentNavigator.Destination
        assertEquals(R.id.edit_profile_dest, destination.id)
        assertEquals("com.valvivik.android.ui.more.fragments.EditProfileFragment", destination.className)
        // The bar hides on a screen above the tab's root.
        assertEquals(View.GONE, bottomNav.visibility)

        // Another tab shows its own root; coming back finds the More tab where it was left. The bar
        // follows the selected tab's screen.
        bottomNav.selectedItemId = R.id.daily_bites
        idle()
        assertEquals(R.id.daily_bites_dest, main.navController.value!!.currentDestination!!.id)
        assertEquals(View.VISIBLE, bottomNav.visibility)
        bottomNav.selectedItemId = R.id.more
        idle()
        assertEquals(R.id.edit_profile_dest, main.navController.value!!.currentDestination!!.id)
        assertEquals(View.GONE, bottomNav.visibility)

        // Selecting More again while it is already selected pops its stack back to more_dest and
        // shows the bar again.
        bottomNav.selectedItemId = R.id.more
        idle()
        assertEquals(R.id.more_dest, controller.currentDestination!!.id)
        assertEquals(View.VISIBLE, bottomNav.visibility)
        assertTrue(currentScreen(main) is MoreMenuFragment)
    }

    @Test
    fun recreatedOnAnotherTab_showsThatTabsScreen() {
        signUp()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(MainActivity::class.java, waitForStartedActivity(splash)).setup()
        idle()
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.more
        idle()
        // The More tab is selected before recreation; afterwards the same tab, its menu screen and
        // its profile entry must still be there.
        controller.recreate()
        idle()
        val main = controller.get()
        assertEquals(R.id.more, main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
        assertTrue(currentScreen(main) is MoreMenuFragment)
        assertNotNull(main.findViewById<View>(R.id.profile))
    }

    @Test
    fun logOut_endsAtGetStarted_andAFreshStartIsLoggedOut() {
        signUp()
        val main = startFromSplash()
        main.findViewById<View>(R.id.logout).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming the dialog logs out, after which MainActivity starts GetStartedActivity and
        // finishes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val next = waitForStartedActivity(main)
        assertEquals(GetStartedActivity::class.java.name, next.component!!.className)
        assertTrue(main.isFinishing)

        // A new splash going to get-started proves the saved login was cleared, not just the
        // screen changed.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(GetStartedActivity::class.java.name, waitForStartedActivity(splash).component!!.className)
    }

    @Test
    fun savedLoginTheBackendNoLongerKnows_goesToGetStarted() {
        // Only create() runs, enough to reach the repository and save a token before the real
        // splash below runs its full setup.
        val first = Robolectric.buildActivity(SplashScreenActivity::class.java).create().get()
        first.userSessionRepository.sharedPreferences.setAuthToken("token-the-backend-never-issued")
        // The backend rejects the saved token, so the splash screen sends the user to get-started.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(GetStartedActivity::class.java.name, waitForStartedActivity(splash).component!!.className)
    }

    @Test
    fun profilePicture_pickedImageIsUploaded() {
        signUp()
        val main = startFromSplash()
        val more = currentScreen(main) as MoreMenuFragment
        assertEquals(null, more.userSessionRepository.getUserSession().profilePictureUrl)
        main.findViewById<View>(R.id.profileImage).performClick()
        idle()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, request.intent.action)
        // A small file in the cache directory is returned as the picked image through its file
        // Uri.
        val file = java.io.File(main.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        // The upload runs in the background, so the session is polled and the test returns as soon
        // as a picture URL appears.
        repeat(200) {
            idle()
            if (more.userSessionRepository.getUserSession().profilePictureUrl != null) return
            Thread.sleep(10)
        }
        throw AssertionError("the picture was not uploaded")
    }

    /** Signs up a new user through the app's own repository, which saves the login. */
    private fun signUp() {
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        // The repository is taken from ResetPasswordViewModel; runBlocking makes the test wait
        // until createUser has finished and the login is saved.
        val repository = ViewModelProvider(activity)[ResetPasswordViewModel::class.java].repository
        // A full UUID keeps each email unique on the shared backend.
        val email = "ann-${UUID.randomUUID()}@example.com"
        runBlocking(Dispatchers.IO) {
            repository.createUser(OnBoardingSelection(stage = Stage.TRYING_TO_CONCEIVE), email, "Ann", "password123")
        }
    }

    private fun startFromSplash(): Activity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val next = waitForStartedActivity(splash)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        idle()
        // The daily bites tab comes first; these tests are about the More tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)?.selectedItemId = R.id.more
        idle()
        return activity
    }

    private fun waitForStartedActivity(activity: Activity): Intent {
        repeat(200) {
            idle()
            // nextStartedActivity removes the intent it returns, so the first activity started is
            // the one handed back.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no activity started from ${activity.javaClass.simpleName}")
    }

    private fun currentScreen(main: Activity): Fragment? {
        // MainActivity's primary navigation fragment is the NavHostFragment of the selected tab.
        val host = (main as MainActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
