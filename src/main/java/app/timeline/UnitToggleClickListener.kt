/*
 * Click listener that asks the fragment's view model to toggle the unit on each click.
 */
package app.timeline

import android.view.View
import com.valvivik.android.ui.timeline.ActivityLogCountFragment

class UnitToggleClickListener(private val fragment: ActivityLogCountFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.toggleUnit()
    }
}
