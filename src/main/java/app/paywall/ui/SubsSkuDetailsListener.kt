/*
 * Handles the reply to the recurring subscription (SUBS) SKU details query the same way as the
 * one-time product listener. Each SKU is matched to its model by productId and passed to
 * PayWallViewModel.handleSubscriptionDetails, and a null list posts LoadFailed.
 */
package app.paywall.ui

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.valvivik.android.data.BillingSubscriptionsDataModel
import com.valvivik.android.ui.paywall.PayWallViewModel
import app.nav.LoadFailed
import app.nav.SingleUse
import logging.Logger

class SubsSkuDetailsListener(
    private val viewModel: PayWallViewModel,
    private val productIds: List<String>,
    private val subscriptions: List<BillingSubscriptionsDataModel>
): SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        Logger.debug("Billing ${billingResult.debugMessage}")
        Logger.debug("Billing $skuDetailsList")
        when {
            skuDetailsList != null -> {

                // An empty result only logs the requested productIds; no failure event is posted.
                if(skuDetailsList.isEmpty()) {
                    Logger.error("Billing No subscriptions found. Sku details empty $productIds")
                }
                skuDetailsList.forEach {
                    val subData = subscriptions.firstOrNull {
                            // Because of firstOrNull, an unmatched SKU is handled with null model
                            // data, and only the first model with a given productId is used.
                            s -> s.productId == it.sku }
                    PayWallViewModel.handleSubscriptionDetails(viewModel, it, subData)
                    Logger.debug(it.toString())
                }
            }

            else -> {
                Logger.error("Billing No skus found from query")
                viewModel.mutableUiState.postValue(SingleUse(LoadFailed))
            }
        }
    }
}
