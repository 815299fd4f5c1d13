/*
 * Turns a press-and-hold on two views into repeated increments or decrements, kept within a
 * minimum and a maximum. On press, onTouch sets the direction, steps once and posts a
 * StepperRunnable on the handler. The runnable reads and changes this listener's public stepValue,
 * repeatDelay and repeatCount, and it reposts itself until release. Release sets the direction to
 * null and resets those fields. Each accepted step reports the new value to the StepperListener.
 */
package app.timeline

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View

class StepperTouchListener(config: StepperConfig): View.OnTouchListener {
  /**
   * Bound to the Looper of the constructing thread; building this on a thread without a Looper
   * throws from the !! check.
   */
  val handler = Handler(Looper.myLooper()!!)
  private val incrementView = config.incrementView
  private val decrementView = config.decrementView
  private val stepType = config.stepType
  var stepValue = if(stepType == StepType.BY_ONE) 1.0 else 0.1
  var repeatDelay = config.repeatDelay
  var increasing: Boolean? = false
  var repeatCount = 0
  val repeatRunnable: Runnable = StepperRunnable(this)
  private var minValue = -Double.MAX_VALUE
  private var maxValue = Double.MAX_VALUE
  private var currentValue = 0.0
  private val listener = config.listener

  fun setMinValue(minValue: Double) {
    this.minValue = minValue
  }

  fun setMaxValue(maxValue: Double) {
    this.maxValue = maxValue
  }

  fun setCurrentValue(currentValue: Double) {
    this.currentValue = currentValue
  }

  init {
    // This runs during construction, while currentValue is still 0.0, so the reported initial
    // value is always 0.0; setCurrentValue sends no callback later.
    listener?.onInitialValue(currentValue)
    incrementView?.setOnTouchListener(this)
    decrementView?.setOnTouchListener(this)
  }

  fun step() {
    when(increasing) {
      true -> {
        val newValue = currentValue + stepValue
        // The bounds are inclusive. A step that would cross one is dropped silently, so
        // repeatCount stops growing and the repeat delay stays where it was.
        if (newValue <= maxValue) {
          currentValue = newValue
          repeatCount++
          listener?.onIncremented(incrementView, newValue)
        }
      }
      false -> {
        val newValue = currentValue - stepValue
        if (newValue >= minValue) {
          currentValue = newValue
          repeatCount++
          listener?.onDecremented(decrementView, newValue)
        }
      }
      null -> {
        //nop
      }
    }
  }

  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    if (v == null) return false
    when (event?.action) {
      ACTION_DOWN -> {
        val eventViewId = v.id
        val incrementViewId = incrementView?.id
        // Any view other than incrementView, or a missing incrementView, means decreasing.
        increasing = incrementViewId != null && eventViewId == incrementViewId
        step()
        // The first repeat waits the current delay; StepperRunnable works out the later delays.
        handler.postDelayed(repeatRunnable, repeatDelay)
      }
      ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        increasing = null
        handler.removeCallbacks(repeatRunnable)
        stepValue = if(stepType == StepType.BY_ONE) 1.0 else 0.1
        repeatCount = 0
        // Release restores the step size, count and delay, so the next press starts slowly again.
        repeatDelay = 1000L
      }
      else -> return false
    }
    return true
  }

  interface StepperListener {
    fun onInitialValue(value: Double)
    fun onIncremented(view: View?, value: Double)
    fun onDecremented(view: View?, value: Double)
  }

  enum class StepType {
    BY_ONE, BY_FRACTION
  }

  class StepperConfig {
    var incrementView: View? = null
    var decrementView: View? = null
    var listener: StepperListener? = null
    var stepType = StepType.BY_ONE
    var repeatDelay = 1000L
  }

}
