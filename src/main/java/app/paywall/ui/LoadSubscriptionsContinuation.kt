/*
 * Fetches the subscription models from the purchase verifier and, on success, starts the billing
 * connection with a BillingSetupListener that carries them. An error result posts LoadFailed
 * instead.
 */
package app.paywall.ui

import app.nav.LoadFailed
import app.nav.SingleUse
import app.repository.Result
import com.valvivik.android.data.BillingSubscriptionsDataModel
import com.valvivik.android.ui.paywall.PayWallViewModel

class LoadSubscriptionsContinuation(private val viewModel: PayWallViewModel) {
    suspend operator fun invoke() {
        when (val sub = viewModel.purchaseVerifier.getSubscriptions()) {
            is Result.Success -> {
                viewModel.billingClient.startConnection(
                    BillingSetupListener(
                        viewModel,
                        sub.data as List<BillingSubscriptionsDataModel>
                    )
                )
            }
            is Result.Error -> {
                viewModel.mutableUiState.postValue(SingleUse(LoadFailed))
            }
            else -> {}
        }
    }
}
