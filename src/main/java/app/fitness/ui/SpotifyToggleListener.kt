/*
 * On any click, hides the background layout and reveals the controls layout through the animation
 * helpers, passing 300 to each.
 */
package app.fitness.ui

import android.view.View
import android.widget.RelativeLayout
import app.util.animation.Animations

class SpotifyToggleListener(
    private val background: RelativeLayout,
    private val spotifyControls: RelativeLayout,
) : View.OnClickListener {

    override fun onClick(view: View) {
        Animations.hide(background, 300)
        Animations.show(spotifyControls, 300)
    }
}
