/*
 * Routes a tap on a bookmarked item to one of three destinations. Web-navigated articles with a
 * payload open in a web view. Premium items open the paywall when the user is not premium.
 * Everything else opens the article screen. The checks run in that order, so a web article opens
 * without the premium check.
 */
package com.valvivik.android.ui.bookmarks

import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import app.bookmarks.BookmarksToArticleArgs
import com.valvivik.android.R
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentNavigation
import com.valvivik.android.data.ContentType
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import com.valvivik.android.domain.model.Baby2BodyContent
import java.io.Serializable

class ContentClickHandler(
    private val fragment: BookmarksFragment
) : (Baby2BodyContent, String, String, ImageView) -> Unit {

    override fun invoke(
        content: Baby2BodyContent,
        duration: String,
        imageUrl: String,
        imageView: ImageView
    ) {
        // All three conditions must hold; a null or empty payload falls through to the later
        // branches, so the !! below cannot fail.
        if (content.contentType == ContentType.article &&
            content.contentNavigation == ContentNavigation.Web &&
            content.contentNavigationPayload.isNullOrEmpty().not()
        ) {
            val controller = fragment.findNavController()
            val bundle = Bundle()
            bundle.putBoolean("closeIcon", true)
            bundle.putString("url", content.contentNavigationPayload!!)
            bundle.putString("title", content.title)
            controller.navigate(R.id.bookmarks_to_webview, bundle)
        } else if (!fragment.isPremiumUser && content.premiumContent) {
            val paywallType = PaywallType.defaultType
            val referenceType = ReferenceType.Account
            val controller = fragment.findNavController()
            val bundle = Bundle()
            // Checks the class at runtime and stores each value as Parcelable or Serializable,
            // whichever its class implements; if it implements neither, the key is left out of the
            // bundle.
            if (Parcelable::class.java.isAssignableFrom(PaywallType::class.java)) {
                bundle.putParcelable("paywallType", paywallType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaywallType::class.java)) {
                bundle.putSerializable("paywallType", paywallType)
            }
            if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                bundle.putParcelable("referenceType", referenceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                bundle.putSerializable("referenceType", referenceType)
            }
            bundle.putInt("bundleId", content.id)
            controller.navigate(R.id.bookmarks_to_paywall, bundle)
        } else {
            // Missing bucket or content types fall back to MyFood and article, so the typed
            // arguments never receive null.
            fragment.findNavController().navigate(
                BookmarksToArticleArgs(
                    contentId = content.id,
                    imageUrl = imageUrl,
                    title = content.title,
                    time = duration,
                    header = content.summary,
                    bucketType = content.bucketType ?: BucketType.MyFood,
                    bucketContentType = content.contentType ?: ContentType.article
                )
            )
        }
    }
}
