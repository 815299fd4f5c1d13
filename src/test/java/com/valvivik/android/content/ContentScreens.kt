package com.valvivik.android.content

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** Test helpers for the content tabs (kitchen, zen den) and the screens they and More open. */

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [condition] holds (requests and Room run on other threads). */
fun awaitUntil(what: String, state: () -> String = { "" }, condition: () -> Boolean) {
    val end = System.nanoTime() + 10_000_000_000L
    while (!condition()) {
        check(System.nanoTime() < end) { "timed out waiting for $what ${state()}" }
        idle()
        Thread.sleep(5)
    }
}

/** Signs up a new trying-to-conceive user (week 1 of the content) through the app's own repository; returns the email. */
fun signUp(): String {
    TestBackend.start()
    org.robolectric.shadows.ShadowLog.stream = System.out
    val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
    val repository = ViewModelProvider(activity)[ResetPasswordViewModel::class.java].repository
    val email = "ann-${UUID.randomUUID()}@example.com"
    runBlocking(Dispatchers.IO) {
        repository.createUser(OnBoardingSelection(stage = Stage.TRYING_TO_CONCEIVE), email, "Ann", "password123")
    }
    return email
}

/** Starts the app from the splash screen and returns the main screen. */
fun startMain(): MainActivity {
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
    var next: Intent? = null
    awaitUntil("the splash screen to move on") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    idle()
    return main
}

fun MainActivity.selectTab(itemId: Int) {
    findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = itemId
    idle()
}

val MainActivity.nav: NavController get() = navController.value!!

val MainActivity.screen: Fragment
    get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** The list row (laid out by the RecyclerView) that shows [text], once the list has it. */
fun Activity.row(listId: Int, text: String): View {
    var found: View? = null
    awaitUntil("a row showing \"$text\"", {
        val list = findViewById<RecyclerView>(listId)
        "(list shown: ${list?.isShown}, rows: ${list?.adapter?.itemCount}, row texts: " +
            (0 until (list?.childCount ?: 0)).map { texts(list!!.getChildAt(it)) } + ")"
    }) {
        val list = findViewById<RecyclerView>(listId)
        if (list != null && list.isShown) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { hasText(it, text) }
        }
        found != null
    }
    return found!!
}

private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun hasText(view: View, text: String): Boolean = when (view) {
    is TextView -> view.text.toString() == text
    is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
    else -> false
}

/** The ids of the content the backend holds as the user's bookmarks (GET /api/v/2/bookmark/content/). */
fun backendBookmarks(token: String): List<Int> {
    val connection = URL("http://127.0.0.1:${TestBackend.server.port()}/api/v/2/bookmark/content/").openConnection() as HttpURLConnection
    connection.setRequestProperty("Authorization", "Token $token")
    val body = connection.inputStream.bufferedReader().readText()
    return Regex("\"id\":(\\d+),\"content_bucket\"").findAll(body).map { it.groupValues[1].toInt() }.toList()
}

/** POSTs the user's password to an account endpoint of the stand-in backend (export, forget); returns the body. */
fun backendPost(path: String, token: String): String {
    val connection = URL("http://127.0.0.1:${TestBackend.server.port()}/$path").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Authorization", "Token $token")
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write("{\"password\":\"password123\"}".toByteArray()) }
    return connection.inputStream.use { it.reader().readText() }
}
