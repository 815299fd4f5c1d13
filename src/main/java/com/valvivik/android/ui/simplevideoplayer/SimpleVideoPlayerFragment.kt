/*
 * Plays one video from the URL in the navigation arguments with ExoPlayer and adds 15-second
 * rewind and forward buttons, a mute toggle and a close button. onViewCreated builds the player,
 * onPause pauses it, and onDetach releases it; an existing player is also released before a new
 * one is built. onPause and onDetach first check that the player was initialized. The mute toggle
 * keeps its state in muted and savedVolume for the life of this fragment instance. When the URL is
 * null or empty, the fragment navigates up and no player is created.
 */
package com.valvivik.android.ui.simplevideoplayer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.VideoPlayerArgs
import com.valvivik.android.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.valvivik.android.databinding.SimpleVideoPlayerFragmentBinding
import kotlin.math.min
import logging.Logger

class SimpleVideoPlayerFragment : Fragment() {

    lateinit var player: SimpleExoPlayer
    private val args by navArgs<VideoPlayerArgs>()
    private lateinit var binding: SimpleVideoPlayerFragmentBinding
    /**
     * This is the step for both seek buttons, in milliseconds, which is 15 seconds.
     */
    private val seekIntervalMs = 15000L
    /**
     * Together with savedVolume, this holds the mute state; savedVolume is the level restored on
     * unmute and starts at full volume, 1.
     */
    var muted = false
    var savedVolume = 1f
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return SimpleVideoPlayerFragmentBinding.inflate(inflater, container, false)
                .also { binding = it }
                .root
    }

    override fun onPause() {
        super.onPause()
        // The player exists only if onViewCreated reached the non-empty URL branch, so this guard
        // avoids an UninitializedPropertyAccessException from the lateinit field.
        if (::player.isInitialized) {
            player.playWhenReady = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val videoLink = args.videoUrl
        if (videoLink.isNullOrEmpty()) {
            Logger.log("Video URL is empty. It shouldn't happen")
            val controller: NavController = NavHostFragment.findNavController(this)
            controller.navigateUp()
        } else {

            // When the view is recreated for the same fragment instance, the earlier player is
            // released before the field is replaced.
            if (::player.isInitialized) {
                player.release()
            }
            player = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(DefaultTrackSelector(requireContext())).build()
            player.repeatMode = Player.REPEAT_MODE_OFF
            binding.videoPlayer.player = player
            val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "ExampleApp"))


            val videoSource
                    = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(args.videoUrl)))
            // Preparing loads the source; playback begins once playWhenReady is set to true
            // further down.
            player.prepare(videoSource)
            // These buttons are looked up inside the player view's layout and may be absent, in
            // which case no listener is attached.
            val rewIcon: ImageButton? = binding.videoPlayer.findViewById(R.id.exo_replay_15)
            rewIcon?.let {
                it.isVisible = true
                it.setOnClickListener {
                    // Clamps the rewind so the position never goes below zero: at 9,000 ms the
                    // step is 9,000 and playback jumps to 0, while at 40,000 ms it jumps to
                    // 25,000.
                    val rewindAmountMs = min(seekIntervalMs, player.currentPosition)
                    player.seekTo(player.currentPosition - rewindAmountMs)
                }
            }
            val ffRewIcon: ImageButton? = binding.videoPlayer.findViewById(R.id.exo_forward_15)
            ffRewIcon?.let {
                it.isVisible = true
                it.setOnClickListener {
                    fun checkForOverseek(): Long {
                        // Shortens the forward step to the time left: with a duration of 60,000
                        // and a position of 50,000, only 10,000 remain, so it seeks to 60,000; at
                        // a position of 20,000, it seeks to 35,000.
                        return if (seekIntervalMs > player.duration - player.currentPosition) {
                            player.duration - player.currentPosition
                        } else {
                            seekIntervalMs
                        }
                    }

                    player.seekTo(player.currentPosition + checkForOverseek())
                }
            }
            // Player events are not handled
            player.addListener(object : Player.Listener {
                override fun onLoadingChanged(isLoading: Boolean) {
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                }

                override fun onPlayerError(error: PlaybackException) {
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                }

                override fun onPositionDiscontinuity(reason: Int) {
                }

                override fun onRepeatModeChanged(repeatMode: Int) {
                }

                fun onSeekProcessed() {
                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                }

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                }

                fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
                }
            })

            player.playWhenReady = true
            binding.mute.setOnClickListener {
                // Unmuting restores the volume saved when muting rather than a fixed level, and
                // the icon is swapped to match.
                if (muted) {
                    muted = false
                    player.volume = savedVolume
                    binding.mute.setImageResource(R.drawable.ic_baseline_volume_up)
                } else {
                    muted = true
                    savedVolume = player.volume
                    player.volume = 0F
                    binding.mute.setImageResource(R.drawable.ic_baseline_volume_off)
                }
            }
            binding.close.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    override fun onDetach() {
        // The player is released here, when the fragment leaves its host; if the URL was empty, no
        // player was built and nothing is released.
        if (::player.isInitialized) {
            player.release()
        }
        super.onDetach()
    }

}
