/*
 * Navigation action to the article screen. It carries the chosen content's id, its display fields,
 * its bucket and its content type, and builds the argument Bundle under fixed keys that the
 * destination reads.
 */
package evvenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvivik.android.R
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentType
import java.io.Serializable

data class EvveNexToArticleDest(
    val contentId: Int,
    val imageUrl: String?,
    val title: String?,
    val time: String?,
    val header: String?,
    val bucketType: BucketType,
    val bucketContentType: ContentType
) : NavDirections {
    override val arguments: Bundle get() = Bundle().apply {
        putInt("contentId", contentId)
        putString("imageUrl", imageUrl)
        putString("title", title)
        putString("time", time)
        putString("header", header)
        // The enum is stored as Parcelable if it implements that interface, otherwise as
        // Serializable; if it is neither, the key is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(BucketType::class.java)) {
            putParcelable("bucketType", bucketType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BucketType::class.java)) {
            putSerializable("bucketType", bucketType)
        }
        if (Parcelable::class.java.isAssignableFrom(ContentType::class.java)) {
            putParcelable("bucketContentType", bucketContentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContentType::class.java)) {
            putSerializable("bucketContentType", bucketContentType)
        }
    }

    /**
     * Navigation graph action id that is used together with these arguments.
     */
    override val actionId: Int get() = R.id.zen_den_to_article_dest
}
