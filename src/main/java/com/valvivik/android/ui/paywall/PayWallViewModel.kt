/*
 * Runs the paywall's plan list and purchase flow on top of a Play Billing client. Plan data comes
 * in through handleSubscriptionDetails, which combines each store SkuDetails with its
 * BillingSubscriptionsDataModel into a Baby2BodySku and publishes it into one of three plan slots.
 * A tapped plan is stored in selectedPurchase and handed to launchBillingFlow. The client's
 * purchase listener sends each returned purchase to purchaseVerifier, and a successful check leads
 * to acknowledgePurchase, which enables premium, reports analytics from selectedPurchase and emits
 * a PurchaseMarker. Failures at each stage surface as distinct markers on _uiState.
 */
package com.valvivik.android.ui.paywall

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.valvivik.android.data.Baby2BodySku
import com.valvivik.android.data.BillingSubscriptionsDataModel
import com.valvivik.android.data.Stage
import com.valvivik.android.core.ui.Baby2BodyPricingElement
import com.facebook.appevents.AppEventsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject
import app.repository.BillingSubscriptionsRepository
import app.repository.Result
import app.repository.UserSessionRepository
import app.nav.BillingError
import app.nav.Marker
import app.nav.PurchaseMarker
import app.nav.RetriesExceeded
import app.nav.SingleUse
import app.nav.SkuNotFound
import app.nav.MarkerNSku
import app.nav.VerificationFailed
import app.paywall.ui.LoadSubscriptionsContinuation
import app.home.tracking.AnalyticsTracker
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@HiltViewModel
class PayWallViewModel @Inject constructor(
    val purchaseVerifier: BillingSubscriptionsRepository,
    private val analytics: AnalyticsTracker,
    private val locale: Locale,
    private val userSession: UserSessionRepository,
    @ApplicationContext context: Context
) : ViewModel() {

    /**
     * Every outcome of loading, verifying and acknowledging is reported here as a marker wrapped
     * in SingleUse.
     */
    private val _uiState = MutableLiveData<SingleUse<Marker>>()
    val uiState: LiveData<SingleUse<Marker>> = _uiState
    /**
     * Returns the same object as _uiState, so writes made through it reach uiState observers.
     */
    val mutableUiState: MutableLiveData<SingleUse<Marker>> get() = _uiState

    /**
     * Starts as GONE, and this class only ever writes GONE to it, at each point where a purchase
     * attempt ends.
     */
    private val _progressVisibility = MutableLiveData(View.GONE)
    val progressVisibility: LiveData<Int> = _progressVisibility

    /**
     * The three plan slots are filled by productDetails.index 0, 1 and 2 in
     * handleSubscriptionDetails.
     */
    private val _firstSku = MutableLiveData<Baby2BodySku>()
    val firstSku: LiveData<Baby2BodySku> = _firstSku

    private val _secondSku = MutableLiveData<Baby2BodySku>()
    val secondSku: LiveData<Baby2BodySku> = _secondSku

    private val _thirdSku = MutableLiveData<Baby2BodySku>()
    val thirdSku: LiveData<Baby2BodySku> = _thirdSku

    val billingClient = BillingClient.newBuilder(context)
        .setListener { billingResult, purchases ->
            when {
                // Only an OK result that carries at least one purchase is processed. An OK result
                // with a null or empty list falls to the else branch and is logged as an error.
                billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty() -> {
                    for (purchase in purchases) {
                        Logger.info("Purchased $purchase")
                        // Each purchase is verified in its own IO coroutine, so the Error branch
                        // uses postValue rather than setting value directly.
                        viewModelScope.launch(Dispatchers.IO) {
                            val result = purchaseVerifier.validatePurchase(purchase)
                            when (result) {
                                is Result.Success -> {
                                    // A successful verification's data is cast back to Purchase,
                                    // and acknowledgement starts with a retry count of 0.
                                    acknowledgePurchase(result.data as Purchase, 0)
                                }
                                is Result.Error -> {
                                    _progressVisibility.postValue(View.GONE)
                                    Logger.error("Error verifying purchase $purchase")
                                    _uiState.postValue(SingleUse(VerificationFailed))
                                }
                                else -> {}
                            }
                        }
                    }
                }
                else -> {
                    // Non-OK codes, including user cancellation, only hide progress and log here;
                    // no marker is emitted.
                    _progressVisibility.value = View.GONE
                    Logger.error("nPurchaseUpdated error: ${billingResult.responseCode} ${billingResult.debugMessage}")
                }
            }
        }.enablePendingPurchases().build()

    /**
     * Holds the retry count across calls. Retries pass this field, not the method parameter plus
     * one.
     */
    private var acknowledgeRetries: Int = 0

    /**
     * Set in analyticsSendStartBilling and read after acknowledgement; the read at the OK branch
     * checks isInitialized first.
     */
    lateinit var selectedPurchase: Baby2BodySku

    /**
     * Loads the plans from the server, then from the billing client.
     */
    fun loadSubscriptions() {
        viewModelScope.launch(Dispatchers.IO) { LoadSubscriptionsContinuation(this@PayWallViewModel)() }
    }

    /**
     * Starts the store's purchase flow for the plan of the tapped pricing element.
     */
    fun analyticsSendStartBilling(element: Baby2BodyPricingElement, activity: Activity) {
        // An element without a sku launches no flow and leaves selectedPurchase unchanged.
        val sku = element.getSkuElement() ?: return
        selectedPurchase = sku
        billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setSkuDetails(sku.skuDetails).build()
        )
    }

    /**
     * Acknowledges a verified purchase and retries on transient errors. Trace, with the field
     * starting at 0: a call with 0 fails, so the field becomes 1 and the method calls itself with
     * 1; failures at 1, 2 and 3 lead to a call with 4, which exceeds 3 and emits RetriesExceeded.
     * That gives at most four acknowledgement attempts.
     */
    fun acknowledgePurchase(purchase: Purchase, acknowledgeRetries: Int) {

        if (acknowledgeRetries > 3) {
            _progressVisibility.value = View.GONE
            Logger.error("Max acknowledgePurchase retries attempt reached for $purchase")
            _uiState.value = SingleUse(RetriesExceeded)
            return
        }
        // A purchase that is not PURCHASED, or is already acknowledged, produces no request and no
        // state update.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {

                val consumeParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                billingClient.acknowledgePurchase(
                    consumeParams
                ) { billingResult ->
                    when (billingResult.responseCode) {
                        // Premium is enabled before any analytics are sent, so the entitlement is
                        // stored even if selectedPurchase was never set.
                        BillingClient.BillingResponseCode.OK -> {
                            userSession.sharedPreferences.setPremiumEnabled()
                            _progressVisibility.value = View.GONE
                            if (::selectedPurchase.isInitialized) selectedPurchase.let {
                                val subscriptionModel: String = it.skuDetails.sku
                                val subscriptionPricing: String = it.price
                                // The price is converted from micros to whole units, for example
                                // 59_990_000 becomes 59.99.
                                val rawPriceAmount =
                                    it.skuDetails.priceAmountMicros
                                        .toDouble() / 1_000_000.toDouble()
                                val rawPriceCurrency =
                                    it.skuDetails.priceCurrencyCode
                                // Takes the first element of the session stage to choose the event
                                // name below, where a null value maps to "undefined".
                                val userStage = userSession.getUserSession().stage?.first
                                analytics.trackEventWithParams(
                                    "IAP - Purchase Successful",
                                    mapOf(
                                        "Plan" to subscriptionModel,
                                        "Price" to subscriptionPricing
                                    )
                                )
                                val params = Bundle()
                                params.putDouble("price", rawPriceAmount)
                                params.putString("currency", rawPriceCurrency)
                                // Each known stage maps to its own trial event name, and any other
                                // value falls back to "undefined".
                                val userStageDetails = when (userStage) {
                                    Stage.PREGNANT -> "trial_pregnant"
                                    Stage.NEW_MOM -> "trial_mom"
                                    Stage.TRYING_TO_CONCEIVE -> "trial_ttc"
                                    else -> "undefined"
                                }
                                AppEventsLogger.newLogger(analytics.context).logEvent(userStageDetails, params)
                                Logger.info("Analytics: Facebook $userStageDetails $params")
                                val analyticsSubscriptionDetails = JSONObject().apply {
                                    put("Premium Enabled", true)
                                    put("Subscription Price", subscriptionPricing)
                                    put("Premium Plan", subscriptionModel)
                                }
                                // Sets people properties on the Mixpanel profile, while the super
                                // properties registered below are attached to later events.
                                analytics.mixpanel.people.set(analyticsSubscriptionDetails)
                                Logger.info("Analytics: .people.setMap($analyticsSubscriptionDetails)")
                                val analyticsUserAttributes = JSONObject().apply {
                                    put("Premium Enabled", true)
                                    put("Plan", subscriptionModel)
                                }
                                analytics.mixpanel.registerSuperProperties(analyticsUserAttributes)
                                Logger.info("Analytics: .registerSuperPropertiesMap($analyticsUserAttributes)")
                                analytics.trackEventWithParams(
                                    "IAP - Transaction Updated",
                                    mapOf("Transaction State" to "purchased")
                                )
                            }
                            // Emitted on every successful acknowledgement, whether or not the
                            // analytics block above ran.
                            _uiState.value = SingleUse(PurchaseMarker(purchase))
                        }
                        // Transient billing errors: track them and retry the acknowledgement
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
                        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                        BillingClient.BillingResponseCode.ERROR -> {
                            Logger.error("Critical error on Billing - ${billingResult.responseCode} $billingResult")
                            val errorParams = JSONObject().apply {
                                put("Transaction Error", billingResult.responseCode)
                            }
                            analytics.trackMixpanelEvent("IAP - Transaction Updated", errorParams)
                            // Increments the shared field and passes it on, so the limit check at
                            // the top of this method ends the recursion.
                            this.acknowledgeRetries++
                            acknowledgePurchase(purchase, this.acknowledgeRetries)
                        }
                        // Non-recoverable billing errors: track them and report to the UI
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                        BillingClient.BillingResponseCode.USER_CANCELED,
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                            Logger.error("Critical error on Billing - ${billingResult.responseCode} $billingResult")
                            val errorParams = JSONObject().apply {
                                put("Transaction Error", billingResult.responseCode)
                            }
                            analytics.trackMixpanelEvent("IAP - Transaction Updated", errorParams)
                            // These codes are not retried; the UI receives the raw response code.
                            // Codes not listed in either group fall through with no action.
                            _uiState.value = SingleUse(BillingError(billingResult.responseCode))
                        }
                    }

                }
            }
        }
    }

    companion object {

        /**
         * Exposed through JvmStatic with an explicit viewModel argument so that it can write the
         * private LiveData fields. It uses setValue, which must be called on the main thread.
         */
        @JvmStatic
        fun handleSubscriptionDetails(
            viewModel: PayWallViewModel,
            skuDetails: SkuDetails,
            productDetails: BillingSubscriptionsDataModel?
        ) {
            // A store product with no matching server entry emits SkuNotFound and publishes no
            // plan.
            if (productDetails == null) {
                Logger.error("SkyDetail not found on subscriptions $skuDetails")
                viewModel._uiState.value =
                    SingleUse(SkuNotFound)
            } else {
                val price = if (productDetails.displayByMonth) {
                    // Despite its name, rawAmount holds the ISO currency code.
                    // Currency.getInstance throws for a code it does not recognise.
                    val rawAmount =
                        skuDetails.priceCurrencyCode
                    // micros are divided by the term as whole numbers before scaling to units
                    val pricePerMonth =
                        skuDetails.priceAmountMicros / productDetails.term / 1_000_000f
                    NumberFormat.getCurrencyInstance(viewModel.locale)
                        .apply { this.currency = Currency.getInstance(rawAmount) }
                        .format(pricePerMonth)
                } else {
                    // When prices are not shown per month, the store's own formatted total price
                    // is used unchanged.
                    skuDetails.price
                }

                // For example, a term of 12 with a price of "$59.99" produces "per month\nbilled
                // $59.99", while term 0 gives "billed once" and term 1 gives "billed monthly".
                val period = when (productDetails.term) {
                    0 -> {
                        "billed once"
                    }
                    1 -> {
                        "billed monthly"
                    }
                    else -> {
                        "per month\nbilled ${skuDetails.price}"
                    }
                }


                val sku = Baby2BodySku(
                    productDetails.productId,
                    price,
                    productDetails.name,
                    period,
                    productDetails.caption,
                    skuDetails,
                    productDetails.trialEnabled,
                    displayByMonth = productDetails.displayByMonth,
                    callToActionCopy = productDetails.callToActionCopy
                )
                // Indexes other than 0, 1 and 2 build the sku but publish it nowhere.
                when (productDetails.index) {
                    0 -> {
                        viewModel._firstSku.value = sku
                    }
                    1 -> {
                        // The second plan is preselected, and it is also emitted as a MarkerNSku
                        // so the UI can act on the default choice.
                        sku.apply { selected = true }
                        viewModel._secondSku.value = sku
                        viewModel._uiState.value = SingleUse(MarkerNSku(sku))
                    }
                    2 -> {
                        viewModel._thirdSku.value = sku
                    }
                }
            }
        }
    }
}
