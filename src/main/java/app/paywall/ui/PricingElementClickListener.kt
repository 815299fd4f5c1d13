/*
 * Click handler for one paywall pricing option. It first asks the fragment's view model to start
 * billing for that element with the host activity, then sends a Mixpanel subscribe-tap event. The
 * event's properties are built from the paywall's bundle id, and only non-null properties are
 * written to the JSON payload.
 */
package app.paywall.ui

import android.view.View
import com.valvivik.android.core.ui.Baby2BodyPricingElement
import com.valvivik.android.data.BaseAnalyticsProperties
import com.valvivik.android.ui.paywall.PayWallFragment
import org.json.JSONObject

class PricingElementClickListener(
    private val fragment: PayWallFragment,
    private val pricingElement: Baby2BodyPricingElement
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Launches the purchase flow for the tapped pricing option
        fragment.viewModel.analyticsSendStartBilling(
            pricingElement,
            fragment.requireActivity()
        )

        val analytics = fragment.analytics
        // The paywall's arguments carry no content id, so it is sent as absent.
        val properties = BaseAnalyticsProperties(
            bundleId = fragment.navArgs.bundleId,
            contentId = null
        )
        val json = JSONObject()
        // Each key is added only for a non-null value, so absent fields are omitted rather than
        // sent as JSON null, and content_id is therefore always skipped here.
        properties.bundleId?.let { json.put("bundle_id", it) }
        properties.emailId?.let { json.put("email_id", it) }
        properties.contentId?.let { json.put("content_id", it) }
        // reference is sent as its name property, not as the object itself.
        properties.reference?.let { json.put("reference", it.name) }
        // Tracking runs after the billing call returns, once for every tap, whatever the purchase
        // later does.
        analytics.trackMixpanelEvent("PWA - Subscribe Button Tapped", json)
    }
}
