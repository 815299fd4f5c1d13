/*
 * Checks that the More tab's FAQ entry opens the web view screen, with the FAQ label as the
 * toolbar title and the expected help page loaded. It also checks that the toolbar's navigation
 * button returns to More. The entry is found by its visible text through a recursive search of the
 * window's views.
 */
package com.valvivik.android.ui.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.ui.dailybites.DailyBitesScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun moreFaq_opensTheWebPageWithItsTitle_andBackLeavesIt() {
        val main = DailyBitesScreens.openMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.more
        DailyBitesScreens.idle()
        val faq = main.getString(R.string.faq)
        // Throws a null pointer error if no shown view carries the FAQ label.
        findText(main.window.decorView, faq)!!.performClick()
        DailyBitesScreens.idle()
        assertTrue(DailyBitesScreens.currentScreen(main) is WebViewFragment)

        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(faq, toolbar.title)
        assertEquals("https://help.example/faqandroid/", shadowOf(main.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // The toolbar's navigation button goes back.
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        DailyBitesScreens.idle()
        assertEquals(R.id.more_dest, main.navController.value!!.currentDestination!!.id)
    }

    /**
     * Searches depth-first and returns the first TextView whose text matches exactly and is
     * actually shown, so hidden copies of the label elsewhere in the tree are skipped.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
