/*
 * Checks how the app starts: with no login set up, the splash screen starts GetStartedActivity and
 * finishes, and that activity's carousel shows four pages with matching tabs. A second test checks
 * that the carousel's two buttons open the stage screen and the login screen. Activities are built
 * directly with Robolectric and the main looper is idled after each step, because navigation and
 * activity starts are posted rather than run at once.
 */
package com.valvivik.android.ui.getstarted

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.valvivik.android.R
import com.valvivik.android.ui.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashWithoutLogin_opensTheCarousel() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the started intent instead of launching it; building
        // GetStartedActivity from that same intent below reproduces the real start.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(GetStartedActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val activity = Robolectric.buildActivity(GetStartedActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val carousel = activity.findViewById<ViewPager2>(R.id.carousel)
        // Four pages, each with its own tab indicator.
        assertEquals(4, carousel.adapter!!.itemCount)
        assertEquals(4, activity.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        // ViewPager2's first child is its internal RecyclerView, whose first child is the view of
        // page one.
        val page = (carousel.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals(activity.getString(R.string.carousel_text_getstarted_healthy),
            page.findViewById<TextView>(R.id.text).text.toString())
    }

    @Test
    fun carouselButtons_leadToStageAndLogin() {
        // Each call builds a new activity, so the second click starts from the carousel again
        // rather than from the stage screen.
        assertEquals(GetStartedStageFragment::class.java, screenAfterClicking(R.id.getStarted))
        assertEquals(LoginFragment::class.java, screenAfterClicking(R.id.login))
    }

    private fun screenAfterClicking(buttonId: Int): Class<out Fragment> {
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(buttonId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The visible screen is the primary navigation fragment in the NavHostFragment's child
        // fragment manager.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        return host.childFragmentManager.primaryNavigationFragment!!.javaClass
    }
}
