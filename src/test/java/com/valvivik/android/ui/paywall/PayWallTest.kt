/*
 * Tests the paywall screen inside the get-started activity against the test backend and the
 * billing client. paywallFromOnboarding builds the activity, navigates through the sign-up choice
 * to the paywall with the onboarding type, and returns the activity with its nav controller.
 * waitForPlans then polls, idling the main looper, until all three plan slots hold a product. Each
 * test acts on the fragment's binding or on the billing listener and checks the selection, the
 * call-to-action text, the stored premium flag, any shown dialog and the nav destination.
 */
package com.valvivik.android.ui.paywall

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import app.config.SecurePrefsProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.material.tabs.TabLayout
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.Profile
import com.valvivik.android.data.ReferenceType
import com.valvivik.android.persistence.Baby2BodySharedPrefs
import com.valvivik.android.ui.getstarted.GetStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PayWallTest {

    /**
     * Lazy, so the preferences are only built inside a test, after Robolectric has created the
     * application.
     */
    private val prefs by lazy {
        Baby2BodySharedPrefs(SecurePrefsProvider.getSecurePreferences(RuntimeEnvironment.getApplication()))
    }

    @Before
    fun backend() {
        // Runs before each test so that every paywall fetch has a backend to answer it.
        TestBackend.start()
    }

    @Test
    fun plansFromServerAndBilling_fillTheSlotsAndCarousel() {
        val (activity, _) = paywallFromOnboarding()
        val fragment = waitForPlans(activity)
        val binding = fragment.binding

        // Slot order and texts come from GET subscription/?variant=1; prices from the billing stand-in.
        assertEquals("1 month", binding.basicPlan.durationView.text.toString())
        assertEquals("$9.99", binding.basicPlan.priceView.text.toString())
        assertEquals("billed monthly", binding.basicPlan.subtitleView.text.toString())
        assertEquals("12 months", binding.proPlan.durationView.text.toString())
        assertEquals("$5.00", binding.proPlan.priceView.text.toString())
        // The 12-month slot shows a per-month figure, with the billed total on a second line.
        assertEquals("per month\nbilled $59.99", binding.proPlan.subtitleView.text.toString())
        assertEquals("Most popular", binding.proPlan.badgeView.text.toString())
        assertEquals(View.VISIBLE, binding.proPlan.badgeView.visibility)
        assertEquals("$149.99", binding.premiumPlan.priceView.text.toString())
        assertEquals("billed once", binding.premiumPlan.subtitleView.text.toString())
        // The second plan arrives selected and sets up the subscribe button with its call to action.
        assertTrue(binding.proPlan.isSelected)
        assertFalse(binding.basicPlan.isSelected)
        val action = activity.findViewById<Button>(R.id.actionButton)
        assertTrue(action.isShown && action.isEnabled)
        assertEquals("START 7-DAY FREE TRIAL", action.text.toString())

        assertEquals(4, activity.findViewById<ViewPager2>(R.id.carousel).adapter!!.itemCount)
        assertEquals(4, activity.findViewById<TabLayout>(R.id.tab_layout).tabCount)
    }

    @Test
    fun planTapThenSubscribe_purchaseAnswersUnpaid() {
        val (activity, nav) = paywallFromOnboarding()
        val fragment = waitForPlans(activity)

        fragment.binding.basicPlan.performClick()
        assertTrue(fragment.binding.basicPlan.isSelected)
        assertFalse(fragment.binding.proPlan.isSelected)
        val action = activity.findViewById<Button>(R.id.actionButton)
        assertEquals("GET PREMIUM", action.text.toString())
        action.performClick()
        idle()

        // No paid purchase is reported here, so premium stays off, no dialog appears and the
        // paywall remains the destination.
        assertFalse(prefs.premiumEnabled)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(R.id.onboarding_paywall_dest, nav.currentDestination!!.id)
    }

    @Test
    fun paidPurchase_receiptRefusedByServer_showsError() {
        val (activity, nav) = paywallFromOnboarding()
        val fragment = waitForPlans(activity)
        // The view model is scoped to the fragment, so this returns the instance the fragment
        // uses, together with its billing client.
        val viewModel = ViewModelProvider(fragment)[PayWallViewModel::class.java]

        // Only this test makes billing answer paid: it hands the view model's purchases listener a
        // purchased, unacknowledged purchase of the selected plan.
        val listener = BillingClient::class.java.getDeclaredField("listener")
            .apply { isAccessible = true }.get(viewModel.billingClient) as PurchasesUpdatedListener
        // BillingResult.of is not public, so reflection builds an OK result with an empty debug
        // message.
        val ok = BillingResult::class.java.getDeclaredMethod("of", Int::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(null, BillingClient.BillingResponseCode.OK, "") as BillingResult
        // The purchase is built from its JSON form plus a signature string; the JSON sets
        // acknowledged to false and autoRenewing to true.
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"${activity.packageName}","productId":"premium_annual",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","autoRenewing":true,"acknowledged":false}""",
            "signature"
        )
        // Delivering the result straight to the listener sends the receipt on to the backend,
        // which refuses it.
        listener.onPurchasesUpdated(ok, listOf(purchase))

        // waitFor polls because the receipt check is asynchronous; the cast to a nullable
        // AlertDialog keeps polling while no dialog exists.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.we_are_having_troubles_on_subscribing_you_on_premium),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(prefs.premiumEnabled)

        // The refused receipt's dialog leaves by the paywall type: onboarding goes on to the video.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.onboarding_video_dest, nav.currentDestination!!.id)
    }

    @Test
    fun onboardingNotNow_opensTheWelcomeVideo() {
        val (activity, nav) = paywallFromOnboarding()
        val fragment = waitForPlans(activity)
        // The onboarding paywall hides the logo and offers "Not now" in the footer.
        assertFalse(fragment.binding.logoImage.isShown)
        assertEquals(activity.getString(R.string.not_now), fragment.binding.footerView.text.toString())

        fragment.binding.footerView.performClick()
        idle()

        assertEquals(R.id.onboarding_video_dest, nav.currentDestination!!.id)
    }

    @Test
    fun defaultClose_goesBack() {
        // Built directly instead of through paywallFromOnboarding, so the paywall opens with the
        // default type straight from the start destination.
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        idle()
        val nav = navController(activity)
        nav.navigate(R.id.onboarding_paywall_dest, args(PaywallType.defaultType))
        val fragment = waitForPlans(activity)
        // The default type hides the footer but keeps its space in the layout.
        assertEquals(View.INVISIBLE, fragment.binding.footerView.visibility)

        fragment.binding.logoImage.performClick()
        idle()

        // Tapping the logo pops back to the get-started start destination.
        assertEquals(R.id.get_started_dest, nav.currentDestination!!.id)
    }

    @Test
    fun premiumUser_leavesAtOnce() {
        // The saved profile marks the user premium before the paywall opens, so the paywall moves
        // on without waiting for plans.
        prefs.saveProfile(Profile(userId = 1, firstName = "Ann", email = "ann@example.com", fitnessProfileId = null, premiumEnabled = true))
        val (_, nav) = paywallFromOnboarding()

        assertEquals(R.id.onboarding_video_dest, nav.currentDestination!!.id)
    }

    /** Onboarding opens the paywall from "how to sign up", as GetStartedHowSignUpFragment does. */
    private fun paywallFromOnboarding(): Pair<GetStartedActivity, NavController> {
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        idle()
        val nav = navController(activity)
        // Opens the sign-up choice first, so the paywall sits above it on the back stack as it
        // does in onboarding.
        nav.navigate(R.id.get_started_how_signup_dest)
        idle()
        nav.navigate(R.id.how_to_signup_to_paywall, args(PaywallType.onboardingType))
        idle()
        return activity to nav
    }

    /**
     * Paywall arguments: the sign-up reference type, the requested paywall type and a bundle id of
     * -1.
     */
    private fun args(type: PaywallType) = Bundle().apply {
        putSerializable("referenceType", ReferenceType.SignUp)
        putSerializable("paywallType", type)
        putInt("bundleId", -1)
    }

    private fun navController(activity: AppCompatActivity): NavController =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController

    /** The plans come over HTTP on an IO thread, then from billing on the main thread. */
    private fun waitForPlans(activity: AppCompatActivity): PayWallFragment = waitFor {
        // Looks in each nav host for a paywall fragment as the current screen, and yields null
        // until one exists.
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment as? PayWallFragment }
            ?.takeIf { it.binding.basicPlan.getSkuElement() != null && it.binding.proPlan.getSkuElement() != null &&
                it.binding.premiumPlan.getSkuElement() != null }
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        // Gives up ten seconds after the first call, when check throws an IllegalStateException
        // saying "timed out".
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Each round first drains the main looper, so posted billing and UI work runs before
            // the value is read.
            idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Yields so that background threads, such as the HTTP fetch, can progress between
            // rounds.
            Thread.yield()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
