/*
 * A timed guided exercise screen. The user picks a duration from tabs, toggles play and pause, and
 * a one-second ticker counts the label down. On every even second the ticker moves to the next
 * step of a fixed sequence, which sets the instruction title and three activatable icons. The
 * ticker, the tab listener and the exit handlers share the mutable fields for elapsed time, total
 * time, step position, play state and completion. Leaving by back press or the first icon reports
 * to analytics whether the run finished and how many seconds it counted.
 */
package com.valvivik.android.ui.allevik

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.binding.CategoryTabsBinding
import app.home.tracking.AnalyticsTracker
import logging.Logger
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import com.valvivik.android.R
import com.google.android.material.tabs.TabLayout
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AlleVikExerciseFragment : Fragment() {

  lateinit var binding: CategoryTabsBinding

  /**
   * Reset to 0 when a run completes, but stepCount is not reset, so a restarted run continues the
   * sequence from where it stopped.
   */
  var elapsedSeconds = 0
  var stepCount = 0
  internal var isPlaying = false
  /**
   * Set only by the ticker when elapsedSeconds reaches totalSeconds; it decides whether exit
   * handlers report totalSeconds or elapsedSeconds.
   */
  private var finished = false

  private val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("mm:ss")

  /**
   * The default of 180 seconds matches the 3-minute tab selected in onViewCreated, because that
   * selection happens before the listener that would set this is attached.
   */
  private var totalSeconds = 3 * 60
  internal var currentInstruction = ""

  /**
   * These step codes only need to be distinct, since they serve solely as keys in the ticker's
   * when block.
   */
  private var releaseStep = 1
  private var squeezeStep = 4
  private var releaseSqueezeStep = 2
  private var releaseSqueezeBothStep = 3
  private var squeezeLightStep = 5
  private var squeezeFullStep = 6
  private var breatheInStep = 7
  private var breatheOutStep = 8
  private var releaseAndRelaxStep = 9

  /**
   * There are 15 entries, and each lasts two seconds, so one cycle takes 30 seconds. A 3-minute
   * run advances 90 times (at elapsed 0, 2, …, 178), which is six full cycles.
   */
  private val sequence = listOf(
      breatheInStep,
      breatheOutStep,
      squeezeStep, releaseStep,
      squeezeStep, squeezeLightStep,
      releaseSqueezeStep, releaseStep,
      releaseAndRelaxStep,
      squeezeStep, squeezeLightStep, squeezeFullStep,
      releaseSqueezeBothStep, releaseSqueezeStep, releaseStep
  )


  @Inject lateinit var analytics: AnalyticsTracker

  /**
   * A cold flow that emits at once and then every second until its collector is cancelled; pausing
   * doesn't stop it, the downstream filter just drops ticks.
   */
  private val timerFlow: Flow<Unit> = flow {
    while (true) {
      emit(Unit)
      delay(1000)
    }
  }

  /**
   * Example: 125 becomes LocalTime 00:02:05 and is shown as "02:05". The input must stay below
   * 3600, because LocalTime.of rejects minutes above 59.
   */
  private fun formatTime(time: Int): String {
    return LocalTime.of(0, time / 60, time % 60).format(timeFormat)
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    setHasOptionsMenu(false)

    binding = CategoryTabsBinding.inflate(inflater, container, false)

    return binding.root
  }

  /**
   * Reports the completion flag with either the full duration or the seconds counted so far, then
   * navigates up; registered against viewLifecycleOwner in onViewCreated.
   */
  private val backCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      analytics.trackAlleVikExercise(finished, if(finished) totalSeconds else elapsedSeconds)

      NavHostFragment.findNavController(this@AlleVikExerciseFragment).navigateUp()
    }
  }

  override fun onDestroyView() {
    backCallback.isEnabled = false
    backCallback.remove()
    super.onDestroyView()
  }

  /**
   * Clearing isPlaying makes the ticker's filter skip every tick, so a resumed screen stays paused
   * until the play icon is tapped.
   */
  override fun onPause() {
    super.onPause()
    isPlaying = false
    binding.iconSecond.setImageDrawable(resources.getDrawable(R.drawable.ic_play_button_56, null))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    backCallback.isEnabled = true
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

    // Same report and navigation as the back callback.
    binding.iconFirst.setOnClickListener {
      analytics.trackAlleVikExercise(finished, if(finished) totalSeconds else elapsedSeconds)

      NavHostFragment.findNavController(this).navigateUp()
    }

    // Each tab's tag holds its minute count for the listener to read. Tab 3 is selected before the
    // listener exists, so no callback fires for it.
    for (i in listOf(1, 3, 5)) {
      val tab: TabLayout.Tab = binding.tabLayout.newTab().setText(
          resources.getQuantityString(
              R.plurals.y_minutes, i, i
          )
      )
      tab.tag = i
      binding.tabLayout.addTab(tab)
      if (i == 3) {
        binding.tabLayout.selectTab(tab)
      }
    }
    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        val minutes = tab.tag as Int
        binding.labelText.text = LocalTime.of(0, minutes).format(timeFormat)
        totalSeconds = minutes * 60
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {

      }

      override fun onTabReselected(tab: TabLayout.Tab?) {

      }
    })


    // Only flips the flag; the running ticker picks it up on its next emission.
    binding.iconSecond.setOnClickListener {
      isPlaying = !isPlaying
      binding.iconSecond.setImageDrawable(
          resources.getDrawable(
              if (isPlaying) R.drawable.ic_pause_button_56 else R.drawable.ic_play_button_56,
              null
          )
      )
    }

    // Launched in the view lifecycle scope, so collection stops when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {

      timerFlow
          .filter { isPlaying }
          .collect {
            // Remaining time is shown before elapsed time advances, so with 180 seconds the first
            // tick displays 03:00. It goes negative only if a shorter tab is picked after more
            // time has elapsed than the new total.
            val timeRemaining = totalSeconds - elapsedSeconds

            if (timeRemaining < 0) {
              binding.labelText.setText("00:00")
            } else {
              binding.labelText.setText(formatTime(timeRemaining))
            }

            // On the tick where elapsed time reaches the total, the label has just shown 00:00.
            // The run is then marked finished, elapsed time resets, play stops and the completion
            // is reported.
            if (elapsedSeconds >= totalSeconds) {
              finished = true
              elapsedSeconds = 0
              binding.titleText.setText(resources.getString(R.string.well_done))
              isPlaying = false
              // isPlaying was just cleared, so this always shows the play icon.
              binding.iconSecond.setImageDrawable(
                  resources.getDrawable(
                      if (isPlaying) R.drawable.ic_pause_button_56 else R.drawable.ic_play_button_56,
                      null
                  )
              )

              analytics.trackAlleVikExercise(true, totalSeconds)

            } else {
              // Odd seconds only count time, which makes each sequence step last two ticks.
              if (elapsedSeconds % 2 == 1) {
                // only every other second advances the sequence
                Logger.log("skip")
                elapsedSeconds += 1
              } else {

                // increase normally
                elapsedSeconds += 1

                // The modulo wraps the sequence, so stepCount 15 maps back to the first entry.
                val currentElement = sequence[stepCount % sequence.size]
                stepCount += 1
                Logger.log("actionProgress: $stepCount")
                Logger.log("currentElement: $currentElement")
                // Kept to compare with the new text. Consecutive steps with the same text, such as
                // squeeze then squeeze-light, change only the icons and skip the fade.
                val prev = currentInstruction
                when (currentElement) {
                  breatheInStep -> {
                    currentInstruction = getString(R.string.breathe_in)
                    binding.iconThird.isActivated = false
                    binding.iconFourth.isActivated = false
                    binding.iconFifth.isActivated = false
                  }
                  squeezeStep -> {
                    currentInstruction = getString(R.string.squeeze)
                    binding.iconThird.isActivated = true
                    binding.iconFourth.isActivated = false
                    binding.iconFifth.isActivated = false
                  }
                  squeezeFullStep -> {
                    currentInstruction = getString(R.string.squeeze)
                    binding.iconThird.isActivated = true
                    binding.iconFourth.isActivated = true
                    binding.iconFifth.isActivated = true
                  }
                  squeezeLightStep -> {
                    currentInstruction = getString(R.string.squeeze)
                    binding.iconThird.isActivated = true
                    binding.iconFourth.isActivated = true
                    binding.iconFifth.isActivated = false
                  }
                  breatheOutStep -> {
                    currentInstruction = getString(R.string.breathe_out)
                    binding.iconThird.isActivated = false
                    binding.iconFourth.isActivated = false
                    binding.iconFifth.isActivated = false
                  }
                  releaseStep -> {
                    currentInstruction = getString(R.string.release)
                    binding.iconThird.isActivated = false
                    binding.iconFourth.isActivated = false
                    binding.iconFifth.isActivated = false
                  }
                  releaseSqueezeStep -> {
                    currentInstruction = getString(R.string.release)
                    binding.iconThird.isActivated = true
                    binding.iconFourth.isActivated = false
                    binding.iconFifth.isActivated = false
                  }
                  releaseSqueezeBothStep -> {
                    currentInstruction = getString(R.string.release)
                    binding.iconThird.isActivated = true
                    binding.iconFourth.isActivated = true
                    binding.iconFifth.isActivated = false
                  }
                  releaseAndRelaxStep -> {
                    currentInstruction = getString(R.string.release_and_relax)
                    binding.iconThird.isActivated = false
                    binding.iconFourth.isActivated = false
                    binding.iconFifth.isActivated = false
                  }
                }

                // Fades the title out over 100 ms, swaps the text, then fades it back in. The
                // isAdded check stops the end callback from touching the binding after the
                // fragment is detached.
                if (currentInstruction != prev) {
                  binding.titleText.animate()
                      .alpha(0.0f)
                      .setDuration(100)
                      .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                          if (!isAdded) return
                          binding.titleText.text = currentInstruction
                          binding.titleText.animate()
                              .alpha(1.0f)
                              .setDuration(100)
                              .setListener(null)
                        }
                      })
                }

              }
            }
          }
    }
    // Sets the initial label from totalSeconds, since the default tab selection never reached the
    // listener.
    binding.labelText.setText(formatTime(totalSeconds))
  }
}
