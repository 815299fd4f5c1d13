package com.valvivik.android.ui.getstarted

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** Test helpers for the screens of GetStartedActivity's navigation graph. */

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the next drawing frame (data binding applies its changes there). */
fun nextFrame() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

/** Idles the main looper until [condition] holds (requests run on the HTTP client's threads). */
fun awaitUntil(what: String, step: () -> Unit = ::idle, condition: () -> Boolean) {
    val end = System.nanoTime() + 10_000_000_000L
    while (!condition()) {
        check(System.nanoTime() < end) { "timed out waiting for $what" + (shownDialog()?.let { ", dialog: " + it.message() } ?: "") }
        step()
        Thread.yield()
    }
}

fun launchGetStarted(): GetStartedActivity {
    TestBackend.start()
    val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
    idle()
    return activity
}

val GetStartedActivity.nav: NavController
    get() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController

val GetStartedActivity.screen: Fragment
    get() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        .childFragmentManager.primaryNavigationFragment!!

fun <T : View> GetStartedActivity.view(id: Int): T = screen.requireView().findViewById(id)

fun GetStartedActivity.click(id: Int) {
    view<View>(id).performClick()
    idle()
}

fun GetStartedActivity.type(id: Int, text: String) {
    view<EditText>(id).setText(text)
    idle()
}

fun GetStartedActivity.assertScreen(expected: Class<out Fragment>) = assertEquals(expected, screen.javaClass)

/** The dialog shown last, if it is still showing. */
fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun Dialog.message(): String = findViewById<TextView>(android.R.id.message).text.toString()

/** The paywall is another screen's work: the test graph sends both paywall actions to a blank stand-in. */
const val PAYWALL_STAND_IN = 0x0F0F0001

fun GetStartedActivity.routePaywallToStandIn() {
    val navigator = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
    nav.graph.addDestination(FragmentNavigator.Destination(navigator).apply {
        id = PAYWALL_STAND_IN
        setClassName(Fragment::class.java.name)
    })
    nav.graph.findNode(R.id.get_started_how_signup_dest)!!.putAction(R.id.how_to_signup_to_paywall, NavAction(PAYWALL_STAND_IN))
    nav.graph.findNode(R.id.get_started_signup_dest)!!.putAction(R.id.signup_to_paywall, NavAction(PAYWALL_STAND_IN))
}

/** Carousel -> "Get started" -> trying to conceive -> interests "Not now" -> notifications "Not now" -> how to sign up. */
fun GetStartedActivity.goToHowSignUp() {
    click(R.id.getStarted)
    click(R.id.tryingToConceive)
    click(R.id.next)
    click(R.id.notNow)
    click(R.id.notNow)
    assertScreen(GetStartedHowSignUpFragment::class.java)
}

/** Answers the sign-in screen the fragment started (Facebook or Google stand-in) with [result]. */
fun Activity.answerSignIn(expected: Class<out Activity>, result: Intent) {
    val started = shadowOf(this).nextStartedActivityForResult
    assertEquals(expected.name, started.intent.component!!.className)
    assertEquals(started.intent, shadowOf(this).nextStartedActivity) // the same start, in the plain list
    shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, result)
    idle()
}

fun Activity.assertStartedMain() {
    awaitUntil("MainActivity started") { shadowOf(this).peekNextStartedActivity() != null }
    assertEquals("com.valvivik.android.ui.main.MainActivity", shadowOf(this).nextStartedActivity.component!!.className)
}

fun uniqueEmail(prefix: String) = "$prefix-${UUID.randomUUID().toString().take(8)}@example.com"

/** A direct call to the stand-in backend, for a test's preconditions and checks. */
fun backend(method: String, path: String, json: String?, token: String? = null): Pair<Int, String> {
    val conn = URL("http://127.0.0.1:${TestBackend.start().port()}/$path").openConnection() as HttpURLConnection
    conn.requestMethod = method
    if (token != null) conn.setRequestProperty("Authorization", "Token $token")
    if (json != null) {
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(json.toByteArray()) }
    }
    val code = conn.responseCode
    val body = (if (code < 400) conn.inputStream else conn.errorStream)?.bufferedReader()?.readText().orEmpty()
    return code to body
}

fun tokenOf(body: String): String = Regex("\"key\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
