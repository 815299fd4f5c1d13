/*
 * Navigation action to the workout log destination that carries a single activity.
 */
package app.timeline

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvivik.android.R
import com.valvivik.android.ui.timeline.model.B2BActivity
import java.io.Serializable

data class ToWorkoutLogFragment(
  val b2bActivity: B2BActivity
) : NavDirections {
  override val actionId: Int = R.id.to_workoutLogFragment

  /**
   * Each read builds a new Bundle and stores the activity under b2bActivity, the key that
   * ActivityLogCountFragmentArgs.fromBundle reads. A Parcelable is preferred over a Serializable,
   * and a type that is neither throws.
   */
  override val arguments: Bundle
    get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(B2BActivity::class.java)) {
      result.putParcelable("b2bActivity", this.b2bActivity as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(B2BActivity::class.java)) {
      result.putSerializable("b2bActivity", this.b2bActivity as Serializable)
    } else {
      throw UnsupportedOperationException(B2BActivity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
