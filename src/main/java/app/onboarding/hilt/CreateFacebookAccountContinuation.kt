/*
 * Creates an account from a Facebook access token and the stored onboarding selection, then
 * publishes the outcome as a SingleUse GetStartedState on mutableErrors.
 */
package app.onboarding.hilt

import app.nav.SingleUse
import app.repository.Result
import com.valvivik.android.ui.getstarted.GetStartedViewModel

suspend fun GetStartedViewModel.createFacebookAccountContinuation(accessToken: String) {
    val onboardingSelection = onboardingRepository.getOnboardingSelection()
    // Each branch hides progress itself, so any other Result only clears progress and publishes
    // nothing.
    when (val result = repository.createFacebookUser(accessToken, onboardingSelection)) {
        is Result.Success -> {
            hideProgress()
            mutableErrors.value = SingleUse(GetStartedState.GetStartedSuccess)
        }
        is Result.Error -> {
            hideProgress()
            mutableErrors.value = SingleUse(GetStartedState.GetStartedFailure(result.throwable))
        }
        is Result.ErrorMessage -> {
            hideProgress()
            mutableErrors.value = SingleUse(GetStartedState.GetStartedValidationError(result.error))
        }
        else -> hideProgress()
    }
}
