/*
 * Click listener that calls the view model's saveActivity with null on each click.
 */
package app.timeline

import android.view.View
import com.valvivik.android.ui.timeline.ActivityLogCountFragment

class ResetClickListener(private val fragment: ActivityLogCountFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.saveActivity(null)
    }
}
