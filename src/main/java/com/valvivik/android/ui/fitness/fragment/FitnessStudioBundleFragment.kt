/*
 * Plays a workout bundle's videos on the local ExoPlayer or on a Cast receiver, next to a list of
 * the bundle's videos grouped under category headers. The view model drives it: its bundle
 * LiveData rebuilds the list and picks the next video, its media LiveData loads that video in
 * whichever playback mode is current, and its state LiveData triggers navigation or error dialogs.
 * Cast session callbacks and onResume switch playbackMode through setPlaybackMode, which in remote
 * mode hides the local player and asks for the selected video again. While local playback runs, a
 * 100 ms ticker updates the progress bar, the row progress and a running timer. When the player
 * reaches its end, or the receiver goes idle because the media finished, the view model is told
 * the workout is completed. If a Spotify remote is connected when the view is created, a music
 * panel with its own controls is added.
 */
package com.valvivik.android.ui.fitness.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import bookmarks.BookmarkCheck
import com.valvivik.android.R
import com.valvivik.android.data.FitnessStudioBundleMedia
import app.binding.FitnessStudioBundleFragmentBinding
import com.valvivik.android.domain.model.BundleContent
import com.valvivik.android.ui.fitness.FitnessStudioBundleActivity
import com.valvivik.android.ui.fitness.viewmodel.FitnessStudioBundleViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.spotify.protocol.types.Image
import app.fitness.ui.BundleFragmentBase
import app.fitness.ui.StorageLocation as PlaybackMode
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import state.BundleFinished
import state.CrashError
import state.GenericError
import state.NavigateBack
import app.home.tracking.AnalyticsTracker
import workout.BundleContentAdapter
import workout.BundleContentListAdapterItem as BundleContentItem

/**
 * binding, player, fitnessStudioActivity and the full-screen buttons are lateinit and are set in
 * onAttach, onCreateView and onViewCreated. castSession is set only when a Cast session connects,
 * so code that reads it outside the remote path checks isInitialized first.
 */
class FitnessStudioBundleFragment : BundleFragmentBase() {

