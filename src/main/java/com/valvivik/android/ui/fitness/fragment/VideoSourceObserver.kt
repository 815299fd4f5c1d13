package com.valvivik.android.ui.fitness.fragment

import android.net.Uri
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class VideoSourceObserver<in T>(
    private val factory: DefaultDataSourceFactory,
    private val fragment: FitnessStudioBundleDetailsFragment
) : Observer<T> {
    /**
     * Each value replaces the player's source and starts muted playback at once. A value that is
     * not a String fails the cast.
     */
    override fun onChanged(videoUrl: T) {
        val videoSource = ExtractorMediaSource.Factory(factory).createMediaSource(Uri.parse(videoUrl as String?))
        with(fragment.player) {
            prepare(videoSource)
            playWhenReady = true
            volume = 0f
            addVideoListener(BundleDetailsVideoListener(fragment))
        }
    }
}
