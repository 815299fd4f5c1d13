/*
 * Finishes email sign-up on the get-started view model. It awaits the repository's createUser,
 * hides progress, then maps the result to one SingleUse event: either a GetStartedState on
 * mutableErrors or a navigation target on mutableCompleted.
 */
package app.onboarding.hilt

import app.error.PlainException
import app.nav.ConnectionError
import app.nav.UserAlreadyRegistered
import app.nav.SingleUse
import app.repository.Result
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.ui.getstarted.GetStartedViewModel

suspend fun GetStartedViewModel.createAccountContinuation(
    onboardingSelection: OnBoardingSelection,
    email: String,
    password: String,
    name: String
) {
    // The repository takes name before password, unlike the order of this function's own
    // parameters.
    val creationResult = repository.createUser(onboardingSelection, email, name, password)
    // Progress is hidden before the when, so every outcome clears it, including the ignored else
    // case.
    hideProgress()
    when (creationResult) {
        is Result.Success<*> -> {
            mutableErrors.value = SingleUse(GetStartedState.GetStartedSuccess)
        }
        is Result.ErrorMessage -> {
            mutableErrors.value =
                SingleUse(GetStartedState.GetStartedValidationError(creationResult.error))
        }
        is Result.Error -> when (val throwable = creationResult.throwable) {
            is PlainException -> mutableCompleted.value =
                SingleUse(ConnectionError)
            else -> mutableErrors.value =
                SingleUse(GetStartedState.GetStartedFailure(throwable))
        }
        // The email is already registered.
        Result.Loading -> mutableCompleted.value =
            SingleUse(UserAlreadyRegistered)
        else -> Unit
    }
}
