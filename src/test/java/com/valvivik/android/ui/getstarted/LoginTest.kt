/*
 * Drives the login screens of GetStartedActivity against the backend shared by the whole test JVM
 * and checks where each path ends: MainActivity started, an error dialog shown, or another screen
 * of the navigation graph. Accounts are prepared first with direct backend calls, each under a
 * fresh email from uniqueEmail, so tests on the shared backend never collide. Facebook and Google
 * logins are completed by handing a result intent to the sign-in activity the fragment launched,
 * through answerSignIn. Results are awaited with awaitUntil, because the app's requests finish on
 * other threads and idling the main looper once may come too early.
 */
package com.valvivik.android.ui.getstarted

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.facebook.login.FacebookLoginActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.valvivik.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/**
 * Log in by email, Facebook and Google, the error dialogs, and the password reset.
 * Not covered: the connection-error dialog, which needs the backend out of reach, while the base
 * URL is a resource setting and the one backend serves the whole test JVM.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Asserting 201 here makes a failed precondition stop the test at its cause instead of later
     * as a confusing login failure. Both password fields carry the same value, and
     * trying_to_conceive_date gives the profile a stage.
     */
    private fun registered(password: String = "longpassword"): String {
        val email = uniqueEmail("login")
        assertEquals(201, backend("POST", "rest-auth/registration/",
            """{"email":"$email","password1":"$password","password2":"$password","trying_to_conceive_date":"${LocalDate.now()}"}""").first)
        return email
    }

    /** A social account that finished its sign-up (its profile has a stage date). */
    private fun socialAccount(provider: String, signInToken: String) {
        // The access token posted is the same string the test later returns from the sign-in
        // activity, so the app's own login call reaches this account; the key parsed from the
        // reply authorizes the profile update.
        val token = tokenOf(backend("POST", "rest-auth/$provider/", """{"access_token":"$signInToken"}""").second)
        // The due date three months ahead is the stage date the doc comment calls a finished
        // sign-up, so the app treats this as an existing account and opens MainActivity.
        assertEquals(200, backend("PUT", "api/v/2/profile/", """{"date_due":"${LocalDate.now().plusMonths(3)}"}""", token).first)
    }

    /**
     * Every call builds a new GetStartedActivity and taps the carousel's login button; the screen
     * assertion fails early if that button led somewhere else.
     */
    private fun openLogin(): GetStartedActivity {
        val a = launchGetStarted()
        a.click(R.id.login)
        a.assertScreen(LoginFragment::class.java)
        return a
    }

    /**
     * Expects the login screen to be showing. Checking that the button is enabled before the click
     * turns a validation regression into a clear failure here rather than a timeout later.
     */
    private fun GetStartedActivity.logIn(email: String, password: String) {
        type(R.id.email, email)
        type(R.id.password, password)
        assertTrue(view<View>(R.id.login).isEnabled)
        click(R.id.login)
    }

    @Test
    fun emailLogin_opensMain() {
        val email = registered()
        val a = openLogin()
        // With both fields still empty the login button starts disabled.
        assertFalse(a.view<View>(R.id.login).isEnabled)
        a.logIn(email, "longpassword")
        a.assertStartedMain()
    }

    @Test
    fun wrongPassword_showsInvalidCredentialsDialog() {
        val email = registered()
        val a = openLogin()
        a.logIn(email, "wrongpassword")
        awaitUntil("a dialog") { shownDialog() != null }
        assertEquals(a.getString(R.string.invalid_credentials_error_message), shownDialog()!!.message())
        // Null means no activity was started, so a rejected login leaves the user on the login
        // screen.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun emailWithoutAccount_saysSo() {
        val a = openLogin()
        a.logIn(uniqueEmail("nobody"), "longpassword")
        awaitUntil("a dialog") { shownDialog() != null }
        // The expected message is a literal, not a string resource, so a change to that wording
        // has to be made here too.
        assertEquals("No account found with this email address.", shownDialog()!!.message())
    }

    @Test
    fun facebookLogin_opensMain() {
        val email = uniqueEmail("fb-login")
        // The email is embedded in the token so the login below, which returns the same token from
        // the Facebook activity, matches this prepared account.
        socialAccount("facebook", "facebook-token:$email")
        val a = openLogin()
        a.click(R.id.facebook_login_button)
        a.answerSignIn(FacebookLoginActivity::class.java, Intent()
            .putExtra(FacebookLoginActivity.EXTRA_TOKEN, "facebook-token:$email")
            .putExtra(FacebookLoginActivity.EXTRA_USER_ID, email))
        a.assertStartedMain()
    }

    @Test
    fun googleLogin_opensMain() {
        val email = uniqueEmail("google-login")
        socialAccount("google", "google-id-token:$email")
        val a = openLogin()
        a.click(R.id.google_sign_in_button)
        a.answerSignIn(SignInHubActivity::class.java, Intent()
            .putExtra(SignInHubActivity.EXTRA_ID_TOKEN, "google-id-token:$email")
            .putExtra(SignInHubActivity.EXTRA_EMAIL, email))
        a.assertStartedMain()
    }

    @Test
    fun socialLoginWithoutAccount_offersSignUp() {
        val a = openLogin()
        a.click(R.id.facebook_login_button)
        val email = uniqueEmail("fb-new")
        a.answerSignIn(FacebookLoginActivity::class.java, Intent()
            .putExtra(FacebookLoginActivity.EXTRA_TOKEN, "facebook-token:$email")
            .putExtra(FacebookLoginActivity.EXTRA_USER_ID, email))
        awaitUntil("a dialog") { shownDialog() != null }
        val dialog = shownDialog() as AlertDialog
        assertEquals(a.getString(R.string.no_account_found_error_message), dialog.message())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the dialog starts sign-up at its first screen, the stage choice.
        a.assertScreen(GetStartedStageFragment::class.java)
    }

    @Test
    fun resetPassword_enabledForValidEmail_sendsLinkAndReturns() {
        val email = registered()
        val a = openLogin()
        a.click(R.id.forgotPassword)
        a.assertScreen(ResetPasswordFragment::class.java)
        assertFalse(a.view<View>(R.id.reset).isEnabled)
        // An address with nothing after the at sign is not valid, so reset stays disabled until a
        // complete email is typed.
        a.type(R.id.email, "anna@")
        assertFalse(a.view<View>(R.id.reset).isEnabled)
        a.type(R.id.email, email)
        assertTrue(a.view<View>(R.id.reset).isEnabled)
        a.click(R.id.reset)
        awaitUntil("a dialog") { shownDialog() != null }
        val dialog = shownDialog() as AlertDialog
        assertEquals(a.getString(R.string.reset_link_sent_message), dialog.message())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        a.assertScreen(LoginFragment::class.java)
    }

    @Test
    fun resetPassword_forUnknownEmail_reportsTheFailure() {
        val a = openLogin()
        a.click(R.id.forgotPassword)
        a.type(R.id.email, uniqueEmail("nobody"))
        a.click(R.id.reset)
        awaitUntil("a dialog") { shownDialog() != null }
        // Only the dialog's title is checked for the unknown address, since its message is not
        // fixed here.
        assertEquals("Error", (shownDialog() as AlertDialog).let { shadowOf(it).title.toString() })
    }
}
