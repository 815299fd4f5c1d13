/*
 * Logs in with a Google ID token and reports the result as a SingleUse LoginResult on
 * mutableLoginResult. Error messages are wrapped in a Throwable, so the view sees one Failure
 * type.
 */
package app.onboarding.hilt

import app.nav.SingleUse
import app.repository.Result
import com.valvivik.android.ui.getstarted.LogInViewModel

suspend fun LogInViewModel.logInGoogleAccountContinuation(idToken: String) {
    // Any Result outside the three handled types only hides progress.
    when (val result = authRepository.logInGoogleUser(idToken)) {
        is Result.Success -> {
            hideProgress()
            mutableLoginResult.value = SingleUse(LogInViewModel.LoginResult.Success)
        }
        is Result.Error -> {
            hideProgress()
            mutableLoginResult.value = SingleUse(LogInViewModel.LoginResult.Failure(result.throwable))
        }
        is Result.ErrorMessage -> {
            hideProgress()
            mutableLoginResult.value =
                SingleUse(LogInViewModel.LoginResult.Failure(Throwable(result.error)))
        }
        else -> hideProgress()
    }
}
