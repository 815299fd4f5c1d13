package animation

import android.view.View

/** Fades and scales the view out, then hides it. */
fun View.animateIn(scaleX: Float = 1f, scaleY: Float = 1f) {
    animate().cancel()
    animate().alpha(0f).scaleX(scaleX).scaleY(scaleY).withEndAction { visibility = View.GONE }.start()
}

/** Shows the view and fades and scales it back in. */
fun View.animateOut() {
    animate().cancel()
    visibility = View.VISIBLE
    animate().alpha(1f).scaleX(1f).scaleY(1f).start()
}
