/*
 * Fades each ViewPager2 page by its distance from the centre and shifts partly visible pages
 * opposite to their position.
 */
package app.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        // apply alpha fade
        view.alpha = when {
            position > 0 -> 1 - position
            // Both branches give 1 - |position|, so 0.25 yields alpha 0.75.
            position < 0 -> 1 - abs(position)
            else -> 1f
        }
        when {
            position <= -1 || position >= 1 -> view.translationX = view.width * position
            position == 0f -> view.translationX = view.width * position
            else -> view.translationX = view.width * -position
        }
    }
}
