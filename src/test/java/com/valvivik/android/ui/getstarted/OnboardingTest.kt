/*
 * Walks the onboarding flow of GetStartedActivity screen by screen and checks both what the
 * screens do and what they store. Stored answers are read back through selection(), which parses
 * the OnBoardingSelection saved as JSON in secure preferences, so assertions see what the
 * fragments persisted. Sign-up tests first reroute both paywall actions with
 * routePaywallToStandIn, then wait for that destination id and confirm the new account with direct
 * backend calls. The last two tests navigate straight to the welcome video and check that skipping
 * it or letting it end opens MainActivity.
 */
package com.valvivik.android.ui.getstarted

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.config.SecurePrefsProvider
import com.facebook.login.FacebookLoginActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.gson.Gson
import com.valvivik.android.R
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.Interest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.valvivik.android.ui.main.MainActivity
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Reads the preferences again on every call, so calling it after a screen change sees what
     * that screen just wrote.
     */
    private fun selection(): OnBoardingSelection {
        val prefs = SecurePrefsProvider.getSecurePreferences(RuntimeEnvironment.getApplication())
        return Gson().fromJson(prefs.getString("ONBOARDING_SELECTION", ""), OnBoardingSelection::class.java)
    }

    private fun GetStartedActivity.pickDate(date: LocalDate) {
        // DatePicker counts months from 0 while LocalDate's monthValue counts from 1: April is
        // monthValue 4 and is passed as 3.
        view<DatePicker>(R.id.datePicker).updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        idle()
    }

    /**
     * Checks the latest shown dialog's message, confirms it with the positive button and idles so
     * the dismissal runs before the next step.
     */
    private fun okOnDialog(expectedMessage: String) {
        val dialog = shownDialog() as AlertDialog
        assertEquals(expectedMessage, dialog.message())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun pregnant_dueDateOutsideNextNineMonthsAlerts_validDateLeadsToInterests() {
        val a = launchGetStarted()
        a.click(R.id.getStarted)
        // Next stays disabled until a stage is picked.
        assertFalse(a.view<View>(R.id.next).isEnabled)
        a.click(R.id.pregnant)
        a.click(R.id.next)
        a.assertScreen(GetStartedDueDateFragment::class.java)

        a.click(R.id.next) // today is not a due date
        okOnDialog(a.getString(R.string.due_date_error_message))
        // One day past nine months is just outside the accepted range: on 10 January this picks 11
        // October, which alerts just as today did.
        a.pickDate(LocalDate.now().plusMonths(9).plusDays(1))
        a.click(R.id.next)
        okOnDialog(a.getString(R.string.due_date_error_message))
        // After two rejected dates the due-date screen is still showing.
        a.assertScreen(GetStartedDueDateFragment::class.java)

        // Four months ahead lies inside the range, so Next moves on, and both the stage and this
        // exact date are found in the stored selection.
        val due = LocalDate.now().plusMonths(4)
        a.pickDate(due)
        a.click(R.id.next)
        a.assertScreen(GetStartedInterestFragment::class.java)
        assertEquals(Stage.PREGNANT, selection().stage)
        assertEquals(due, selection().dueDate)
    }

    @Test
    fun newMom_birthDateInFutureOrOverThreeYearsAgoAlerts_validDateLeadsToInterests() {
        val a = launchGetStarted()
        a.click(R.id.getStarted)
        a.click(R.id.newMom)
        a.click(R.id.next)
        a.assertScreen(GetStartedBabyBirthDateFragment::class.java)

        // A birth date of tomorrow is in the future and must alert.
        a.pickDate(LocalDate.now().plusDays(1))
        a.click(R.id.next)
        assertTrue(shownDialog() is AlertDialog)
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A birth date exactly three years before today is also expected to alert.
        a.pickDate(LocalDate.now().minusYears(3))
        a.click(R.id.next)
        assertTrue(shownDialog() is AlertDialog)
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Neither rejected date let the screen move on.
        a.assertScreen(GetStartedBabyBirthDateFragment::class.java)

        val birth = LocalDate.now().minusMonths(2)
        a.pickDate(birth)
        a.click(R.id.next)
        a.assertScreen(GetStartedInterestFragment::class.java)
        assertEquals(birth, selection().babyBirth)
    }

    @Test
    fun interests_pickedThenNotificationsOptIn_leadToHowToSignUp() {
        val a = launchGetStarted()
        a.click(R.id.getStarted)
        a.click(R.id.tryingToConceive)
        a.click(R.id.next)
        a.assertScreen(GetStartedInterestFragment::class.java)

        // With no interest selected, Next is disabled; tapping an interest marks it selected and
        // enables Next.
        assertFalse(a.view<View>(R.id.next).isEnabled)
        a.click(R.id.fitness)
        a.click(R.id.nutrition)
        assertTrue(a.view<View>(R.id.fitness).isSelected)
        assertTrue(a.view<View>(R.id.next).isEnabled)
        a.click(R.id.next)
        a.assertScreen(GetStartedNotificationsFragment::class.java)
        // Next on the notifications screen is the opt-in, as the stored notifications flag
        // confirms below.
        a.click(R.id.next)
        a.assertScreen(GetStartedHowSignUpFragment::class.java)
        // The stored interests are expected in the order they were tapped.
        assertEquals(listOf(Interest.FITNESS, Interest.NUTRITION), selection().interests)
        assertTrue(selection().notifications)
    }

    @Test
    fun interestsSkipped_goOnWithNoInterests() {
        val a = launchGetStarted()
        a.click(R.id.getStarted)
        a.click(R.id.tryingToConceive)
        a.click(R.id.next)
        // Wellbeing is tapped before Not now, yet the stored list is empty: skipping discards
        // interests already picked.
        a.click(R.id.wellbeing)
        a.click(R.id.notNow)
        a.assertScreen(GetStartedNotificationsFragment::class.java)
        assertEquals(emptyList<Interest>(), selection().interests)
    }

    @Test
    fun howToSignUp_emailLeadsToSignUpForm_backReturns() {
        val a = launchGetStarted()
        a.goToHowSignUp()
        a.click(R.id.signUpWithEmail)
        a.assertScreen(SignUpFragment::class.java)
        // The form's back button returns to the how-to-sign-up screen.
        a.click(R.id.back)
        a.assertScreen(GetStartedHowSignUpFragment::class.java)
    }

    @Test
    fun emailSignUp_validatesFields_showsTerms_createsAccountAndOpensPaywall() {
        val a = launchGetStarted()
        // Rerouting has to happen before the flow reaches sign-up, so that the paywall action
        // taken after account creation lands on the PAYWALL_STAND_IN id the wait below looks for.
        a.routePaywallToStandIn()
        a.goToHowSignUp()
        a.click(R.id.signUpWithEmail)

        // Terms page through the span.
        val terms = a.view<TextView>(R.id.tac)
        (terms.text as Spannable).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        // Idling lets the navigation started by the span's click run before the screen check.
        idle()
        a.assertScreen(TermsAndConditionsFragment::class.java)
        // navigateUp pops the terms page back to the sign-up form.
        a.nav.navigateUp()
        idle()
        a.assertScreen(SignUpFragment::class.java)

        // Validation: an invalid email is marked when the field is left; a short password keeps
        // the button disabled.
        val email = uniqueEmail("signup")
        a.type(R.id.name, "Anna")
        a.type(R.id.email, "anna@")
        // The focus listener is called directly with false to act as leaving the field, since
        // setText does not move focus; nextFrame then lets data binding apply the activated state
        // that marks the email as invalid.
        a.view<EditText>(R.id.email).let { it.onFocusChangeListener.onFocusChange(it, false) }
        nextFrame()
        assertTrue(a.view<View>(R.id.email).isActivated)
        a.type(R.id.email, email)
        a.view<EditText>(R.id.email).let { it.onFocusChangeListener.onFocusChange(it, false) }
        nextFrame()
        // A complete unique address clears the mark.
        assertFalse(a.view<View>(R.id.email).isActivated)
        a.type(R.id.password, "short")
        // Five characters are too few to enable Create account; the twelve of longpassword below
        // are enough.
        assertFalse(a.view<View>(R.id.createAccount).isEnabled)

        // Show / hide password.
        a.click(R.id.passwordToggle)
        // Each toggle tap swaps the transformation method between shown text and masked text.
        assertTrue(a.view<EditText>(R.id.password).transformationMethod is HideReturnsTransformationMethod)
        a.click(R.id.passwordToggle)
        assertTrue(a.view<EditText>(R.id.password).transformationMethod is PasswordTransformationMethod)

        a.type(R.id.password, "longpassword")
        assertTrue(a.view<View>(R.id.createAccount).isEnabled)
        a.click(R.id.createAccount)
        // The account is created off the main thread, so the wait polls the current destination
        // instead of checking once.
        awaitUntil("the paywall") { a.nav.currentDestination?.id == PAYWALL_STAND_IN }
        val args = a.nav.currentBackStackEntry!!.arguments!!
        // The arguments passed to the paywall record a sign-up origin, the onboarding paywall type
        // and a bundleId of -1.
        assertEquals(ReferenceType.SignUp, args.getSerializable("referenceType"))
        assertEquals(PaywallType.onboardingType, args.getSerializable("paywallType"))
        assertEquals(-1, args.getInt("bundleId"))

        // The account exists with the name, email and password typed.
        val (code, body) = backend("POST", "rest-auth/login/", """{"email":"$email","password":"longpassword"}""")
        assertEquals(200, code)
        val profile = backend("GET", "api/v/2/profile/", null, tokenOf(body)).second
        assertTrue(profile, profile.contains("\"Anna\""))
    }

    @Test
    fun emailSignUp_withRegisteredEmail_saysSo() {
        val email = uniqueEmail("taken")
        // This account already holds the email, so the app's registration with it must fail.
        assertEquals(201, backend("POST", "rest-auth/registration/",
            """{"email":"$email","password1":"longpassword","password2":"longpassword"}""").first)
        val a = launchGetStarted()
        a.goToHowSignUp()
        a.click(R.id.signUpWithEmail)
        a.type(R.id.name, "Anna")
        a.type(R.id.email, email)
        a.type(R.id.password, "longpassword")
        a.click(R.id.createAccount)
        awaitUntil("an error dialog") { shownDialog() != null }
        assertEquals(a.getString(R.string.user_already_registered), shownDialog()!!.message())
        // After the error the form stays open for another attempt.
        a.assertScreen(SignUpFragment::class.java)
    }

    @Test
    fun facebookSignUp_sendsTokenAndOpensPaywall() {
        val a = launchGetStarted()
        a.routePaywallToStandIn()
        a.goToHowSignUp()
        a.click(R.id.facebook_login_button)
        val email = uniqueEmail("fb")
        a.answerSignIn(FacebookLoginActivity::class.java, Intent()
            .putExtra(FacebookLoginActivity.EXTRA_TOKEN, "facebook-token:$email")
            .putExtra(FacebookLoginActivity.EXTRA_USER_ID, email))
        awaitUntil("the paywall") { a.nav.currentDestination?.id == PAYWALL_STAND_IN }
        // The paywall was reached with a sign-up origin, as in the email path.
        assertEquals(ReferenceType.SignUp, a.nav.currentBackStackEntry!!.arguments!!.getSerializable("referenceType"))
        // The stage chosen in onboarding reached the new account's profile.
        val token = tokenOf(backend("POST", "rest-auth/facebook/", """{"access_token":"facebook-token:$email"}""").second)
        assertTrue(backend("GET", "api/v/2/profile/", null, token).second.contains(LocalDate.now().toString()))
    }

    @Test
    fun googleSignUp_sendsTokenAndOpensPaywall() {
        val a = launchGetStarted()
        a.routePaywallToStandIn()
        a.goToHowSignUp()
        a.click(R.id.google_sign_in_button)
        val email = uniqueEmail("google")
        a.answerSignIn(SignInHubActivity::class.java, Intent()
            .putExtra(SignInHubActivity.EXTRA_ID_TOKEN, "google-id-token:$email")
            .putExtra(SignInHubActivity.EXTRA_EMAIL, email))
        awaitUntil("the paywall") { a.nav.currentDestination?.id == PAYWALL_STAND_IN }
        // Same check for Google: the same id token logs in, and the profile holds today's date
        // from onboarding.
        val token = tokenOf(backend("POST", "rest-auth/google/", """{"access_token":"google-id-token:$email"}""").second)
        assertTrue(backend("GET", "api/v/2/profile/", null, token).second.contains(LocalDate.now().toString()))
    }

    @Test
    fun welcomeVideo_startsMuted_togglesSound_skipOpensMain() {
        val a = launchGetStarted()
        // The action id takes the test straight to the video screen without passing through the
        // paywall.
        a.nav.navigate(R.id.action_paywall_to_mells_video)
        idle()
        val video = a.screen as OnBoardingMelsVideoFragment
        // The video starts at volume 0, and each tap on mute switches between 0 and 1.
        assertEquals(0f, video.player.volume)
        a.click(R.id.mute)
        assertEquals(1f, video.player.volume)
        a.click(R.id.mute)
        assertEquals(0f, video.player.volume)
        a.click(R.id.skip)
        a.assertStartedMain()
        // Get-started is closed, so the main screen is the task's root and back leaves the app.
        assertTrue(a.isFinishing)
        val prefs = SecurePrefsProvider.getSecurePreferences(RuntimeEnvironment.getApplication())
        // The flag in secure preferences records that the video was seen.
        assertTrue(prefs.getBoolean("ON_BOARDING_VIDEO_VIEWED", false))
    }

    @Test
    fun welcomeVideo_playedToTheEnd_opensMain() {
        val a = launchGetStarted()
        a.nav.navigate(R.id.action_paywall_to_mells_video)
        idle()
        // The player's clock is the device clock: let frames pass until the short video ends.
        awaitUntil("MainActivity started", ::nextFrame) { shadowOf(a).peekNextStartedActivity() != null }
        // Using nextFrame as the step advances the main looper's clock 20 ms each round, so the
        // player reaches the end; plain idling would not move time.
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
