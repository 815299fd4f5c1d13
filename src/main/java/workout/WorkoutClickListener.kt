/*
 * Reports a card tap as the item's bundle id plus whether the card was bound at position 0.
 */
package workout

import android.view.View

class WorkoutClickListener(
    val adapter: FitnessWorkoutsAdapter,
    val item: FitnessWorkoutsAdapterItem,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.onItemClick.invoke(item.bundleId, position == 0)
    }
}
