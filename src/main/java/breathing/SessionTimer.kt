package breathing

import android.os.CountDownTimer
import com.valvivik.android.ui.breathingexercise.BreathingExerciseFragment

/**
 * The breathing session's clock. Each tick advances the current phase (inhale, hold, exhale, then
 * inhale again) by the fragment's durations, sweeps the ring, shows the phase's label and detail,
 * and counts down the time left; the end resets the screen and marks the session completed.
 */
class SessionTimer(
    private val fragment: BreathingExerciseFragment,
    totalMillis: Long,
    private val tickMillis: Long
) : CountDownTimer(totalMillis, tickMillis) {

    /** Time spent in the current phase. */
    private var phaseMillis = 0L
    private var elapsedMillis = 0L

    override fun onTick(millisUntilFinished: Long) = with(fragment) {
        if (sessionState == SessionState.IDLE) {
            enter(SessionState.INHALE)
        } else {
            phaseMillis += tickMillis
            val phaseEnd = when (sessionState) {
                SessionState.INHALE -> inDuration
                SessionState.HOLD -> holdDuration
                else -> exhaleDuration
            } * 1000
            if (phaseMillis >= phaseEnd) {
                enter(
                    when (sessionState) {
                        SessionState.INHALE -> if (holdDuration > 0f) SessionState.HOLD else SessionState.EXHALE
                        SessionState.HOLD -> SessionState.EXHALE
                        else -> SessionState.INHALE
                    }
                )
            }
        }
        when (sessionState) {
            SessionState.INHALE -> sweepAngle += inAngleStep
            SessionState.EXHALE -> sweepAngle -= exhaleAngleStep
            else -> Unit
        }
        binding.breathProgress.setPercentage(sweepAngle)
        elapsedMillis += tickMillis
        elapsedSeconds = (elapsedMillis / 1000).toInt()
        updateTimeText(millisUntilFinished)
    }

    private fun enter(state: SessionState) = with(fragment) {
        sessionState = state
        phaseMillis = 0L
        when (state) {
            SessionState.INHALE -> {
                sweepAngle = 0f
                showLabel(inLabel)
                setProgressText(inDetail)
            }
            SessionState.HOLD -> {
                showLabel(holdLabel)
                setProgressText(holdDetail)
            }
            else -> {
                sweepAngle = 360f
                showLabel(exhaleLabel)
                setProgressText(exhaleDetail)
            }
        }
    }

    override fun onFinish() = with(fragment) {
        // The session is complete: closing the screen now tracks it as completed, and play
        // repeats it.
        isRepeating = true
        resetState()
        updateTimeText(durationSeconds * 1000L)
    }
}
