/*
 * Zero-argument factory that builds a new GoalSummaryAdapter on the stored context each time it is
 * called.
 */
package app.ui

import android.content.Context

class GoalSummaryAdapterFactory(private val context: Context) : Function0<GoalSummaryAdapter> {
    override fun invoke(): GoalSummaryAdapter {
        return GoalSummaryAdapter(context)
    }
}
