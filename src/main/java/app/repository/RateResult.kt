/*
 * Two-state outcome of a content rating, with no payload.
 */
package app.repository

sealed class RateResult{
    object RateFailure: RateResult()
    object RateSuccess: RateResult()
}
