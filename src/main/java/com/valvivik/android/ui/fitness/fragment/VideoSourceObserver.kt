/*
 * Observes a value as a video URL, wraps it in a progressive media source and starts looping
 * playback, muted, on the fragment's shared player.
 */
package com.valvivik.android.ui.fitness.fragment

import android.net.Uri
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class VideoSourceObserver<T>(
    private val factory: DefaultDataSourceFactory,
    private val fragment: FitnessStudioBundleDetailsFragment
) : Observer<T> {
    override fun onChanged(videoUrl: T) {
        // The value is cast to String?, so a non-string value throws ClassCastException.
        val videoSource = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl as String?)))
        with(fragment.player) {
            prepare(videoSource)
            playWhenReady = true
            volume = 0f
            addListener(BundleDetailsVideoListener(fragment))
        }
    }
}
