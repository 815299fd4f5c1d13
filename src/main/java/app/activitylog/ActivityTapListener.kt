/*
 * Passes a tap on a view to the timeline layout's item click listener with the activity given at
 * construction, if that listener is non-null.
 */
package app.activitylog

import android.view.View
import app.tracking.Activity
import com.valvivik.android.ui.timeline.views.TimelineActivityLayout

class ActivityTapListener(
    private val activityLayout: TimelineActivityLayout,
    private val activity: Activity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activityLayout.onItemClickListener?.onItemClick(activity)
    }
}
