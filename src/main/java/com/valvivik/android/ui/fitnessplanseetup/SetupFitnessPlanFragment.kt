/*
 * Shows the entry screen of the fitness plan setup flow: a muted, looping background video with a
 * title and subtitle. The video and texts are chosen from the stage held in the session of a view
 * model shared across the setup navigation graph. The player is built in onViewCreated, paused and
 * resumed in onPause and onResume, and released in onDestroyView, so those three methods need
 * onViewCreated to have run first. Each session emission that has a stage swaps the video source
 * and the texts. The create button logs that onboarding started and moves to the first step.
 */
package com.valvivik.android.ui.fitnessplanseetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.valvivik.android.R
import dagger.hilt.android.AndroidEntryPoint
import com.valvivik.android.data.Stage
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import obtetra.SetupFitnessPlanBaseFragment
import javax.inject.Inject
import app.home.tracking.AnalyticsTracker

@AndroidEntryPoint
class SetupFitnessPlanFragment : SetupFitnessPlanBaseFragment() {

    /**
     * Scoped to the setup navigation graph, so every fragment in that graph that asks for it this
     * way gets the same instance and sees the same session.
     */
    val viewModel by navGraphViewModels<SetupFitnessPlanViewModel>(R.id.setup_fitness_plan_nav_graph) {
        defaultViewModelProviderFactory
    }
    private lateinit var backgroundVideo: PlayerView
    private lateinit var player: SimpleExoPlayer
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    /**
     * Enabled from the start, so while it is registered a back press closes the whole activity
     * instead of going back a screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }
    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fitness_studio_setup_plan_fragment, container, false)
    }

    override fun onDestroyView() {
        backPressedCallback.isEnabled = true
        backPressedCallback.remove()
        // Releases the player built in onViewCreated; a new one is built if the view is created
        // again.
        player.release()
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops playback while the fragment is not in the foreground, and onResume turns it back
        // on; the player keeps its position in between.
        player.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        backgroundVideo = view.findViewById(R.id.backgroundVideo)
        // A new player is made for each view, and its lifetime ends with the view in
        // onDestroyView.
        player = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(DefaultTrackSelector(requireContext())).build()
        backgroundVideo.player = player
        // Loops the clip without end so it works as a backdrop.
        player.repeatMode = Player.REPEAT_MODE_ALL
        // Hidden until the first frame is rendered, then faded in
        backgroundVideo.alpha = 0f
        player.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                // Animates alpha from 0 to 1 over 1000 ms.
                backgroundVideo.animate().alpha(1f).setDuration(1000L).start()
            }
        })
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        view.findViewById<Button>(R.id.create).setOnClickListener {
            // Logs the same event name to two analytics services before navigating.
            analytics.trackMixpanelEvent("FS - Onboarding Started", null)
            analytics.appsFlyer.logEvent(analytics.context, "FS - Onboarding Started", emptyMap())
            findNavController().navigate(
                R.id.setup_fitness_plan_to_step1,
                Bundle()
            )
        }
        // Runs on every session emission while the view exists; an emission without a stage leaves
        // the video and texts as they were.
        viewModel.session.observe(viewLifecycleOwner) {
            it.stage?.let { stage ->
                val rawResource = when (stage.first) {
                    // The when has no else and covers each Stage value, so a new stage needs a
                    // clip chosen here; trying to conceive and new mom share one clip.
                    Stage.PREGNANT -> R.raw.setup_fitness_studio_pregnant_background
                    Stage.TRYING_TO_CONCEIVE,
                    Stage.NEW_MOM -> R.raw.setup_fitnes_studio_ttc_new_mom_background
                }
                // Preparing again on a later emission replaces the current source, so the clip
                // restarts from its beginning.
                player.prepare(
                    ProgressiveMediaSource.Factory(
                        DefaultDataSourceFactory(
                            requireContext(),
                            Util.getUserAgent(requireContext(), "ExampleApp")
                        )
                    )
                        .createMediaSource(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(rawResource)))
                )
                player.playWhenReady = true
                // A volume of 0 keeps the looping backdrop silent.
                player.volume = 0f
                // Pregnant and new mom share one title, while the subtitle below uses a separate
                // string for each of the three stages.
                title.text = getString(
                    when (stage.first) {
                        Stage.PREGNANT,
                        Stage.NEW_MOM -> R.string.safe_workouts_anytime_anywhere
                        Stage.TRYING_TO_CONCEIVE -> R.string.workout_anytime_anywhere
                    }
                )
                subtitle.text = getString(
                    when (stage.first) {
                        Stage.PREGNANT -> R.string.just_tell_us_your_fitness_level_goals_and_stage_of_pregnancy_and_we_ll_create_the_perfect_tailored_plan_for_you
                        Stage.NEW_MOM -> R.string.workout_safely_anytime_and_anywhere_with_the_fitness_studio_just_tell_us_your_fitness_level_goals_and_stage_of_motherhood_and_we_ll_create_the_perfect_tailored_plan_for_you
                        Stage.TRYING_TO_CONCEIVE -> R.string.our_fitness_studio_plans_are_designed_by_experts_to_help_you_get_your_body_strong_and_ready_for_pregnancy_just_answer_a_few_quick_questions_and_we_ll_create_a_tailored_workout_plan_for_you
                    }
                )
            }
        }
    }
}
