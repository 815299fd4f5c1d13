/*
 * A NavDirections whose bundle is built anew from the fields on every read. As a data class, two
 * actions with equal fields are equal and give equal bundles.
 */
package common

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvivik.android.R
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentType

/** Navigation action from the kitchen to the article screen (the arguments of ArticleFragmentArgs). */
data class ContentNavigationAction(
    val contentId: Int,
    val imageUrl: String?,
    val title: String?,
    val time: String?,
    val header: String?,
    val bucketType: BucketType,
    val bucketContentType: ContentType
) : NavDirections {
    /**
     * These keys must match the names the article screen reads its arguments by.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("contentId", contentId)
            putString("imageUrl", imageUrl)
            putString("title", title)
            putString("time", time)
            putString("header", header)
            // Both enums go in as Serializable, so the reader has to fetch them with
            // getSerializable and cast them.
            putSerializable("bucketType", bucketType)
            putSerializable("bucketContentType", bucketContentType)
        }

    override val actionId: Int get() = R.id.kitchen_to_article
}
