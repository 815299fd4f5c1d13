/*
 * Robolectric tests of the kitchen tab. Each test signs a user up, starts the main screen and
 * switches to the kitchen tab, then finds rows of its list by their text. The first test checks
 * the week-1 toolbar title and that a recipe opens the article with its id. The second taps the
 * same premium row as a free user and then as a premium user. The third has the server refuse a
 * refresh and checks that the old list stays.
 */
package com.valvivik.android.content

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvivik.android.R
import com.valvivik.android.data.ReferenceType
import com.valvivik.android.ui.kitchen.KitchenFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KitchenTest {

    @Test
    fun kitchenTab_showsTheWeeksFood_andARecipeTapOpensTheArticle() {
        signUp()
        val main = startMain()
        main.selectTab(R.id.kitchen)
        val kitchen = main.screen as KitchenFragment
        val row = main.row(R.id.list, "Overnight oats with berries")
        assertEquals("Kitchen · week 1", kitchen.requireView().findViewById<Toolbar>(R.id.toolbar).title.toString())
        row.performClick()
        idle()
        // The tapped recipe reaches the article destination as its "contentId" argument, and
        // OATS_WEEK_1 is the id expected for the oats row.
        assertEquals(R.id.kitchen_article_dest, main.nav.currentDestination!!.id)
        assertEquals(OATS_WEEK_1, main.nav.currentBackStackEntry!!.arguments!!.getInt("contentId"))
    }

    @Test
    fun premiumItem_opensThePaywallForAFreeUser_andTheArticleForAPremiumUser() {
        signUp()
        val free = startMain()
        free.selectTab(R.id.kitchen)
        // This is the premium row: a free user lands on the paywall, which gets
        // ReferenceType.Kitchen as "referenceType" to show where it was opened from.
        free.row(R.id.list, "Your plate this week").performClick()
        idle()
        assertEquals(R.id.kitchen_paywall_dest, free.nav.currentDestination!!.id)
        assertEquals(ReferenceType.Kitchen, free.nav.currentBackStackEntry!!.arguments!!.getSerializable("referenceType"))

        // Popping the paywall goes back to the same kitchen list, so the same row can be tapped
        // again once the user is premium.
        free.nav.popBackStack()
        idle()
        // Marked premium from test code (no setting of the app makes a user premium).
        (free.screen as KitchenFragment).userSessionRepository.sharedPreferences.setPremiumEnabled()
        // The list is not reloaded, yet the same tap now opens the article: the premium flag set
        // above counts at the moment of the tap.
        free.row(R.id.list, "Your plate this week").performClick()
        idle()
        assertEquals(R.id.kitchen_article_dest, free.nav.currentDestination!!.id)
    }

    @Test
    fun failedRefresh_keepsTheList_andStopsTheSpinner() {
        signUp()
        val main = startMain()
        main.selectTab(R.id.kitchen)
        val kitchen = main.screen as KitchenFragment
        // The row is found before the session is dropped, so the list is known to hold it before
        // the refresh fails.
        main.row(R.id.list, "Overnight oats with berries")
        // The forget call is made with the user's own token, so the refresh below is refused.
        backendPost("api/v/2/forget/", kitchen.userSessionRepository.getUserSession().authToken!!)
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.refresh)
        // What a pull does: the spinner shows and the list is fetched again, which the server refuses.
        refresh.isRefreshing = true
        kitchen.viewModel.refreshData()
        // Only the spinner's state is polled; the string names what was being awaited.
        awaitUntil("the spinner to stop") { !refresh.isRefreshing }
        // The row can still be found after the refused refresh, so the list shown before was kept.
        main.row(R.id.list, "Overnight oats with berries")
    }

    companion object {
        /** The id under which the backend serves week 1's "Overnight oats with berries". */
        const val OATS_WEEK_1 = 1_010_101
    }
}
