/*
 * Rebuilds the fragment's one required argument, the activity stored under b2bActivity, from a
 * navigation Bundle. It returns a complete instance or throws: IllegalArgumentException when the
 * key is missing or holds null, UnsupportedOperationException when B2BActivity is neither
 * Parcelable nor Serializable.
 */
package app.timeline

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvivik.android.ui.timeline.model.B2BActivity
import java.io.Serializable

data class ActivityLogCountFragmentArgs(
  val b2bActivity: B2BActivity
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActivityLogCountFragmentArgs {
      // The class loader is set before any read so that the stored activity can be rebuilt as the
      // app's own class.
      bundle.setClassLoader(ActivityLogCountFragmentArgs::class.java.classLoader)
      val __b2bActivity : B2BActivity?
      if (bundle.containsKey("b2bActivity")) {
        if (Parcelable::class.java.isAssignableFrom(B2BActivity::class.java) ||
            Serializable::class.java.isAssignableFrom(B2BActivity::class.java)) {
          __b2bActivity = bundle.get("b2bActivity") as B2BActivity?
        } else {
          throw UnsupportedOperationException(B2BActivity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__b2bActivity == null) {
          throw IllegalArgumentException("Argument \"b2bActivity\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"b2bActivity\" is missing and does not have an android:defaultValue")
      }
      return ActivityLogCountFragmentArgs(__b2bActivity)
    }
  }
}
