/*
 * RecyclerView adapter for goal summary rows. Each item's SummaryType ordinal is its view type,
 * and onCreateViewHolder maps it back to a layout and holder class. onBindViewHolder fills in
 * title and subtitle and, for weekly goals, draws one icon per completed or pending workout.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvivik.android.R

class GoalSummaryAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list sends no change notification from this class, so the caller has to
     * refresh the adapter.
     */
    var items = listOf<SummaryItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder built in onCreateViewHolder extends BaseViewHolder;
        // the viewHolder label reaches holder fields that the item's own title and subtitle
        // shadow.
        with(holder as BaseViewHolder) viewHolder@{
            with(items[position]) {
                // A null title or subtitle leaves whatever text the recycled holder showed before.
                title?.let { this@viewHolder.title.text = it }
                subtitle?.let { this@viewHolder.subtitle.text = it }
                if (type == SummaryType.WEEKLY_GOAL) {
                    // The item cast depends on WEEKLY_GOAL being carried only by WeeklyGoalItem;
                    // the holder cast holds because the same ordinal picked WeeklyGoalViewHolder.
                    val item = this as WeeklyGoalItem
                    val itemHolder = this@viewHolder as WeeklyGoalViewHolder
                    // Holders are recycled, so icons from the previous bind are cleared first.
                    itemHolder.workoutsContainer.removeAllViews()
                    // This parses as (completed ?: 0) > 7: for example 9 completed hides the icons
                    // and shows the label, and null counts as 0.
                    if (item.completed ?: 0 > 7) {
                        itemHolder.workoutsContainer.visibility = View.GONE
                        itemHolder.goalNumberLabel!!.visibility = View.VISIBLE
                        itemHolder.goalNumberLabel.text = "${item.completed}/${item.completed}"
                    } else {
                        itemHolder.workoutsContainer.visibility = View.VISIBLE
                        itemHolder.goalNumberLabel!!.visibility = View.GONE
                        // Size and margin are raw pixels, and the same LayoutParams instance is
                        // set on every icon.
                        val layoutParams = LinearLayout.LayoutParams(50, 50)
                        layoutParams.marginEnd = 40
                        // Completed checks come first, then pending icons; for example 3 completed
                        // and 2 pending give five icons.
                        for (i in 0 until (item.completed ?: 0)) {
                            val workoutStatus = ImageView(context)
                            workoutStatus.layoutParams = layoutParams
                            workoutStatus.setImageResource(R.drawable.ic_baseline_check_circle)
                            itemHolder.workoutsContainer.addView(workoutStatus)
                        }
                        for (i in 0 until (item.pending ?: 0)) {
                            val workoutStatus = ImageView(context)
                            workoutStatus.layoutParams = layoutParams
                            workoutStatus.setImageResource(R.drawable.ic_workout_not_completed)
                            itemHolder.workoutsContainer.addView(workoutStatus)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses getItemViewType's ordinal, and the when covers every enum value, so it needs no
        // else branch.
        val type = SummaryType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            SummaryType.WEEKLY_GOAL -> WeeklyGoalViewHolder(
                inflater.inflate(R.layout.goal_summary_weekly_goal_item, parent, false))
            SummaryType.NEXT_PLAN_DATE -> NextPlanDateViewHolder(
                inflater.inflate(R.layout.goal_summary_next_plan_item, parent, false))
            SummaryType.EXERCISE_TIME -> ExerciseTimeViewHolder(
                inflater.inflate(R.layout.goal_summary_exercise_time_item, parent, false))
            SummaryType.EXERCISES_COMPLETED -> ExercisesCompletedViewHolder(
                inflater.inflate(R.layout.goal_summary_exercises_completed_item, parent, false))
        }
    }

    /**
     * Title and subtitle are looked up once at creation; a layout without either id throws when
     * the result is assigned to the non-null field.
     */
    open class BaseViewHolder(view: View)
        : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        // Only some item layouts contain this label
        val goalNumberLabel: TextView? = itemView.findViewById(R.id.goalNumberLabel)
    }

    class WeeklyGoalViewHolder(view: View)
        : BaseViewHolder(view) {
        /**
         * Row of workout status icons that is rebuilt on every bind.
         */
        val workoutsContainer: LinearLayout = itemView.findViewById(R.id.workoutsCompleted)
    }

    class NextPlanDateViewHolder(view: View)
        : BaseViewHolder(view)

    class ExerciseTimeViewHolder(view: View)
        : BaseViewHolder(view)

    class ExercisesCompletedViewHolder(view: View)
        : BaseViewHolder(view)
}
