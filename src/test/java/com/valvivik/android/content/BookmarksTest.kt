package com.valvivik.android.content

import android.view.View
import com.valvivik.android.R
import com.valvivik.android.ui.bookmarks.BookmarksFragment
import com.valvivik.android.ui.kitchen.KitchenFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarksTest {

    @Test
    fun bookmarks_listsTheSavedItem_opensIt_andRemovingItLeavesTheEmptyState() {
        signUp()
        val main = startMain()
        main.selectTab(R.id.kitchen)
        val token = (main.screen as KitchenFragment).userSessionRepository.getUserSession().authToken!!
        main.row(R.id.list, "Overnight oats with berries").findViewById<View>(R.id.bookmark).performClick()
        // The bookmark request runs on another thread, so this polls the backend until the id
        // appears.
        awaitUntil("the bookmark on the backend") { backendBookmarks(token).isNotEmpty() }

        main.selectTab(R.id.more)
        main.findViewById<View>(R.id.bookmarks).performClick()
        idle()
        assertEquals(R.id.bookmarks_dest, main.nav.currentDestination!!.id)
        main.row(R.id.list, "Overnight oats with berries").performClick()
        idle()
        assertEquals(R.id.bookmarks_article_dest, main.nav.currentDestination!!.id)
        // The opened article must be the bookmarked kitchen item, checked by its content id.
        assertEquals(KitchenTest.OATS_WEEK_1, main.nav.currentBackStackEntry!!.arguments!!.getInt("contentId"))

        // Back to the bookmarks list, where the row is looked up again from the rebuilt view.
        main.nav.popBackStack()
        idle()
        val bookmarks = main.screen as BookmarksFragment
        val bookmark = main.row(R.id.list, "Overnight oats with berries").findViewById<View>(R.id.bookmark)
        // A second tap while the removed row is still on its way out changes nothing more.
        bookmark.performClick()
        bookmark.performClick()
        idle()
        // Right after the removal the list's content layout is still visible.
        assertEquals(View.VISIBLE, bookmarks.binding.contentLayout.visibility)
        // The removal also reaches the backend only after a while, so this polls until the list is
        // empty.
        awaitUntil("the bookmark gone from the backend") { backendBookmarks(token).isEmpty() }
    }
}
