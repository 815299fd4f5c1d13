package app.ui.placeholder

import android.view.View

/**
 * A Target bound to a View, adding release() beyond Target.
 */
interface ViewTarget<T : View> : Target<T> {
    fun release()
}
