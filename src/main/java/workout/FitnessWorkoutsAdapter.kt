/*
 * Shows workout cards from items, which the caller assigns. Each bind derives the action label,
 * check mark and action enablement from the item's state, with texts from the item. It then loads
 * the card image through Picasso into the background view. A WorkoutClickListener on the root
 * layout sends the bundle id to onItemClick.
 */
package workout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvivik.android.R
import com.squareup.picasso.Picasso

class FitnessWorkoutsAdapter(val onItemClick: (Int, Boolean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = emptyList<FitnessWorkoutsAdapterItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bundleItemViewHolder = holder as WorkoutViewHolder
        val item = items[position]
        // Maps each state to its label: Start to start, Completed to do-it-again, Resume to
        // resume. The when is exhaustive, so a new WorkoutState constant must be handled here and
        // below.
        val actionTitle = when (item.state) {
            WorkoutState.Start -> bundleItemViewHolder.itemView.context.resources.getString(R.string.start)
            WorkoutState.Completed -> bundleItemViewHolder.itemView.context.resources.getString(R.string.do_it_again)
            WorkoutState.Resume -> bundleItemViewHolder.itemView.context.resources.getString(R.string.resume)
        }
        bundleItemViewHolder.actionView.text = actionTitle
        bundleItemViewHolder.titleView.text = item.title
        // Only completed workouts show the check mark.
        bundleItemViewHolder.checkView.visibility = when (item.state) {
            WorkoutState.Start -> View.GONE
            WorkoutState.Completed -> View.VISIBLE
            WorkoutState.Resume -> View.GONE
        }
        // Disables the action text for completed workouts, but the card stays tappable because the
        // listener sits on rootLayout.
        bundleItemViewHolder.actionView.isEnabled = item.state != WorkoutState.Completed
        bundleItemViewHolder.nameView.text = item.name
        // A null type falls back to the literal "Workout".
        bundleItemViewHolder.typeView.text = item.type ?: "Workout"

        // Resizes the image to the card dimension resources and shows the placeholder while
        // loading. Load errors go to WorkoutImageCallback along with the item.
        Picasso.get()
            .load(item.imageUrl)
            .resizeDimen(
                R.dimen.fitness_studio_workout_card_width,
                R.dimen.fitness_studio_workout_card_height
            )
            .placeholder(R.drawable.tips_placeholder)
            .into(
                bundleItemViewHolder.backgroundView,
                WorkoutImageCallback(item)
            )

        bundleItemViewHolder.rootLayout.setOnClickListener(WorkoutClickListener(this, item, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fitness_workout_adapter_item,
            parent,
            false
        )
        return WorkoutViewHolder(view)
    }

    class WorkoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.title)
        val nameView = view.findViewById<TextView>(R.id.name)
        val typeView = view.findViewById<TextView>(R.id.type)
        val actionView = view.findViewById<TextView>(R.id.action)
        val rootLayout = view.findViewById<RelativeLayout>(R.id.layout)
        val backgroundView = view.findViewById<ImageView>(R.id.background)
        val checkView = view.findViewById<ImageView>(R.id.check)
    }
}
