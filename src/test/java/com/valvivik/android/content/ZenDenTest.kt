/*
 * A Robolectric test of the zen den tab, whose screen is an EvveNexFragment. It checks the week-1
 * toolbar title and that an article row opens the article destination. It then checks that an
 * exercise row opens the breathing screen with that exercise's title and a 05:00 time.
 */
package com.valvivik.android.content

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.valvivik.android.R
import com.valvivik.android.ui.evvenex.EvveNexFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZenDenTest {

    @Test
    fun zenDenTab_showsTheWeeksWellbeing_articleAndExerciseTapsOpenTheirScreens() {
        signUp()
        val main = startMain()
        main.selectTab(R.id.zen_den)
        val zenDen = main.screen as EvveNexFragment
        val row = main.row(R.id.list, "Coping with tiredness")
        assertEquals("Zen den · week 1", zenDen.requireView().findViewById<Toolbar>(R.id.toolbar).title.toString())
        row.performClick()
        idle()
        assertEquals(R.id.zen_den_article_dest, main.nav.currentDestination!!.id)

        // Popping the article goes back to the list, so the exercise row can be tapped on the same
        // screen.
        main.nav.popBackStack()
        idle()
        main.row(R.id.list, "Deep belly breathing").performClick()
        idle()
        assertEquals(R.id.zen_den_breathing_dest, main.nav.currentDestination!!.id)
        val screen = main.screen.requireView()
        assertEquals("Deep belly breathing", screen.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("05:00", screen.findViewById<TextView>(R.id.time).text.toString())
    }
}
