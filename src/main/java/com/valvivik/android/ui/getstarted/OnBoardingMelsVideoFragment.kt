/*
 * Plays a bundled tutorial video with forced SRT subtitles during onboarding, starting muted, and
 * leaves for the main screen once the shared view model reports completion. onViewCreated builds
 * the player, merges the raw video and subtitle sources, styles and sizes the subtitle view, and
 * wires the mute toggle, skip button, back press and end-of-playback listener. Of the three
 * completion triggers, only playing to the end passes true to completeOnboarding. The completed
 * event, observed on the view lifecycle, starts MainActivity, while the lifecycle overrides pause
 * and resume playback, release the player on detach, and save and restore mute state, volume and
 * position across recreation.
 */
package com.valvivik.android.ui.getstarted

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.navGraphViewModels
import app.home.tracking.AnalyticsTracker
import app.nav.CompletedMarker
import app.onboarding.hilt.HiltOnBoardingVideoFragment
import com.valvivik.android.R
import com.valvivik.android.ui.main.MainActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import javax.inject.Inject

class OnBoardingMelsVideoFragment : HiltOnBoardingVideoFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to get_started_nav_graph, so this view model instance is shared with other
     * destinations of that graph rather than owned by this fragment alone.
     */
    val viewModel: GetStartedViewModel by navGraphViewModels(R.id.get_started_nav_graph) { defaultViewModelProviderFactory }
    lateinit var playerView: PlayerView
    lateinit var player: SimpleExoPlayer
    @Inject
    lateinit var analytics: AnalyticsTracker
    /**
     * muted mirrors whether the player volume is forced to 0, and volume keeps the level to
     * restore on unmute; it starts at 1.0 and is refreshed from the player each time the user
     * mutes.
     */
    var muted: Boolean = true
    var volume: Float = 1.0f
    /**
     * Created enabled; once registered in onViewCreated it intercepts back so that leaving reports
     * an incomplete onboarding instead of popping the fragment.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.completeOnboarding(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // Runs on every view creation, so a recreated view is tracked again.
        analytics.trackScreenView(this)
        return inflater.inflate(R.layout.onboarding_mels_vide_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        playerView = view.findViewById(R.id.videoPlayer)
        // A new player is built each time the view is created and attached to the PlayerView just
        // found.
        player = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(DefaultTrackSelector(requireContext())).build()
        playerView.player = player

        // One data source factory serves both raw resources, the video and the subtitle file.
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "Maplebloom"))
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.tuturial_mel)
        val subtitle = RawResourceDataSource.buildRawResourceUri(R.raw.melvideo_subtitle)
        // The forced selection flag makes the track selector pick this subtitle track without the
        // user turning captions on.
        val subtitleFormat = MediaItem.SubtitleConfiguration.Builder(subtitle)
            .setMimeType(MimeTypes.APPLICATION_SUBRIP).setSelectionFlags(C.SELECTION_FLAG_FORCED)
            .build()
        // The duration is passed as unknown.
        val subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory)
            .createMediaSource(subtitleFormat, C.TIME_UNSET)
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        val typeface =
            ResourcesCompat.getFont(requireContext(), R.font.effra_regular)
        val captionStyleCompat =
            CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.BLACK, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, typeface)
        playerView.subtitleView!!.setStyle(captionStyleCompat)
        // A fixed 16dp size keeps caption text from following the device's caption size settings.
        playerView.subtitleView!!.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
        // Playback always starts silent; the volume field is left as is so the first unmute
        // restores it, 1.0 on a fresh start.
        player.volume = 0f
        muted = true
        // Merging plays video and subtitles as one timeline so captions stay in sync.
        val mediaSource = MergingMediaSource(videoSource, subtitleSource)
        player.prepare(mediaSource)
        val point = Point()
        // Display size in pixels, read into the Point.
        requireActivity().windowManager.defaultDisplay.getSize(point)
        val height = point.y
        val layoutParams = playerView.subtitleView!!.layoutParams
        // Subtitle area: screen height minus a fixed 250px offset
        layoutParams.height = (height - 250)
        playerView.subtitleView!!.layoutParams = layoutParams
        view.findViewById<ImageView>(R.id.mute)
            .setOnClickListener { button ->
                if (muted) {
                    muted = false
                    player.volume = volume
                    (button as ImageView).setImageResource(R.drawable.ic_baseline_volume_up)
                } else {
                    muted = true
                    volume = player.volume
                    player.volume = 0f
                    (button as ImageView).setImageResource(R.drawable.ic_baseline_volume_off)
                }
            }
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Only a natural end with playback still requested counts as a finished tutorial;
                // skip and back both report false.
                if (playbackState == Player.STATE_ENDED && playWhenReady) {
                    viewModel.completeOnboarding(true)
                }
            }
        })
        view.findViewById<TextView>(R.id.skip)
            .setOnClickListener { viewModel.completeOnboarding(false) }
        // Only a CompletedMarker taken from the event starts MainActivity; a null event or any
        // other value does nothing.
        viewModel.completed.observe(viewLifecycleOwner, { event ->
            when(event?.take()) {
                is CompletedMarker -> {
                    MainActivity.start(requireActivity())
                }
            }
        })
    }


    override fun onDestroyView() {
        // The callback is disabled and removed with the view, so back presses no longer reach the
        // view model after the view is destroyed.
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
        super.onDestroyView()
    }


    override fun onDetach() {
        // The player is released on detach, not when the view is destroyed.
        player.release()
        super.onDetach()
    }

    override fun onPause() {
        // Pausing stops playback without resetting position; onResume starts it again.
        player.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
    }

    /**
     * Runs after onViewCreated, so restored values override the mute applied there; the keys match
     * those written in onSaveInstanceState.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // A missing key yields unmuted, and getFloat yields 0 for a missing volume.
            muted = savedInstanceState.getBoolean(
                "muted",
                false
            )
            volume = savedInstanceState.getFloat("currentVolume")
            // onViewCreated muted the player; the restored state is applied again.
            player.volume = if (muted) 0f else volume
            view?.findViewById<ImageView>(R.id.mute)?.setImageResource(if (muted) R.drawable.ic_baseline_volume_off else R.drawable.ic_baseline_volume_up)
            // The check is made on the new player's position, and the seek goes to the saved one.
            if (player.currentPosition != C.TIME_UNSET) player.seekTo(savedInstanceState.getLong("currentPosition"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("muted", muted)
        outState.putFloat("currentVolume", volume)
        // Position is stored in milliseconds, as read back by seekTo on restore.
        outState.putLong("currentPosition", player.currentPosition)
    }
}
