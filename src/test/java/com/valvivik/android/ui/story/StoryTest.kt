/*
 * Exercises the story screen reached from daily bites: the slides in its pager, the tap zones of
 * the progress bar, swipe-up links to exercise and article screens, and how slide and story
 * completion reach the app's cached copy. The first test starts a story from the daily bites start
 * button, while the others navigate straight to the story destination for a given day, week day
 * and week. The private helpers wait for the story to load, read the cached story back on an IO
 * thread, and turn a horizontal fraction of the progress bar into a tap.
 */
package com.valvivik.android.ui.story

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.core.ui.Baby2BodyStoryProgress
import com.valvivik.android.domain.model.ContentNavigationPayload
import com.valvivik.android.ui.dailybites.DailyBitesScreens
import com.valvivik.android.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.valvivik.android.ui.article.ArticleFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoryTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun story_playsItsSlides_tapsStepAndRecordThem_andTheEndCompletesTheStory() {
        val main = DailyBitesScreens.openMain()
        // The start button does nothing while the screen is still loading, or before the day's
        // info has given it its listener.
        DailyBitesScreens.waitFor {
            main.findViewById<android.widget.TextView>(R.id.title1).text.isNotEmpty() &&
                main.findViewById<android.view.View>(R.id.start).hasOnClickListeners() &&
                !(DailyBitesScreens.currentScreen(main) as com.valvivik.android.ui.dailybites.DailyBitesFragment).loading
        }
        main.findViewById<android.view.View>(R.id.start).performClick()
        val story = openedStory(main)
        val pager = main.findViewById<ViewPager2>(R.id.storyPager)
        val progress = main.findViewById<Baby2BodyStoryProgress>(R.id.storyProgress)
        // The loaded story has three slides and begins playing from the first one, index 0.
        assertEquals(3, pager.adapter!!.itemCount)
        assertTrue(progress.playing)
        assertEquals(0, pager.currentItem)

        // Each slide shown is recorded on the server, and then in the app's store.
        DailyBitesScreens.waitFor { completedSlides(story) == 1 }
        // A right-side tap advances one slide, and the completed count is polled rather than
        // asserted at once because it is read from the cache as it updates.
        tapRight(progress)
        assertEquals(1, pager.currentItem)
        DailyBitesScreens.waitFor { completedSlides(story) == 2 }
        tapRight(progress)
        DailyBitesScreens.waitFor { completedSlides(story) == 3 }

        // A tap past the last slide ends the story: it is completed and the screen goes back.
        tapRight(progress)
        DailyBitesScreens.waitFor { main.navController.value!!.currentDestination!!.id == R.id.daily_bites_dest }
        // Completion of the whole story is polled in the cached copy, just like the slide counts.
        DailyBitesScreens.waitFor { storedStory(story).userCompleted }
    }

    @Test
    fun story_swipeUpOnExerciseAndArticleSlides_opensTheirScreens() {
        val main = DailyBitesScreens.openMain()
        val controller = main.navController.value!!

        // Day 8's second slide is a breathing exercise.
        controller.navigate(R.id.daily_bites_to_story, bundleOf("day" to 8, "weekDay" to 1, "week" to 2))
        openedStory(main)
        var progress = main.findViewById<Baby2BodyStoryProgress>(R.id.storyProgress)
        // One right tap reaches the second slide, index 1, which is the slide that the swipe up
        // acts on.
        tapRight(progress)
        progress.onSwipeUp(progress.currentSlide)
        DailyBitesScreens.idle()
        assertEquals(R.id.breathing_exercise_dest, controller.currentDestination!!.id)
        // The exercise screen must receive a content payload among its arguments.
        val payload = controller.currentBackStackEntry!!.arguments!!.get("payload") as ContentNavigationPayload?
        assertTrue(payload != null)

        // Day 9's second slide is an article.
        controller.popBackStack(R.id.daily_bites_dest, false)
        // Popping back to daily bites, without removing it, lets the second story open from the
        // same starting point as the first.
        controller.navigate(R.id.daily_bites_to_story, bundleOf("day" to 9, "weekDay" to 2, "week" to 2))
        val story = openedStory(main)
        progress = main.findViewById(R.id.storyProgress)
        tapRight(progress)
        progress.onSwipeUp(progress.currentSlide)
        DailyBitesScreens.idle()
        assertEquals(R.id.article_dest, controller.currentDestination!!.id)
        val args = controller.currentBackStackEntry!!.arguments!!
        // The article gets the id of the second content item, taken in sortValue order from the
        // cached story, and a flag saying it was opened from a story.
        assertEquals(storedStory(story).content.sortedBy { it.sortValue }[1].id, args.getInt("contentId"))
        assertTrue(args.getBoolean("fromStory"))
        // The article reads the story's content from the app's store.
        DailyBitesScreens.waitFor { (DailyBitesScreens.currentScreen(main) as ArticleFragment).binding.body.text.isNotEmpty() }
    }

    @Test
    fun story_goingBackFromTheMantraQuote_showsTheSlideTitleAgain_andHidesTheCounter() {
        val main = DailyBitesScreens.openMain()
        main.navController.value!!.navigate(R.id.daily_bites_to_story, bundleOf("day" to 8, "weekDay" to 1, "week" to 2))
        openedStory(main)
        val progress = main.findViewById<Baby2BodyStoryProgress>(R.id.storyProgress)
        // Two right taps land on the third slide, index 2, where the slide title is hidden and the
        // counter is shown.
        tapRight(progress)
        tapRight(progress)
        assertEquals(View.GONE, main.findViewById<View>(R.id.slideTitle).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.counter).visibility)

        // A tap on the left quarter goes back one slide, to index 1, and the title and counter
        // swap their visibility again.
        tap(progress, 0.25f)
        assertEquals(1, main.findViewById<ViewPager2>(R.id.storyPager).currentItem)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.slideTitle).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.counter).visibility)
    }

    @Test
    fun story_pausedProgressRedrawn_staysOnItsSlide() {
        val main = DailyBitesScreens.openMain()
        main.navController.value!!.navigate(R.id.daily_bites_to_story, bundleOf("day" to 8, "weekDay" to 1, "week" to 2))
        openedStory(main)
        val progress = main.findViewById<Baby2BodyStoryProgress>(R.id.storyProgress)
        // While paused, the bar is drawn 1000 times by hand; the assertions require that this
        // leaves slide 0 showing and the story destination current.
        progress.pause()
        // The bitmap is one pixel taller than the view, so its height is never zero.
        val canvas = Canvas(Bitmap.createBitmap(progress.width, progress.height + 1, Bitmap.Config.ARGB_8888))
        repeat(1000) { progress.draw(canvas) }
        DailyBitesScreens.idle()
        assertEquals(0, main.findViewById<ViewPager2>(R.id.storyPager).currentItem)
        assertEquals(R.id.story_dest, main.navController.value!!.currentDestination!!.id)
    }

    private fun openedStory(main: MainActivity): StoryFragment {
        // Waits until the current screen is a StoryFragment whose view model has loaded its story,
        // then runs any pending main-thread work once more.
        DailyBitesScreens.waitFor {
            (DailyBitesScreens.currentScreen(main) as? StoryFragment)?.viewModel?.story?.value != null
        }
        DailyBitesScreens.idle()
        return DailyBitesScreens.currentScreen(main) as StoryFragment
    }

    /**
     * Reads the story for the loaded story's day from the repository cache on an IO thread; the !!
     * calls fail the test if the day or the cached story is missing.
     */
    private fun storedStory(story: StoryFragment) = runBlocking(Dispatchers.IO) {
        story.viewModel.repository.cache.getStory(story.viewModel.story.value!!.day!!)!!
    }

    private fun completedSlides(story: StoryFragment) = storedStory(story).content.count { it.completed }

    private fun tapRight(progress: Baby2BodyStoryProgress) = tap(progress, 0.75f)

    /**
     * Sends a down and an up at the same point, 50 ms apart, at the given fraction of the width
     * and at the vertical middle; these tests use 0.75 to go forward and 0.25 to go back.
     */
    private fun tap(progress: Baby2BodyStoryProgress, across: Float) {
        val x = progress.width * across
        val y = progress.height / 2f
        val now = SystemClock.uptimeMillis()
        progress.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        progress.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        DailyBitesScreens.idle()
    }
}
