/*
 * Navigation action to the journal log destination that carries an activity and a completion id.
 * Each read of arguments builds a new Bundle holding the activity under b2bActivity and the id
 * under completionId.
 */
package app.timeline

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvivik.android.R
import com.valvivik.android.ui.timeline.model.B2BActivity
import java.io.Serializable

data class ToJournalLogFragment(
  val b2bActivity: B2BActivity,
  val completionId: Int
) : NavDirections {
  override val actionId: Int = R.id.to_journalLogFragment

  override val arguments: Bundle
    get() {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as a
    // Parcelable. A type that implements neither throws instead of being left out.
    if (Parcelable::class.java.isAssignableFrom(B2BActivity::class.java)) {
      result.putParcelable("b2bActivity", this.b2bActivity as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(B2BActivity::class.java)) {
      result.putSerializable("b2bActivity", this.b2bActivity as Serializable)
    } else {
      throw UnsupportedOperationException(B2BActivity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("completionId", this.completionId)
    return result
  }
}
