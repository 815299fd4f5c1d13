package com.valvivik.android.ui.more

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.repository.UserSessionRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.content.backendPost
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.getstarted.GetStartedActivity
import com.valvivik.android.ui.getstarted.ResetPasswordViewModel
import com.valvivik.android.ui.getstarted.awaitUntil
import com.valvivik.android.ui.getstarted.idle
import com.valvivik.android.ui.main.MainActivity
import com.valvivik.android.ui.more.fragments.MoreMenuFragment
import com.valvivik.android.ui.splash.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import java.util.UUID

/** Test helpers for the More tab's screens: a signed-up user, the main screen, the backend's view. */

const val PASSWORD = "password123"

/** Signs up a new user in [stage] through the app's own repository, which saves the login. */
fun signUp(stage: Stage, date: LocalDate? = null): String {
    TestBackend.start()
    val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
    val repository = ViewModelProvider(activity)[ResetPasswordViewModel::class.java].repository
    val email = "ann-${UUID.randomUUID()}@example.com"
    val selection = when (stage) {
        Stage.PREGNANT -> OnBoardingSelection(stage = stage, dueDate = date)
        Stage.NEW_MOM -> OnBoardingSelection(stage = stage, babyBirth = date)
        Stage.TRYING_TO_CONCEIVE -> OnBoardingSelection(stage = stage)
    }
    runBlocking(Dispatchers.IO) { repository.createUser(selection, email, "Ann", PASSWORD) }
    return email
}

/** Starts the app from the splash screen and returns the main screen it lands on. */
fun startMain(): MainActivity {
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
    val next = startedActivity(splash)
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    idle()
    // The More tab (daily bites comes first).
    main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.more
    idle()
    return main
}

/** The activity [activity] started next. */
fun startedActivity(activity: Activity): Intent {
    var intent: Intent? = null
    awaitUntil("an activity started from ${activity.javaClass.simpleName}") {
        intent = shadowOf(activity).nextStartedActivity
        intent != null
    }
    return intent!!
}

val MainActivity.nav: NavController get() = navController.value!!

val MainActivity.screen: Fragment
    get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** The app's session store, as the More menu holds it (read while the menu is the current screen). */
val MainActivity.session: UserSessionRepository get() = (screen as MoreMenuFragment).userSessionRepository

/** Clicks a view of the current screen. */
fun MainActivity.click(id: Int) {
    screen.requireView().findViewById<View>(id).performClick()
    idle()
}

/** What the stand-in backend holds for the logged-in user: the data export, which has it all. */
fun backendExport(token: String): JsonObject = JsonParser.parseString(backendPost("api/v/2/export/", token)).asJsonObject
