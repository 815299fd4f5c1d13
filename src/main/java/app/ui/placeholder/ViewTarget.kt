/*
 * Target specialised to a View type that adds a release method for implementations to define.
 */
package app.ui.placeholder

import android.view.View
import app.image.target.Target

interface ViewTarget<T : View> : Target<T> {
    fun release()
}
