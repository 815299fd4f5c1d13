package app.onboarding.hilt

sealed class ResetPasswordState {
    /**
     * error is not stored as a property, so observers cannot read it.
     */
    class ResetPasswordFailure(error: Throwable) : ResetPasswordState()
    object ResetPasswordSuccess : ResetPasswordState()
}
