/*
 * Performs email and password login on LogInViewModel and routes the outcome two ways. Results
 * that the screen shows go to mutableLoginResult, while connection and bad-credential cases go to
 * mutableNavigation as dialog targets. Every event is wrapped in SingleUse.
 */
package app.onboarding.hilt

import app.error.PlainException
import app.nav.ConnectionError
import app.nav.InvalidCredentialsError
import app.nav.SingleUse
import app.repository.Result
import com.valvivik.android.ui.getstarted.LogInViewModel

suspend fun LogInViewModel.logInUserContinuation(
    email: String,
    password: String
) {
    val logInResult = authRepository.logInUser(email, password)
    // Progress is hidden once, before branching, so it clears on every outcome, including ignored
    // ones.
    hideProgress()
    // An error message becomes Failure with the message wrapped in a Throwable, and any other
    // Result does nothing.
    when (logInResult) {
        is Result.Success -> {
            mutableLoginResult.value = SingleUse(LogInViewModel.LoginResult.Success)
        }
        is Result.Error -> {
            // A PlainException (no connection) goes to the connection dialog rather than being
            // reported as a login failure.
            when (val throwable = logInResult.throwable) {
                is PlainException -> mutableNavigation.value =
                    SingleUse(ConnectionError)
                else -> mutableLoginResult.value =
                    SingleUse(LogInViewModel.LoginResult.Failure(throwable))
            }
        }
        // The server refused the email and password.
        Result.Canceled -> mutableNavigation.value =
            SingleUse(InvalidCredentialsError)
        is Result.ErrorMessage -> mutableLoginResult.value =
            SingleUse(LogInViewModel.LoginResult.Failure(Throwable(logInResult.error)))
        else -> Unit
    }
}
