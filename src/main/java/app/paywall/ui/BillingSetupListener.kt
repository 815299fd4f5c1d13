/*
 * Reacts to the billing client's connection result by splitting the loaded subscription models
 * into one-time products and recurring subscriptions. It then queries SKU details for each group
 * in two independent asynchronous calls. Each query gets its own listener, which holds only that
 * group's product IDs and models, so results are matched back within the group. A failed setup or
 * a lost connection is posted to the view model's UI state as a billing error instead.
 */
package app.paywall.ui

import app.nav.BillingError
import app.nav.SingleUse
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.valvivik.android.data.BillingSubscriptionsDataModel
import com.valvivik.android.ui.paywall.PayWallViewModel
import logging.Logger

class BillingSetupListener(
    private val viewModel: PayWallViewModel,
    private val subscriptions: List<BillingSubscriptionsDataModel>
): BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            Logger.debug("Billing client successfully set up")
            // One-time products have no term; everything else is a subscription
            val inAppSubscriptions = subscriptions.filter {
                // A term of exactly zero selects the INAPP query, and any nonzero term, negative
                // included, goes to the SUBS query below. Each model therefore lands in exactly
                // one of the two groups.
                it.term == 0
            }
            val inAppProductIds = inAppSubscriptions.map {
                it.productId
            }
            viewModel.billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().apply {
                    setType(BillingClient.SkuType.INAPP)
                    setSkusList(ArrayList(inAppProductIds))
                }.build(),
                InAppSkuDetailsListener(viewModel, productIds = inAppProductIds, subscriptions = inAppSubscriptions)
            )

            val subsSubscriptions = subscriptions.filter {
                it.term != 0
            }
            val subsProductIds = subsSubscriptions.map {
                it.productId
            }
            viewModel.billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().apply {
                    setType(BillingClient.SkuType.SUBS)
                    setSkusList(ArrayList(subsProductIds))
                }.build(),
                SubsSkuDetailsListener(viewModel, productIds = subsProductIds, subscriptions = subsSubscriptions)
            )

        } else {
            // The non-OK response code is wrapped in a single-use BillingError event, and neither
            // SKU query is started.
            viewModel.mutableUiState.postValue(SingleUse(BillingError(responseCode)))
        }
    }

    override fun onBillingServiceDisconnected() {
        Logger.debug("Billing service disconnected")
        viewModel.mutableUiState.postValue(SingleUse(BillingError(-1)))
    }
}
