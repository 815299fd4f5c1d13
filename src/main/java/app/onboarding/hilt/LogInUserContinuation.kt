package app.onboarding.hilt

import app.error.PlainException
import app.nav.NavigateToAccountVerification
import app.nav.NavigateToLoad
import app.nav.SingleUse
import app.repository.Result
import com.valvivik.android.ui.getstarted.LogInViewModel

suspend fun LogInViewModel.logInUserContinuation(
    email: String,
    password: String
) {
    val logInResult = authRepository.logInUser(email, password)
    // Progress is hidden once before branching, so every handled outcome, Loading included, clears
    // it.
    hideProgress()
    when (logInResult) {
        is Result.Success -> {
            mutableLoginResult.value = SingleUse(LogInViewModel.LoginResult.Success)
        }
        is Result.Error -> {
            // A PlainException goes to account verification rather than being reported as a login
            // failure.
            when (val throwable = logInResult.throwable) {
                is PlainException -> mutableNavigation.value =
                    SingleUse(NavigateToAccountVerification)
                else -> mutableLoginResult.value =
                    SingleUse(LogInViewModel.LoginResult.Failure(throwable))
            }
        }
        is Result.Loading -> mutableNavigation.value =
            SingleUse(NavigateToLoad)
    }
}
