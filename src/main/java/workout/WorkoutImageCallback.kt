/*
 * A Picasso callback that does nothing on success and logs a failure with its exception and the
 * item's image URL.
 */
package workout

import com.squareup.picasso.Callback
import logging.Logger

class WorkoutImageCallback(val item: FitnessWorkoutsAdapterItem) : Callback {

    override fun onSuccess() {}

    override fun onError(e: Exception) {
        Logger.d(e, "Error loading Fitness workouts image ${item.imageUrl}")
    }
}
