/*
 * Navigation direction from bookmarks to the article screen. It carries the content id, the
 * display strings, and the bucket and content types as Bundle arguments.
 */
package app.bookmarks

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.valvivik.android.R
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentType

import java.io.Serializable

data class BookmarksToArticleArgs(
    val contentId: Int,
    val imageUrl: String?,
    val title: String?,
    val time: String?,
    val header: String?,
    val bucketType: BucketType,
    val bucketContentType: ContentType
) : NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("contentId", contentId)
            putString("imageUrl", imageUrl)
            putString("title", title)
            putString("time", time)
            putString("header", header)
            // Each type is stored as Parcelable if its class implements Parcelable, otherwise as
            // Serializable. If it implements neither, its key is left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(BucketType::class.java)) {
                putParcelable("bucketType", bucketType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BucketType::class.java)) {
                putSerializable("bucketType", bucketType as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(ContentType::class.java)) {
                putParcelable("bucketContentType", bucketContentType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ContentType::class.java)) {
                putSerializable("bucketContentType", bucketContentType as Serializable)
            }
        }

    /**
     * Navigation action id that the nav controller resolves for this direction.
     */
    override val actionId: Int get() = R.id.bookmarks_to_article

    override fun toString(): String =
        "BookmarksToArticle(contentId=$contentId, imageUrl=$imageUrl, title=$title, time=$time, header=$header, bucketType=$bucketType, bucketContentType=$bucketContentType)"

}
