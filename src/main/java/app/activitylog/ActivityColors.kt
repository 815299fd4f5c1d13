/*
 * Resolves a color resource id to a color int through the context of the given view.
 */
package app.activitylog

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ActivityColors {
    @ColorInt
    fun colorOf(view: View, @ColorRes res: Int): Int = ContextCompat.getColor(view.context, res)
}
