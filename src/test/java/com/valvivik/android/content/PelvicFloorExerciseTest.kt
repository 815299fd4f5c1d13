/*
 * A Robolectric test of the pelvic floor exercise, opened from the More tab. It selects the first
 * timer tab, starts the sequence and moves the main looper's clock forward. It reads the header at
 * the start of the sequence and again after the whole minute has passed, then checks that back
 * returns to More.
 */
package com.valvivik.android.content

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.valvivik.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PelvicFloorExerciseTest {

    @Test
    fun pelvicFloor_playRunsTheSequenceToWellDone_andBackLeaves() {
        signUp()
        val main = startMain()
        main.selectTab(R.id.more)
        main.findViewById<View>(R.id.pelvic).performClick()
        idle()
        assertEquals(R.id.pelvic_floor_dest, main.nav.currentDestination!!.id)
        val screen = main.screen.requireView()
        // Tab 0 is the one-minute timer, which shows as 01:00 before the exercise starts.
        screen.findViewById<TabLayout>(R.id.timerTabs).getTabAt(0)!!.select()
        idle()
        assertEquals("01:00", screen.findViewById<TextView>(R.id.timer).text.toString())

        screen.findViewById<View>(R.id.control).performClick()
        // The main looper is paused, so delayed messages run only when its clock is moved; 1.5 s
        // in, the first phase's header is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals("Breathe in", screen.findViewById<TextView>(R.id.header).text.toString())

        // After 61 more seconds, 62.5 s in total, the 01:00 timer has run out and the finished
        // header shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("Well done!", screen.findViewById<TextView>(R.id.header).text.toString())

        screen.findViewById<View>(R.id.back).performClick()
        idle()
        assertEquals(R.id.more_dest, main.nav.currentDestination!!.id)
    }
}
