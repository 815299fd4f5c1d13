/*
 * Decides where a tapped content card leads. Web articles with a non-empty link open in the in-app
 * web view. Premium content shown to a non-premium user opens the paywall instead. Everything else
 * goes to the content detail screen through a generated navigation action. The branches are
 * checked in that order, so a web article opens even when it is premium and the user is not.
 */
package com.valvivik.android.ui.kitchen

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentNavigation
import com.valvivik.android.data.ContentType
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import com.valvivik.android.domain.model.Baby2BodyContent
import common.ContentNavigationAction

class ContentClickHandler(private val fragment: KitchenFragment) : (Baby2BodyContent, String, String, ImageView) -> Unit {
    override fun invoke(
        content: Baby2BodyContent,
        duration: String,
        imageUrl: String,
        imageView: ImageView
    ) {

        // Web articles with a link open in the in-app web view
        if (content.contentType == ContentType.article && content.contentNavigation == ContentNavigation.Web &&
            !content.contentNavigationPayload.isNullOrEmpty()
        ) {
            // The condition above has already ruled out null and empty, so this non-null assertion
            // cannot fail here.
            val url = content.contentNavigationPayload!!
            val title = content.title

            fragment.findNavController().navigate(
                R.id.kitchen_to_webview,
                bundleOf("closeIcon" to true, "url" to url, "title" to title)
            )
        } else if (!fragment.isPremiumUser && content.premiumContent) {
            // The content id travels to the paywall as "bundleId", always with the default paywall
            // type and the Kitchen reference.
            val bundleId = content.id
            val paywallType = PaywallType.defaultType
            val referenceType = ReferenceType.Kitchen
            fragment.findNavController().navigate(
                R.id.kitchen_to_paywall,
                bundleOf(
                    "paywallType" to paywallType,
                    "referenceType" to referenceType,
                    "bundleId" to bundleId
                )
            )
        } else {
            // A missing bucket type falls back to MyFood and a missing content type to article, so
            // the action always gets non-null values.
            val action =
                ContentNavigationAction(
                    content.id,
                    imageUrl,
                    content.title,
                    duration,
                    content.summary,
                    content.bucketType ?: BucketType.MyFood,
                    content.contentType ?: ContentType.article
                )
            fragment.findNavController().navigate(action)
        }
    }
}
