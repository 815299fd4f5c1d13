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
import androidx.navigation.navGraphViewModels
import com.valvivik.android.R
import com.valvivik.android.ui.main.MainActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.text.CaptionStyleCompat
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import d.d_2
import navigation.OpenMain
import onboarding.BaseOnBoardingMelsVideoFragment
import tracking.Analytics

/**
 * Plays the bundled tutorial video with forced SubRip subtitles, starting muted. Reaching the end
 * while playing completes onboarding with true, while skip and back complete it with false.
 */
class OnBoardingMelsVideoFragment : BaseOnBoardingMelsVideoFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: GetStartedViewModel by navGraphViewModels(R.id.get_started_nav_graph) { defaultViewModelProviderFactory }
    lateinit var playerView: PlayerView
    lateinit var player: SimpleExoPlayer
    lateinit var analytics: Analytics
    /**
     * Starts true to match the zero volume set on the player in onViewCreated.
     */
    var muted: Boolean = true
    /**
     * The level to restore on unmute. It keeps 1.0f until the first mute, so the first unmute
     * plays at full volume.
     */
    var volume: Float = 1.0f
    /**
     * Registered against the view lifecycle in onViewCreated. Back completes onboarding with
     * false, the same as the skip button.
     */
    val backPressedCallback = object : d_2(true) {
        override fun a() {
            viewModel.completeOnboarding(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        analytics.trackScreen(this)
        return inflater.inflate(R.layout.onboarding_mels_vide_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.a(viewLifecycleOwner, backPressedCallback)
        playerView = view.findViewById(R.id.videoPlayer)
        player = ExoPlayerFactory.newSimpleInstance(requireContext(), DefaultTrackSelector())
        playerView.player = player

        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(requireContext(), "Maplebloom"))
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.tuturial_mel)
        val subtitle = RawResourceDataSource.buildRawResourceUri(R.raw.melvideo_subtitle)
        // SELECTION_FLAG_FORCED makes the text track selected with no user choice. The language is
        // left null.
        val subtitleFormat = Format.createTextSampleFormat(
            null,
            MimeTypes.APPLICATION_SUBRIP, C.SELECTION_FLAG_FORCED,
            null
        )
        // TIME_UNSET marks the subtitle sample's duration as unknown.
        val subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory)
            .createMediaSource(subtitle, subtitleFormat, C.TIME_UNSET)
        val videoSource = ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        val typeface =
            e3.e_2.a(requireContext(), R.font.effra_regular)
        val captionStyleCompat =
            CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.BLACK, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, typeface)
        playerView.subtitleView.setStyle(captionStyleCompat)
        playerView.subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
        // Only the player is silenced. The volume field is left untouched so unmute has a level to
        // return to.
        player.volume = 0f
        muted = true
        // Plays the video and the sidecar subtitle file as one source so captions stay in step
        // with the video.
        val mediaSource = MergingMediaSource(videoSource, subtitleSource)
        player.prepare(mediaSource)
        val point = Point()
        requireActivity().windowManager.defaultDisplay.getSize(point)
        val height = point.y
        val layoutParams = playerView.subtitleView.layoutParams
        // Subtitle area: screen height minus a fixed 250px offset
        layoutParams.height = (height - 250)
        playerView.subtitleView.layoutParams = layoutParams
        view.findViewById<ImageView>(R.id.mute)
            .setOnClickListener { button ->
                if (muted) {
                    muted = false
                    player.volume = volume
                    (button as ImageView).setImageResource(R.drawable.ic_baseline_volume_up)
                } else {
                    muted = true
                    // Captures the current level before zeroing so the next unmute restores it.
                    volume = player.volume
                    player.volume = 0f
                    (button as ImageView).setImageResource(R.drawable.ic_baseline_volume_off)
                }
            }
        player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Both conditions must hold, so only a natural end during active playback counts
                // as finishing.
                if (playbackState == Player.STATE_ENDED && playWhenReady) {
                    viewModel.completeOnboarding(true)
                }
            }
        })
        view.findViewById<TextView>(R.id.skip)
            .setOnClickListener { viewModel.completeOnboarding(false) }
        viewModel.progress.observe(viewLifecycleOwner, { event ->
            when(event?.take()) {
                is OpenMain -> {
                    MainActivity.start(requireActivity())
                }
            }
        })
    }


    override fun onDestroyView() {
        backPressedCallback.a = false
        backPressedCallback.b()
        super.onDestroyView()
    }


    override fun onDetach() {
        player.release()
        super.onDetach()
    }

    /**
     * Playback follows the foreground. It pauses here and resumes in onResume, and the position is
     * kept.
     */
    override fun onPause() {
        player.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
    }

    /**
     * Runs after onViewCreated, so the player already exists. The keys must match those written in
     * onSaveInstanceState.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            muted = savedInstanceState.getBoolean(
                "muted",
                false
            )
            volume = savedInstanceState.getFloat("currentVolume")
            if (player.currentPosition != C.TIME_UNSET) player.seekTo(savedInstanceState.getLong("currentPosition"))
        }
    }

    /**
     * These keys are read back in onActivityCreated, so renaming one means renaming both.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("muted", muted)
        outState.putFloat("currentVolume", volume)
        outState.putLong("currentPosition", player.currentPosition)
    }
}
