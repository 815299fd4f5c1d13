/*
 * A navigation action to the activity log count screen that puts the B2BActivity argument in a
 * Bundle under "b2bActivity". Each read of arguments builds a new Bundle. The activity is stored
 * as Parcelable when its class implements that, otherwise as Serializable; if it is neither,
 * UnsupportedOperationException is thrown.
 */
package app.timeline

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvivik.android.R
import com.valvivik.android.ui.timeline.model.B2BActivity
import java.io.Serializable

data class ToActivityLogCountFragment(val b2bActivity: B2BActivity) : NavDirections {
  override val actionId: Int = R.id.to_activityLogCountFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(B2BActivity::class.java)) {
        result.putParcelable("b2bActivity",  b2bActivity as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(B2BActivity::class.java)) {
        result.putSerializable("b2bActivity", b2bActivity as Serializable)
      } else {
        throw UnsupportedOperationException(B2BActivity::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
