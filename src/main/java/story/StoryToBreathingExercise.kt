/*
 * Describes the navigation action from the story screen to the breathing exercise, carrying an
 * optional ContentNavigationPayload in its argument Bundle.
 */
package story

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvivik.android.R
import com.valvivik.android.domain.model.ContentNavigationPayload
import java.io.Serializable

data class StoryToBreathingExercise(
  val payload: ContentNavigationPayload?
) : NavDirections {
  override val actionId: Int get() = R.id.story_to_breathing_exercise

  override val arguments: Bundle get() {
    val __result = Bundle()
    // The payload's type is checked, not its value, so a null payload is stored as a null entry. A
    // type that is neither Parcelable nor Serializable makes every read of arguments throw.
    if (Parcelable::class.java.isAssignableFrom(ContentNavigationPayload::class.java)) {
      __result.putParcelable("payload", this.payload as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ContentNavigationPayload::class.java)) {
      __result.putSerializable("payload", this.payload as Serializable?)
    } else {
      throw UnsupportedOperationException(ContentNavigationPayload::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }
}
