/*
 * Reads the article screen's navigation arguments out of a Bundle into one immutable value. Each
 * key is checked for presence first. A key that is present with a null value keeps that null. A
 * missing key either falls back to a default or throws IllegalArgumentException.
 */
package app.article

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentType
import java.io.Serializable

data class ArticleFragmentArgs(
    val contentId: Int,
    val imageUrl: String?,
    val title: String?,
    val time: String?,
    val header: String?,
    val bucketType: BucketType,
    val bucketContentType: ContentType,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleFragmentArgs {
            // Set before any read so that Parcelable values in the bundle are unpacked with this
            // class's loader.
            bundle.classLoader = ArticleFragmentArgs::class.java.classLoader
            val __contentId : Int
            if (bundle.containsKey("contentId")) {
                __contentId = bundle.getInt("contentId")
            } else {
                // A missing id becomes -1.
                __contentId = -1
            }
            // imageUrl, title and header must be present as keys, but their values may be null.
            val __imageUrl : String?
            if (bundle.containsKey("imageUrl")) {
                __imageUrl = bundle.getString("imageUrl")
            } else {
                throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __time : String?
            if (bundle.containsKey("time")) {
                __time = bundle.getString("time")
            } else {
                // A missing time becomes an empty string, while a time that is present but null
                // stays null.
                __time = ""
            }
            val __header : String?
            if (bundle.containsKey("header")) {
                __header = bundle.getString("header")
            } else {
                throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
            }
            val __bucketType : BucketType
            if (bundle.containsKey("bucketType")) {
                // Enums are Serializable, so enum types pass this check. A type that is neither
                // Parcelable nor Serializable throws UnsupportedOperationException, even when the
                // key exists.
                if (Parcelable::class.java.isAssignableFrom(BucketType::class.java) ||
                        Serializable::class.java.isAssignableFrom(BucketType::class.java)) {
                    // The key may exist with a null value. Such a value is rejected because the
                    // property is non-null.
                    __bucketType = bundle.get("bucketType") as BucketType?
                            ?: throw IllegalArgumentException("Argument \"bucketType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(BucketType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Defaults used when the key is absent are MyFood here and article for the content
                // type below.
                __bucketType = BucketType.MyFood
            }
            val __bucketContentType : ContentType
            if (bundle.containsKey("bucketContentType")) {
                if (Parcelable::class.java.isAssignableFrom(ContentType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ContentType::class.java)) {
                    __bucketContentType = bundle.get("bucketContentType") as ContentType?
                            ?: throw IllegalArgumentException("Argument \"bucketContentType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ContentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __bucketContentType = ContentType.article
            }
            return ArticleFragmentArgs(__contentId, __imageUrl, __title, __time, __header,
                    __bucketType, __bucketContentType)
        }
    }
}
