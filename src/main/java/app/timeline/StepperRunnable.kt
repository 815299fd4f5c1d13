/*
 * Repeats a held stepper's step and shortens the delay to 1000/repeatCount ms (1000, 500, 333,
 * 250, 200); at count five it switches to steps of 1.0.
 */
package app.timeline

class StepperRunnable(
    private val stepper: StepperTouchListener
): Runnable {
   override fun run() {
     if(stepper.increasing == null) {
       stepper.handler.removeCallbacks(this)
     } else {
       if(stepper.repeatCount >= 1 && stepper.repeatCount <= 5) {
         stepper.repeatDelay = 1000L / stepper.repeatCount
       }
       if(stepper.repeatCount == 5) {
         stepper.stepValue = 1.0
       }
       stepper.step()
       stepper.handler.postDelayed(this, stepper.repeatDelay)
     }
   }
}
