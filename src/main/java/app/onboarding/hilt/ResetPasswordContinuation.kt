/*
 * Requests a password reset for the email and hides the progress view by setting visibilityState
 * to INVISIBLE. It then records success or failure in resultState. Error messages are wrapped in a
 * Throwable, and any other Result leaves resultState unchanged.
 */
package app.onboarding.hilt

import android.view.View

import app.repository.Result
import com.valvivik.android.ui.getstarted.ResetPasswordViewModel

suspend fun ResetPasswordViewModel.resetPasswordContinuation(email: String) {
    val logInResult = repository.resetPassword(email)
    visibilityState.value = View.INVISIBLE
    when (logInResult) {
        is Result.Success -> {
            resultState.value = ResetPasswordState.ResetPasswordSuccess
        }
        is Result.Error -> {
            resultState.value = ResetPasswordState.ResetPasswordFailure(logInResult.throwable)
        }
        is Result.ErrorMessage -> {
            resultState.value = ResetPasswordState.ResetPasswordFailure(Throwable(logInResult.error))
        }
        else -> Unit
    }
}
