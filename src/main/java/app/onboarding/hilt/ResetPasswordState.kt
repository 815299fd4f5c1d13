/*
 * Two reset-password outcomes: success, or failure carrying the Throwable.
 */
package app.onboarding.hilt

sealed class ResetPasswordState {
    class ResetPasswordFailure(val error: Throwable) : ResetPasswordState()
    object ResetPasswordSuccess : ResetPasswordState()
}
