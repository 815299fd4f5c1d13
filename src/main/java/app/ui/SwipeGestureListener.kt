/*
 * Turns gestures on the story progress view into slide navigation and pause control. A tap on the
 * right half moves forward and a tap on the left half moves back, and either finishes the story at
 * its end. Scrolls and long presses pause playback and set touchPending; a later fling resumes
 * playback and may report an upward swipe.
 */
package app.ui

import android.view.GestureDetector
import com.valvivik.android.core.ui.Baby2BodyStoryProgress

class SwipeGestureListener(private val progress: Baby2BodyStoryProgress) : GestureDetector.OnGestureListener {

    override fun onSingleTapUp(e: android.view.MotionEvent?): Boolean {

        val x = e?.rawX?.toInt()
        x?.let {
            // Right of the midpoint moves forward; for example x 600 on a width of 1000 advances.
            if (x > progress.width / 2) {
                // A forward tap on slide number slides ends the story instead of advancing.
                if (progress.currentSlide == progress.slides) {
                    progress.finishStory()
                } else {
                    progress.currentSlide += 1
                    progress.resetSlideProgress()
                    progress.onChangeSlide(progress.currentSlide)
                }
            } else {
                // A backward tap on slide 1 also ends the story rather than wrapping around.
                if (progress.currentSlide == 1) {
                    progress.finishStory()
                } else {
                    progress.currentSlide -= 1
                    progress.resetSlideProgress()
                    progress.onChangeSlide(progress.currentSlide)
                }
            }
        }

        return true
    }

    override fun onFling(
        e1: android.view.MotionEvent?,
        e2: android.view.MotionEvent?,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {

        // A fling after a scroll or long press resumes the playback that those gestures paused.
        if (progress.touchPending) {
            progress.touchPending = false
            progress.playing = true
        }

        if (e1 != null && e2 != null) {
            // An upward swipe ends higher than it began and starts below the top third; for
            // example, with height 900, e1.y must be over 300.
            if (e1.y > e2.y && e1.y > progress.height / 3 && progress.onSwipeUp != null) {
                progress.onSwipeUp?.invoke(progress.currentSlide)
            }
        }

        return true
    }

    override fun onScroll(
        e1: android.view.MotionEvent?,
        e2: android.view.MotionEvent?,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        // Pauses while dragging, and touchPending marks that the next fling should resume
        // playback.
        progress.touchPending = true
        progress.playing = false
        return true
    }

    override fun onDown(e: android.view.MotionEvent?): Boolean {
        return true
    }

    override fun onShowPress(e: android.view.MotionEvent?) {
    }

    /**
     * A long press also pauses playback, and in this listener only a later fling resumes it.
     */
    override fun onLongPress(e: android.view.MotionEvent?) {
        progress.touchPending = true
        progress.playing = false
    }
}
