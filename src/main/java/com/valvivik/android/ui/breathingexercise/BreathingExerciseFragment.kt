/*
 * Runs a timed breathing exercise screen: it binds the layout by hand, loops a muted background
 * video behind it, and builds duration tabs and per-phase settings from the exercise the view
 * model publishes. Picking a tab calls setDurationMinutes, which creates a SessionTimer that is
 * not yet running; the control button starts it or cancels it and calls resetState. The timer
 * receives this fragment, and the public fields (durations, angle steps, labels, sweepAngle,
 * elapsedSeconds, sessionState, isRunning) are the state shared with it. Callers must attach
 * first, then create the view, then call onViewCreated, because binding and player are lateinit.
 */
package com.valvivik.android.ui.breathingexercise

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import breathing.ErrorDialogListener
import breathing.SessionState
import breathing.SessionTimer
import com.valvivik.android.R
import com.valvivik.android.core.ui.Baby2BodyBreathProgress
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.material.tabs.TabLayout
import app.binding.PlayerScreenBinding
import app.nav.MarkerGObject
import app.util.secondsToMinutes
import logging.Logger
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class BreathingExerciseFragment : Fragment() {

    companion object {
        const val DEFAULT_SELECTION = 0
    }

    /**
     * The view model is scoped to this fragment. It supplies the exercise and result data and
     * records completion.
     */
    internal val viewModel: BreathingExerciseViewModel by viewModels()
    /**
     * Formats with two-digit minutes and seconds, so 90 seconds shows as "01:30".
     */
    private val timeFormat = DateTimeFormatter.ofPattern("mm:ss")

    /**
     * Shown as "03:00" until an exercise chooses another duration. It is also reported to
     * trackCompletion.
     */
    var durationSeconds = 180

    /**
     * Set in onCreateView. Any access before that throws an UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerScreenBinding
    private lateinit var player: SimpleExoPlayer

    /**
     * Stays null until setDurationMinutes runs. While it is null, the control button and onStop do
     * nothing.
     */
    var countDownTimer: CountDownTimer? = null
    var sessionState = SessionState.IDLE

    var inDuration = 4f
    /**
     * Degrees added per tick for the in phase. Each value is recomputed from the exercise's
     * duration.
     */
    var inAngleStep = 1f

    var holdDuration = 2f

    var exhaleDuration = 5f
    var exhaleAngleStep = 1f

    var inText: String? = null
    var elapsedSeconds = 0

    var inLabel: String = ""
    var inDetail: String = ""
    var exhaleLabel: String = ""
    var exhaleDetail: String = ""
    var holdLabel: String = ""
    var holdDetail: String = ""
    var isRunning = false
    var isRepeating = false

    /**
     * Loaded on first use through Fragment.resources, which throws if the fragment is not attached
     * at that moment.
     */
    val playDrawable: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_play_button_56, null)
    }

    val stopDrawable: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_stop_button_56, null)
    }

    val pauseDrawable: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_pause_button_56, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This fragment adds no options menu items.
        setHasOptionsMenu(false)

        // The view is inflated without attaching it to the container, as Fragment.onCreateView
        // expects.
        val view: View = inflater.inflate(R.layout.breathing_exercise_fragment, container, false)
        // Id of the first required view that could not be found.
        var missingId = R.id.backgroundVideo
        val playerView = ViewBindings.findChildViewById(view, R.id.backgroundVideo) as PlayerView?
        if (playerView != null) {
            missingId = R.id.breathingProgress
            val breathProgress = ViewBindings.findChildViewById(view, R.id.breathingProgress) as Baby2BodyBreathProgress?
            if (breathProgress != null) {
                missingId = R.id.close
                val close = ViewBindings.findChildViewById(view, R.id.close) as ImageView?
                if (close != null) {
                    missingId = R.id.controlButton
                    val controlButton = ViewBindings.findChildViewById(view, R.id.controlButton) as ImageView?
                    if (controlButton != null) {
                        missingId = R.id.labelText
                        val labelText = ViewBindings.findChildViewById(view, R.id.labelText) as TextView?
                        if (labelText != null) {
                            missingId = R.id.time
                            val time = ViewBindings.findChildViewById(view, R.id.time) as TextView?
                            if (time != null) {
                                missingId = R.id.timeSelector
                                val timeSelector = ViewBindings.findChildViewById(view, R.id.timeSelector) as TabLayout?
                                if (timeSelector != null) {
                                    missingId = R.id.title
                                    val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                                    if (title != null) {
                                        // The root must be a RelativeLayout. Any other root type
                                        // fails this cast with a ClassCastException.
                                        binding = PlayerScreenBinding(
                                            view as RelativeLayout,
                                            playerView,
                                            breathProgress,
                                            controlButton,
                                            close,
                                            labelText,
                                            time,
                                            timeSelector,
                                            title
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the "package:type/entry" form, so the exception names the exact
        // view that is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Back presses only report completion. The callback never leaves the screen itself; leaving
     * happens when the result observer receives a MarkerGObject.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.trackCompletion(
                durationSeconds = durationSeconds,
                isRepeating = isRepeating,
                selectedTab = selectedTab
            )
        }
    }


    var selectedTab: Int = 0

    /**
     * The callback is disabled and removed, and the player is released here. The player is then
     * rebuilt in the next onViewCreated, so each view gets its own instance.
     */
    override fun onDestroyView() {
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
        player.release()
        super.onDestroyView()
    }

    /**
     * The parameter is in seconds, not minutes. For 180 the timer lasts 180000 ms and ticks every
     * 20 ms.
     */
    private fun setDurationMinutes(seconds: Int) {
        // Reset any existing timer before starting a new one.
        countDownTimer?.let {
            it.cancel()
            resetState()
            updateTimeText((seconds * 1000).toLong())
        }

        durationSeconds = seconds
        binding.subtitleText.text = formatTime(seconds)

        // Create a new timer.
        val totalTimeMillis = (seconds * 1000).toLong()
        val tickInterval = tickIntervalMs.toLong()
        countDownTimer = SessionTimer(this, totalTimeMillis, tickInterval)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to viewLifecycleOwner, so the dispatcher stops using it when this
        // view is destroyed.
        backPressedCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        player = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(DefaultTrackSelector(requireContext())).build()

        binding.playerView.player = player
        // REPEAT_MODE_ALL loops the single raw video without end. With volume 0 it plays silently
        // as a backdrop.
        player.repeatMode = Player.REPEAT_MODE_ALL
        val factory = DefaultDataSourceFactory(
            requireContext(),
            Util.getUserAgent(requireContext(), "ExampleApp")
        )
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.be_background_video_0)
        val mediaSource = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
        // playWhenReady is true, so playback begins as soon as preparation finishes.
        player.prepare(mediaSource)
        player.playWhenReady = true
        player.volume = 0f

        // This button does the same as the back callback: it reports completion and relies on the
        // result observer to navigate.
        binding.previousButton.setOnClickListener {
            viewModel.trackCompletion(
                durationSeconds = durationSeconds,
                isRepeating = isRepeating,
                selectedTab = selectedTab
            )
        }

        // Each tap toggles the session. Stopping cancels the timer outright, and
        // CountDownTimer.start() always restarts from the full duration, so nothing resumes
        // part-way.
        binding.nextButton.setOnClickListener {
            countDownTimer?.let {
                isRunning = !isRunning

                if (isRunning) {
                    binding.nextButton.setImageDrawable(pauseDrawable)
                    countDownTimer?.start()
                } else {
                    it.cancel()
                    // resetState also sets isRunning back to false, which matches the value just
                    // toggled.
                    resetState()
                }
            }
        }

        // Shows the default duration before any exercise data arrives.
        binding.subtitleText.text = formatTime(durationSeconds)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each tab's tag holds its duration in seconds. TabLayout selects the first tab
                // added to an empty layout, so that tab also triggers this call.
                setDurationMinutes(tab.tag as Int)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The whole block runs inside a try. Any exception, including a bad default index or a tag
        // of the wrong type, is logged and then shown to the user as a generic error dialog.
        viewModel.exercise.observe(viewLifecycleOwner) { exercise ->
            try {
                binding.footerText.text = exercise.title
                inText = exercise.inText
                showLabel(exercise.inText)

                // When durationOptions is null, no tabs are built and no timer is created.
                exercise.durationOptions?.let { optionsSeconds ->
                    if (optionsSeconds.isEmpty()) {
                        binding.tabLayout.visibility = View.INVISIBLE
                        setDurationMinutes(60)
                    } else {
                        // Null entries are skipped. Each remaining value becomes a tab labelled in
                        // whole minutes.
                        for (durationSeconds in optionsSeconds) {
                            if (durationSeconds != null) {
                                val label = resources.getQuantityString(
                                    R.plurals.y_minutes,
                                    durationSeconds.secondsToMinutes(),
                                    durationSeconds.secondsToMinutes()
                                )

                                val tab = binding.tabLayout.newTab().setText(label)
                                tab.tag = durationSeconds
                                binding.tabLayout.addTab(tab)

                                // Picks the default tab by value, not position; with no default
                                // index the second option is used, or the only one when there is
                                // just one. An index past the end throws and lands in the catch below.
                                if (durationSeconds == optionsSeconds[exercise.defaultDurationIndex ?: minOf(1, optionsSeconds.lastIndex)]) {
                                    binding.tabLayout.selectTab(tab)
                                }
                            }
                        }
                        // A single option still gets its tab, but the selector is hidden because
                        // there is nothing to choose.
                        if (optionsSeconds.size == 1) {
                            binding.tabLayout.visibility = View.INVISIBLE
                        }
                    }
                }

                // Actions with a null or unknown type are ignored. Phases that are absent keep
                // their defaults of 4, 2 and 5 seconds.
                exercise.actions?.forEach { action ->
                    when (action?.type) {
                        1 -> { // IN
                            inDuration = action.duration?.toFloat() ?: 0f
                            // At 50 ticks per second, a 4-second inhale gives 360 / 200 = 1.8
                            // degrees per tick, so one phase sweeps a full circle.
                            inAngleStep = 360f / (inDuration * ticksPerSecond)
                            // Blank texts leave the labels that onAttach loaded from resources.
                            action.signalText?.let { text -> if (text.isNotEmpty()) inLabel = text }
                            action.detail?.let { text -> if (text.isNotEmpty()) inDetail = text }
                        }

                        2 -> { // Hold
                            holdDuration = action.duration?.toFloat() ?: 0f
                            action.signalText?.let { text -> if (text.isNotEmpty()) holdLabel = text }
                            action.detail?.let { text -> if (text.isNotEmpty()) holdDetail = text }
                        }

                        3 -> { // Exhale
                            exhaleDuration = action.duration?.toFloat() ?: 0f
                            exhaleAngleStep = 360f / (exhaleDuration * ticksPerSecond)
                            action.signalText?.let { text -> if (text.isNotEmpty()) exhaleLabel = text }
                            action.detail?.let { text -> if (text.isNotEmpty()) exhaleDetail = text }
                        }
                    }
                }

                if (exercise.outText?.isNotBlank() == true) {
                    exercise.outText
                }
            } catch (err: Exception) {
                Logger.d(err, "Error loading exercise $exercise")
                AlertDialog.Builder(requireContext()).setTitle(R.string.generic_error_title)
                    .setMessage(R.string.generic_error_message)
                    .setPositiveButton(android.R.string.ok, ErrorDialogListener(this))
                    .show()
            }
        }

        // Only a MarkerGObject result pops this screen. Any other value, or a null status, is
        // ignored.
        viewModel.result.observe(viewLifecycleOwner) { status ->
            val result = status?.take()
            when (result) {
                is MarkerGObject -> findNavController().navigateUp()
            }
        }
    }

    /**
     * Leaving the screen cancels the session and clears isRunning. The progress and time text are
     * not reset here, so they still show the old values.
     */
    override fun onStop() {
        super.onStop()
        countDownTimer?.let {
            isRunning = false
            it.cancel()
        }
    }

    /**
     * Expects fewer than 3600 seconds, because LocalTime.of rejects minutes above 59. For example,
     * 125 seconds becomes 2 minutes and 5 seconds, shown as "02:05".
     */
    fun formatTime(seconds: Int): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val time = LocalTime.of(0, minutes, remainingSeconds)
        return time.format(timeFormat)
    }

    /**
     * Returns the session to its idle look and zeroes the counters the timer advances. It is
     * called when a tab changes the duration and when a running session is stopped.
     */
    fun resetState() {
        binding.breathProgress.setPercentage(0f)
        binding.breathProgress.setText(resources.getString(R.string.ready_press_play))
        elapsedSeconds = 0
        sweepAngle = 0f
        binding.nextButton.setImageDrawable(playDrawable)
        sessionState = SessionState.IDLE
        isRunning = false
    }

    /**
     * Shows the play icon whenever the fragment pauses, in step with onStop cancelling the timer.
     */
    override fun onPause() {
        super.onPause()
        binding.nextButton.setImageDrawable(resources.getDrawable(R.drawable.ic_play_button_56, null))
    }

    /**
     * Integer division drops partial seconds, so 59999 ms is shown as "00:59".
     */
    fun updateTimeText(millisUntilFinished: Long) {
        val displaySeconds = (millisUntilFinished / 1000).toInt()
        binding.subtitleText.text = formatTime(displaySeconds)
    }


    /**
     * Runs before the view exists, so these default labels are in place before the exercise
     * observer may replace them with non-empty texts.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        inLabel = resources.getString(R.string.breathe_in)
        exhaleLabel = resources.getString(R.string.exhale)
        holdLabel = resources.getString(R.string.hold)
    }

    var sweepAngle = 0f
    /**
     * 50 ticks per second gives a 20 ms tick interval.
     */
    val ticksPerSecond = 50
    val tickIntervalMs = 1000 / ticksPerSecond


    /**
     * Fades the title over 250 ms, to hidden when there is no text and to visible otherwise.
     * fillAfter keeps the final alpha once the animation ends.
     */
    fun showLabel(label: String?) {
        if (label == null || label.isEmpty()) {
            val labelView = binding.titleText
            val animation = AlphaAnimation(labelView.alpha, 0f)
            animation.duration = 250L
            animation.fillAfter = true
            labelView.startAnimation(animation)
        } else {
            val labelView = binding.titleText
            val animation = AlphaAnimation(labelView.alpha, 1f)
            animation.duration = 250L
            animation.fillAfter = true
            labelView.startAnimation(animation)
            binding.titleText.text = label
        }
    }

    /**
     * Writes text into the breath progress view, the same place resetState puts its ready prompt.
     */
    fun setProgressText(string: String) {
        binding.breathProgress.setText(string)
    }
}
