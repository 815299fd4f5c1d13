/*
 * Picks where a tapped content item opens: a web view for web-navigated articles that have a
 * payload, otherwise the breathing screen for exercises or the article screen for anything else,
 * and the paywall instead when the content is premium and the user is not. As a function type it
 * can be handed around as a tap callback, and it uses the fragment for both the premium check and
 * its navigation controller.
 */
package com.valvivik.android.ui.evvenex

import android.os.Bundle
import android.widget.ImageView

import androidx.navigation.fragment.findNavController

import com.valvivik.android.R
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentNavigation
import com.valvivik.android.data.ContentType
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import com.valvivik.android.domain.model.Baby2BodyContent

import evvenex.EvveNexToArticleDest

class EvveNexContentNavigator(private val fragment: EvveNexFragment) :
    (Baby2BodyContent, String?, String?, ImageView?) -> Unit {
    override fun invoke(
        content: Baby2BodyContent,
        imageUrl: String?,
        title: String?,
        imageView: ImageView?
    ) {

        // The web check comes before the premium check, so a web-navigated article with a payload
        // opens in the web view even for non-premium users.
        if (content.contentType == ContentType.article && content.contentNavigation == ContentNavigation.Web) {
            // A null or empty payload skips the web view and falls through to the normal routing
            // below.
            if (!content.contentNavigationPayload.isNullOrEmpty()) {
                val url: String = content.contentNavigationPayload!!
                // This shadows the title parameter, so the web view shows the content's own title.
                val title: String = content.title
                val bundle = Bundle().apply {
                    putBoolean(
                        "closeIcon",
                        true
                    )
                    putString(
                        "url",
                        url
                    )
                    putString(
                        "title",
                        title
                    )
                }
                fragment.findNavController()
                    .navigate(R.id.zen_den_to_webview, bundle)
                return
            }
        }


        val user = fragment.isPremiumUser()

        // Free content opens for everyone; premium content opens only when the fragment reports a
        // premium user.
        if (user || !content.premiumContent) {
            if (content.contentType == ContentType.exercise) {
                fragment.findNavController()
                    .navigate(
                        EvveNexFragmentDirections.evveNexToBreathDest(
                            payload = content.getBreathePayload()
                        )
                    )
            } else {
                // The caller's title and the content's title are passed separately. A null bucket
                // type becomes MyFood, and a null content type becomes article.
                fragment.findNavController()
                    .navigate(
                        EvveNexToArticleDest(
                            content.id,
                            title,
                            content.title,
                            imageUrl,
                            content.summary,
                            content.bucketType ?: BucketType.MyFood,
                            content.contentType ?: ContentType.article
                        )
                    )
            }
        } else {
            // The content id goes to the paywall as bundleId.
            val action =
                EvveNexFragmentDirections.evveNexToPaywall(
                    referenceType = ReferenceType.EvveNex,
                    paywallType = PaywallType.defaultType,
                    bundleId = content.id
                )
            fragment.findNavController().navigate(action)
        }
    }
}
