/*
 * Describes the navigation action from the story screen to an article. It packs the content id,
 * display strings, bucket type, bucket content type and fromStory flag into a Bundle under fixed
 * keys. A fresh Bundle is built on each read of arguments.
 */
package story

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvivik.android.R
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentType
import java.io.Serializable

data class StoryToArticle(
  val contentId: Int,
  val imageUrl: String?,
  val title: String?,
  val time: String?,
  val header: String?,
  val bucketType: BucketType,
  val bucketContentType: ContentType,
  val fromStory: Boolean
) : NavDirections {
  override val actionId: Int get() = R.id.story_to_article

  override val arguments: Bundle get() {
    val __result = Bundle()
    __result.putInt("contentId", this.contentId)
    // Null strings are stored as null values, so the keys are still present in the Bundle.
    __result.putString("imageUrl", this.imageUrl)
    __result.putString("title", this.title)
    __result.putString("time", this.time)
    __result.putString("header", this.header)
    // Each enum value is stored as Parcelable when its type implements that, otherwise as
    // Serializable. Kotlin enums are Serializable, so the second branch applies unless the type is
    // Parcelable. If neither holds, the key is left out.
    if (Parcelable::class.java.isAssignableFrom(BucketType::class.java)) {
      __result.putParcelable("bucketType", this.bucketType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BucketType::class.java)) {
      __result.putSerializable("bucketType", this.bucketType as Serializable)
    }
    if (Parcelable::class.java.isAssignableFrom(ContentType::class.java)) {
      __result.putParcelable("bucketContentType", this.bucketContentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContentType::class.java)) {
      __result.putSerializable("bucketContentType", this.bucketContentType as Serializable)
    }
    __result.putBoolean("fromStory", this.fromStory)
    return __result
  }
}
