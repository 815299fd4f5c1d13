/*
 * Receives the drawable for each load state (placeholder, error or image), and any of them may be
 * null.
 */
package app.ui.placeholder

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun showPlaceholder(placeholder: Drawable?)
    fun showError(error: Drawable?)
    fun showImage(image: Drawable?)
}
