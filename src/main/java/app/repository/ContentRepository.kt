/*
 * Sends a lesson rating through the API and reduces the outcome to RateSuccess or RateFailure,
 * logging failures.
 */
package app.repository

import logging.Logger
import api.model.ApiService
import api.model.RequestMapper

class ContentRepository(
        private val api: ApiService,
        private val dispatcher: RequestMapper
) {
    suspend fun rateContent(
            lessonId: Int,
            rating: Int,
            reason: String): RateResult {

        return try {
            val response = api.rateContent(dispatcher.toRateContentRequest(lessonId, rating, reason))

            // A non-successful response and any thrown Throwable both map to RateFailure, so
            // callers cannot tell them apart.
            if (response.isSuccessful) {
                return  RateResult.RateSuccess
            } else {
                Logger.w("Error rating content with text $reason")
                RateResult.RateFailure
            }
        } catch (e: Throwable) {
            Logger.e(e, "Error rating content")
            return RateResult.RateFailure
        }
    }
}