    /**
     * Registered on the remote media client in connectCastSession. It reports completion only when
     * the receiver goes idle with the FINISHED reason, not when it idles for any other reason.
     */
    private inner class RemoteStatusCallback : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {

            // connectCastSession assigns castSession before it registers this callback, so the
            // lateinit read here does not throw.
            val remoteDevice: RemoteMediaClient = castSession.remoteMediaClient!!
            if (remoteDevice.playerState == MediaStatus.PLAYER_STATE_IDLE) {
                if (remoteDevice.idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                    viewModel.onWorkoutCompleted()
                }

            }
        }

    }

    /**
     * A lifecycle that is STARTED from construction. Observers bound to it stay active while the
     * fragment is paused or stopped, and go inactive when onDestroyView sends ON_STOP; onViewCreated
     * sends ON_START again.
     */
    class CustomLifecycleOwner : LifecycleOwner {


        /**
         * Kept public so the fragment can send ON_STOP in onDestroyView and ON_START in
         * onViewCreated. The media and bundle observers are bound to this owner rather than to the
         * view lifecycle.
         */
        val lifecycleRegistry = LifecycleRegistry(this)

        init {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        }

        override val lifecycle: Lifecycle get() {
            Logger.debug("CustomLifeCycleOwner Returning registry!!")
            return lifecycleRegistry
        }

    }

    /**
     * One instance lives as long as the fragment, so the same registry is toggled each time the
     * view is destroyed and recreated. Because it stays STARTED, LiveData bound to it keeps
     * delivering while the fragment is paused.
     */
    private val lifecycleOwner = CustomLifecycleOwner()

    /**
     * Receives the ticks that timerTicker lets through while isPlaying is true. The timer advances
     * 100 ms per tick instead of reading the player position, so the shown time counts playing
     * ticks.
     */
    private inner class ProgressCollector: FlowCollector<Unit> {

        override suspend fun emit(value: Unit) {
            // Progress is in hundredths of a percent, from 0 to 10000. Example: a position of
            // 30,000 ms in a 120,000 ms video gives 30000 * 10000 / 120000 = 2500.
            val progress = player.currentPosition * 10000 / player.duration
            val i = progress.toInt()
            val adapter = adapter
            val items = adapter.items
            // Rows are repainted only when some row is selected. The selected row gets the
            // progress as its payload and every other row gets 0, so a row that was selected
            // before is reset.
            if (items.any { it.selected }) {
                for ((index, item) in items.withIndex()) {
                    adapter.notifyItemChanged(index, if (item.selected) i else 0)
                }
            }
            binding.progressBar.progress = i
            // Example: elapsedMillis 125000 gives 125 s and 2 min, so seconds are 125 - 120 = 5
            // and the text is "2:05".
            elapsedMillis += 100
            val elapsedSeconds = elapsedMillis / 1000
            val elapsedMinutes = elapsedSeconds / 60
            val seconds = String.format("%02d", elapsedSeconds - elapsedMinutes * 60)
            timerText.value = "$elapsedMinutes:$seconds"
            // Applies again the paused state that the second player listener keeps in isPaused.
            player.setPlayWhenReady(!isPaused)

        }
    }

    /**
     * The media observer reads this to choose between preparing ExoPlayer and loading on the
     * receiver. applyFullScreen does nothing while it is REMOTE.
     */
    private var playbackMode: PlaybackMode = PlaybackMode.LOCAL
    /**
     * Created in onViewCreated and released in onDestroyView. onPause and onDestroyView check
     * isInitialized before using it.
     */
    private lateinit var player: SimpleExoPlayer
    /**
     * True only while the local player is READY with playWhenReady set. It gates the ticker, and
     * setPlaybackMode uses it to decide which row to send to the receiver.
     */
    private var isPlaying = false

    // Item type 0 is a video row, 1 a category header.
    fun setPlaybackMode(playbackMode: PlaybackMode) {

        // The mode is stored before onVideoSelected is called, so the media emission that follows
        // is loaded on the receiver and not on the local player.
        this.playbackMode = playbackMode
        when (playbackMode) {
            // Only shows the player view again; nothing is reloaded or resumed here.
            PlaybackMode.LOCAL -> {
                binding.playerView.visibility = View.VISIBLE
            }
            // Local playback is paused and hidden, and the view model is asked to select a video
            // again so its media LiveData reaches the receiver. While playing, the selected video
            // row is sent; if none is selected, nothing is sent. Otherwise the first video row is
            // sent, and first throws if the list holds no row of type 0.
            PlaybackMode.REMOTE -> {
                binding.playerView.visibility = View.GONE
                if(isPlaying) {
                    player.setPlayWhenReady(false)
                    viewModel.onVideoSelected(adapter.items.firstOrNull { it.selected && it.type == 0 }
                        ?: return)
                } else {
                    viewModel.onVideoSelected(adapter.items.first { it.type == 0 })
                }

            }
        }
    }

    private lateinit var fitnessStudioActivity: FitnessStudioBundleActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a FitnessStudioBundleActivity. Later code
        // reads Cast and Spotify state through this reference.
        fitnessStudioActivity = context as FitnessStudioBundleActivity
    }

    /**
     * Looked up in onViewCreated by the exo_full_screen ids inside the player view's controller
     * layout.
     */
    private lateinit var fullScreenButton: ImageButton
    private lateinit var fullScreenReverseButton: ImageButton

    /**
     * With true: system bars are shown, the caption is shown, the header is hidden and the player
     * is sized full width at 16:9. With false: the screen goes immersive and the player fills its
     * parent. Skipped in REMOTE mode, where the player view is hidden.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun applyFullScreen(fullScreen: Boolean) {
        if(playbackMode == PlaybackMode.REMOTE) return;
        if (fullScreen) {
            fullScreenButton.visibility = View.VISIBLE
            fullScreenReverseButton.visibility = View.INVISIBLE
            binding.caption.visibility = View.VISIBLE
            binding.header.visibility = View.INVISIBLE
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
            val size = Point()
            requireActivity().windowManager.defaultDisplay.getSize(size)
            val x = size.x
            // Integer division runs before the multiply. Example: a width of 1080 gives 1080 / 16
            // = 67, then 67 * 9 = 603.
            val params = ConstraintLayout.LayoutParams(x, x / 16 * 9)
            binding.playerView.layoutParams = params
        } else {
            fullScreenButton.visibility = View.INVISIBLE
            fullScreenReverseButton.visibility = View.VISIBLE
            binding.caption.visibility = View.INVISIBLE
            binding.header.visibility = View.VISIBLE
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            val size = Point()
            requireActivity().windowManager.defaultDisplay.getRealSize(size)
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            binding.playerView.layoutParams = params
        }
    }

    /**
     * Called only when the host activity handles orientation changes itself; otherwise the
     * activity is recreated. Portrait maps to applyFullScreen(true) and landscape to false; any
     * other orientation changes nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyFullScreen(true)
        } else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyFullScreen(false)
        }

    }

    /**
     * Used by the GenericError dialog. Pressing OK pops the back stack and leaves the bundle
     * screen.
     */
    private class DismissBundleListener(private val fragment: Fragment): DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            fragment.findNavController().popBackStack()
        }

    }

    /**
     * Used by the CrashError dialog. Pressing OK only closes the dialog and the screen stays.
     */
    private class DismissOnlyListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Pass
        }

    }

    /**
     * Glide delivers the bitmap loaded from the workoutTitle value, and it becomes the player
     * view's default artwork. Nothing is reset when Glide clears the load.
     */
    private inner class ArtworkTarget : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            binding.playerView.setDefaultArtwork(BitmapDrawable(resources, resource))
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

    }

    /**
     * Added in onResume and removed in onDestroyView. Started and resumed sessions switch to
     * REMOTE; ended sessions and failed starts or resumes switch back to LOCAL. Suspension, and
     * the starting, resuming and ending phases, only log.
     */
    private val castSessionListener = object : SessionManagerListener<CastSession> {


        override fun onSessionEnded(session: CastSession, error: Int) {
            Logger.debug("onSessionEnded")
            disconnectCastSession()
        }

        override fun onSessionEnding(session: CastSession) {
            Logger.debug("onSessionEnding")
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            Logger.debug("onSessionResumeFailed")
            disconnectCastSession()
        }


        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            Logger.debug("onSessionResumed")
            connectCastSession(session)
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
            Logger.debug("onSessionResuming")
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            Logger.debug("onSessionStarted")
            connectCastSession(session)
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            // The error dialog is shown before falling back to LOCAL playback.
            Logger.error("onSessionStartFailed Error $error")
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(R.string.connecting_to_cast_device_failed_please_try_again)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
            disconnectCastSession()
        }

        override fun onSessionStarting(session: CastSession) {
            Logger.debug("onSessionStarting")

        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            Logger.debug("onSessionSuspended")

        }

        // castSession must be assigned before setPlaybackMode(REMOTE), because the media emission
        // it triggers reads castSession to load on the receiver.
        fun connectCastSession(session: CastSession) {
            castSession = session
            session.remoteMediaClient?.registerCallback(RemoteStatusCallback())
            Logger.debug("onApplicationConnected ${session.castDevice}")
            setPlaybackMode(PlaybackMode.REMOTE)
            analytics.trackEvent("B2B_Cast_Screen_Connected")
        }

        // castSession still points at the old session after this, which is why onResume checks
        // isConnected and not only isInitialized.
        fun disconnectCastSession() {
            Logger.debug("onApplicationDisconnected")
            setPlaybackMode(PlaybackMode.LOCAL)
        }

    }

    /**
     * Holds the "m:ss" text that its observer copies into both the caption and the progress time.
     */
    private val timerText = MutableLiveData<String>("0:00");

    /**
     * Advanced by 100 on each playing tick; nothing in this class resets it.
     */
    private var elapsedMillis = 1;

    /**
     * Mirrors !playWhenReady from the second player listener. It starts true, so the first media
     * load calls setPlayWhenReady(false) and the video waits for the user to press play.
     */
    private var isPaused:Boolean = true

    /**
     * The volume to restore when auto guidance is turned back on.
     */
    private var savedVolume = 1.0f

    private lateinit var castSession: CastSession

    private val viewModel: FitnessStudioBundleViewModel by viewModels()

    /**
     * Enabled and added in onViewCreated. Back presses go to the view model instead of popping the
     * stack directly; a NavigateBack event from the state LiveData then pops it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            viewModel.onBackButtonPressed()
        }

    }

    /**
     * Used only to check the "google_cast" flag before the Cast button is set up.
     */
    @Inject
    lateinit var ffProvider: BookmarkCheck

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * A row tap only informs the view model; its media emission then loads the video.
     */
    private fun onItemSelected(item: BundleContentItem, position: Int) {
        viewModel.onVideoSelected(item)
    }

    private fun onTitleSelected(title: String) {
        binding.progressTitle.text = title
    }

    /**
     * Created on first use and kept in the fragment, so it survives view recreation with its items
     * and selection.
     */
    private val adapter by lazy {
        BundleContentAdapter(::onItemSelected, ::onTitleSelected)
    }

    private lateinit var binding: FitnessStudioBundleFragmentBinding

    /**
     * A cold flow that emits every 100 ms forever; it stops only when the collecting coroutine is
     * cancelled.
     */
    private val timerTicker = flow {
        while(true) {
            emit(Unit)
            delay(100);
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FitnessStudioBundleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: the custom lifecycle is stopped and its observers removed, the player is
     * released, then the Cast listener is removed and the remote session is stopped and ended.
     */
    override fun onDestroyView() {
        // ON_STOP makes the observers inactive, and removing them stops onViewCreated from piling
        // up a second set when it observes again with the same owner.
        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        viewModel.media.removeObservers(lifecycleOwner)
        viewModel.bundle.removeObservers(lifecycleOwner)
        if (::player.isInitialized) {
            player.release()
        }

        if (fitnessStudioActivity.playServicesAvailable) {
            fitnessStudioActivity.castContext.sessionManager?.removeSessionManagerListener(
                castSessionListener,
                CastSession::class.java
            )
            if (::castSession.isInitialized) {
                castSession.remoteMediaClient?.stop()
            }

            // Passing true also stops casting on the receiver, not just the local session.
            fitnessStudioActivity.castContext.sessionManager.endCurrentSession(true)
        }

        backPressedCallback.isEnabled = false
        backPressedCallback.remove()

        super.onDestroyView()
    }

    /**
     * Both listeners react to this: isPlaying becomes false, which halts the ticker, and isPaused
     * becomes true.
     */
    override fun onPause() {
        super.onPause()
        if (::player.isInitialized) {
            player.setPlayWhenReady(false)
        }
    }

    override fun onResume() {
        super.onResume()

        // The Cast listener is added again on every resume.
        if (fitnessStudioActivity.playServicesAvailable) {
            fitnessStudioActivity.castContext.sessionManager?.addSessionManagerListener(
                castSessionListener,
                CastSession::class.java
            )

            // On every resume, the mode is re-derived from whether a connected session exists; a
            // mode already REMOTE is kept, so nothing is sent to the receiver again.
            // Without Play services the mode is left unchanged.
            if (::castSession.isInitialized && castSession.isConnected) {
                if (playbackMode != PlaybackMode.REMOTE) setPlaybackMode(PlaybackMode.REMOTE)
                return
            }
            setPlaybackMode(PlaybackMode.LOCAL)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any orientation lock set by the full-screen buttons.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onBackButtonPressed()
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back)


        binding.toolbar.inflateMenu(R.menu.fitness_bundle_menu)
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.autoguidance_option_menu -> {
                    // Sends the inverse of the current check state. The check mark itself is
                    // updated later by the preferences observer, not here.
                    viewModel.toggleAutoguidance(!it.isChecked)
                    true
                }
                else -> false
            }
        }


        val menu = binding.toolbar.menu

        // The Cast button appears only when the flag is on and Play services are available.
        if (ffProvider.isEnabled("google_cast")) {
            if (fitnessStudioActivity.playServicesAvailable) {
                CastButtonFactory.setUpMediaRouteButton(fitnessStudioActivity.applicationContext, menu, R.id.media_route_menu_item);
            }
        }

        backPressedCallback.isEnabled = true
        // Tied to viewLifecycleOwner, so the dispatcher drops it when the view is destroyed;
        // onDestroyView also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        fullScreenButton = view.findViewById(R.id.exo_full_screen)
        fullScreenReverseButton = view.findViewById(R.id.exo_full_screen_reverse)
        // The same full-width 16:9 sizing that applyFullScreen(true) uses.
        var size = Point()
        requireActivity().windowManager.defaultDisplay.getSize(size)
        var x = size.x
        val params = ConstraintLayout.LayoutParams(x, x / 16 * 9)
        binding.playerView.layoutParams = params
        // A new player is built for each view; the previous one was released in onDestroyView.
        player = SimpleExoPlayer.Builder(requireContext()).
        setTrackSelector(DefaultTrackSelector(requireContext())).build()
        binding.playerView.setPlayer(player)
        binding.playerView.overlayFrameLayout
        binding.list.setAdapter(adapter)
        binding.playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener {

            binding.toolbar.setNavigationIcon(if(it == View.VISIBLE) R.drawable.ic_baseline_arrow_back else R.drawable.ic_baseline_arrow_back_black)
        })
        // Works out isPlaying. The early return keeps it true for READY with playWhenReady; every
        // other state, including ENDED, falls through to false. On ENDED a short sound plays from
        // a raw resource, its MediaPlayer is released on completion, and the workout is reported
        // complete.
        player.addListener(object : Player.Listener {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY && playWhenReady) {
                    isPlaying = true
                    return
                } else if (playbackState == Player.STATE_ENDED) {
                    MediaPlayer.create(requireContext(), R.raw.din).apply { setOnCompletionListener { it.release() } }.start()
                    viewModel.onWorkoutCompleted();

                }
                isPlaying = false
            }

            fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {

            }

            fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {

            }

            fun onPlayerError(error: ExoPlaybackException) {

            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            }

            fun onSeekProcessed() {
            }

        })

        // Copies playWhenReady into isPaused; ProgressCollector and the media observer apply it
        // again later.
        player.addListener(object : Player.Listener {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                Logger.debug("playWhenReady $playWhenReady playbackState $playbackState")
                isPaused = !playWhenReady
            }

            fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {

            }

            fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {

            }

            fun onPlayerError(error: ExoPlaybackException) {

            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            }

            fun onSeekProcessed() {
            }

        })

        // Captured by the media observer for local loads.
        val dataSourceFactory = DefaultDataSourceFactory(
            requireContext(), Util.getUserAgent(requireContext(), "FitnessStudio")
        )


        // Requesting landscape triggers onConfigurationChanged, which calls
        // applyFullScreen(false).
        fullScreenButton.setOnClickListener {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

        }

        // Requests portrait and then clears the orientation request again.
        fullScreenReverseButton.setOnClickListener {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }

        // Moves the custom lifecycle back to STARTED after the ON_STOP from onDestroyView, so the
        // observers added below become active at once.
        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Each emission loads one video in the current mode. The playWhenReady value is set before
        // the mode branch, so a local load keeps the current paused or playing state.
        viewModel.media.observe(lifecycleOwner) {

            val content = it as FitnessStudioBundleMedia

            player.setPlayWhenReady(!isPaused)
            when (playbackMode) {
                PlaybackMode.LOCAL -> {
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(content.videoUrl)))
                    player.prepare(mediaSource)
                }
                PlaybackMode.REMOTE -> {
                    val c = castSession.remoteMediaClient
                    val metadata: MediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
                    metadata.putString(MediaMetadata.KEY_SUBTITLE, "")
                    metadata.putString(MediaMetadata.KEY_TITLE, content.title ?: "")

                    // Loads a buffered mp4 with autoplay from time 0. The duration comes from
                    // content.time parsed as a whole number: "45" gives 45, while "1:30", an empty
                    // value or null gives 0.
                    val request: MediaLoadRequestData = MediaLoadRequestData.Builder().setMediaInfo(
                        MediaInfo.Builder(content.videoUrl ?: "")
                            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                            .setContentType("video/mp4")
                            .setMetadata(metadata)
                            .setStreamDuration(content.time?.toIntOrNull()?.toLong() ?: 0L).build()
                    ).setAutoplay(true).setCurrentTime(0).build()

                    // With no remote media client, nothing is sent.
                    c?.load(request)
                }
            }


        }

        // Auto guidance set to false mutes the player after saving its volume. Any other value,
        // including null preferences, restores savedVolume, while the menu check shows false for
        // null.
        viewModel.preferences.observe(viewLifecycleOwner) {
            if(it?.autoGuidance == false) {
                savedVolume = player.volume
                player.volume = 0.0f
            } else {
                player.volume = savedVolume
            }

            binding.toolbar.menu.findItem(R.id.autoguidance_option_menu).isChecked = it?.autoGuidance ?: false
        }
        viewModel.workoutTitle.observe(viewLifecycleOwner) {
            // The workoutTitle value is what Glide loads as the artwork source.
            Glide.with(this).asBitmap().load(it).into(ArtworkTarget())

        }

        viewModel.bundle.observe(lifecycleOwner) { bundle ->

            val items: MutableList<BundleContentItem> = mutableListOf()

            // Contents are sorted by the ordinal of their first category, then by sortValue.
            // groupBy keeps the order in which keys first appear, so groups follow ordinal order.
            // first() throws if a content has no category. Example: A(ordinal 1, sort 2), B(0, 5),
            // C(1, 1) give rows header0, B, header1, C, A.
            bundle.content?.sortedWith(compareBy<BundleContent>({ it.fitnessCategory.first().ordinal }, { it.sortValue }))?.groupBy {
                it.fitnessCategory.first()
            }?.forEach {
                // Each group adds a header row of type 1 with the category text, followed by its
                // video rows.
                items.add(BundleContentItem(title = it.key.text, type = 1))

                items.addAll(it.value.sortedBy { it.sortValue }.map { content ->
                    BundleContentItem(
                        serverId = content.serverId,
                        contentId = content.id,
                        bundleId = bundle.id,
                        title = content.title ?: "",
                        time = content.time ?: "",
                        videoUrl = content.videoUrl ?: "",
                        completed = content.completed ?: false,
                        sortValue = content.sortValue,
                        dupIndex = content.dupIndex
                    )
                })

            }


            adapter.items = items
            adapter.notifyDataSetChanged()

            Logger.debug("currendIndex ${adapter.selectedPosition} items.lastIndex ${adapter.items.lastIndex}")

            // With no selection, or with the selection on the last row or beyond, the adapter
            // picks the next uncompleted row. Otherwise the row after the current one is picked,
            // so each bundle emission with a valid selection moves on by one video.
            if(adapter.selectedPosition == RecyclerView.NO_POSITION || adapter.selectedPosition >= adapter.items.lastIndex) {
                adapter.selectNextUncompleted()
            } else {
                val index = adapter.selectedPosition + 1;
                val nextItem = adapter.items[index]
                // A header is skipped. Example: rows [H, V, V, H, V] with row 2 selected: row 3 is
                // a header, so row 4 is chosen.
                val lastItem = if(nextItem.type == 1) {
                    adapter.items[index + 1]
                } else nextItem

                adapter.items.forEach { it.selected = false }

                // Routes through the adapter's selection callback, which reaches the view model
                // and emits the media. The flags, position and title are then updated to match.
                adapter.onItemSelected(lastItem, adapter.items.indexOf(lastItem))
                lastItem.selected = true
                adapter.selectedPosition = adapter.items.indexOf(lastItem)
                adapter.onTitleSelected(lastItem.title ?: "")
                adapter.notifyDataSetChanged();
            }
        }


        viewModel.progress.observe(viewLifecycleOwner) {
            // The emitted value is used directly as a View visibility constant.
            binding.loader.visibility = it
        }

        viewModel.state.observe(viewLifecycleOwner) {
            // BundleFinished passes its bundleId to the finish screen. GenericError shows a dialog
            // that leaves the screen, CrashError shows one that only closes, and NavigateBack pops
            // the stack.
            when(val event = it.take()) {
                is BundleFinished -> {
                    val args = Bundle()
                    args.putInt("bundleId", event.bundleId)
                    findNavController().navigate(R.id.action_bundle_to_finish, args)

                }
                is GenericError -> {
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.generic_error_title)
                        .setMessage(R.string.generic_error_message)
                        .setPositiveButton(android.R.string.ok, DismissBundleListener(this))
                        .show()
                }
                is NavigateBack -> {
                    findNavController().popBackStack()
                }
                is CrashError -> {
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.generic_error_title)
                        .setMessage(R.string.generic_crash_error_message)
                        .setPositiveButton(android.R.string.ok, DismissOnlyListener())
                        .show()
                }
            }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed. The
            // filter drops ticks while nothing is playing, so the timer and progress pause.
            timerTicker.filter { isPlaying }.collect(ProgressCollector())
        }

        timerText.observe(viewLifecycleOwner) {
            binding.caption.text = it
            binding.progressTime.text = it
        }
        // Checked once per view creation; a Spotify connection made later does not show the panel.
        if(fitnessStudioActivity.spotifyAppRemote?.isConnected == true) {
            view.findViewById<ImageView>(R.id.spotify_music).visibility = View.VISIBLE
            fitnessStudioActivity.spotifyAppRemote?.playerApi?.let { spotifyPlayer ->
                spotifyPlayer.play("")

                val spotifyPlayerState = spotifyPlayer.subscribeToPlayerState()
                // The player-state subscription is cancelled when the view lifecycle reaches
                // ON_DESTROY.
                viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) spotifyPlayerState?.cancel() })

                // Runs on each Spotify player-state update: it binds the play and pause buttons
                // again, shows whichever fits the state, sets the labels and requests the artwork
                // asynchronously.
                spotifyPlayerState?.setEventCallback { playerState ->

                    binding.errorBinding.openSpotify.setOnClickListener {


                    }

                    binding.errorBinding.spotifyPlayButton.setOnClickListener {
                        spotifyPlayer.resume()
                    }

                    binding.errorBinding.spotifyPauseButton.setOnClickListener {
                        spotifyPlayer.pause()
                    }
                    // The play button shows while Spotify is paused; the pause button shows while
                    // it plays.
                    if (playerState.isPaused) {
                        binding.errorBinding.spotifyPlayButton.visibility = View.VISIBLE
                        binding.errorBinding.spotifyPauseButton.visibility = View.GONE
                    } else {
                        binding.errorBinding.spotifyPlayButton.visibility = View.GONE
                        binding.errorBinding.spotifyPauseButton.visibility = View.VISIBLE
                    }
                    val track = playerState.track
                    binding.errorBinding.spotifyArtistLabel.text = track.artist.name
                    binding.errorBinding.spotifyTrackLabel.text = track.album.name
                    fitnessStudioActivity.spotifyAppRemote?.imagesApi?.let { imagesApi ->
                        imagesApi.getImage(track.imageUri, Image.Dimension.LARGE)
                            .setResultCallback { bitmap ->
                                binding.errorBinding.spotifyArtworkImageView.setImageBitmap(bitmap)
                            }
                    }
                }

                // The skip buttons are bound once, outside the state callback.
                binding.errorBinding.spotifyRewindButton.setOnClickListener { spotifyPlayer.skipPrevious() }
                binding.errorBinding.spotifyForwardButton.setOnClickListener { spotifyPlayer.skipNext() }

                // A tap fades the dim container from alpha 0 to 1 over 300 ms and slides the panel
                // up from its own height over 500 ms. A tap on the container or on close hides
                // both again.
                view.findViewById<ImageView>(R.id.spotify_music).setOnClickListener {
                    fun showControls() {
                        with(binding.errorBinding) {
                            val background = binding.container
                            background.setAlpha(0.0f);

// Start the animation
                            val fadeIn = background.animate().alpha(1.0f)
                            fadeIn.setDuration(300);
                            fadeIn.start()
                            background.visibility = View.VISIBLE

                            root.visibility = View.VISIBLE
                            val animation = TranslateAnimation(
                                0.0f,  // fromXDelta
                                0.0f,  // toXDelta
                                root.height.toFloat(),  // fromYDelta
                                0.0f
                            ) // toYDelta

                            animation.duration = 500;

                            root.startAnimation(animation)

                            background.setOnClickListener {
                                background.visibility = View.GONE
                                root.visibility = View.GONE
                            }


                            close.setOnClickListener {
                                background.visibility = View.GONE
                                root.visibility = View.GONE
                            }
                        }
                    }

                    showControls()
                }
            }
        }
    }

}
