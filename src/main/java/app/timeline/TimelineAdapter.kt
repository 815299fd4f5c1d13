/*
 * Shows one row per week, each with a horizontal overview list and a layout of activity views.
 * bind rebuilds a row from its TimeLineModel. applyPayload changes only the activity named by a
 * TimeLinePayload, scrolls the overview list to that type's slot and refreshes it 200 ms later.
 * Clicks pass from an activity view through the row layout's listener to this adapter, and on to
 * listener.
 */
package app.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseDiffAdapter
import app.binding.TimelineBinding
import app.tracking.ActivityType
import app.tracking.SyncOperation
import app.tracking.TimeLineModel
import app.tracking.TimeLinePayload
import app.tracking.Activity as UserActivity
import app.activitylog.TimelineActivityItem as ActivityView
import com.valvivik.android.ui.timeline.views.TimelineActivityLayout

class TimelineAdapter : BaseDiffAdapter(TimelineDiffCallback()), TimelineActivityLayout.OnItemClickListener {
  interface ActivityClickListener {

    fun onActivityClick(activity: UserActivity)
  }

  /**
   * Shifts overview positions in applyPayload: when false, water intake and journal sit one slot
   * lower.
   */
  var useMetricUnits = true

  inner class TimelineViewHolder(private val binding: TimelineBinding) : BaseDiffAdapter.BaseViewHolder(binding) {

    init {
      binding.timelineList.apply {

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply { initialPrefetchItemCount = 3 }

        this@TimelineViewHolder.binding.timelineList.adapter = OverviewAdapter()
      }
    }

    override fun bind(data: Any) {
      val model = data as TimeLineModel
      val context = binding.root.context

      binding.run {
        // Zero-pads single digits, e.g. week 5 shows as "05".
        weekNumber.text = model.weekNumber.toString().padStart(2, '0')
        emptyText.text = if (model.isEnabled) model.weekSummary else "Archived"

        headerText.isEnabled = model.isEnabled
        weekNumber.isEnabled = model.isEnabled
        weekNumber.isVisible = model.isEnabled
        emptyText.isEnabled = model.isEnabled

        timelineList.apply {
          layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply { initialPrefetchItemCount = 3 }
          (adapter as? OverviewAdapter)?.submitList(model.overviews)
        }

        // The layout's items list and its child views are kept in the same order, so applyPayload
        // can use one index for both. The empty hint is a child only while items is empty.
        timelineLayout.run {
          items.clear()
          items.addAll(model.activities)

          removeAllViews()

          if (items.isEmpty()) {
            emptyHint.isVisible = true
            addView(emptyHint)
          } else {
            removeView(emptyHint)
            items.forEach { item ->
              addView(ActivityView(context).apply {
                setActivity(item)
                // The listener is read at click time, so assigning it after the children are added
                // still works.
                setOnClickListener { timelineLayout.onItemClickListener?.onItemClick(item) }
              })
            }
          }

          onItemClickListener = this@TimelineAdapter
        }
      }
    }

    override fun applyPayload(payload: Any) {
      val change = payload as TimeLinePayload

      // Maps the activity type to its overview slot, e.g. Journal is slot 4 with metric units and
      // 3 without; unlisted types go to slot 0.
      val position = when (change.activity.type) {
        ActivityType.BodyTemperature -> 2
        ActivityType.WaterIntake -> if (useMetricUnits) 3 else 2
        ActivityType.Journal -> if (useMetricUnits) 4 else 3
        ActivityType.Weight -> 1
        else -> 0
      }

      when (change.type) {
          SyncOperation.INSERT -> {
            binding.timelineLayout.run {
              val changedActivity = change.activity

              // The hint must be removed first so that the new view at child index 0 lines up with
              // items[0].
              if (items.isEmpty()) removeView(emptyHint)

              items.add(0, changedActivity)

              addView(ActivityView(context).apply {
                setActivity(changedActivity)
                setOnClickListener { this@TimelineViewHolder.binding.timelineLayout.onItemClickListener?.onItemClick(changedActivity) }
              }, 0)
            }
          }
          SyncOperation.UPDATE -> {
            binding.timelineLayout.run {
              val changedActivity = change.activity

              // Matches by id, so the new version replaces the stored one in place; an id that is
              // not present leaves everything unchanged.
              val index = items.find { e -> e.id == changedActivity.id }?.let { items.indexOf(it) } ?: -1

              if (index != -1) {
                items.removeAt(index)
                items.add(index, changedActivity)

                with(getChildAt(index) as ActivityView) {
                  setActivity(changedActivity)
                }
              }
            }
          }
          SyncOperation.DELETE -> {
            binding.timelineLayout.run {
              val changedActivity = change.activity
              // Unlike UPDATE, this matches by full equality, so only an activity equal to the
              // stored one is removed.
              val index = items.indexOf(changedActivity)

              if (index != -1) {
                items.removeAt(index)
                removeViewAt(index)

                if (items.isEmpty()) {
                  emptyHint.isVisible = true
                  addView(emptyHint)
                }
              }
            }
          }
          else -> Unit
      }

      // scroll the overview to the changed activity type
      binding.timelineList.smoothScrollToPosition(position)

      // refresh the matching overview item after 200 ms
      binding.timelineList.postDelayed(PayloadRunnable(payload, binding, position), 200)
    }
  }

  /**
   * Runs after the scroll delay. It finds the first overview of the changed activity's type and
   * passes it as the payload for that overview slot; first throws if no overview has that type.
   */
  private class PayloadRunnable(private val payload: Any, private val binding: TimelineBinding, private val position: Int) : Runnable {
    override fun run() {
      val change = payload as TimeLinePayload

      binding.timelineList.run {
        with(change.activityOverviews.first { it.type == change.activity.type }) {
          adapter?.notifyItemChanged(position, this)
        }
      }
    }
  }

  override fun onItemClick(activity: UserActivity) {
    listener?.onActivityClick(activity)
  }

  var listener: ActivityClickListener? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    TimelineViewHolder(TimelineBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
