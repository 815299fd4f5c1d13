/*
 * Closed set of get-started outcomes: success, a thrown failure, or a validation message string.
 */
package app.onboarding.hilt

sealed class GetStartedState {
    class GetStartedFailure(val error: Throwable) : GetStartedState()
    object GetStartedSuccess : GetStartedState()
    class GetStartedValidationError(val error: String) : GetStartedState()
}
