/*
 * Covers two ways into the breathing screen, each after a fresh sign-up. The first starts from
 * More's button, picks the first duration and runs a whole session on the looper's fake clock. The
 * second navigates straight to the screen with a payload holding a single duration. Times are
 * checked through the text of the time label.
 */
package com.valvivik.android.content

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.valvivik.android.R
import com.valvivik.android.domain.model.ContentNavigationPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BreathingExerciseTest {

    @Test
    fun breathing_playRunsTheSessionToItsEnd_andCloseLeaves() {
        signUp()
        val main = startMain()
        main.selectTab(R.id.more)
        main.findViewById<View>(R.id.breathing).performClick()
        idle()
        assertEquals(R.id.breathing_dest, main.nav.currentDestination!!.id)
        val screen = main.screen.requireView()
        // The first duration tab gives a one-minute session, shown as "01:00".
        screen.findViewById<TabLayout>(R.id.timeSelector).getTabAt(0)!!.select()
        idle()
        assertEquals("01:00", screen.findViewById<TextView>(R.id.time).text.toString())

        screen.findViewById<View>(R.id.controlButton).performClick()
        // Two seconds of fake time: the session has begun, the label reads "Inhale" and the clock
        // has moved off 01:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Inhale", screen.findViewById<TextView>(R.id.labelText).text.toString())
        assertNotEquals("01:00", screen.findViewById<TextView>(R.id.time).text.toString())

        // Sixty more seconds, 62 in all, take the one-minute session past its end, and the clock
        // reads 01:00 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("01:00", screen.findViewById<TextView>(R.id.time).text.toString())

        screen.findViewById<View>(R.id.close).performClick()
        idle()
        assertEquals(R.id.more_dest, main.nav.currentDestination!!.id)
    }

    @Test
    fun breathing_withOneDurationAndNoDefault_selectsThatOne() {
        signUp()
        val main = startMain()
        main.selectTab(R.id.more)
        val payload = ContentNavigationPayload(null, null, null, null, listOf(120), null, null, null, null)
        // Navigates straight to the destination with the payload, so More's button plays no part.
        main.nav.navigate(R.id.breathing_dest, bundleOf("payload" to payload))
        idle()
        // No dialog was shown, so the single duration was taken without asking the user to choose;
        // 120 seconds shows as "02:00".
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("02:00", main.screen.requireView().findViewById<TextView>(R.id.time).text.toString())
    }
}
