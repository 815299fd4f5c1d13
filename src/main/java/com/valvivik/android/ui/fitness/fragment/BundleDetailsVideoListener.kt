/*
 * Fades out the details screen's thumbnail once the player renders its first video frame. The
 * animation's end action then hides the thumbnail with View.GONE, so it no longer takes layout
 * space.
 */
package com.valvivik.android.ui.fitness.fragment

import android.view.View
import com.google.android.exoplayer2.Player

class BundleDetailsVideoListener(
    private val fragment: FitnessStudioBundleDetailsFragment
) : Player.Listener {

    // Fade out the cover once the video shows its first frame
    override fun onRenderedFirstFrame() {

        // The duration is in milliseconds, so 1000 gives a one-second fade.
        val duration: Long = 1000
        fragment.binding.thumbnail
            .animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction(BundleDetailsHideRunnable(fragment))
            .start()

    }

    fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {

    }

    class BundleDetailsHideRunnable(
        private val fragment: FitnessStudioBundleDetailsFragment
    ) : Runnable {

        override fun run() {
            fragment.binding.thumbnail.visibility = View.GONE

        }

    }

}
