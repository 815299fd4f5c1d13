/*
 * Runs a second title animation once the first one ends. On end, it starts a 100 ms fade of the
 * fragment's title text to full opacity. When that fade begins, it swaps in the fragment's current
 * instruction, so the new text appears as the title fades back in.
 */
package app.allevik

import android.animation.Animator
import com.valvivik.android.ui.allevik.AlleVikExerciseFragment

/**
 * When the animation ends, fades the title text back in and sets it to the fragment's
 * current instruction as that fade starts.
 */
class AlleVikAnimatorListener(
    private val fragment: AlleVikExerciseFragment,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        with(fragment) {
            binding.titleText.animate()
                .alpha(1f)
                .setDuration(100L)
                .setListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(effect: Animator) {
                            // This reads currentInstruction when the fade starts, not when the
                            // listener was built, so the latest value is shown.
                            binding.titleText.text = currentInstruction
                        }

                        override fun onAnimationEnd(effect: Animator) = Unit
                        override fun onAnimationCancel(effect: Animator) = Unit
                        override fun onAnimationRepeat(effect: Animator) = Unit
                    }
                )
        }
    }

    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
}
