/*
 * Fetches subscriptions and validates Play Billing purchases with the server, wrapping each
 * outcome in a Result. Purchase validation builds the receipt request through the RequestMapper
 * and reports every HTTP response, success or failure, to analytics under one event name.
 */
package app.repository

import api.model.ApiService
import api.model.RequestMapper
import app.error.MessageException
import app.home.tracking.AnalyticsTracker
import logging.Logger
import com.android.billingclient.api.Purchase
import org.json.JSONObject

class BillingSubscriptionsRepository(
        private val api: ApiService,
        private val dispatcher: RequestMapper,
        private val analytics: AnalyticsTracker
) {
    suspend fun getSubscriptions(): Result<Any> {
        return try {
            // A missing body or results list yields an empty list rather than an Error.
            val response = api.getSubscriptions(1)
            Result.Success(response.body()?.results.orEmpty())
        } catch (e: Exception) {
            Logger.e(e, "Error getting subscriptions")
            Result.Error(e)
        }
    }

    suspend fun validatePurchase(receipt: Purchase): Result<Any?> {
        return try {
            val response =  api.postReceipt(
                    dispatcher.toReceiptRequest(receipt)
            )

            val statusCode = response.code()

            // Any 2xx code counts as validated and returns the original Purchase; a 402, for
            // example, logs "Receipt validation failed ,code: 402".
            if (statusCode in 200..299) {
                //Analytics
                val json = JSONObject()
                json.put("Log", "Receipt validation success")
                analytics.trackMixpanelEvent("IAP - Purchase Handled", json)

                return Result.Success(receipt)
            } else {
                //Analytics
                val json = JSONObject()
                val logMessage = "Receipt validation failed ,code: $statusCode"
                json.put("Log", logMessage)
                analytics.trackMixpanelEvent("IAP - Purchase Handled", json)

                // The full response and receipt go only to the warning log; the returned error
                // carries just the status code.
                Logger.w(MessageException("Error validating purchase with server: $response  $receipt"))
                return Result.Error(MessageException("Error validating purchase with server: ${response.code()}"))

            }
        } catch (e: Exception) {
            Logger.e(e, "Error validating purchase with server $receipt")
            return Result.Error(e)
        }
    }
}
