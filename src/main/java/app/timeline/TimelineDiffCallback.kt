/*
 * Tells the timeline's DiffUtil which weeks match by id, treats a week as changed only when its
 * activities list differs, and describes that change as a single insert, delete or journal-update
 * payload.
 */
package app.timeline

import androidx.recyclerview.widget.DiffUtil
import app.tracking.ActivityType
import app.tracking.SyncOperation
import app.tracking.TimeLineModel
import app.tracking.TimeLinePayload

class TimelineDiffCallback : DiffUtil.ItemCallback<Any>() {

  override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
    val o = oldItem as TimeLineModel
    val n = newItem as TimeLineModel

    return o.activities == n.activities // weekly activity updates
  }

  override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
    val o = oldItem as TimeLineModel
    val n = newItem as TimeLineModel

    return o.id == n.id
  }

  /**
   * When no single change is found, the null result makes RecyclerView rebind the week in full.
   */
  override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
    val o = oldItem as TimeLineModel
    val n = newItem as TimeLineModel
    val oActivities = o.activities
    val nActivities = n.activities
    var payload: TimeLinePayload? = null

    if (oActivities.size > nActivities.size) {
      (oActivities - nActivities).run {
        // Only the first removed activity is reported, even when several were removed.
        if (isNotEmpty()) payload = TimeLinePayload(SyncOperation.DELETE, get(0), n.overviews)
      }
    } else if (oActivities.size >= nActivities.size) {
      // same count: only a changed journal entry is reported
      oActivities.find { it.type == ActivityType.Journal }
        .also { oAct ->
          nActivities.find { it.type == ActivityType.Journal }.also { nAct ->
            if (nAct != oAct && nAct != null) payload = TimeLinePayload(SyncOperation.UPDATE, nAct, n.overviews)
          }
        }
    } else {
      (nActivities - oActivities).run {
        // Likewise, only the first new activity is reported, and applyPayload places it at the
        // top.
        if (isNotEmpty()) payload = TimeLinePayload(SyncOperation.INSERT, get(0), n.overviews)
      }
    }

    return payload
  }
}
