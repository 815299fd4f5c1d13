package com.valvivik.android.ui.getstarted

import android.util.Patterns
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.Interest
import nav.CompletedMarker
import app.nav.Marker
import app.nav.SingleUse
import app.onboarding.hilt.GetStartedState
import onboarding.SignUpFormState
import onboarding.singletonListOf
import org.threeten.bp.LocalDate
import app.repository.UserRepository
import app.repository.UserSessionRepository
import app.home.tracking.AnalyticsTracker

class GetStartedViewModel(
    private val repository: UserRepository,
    private val onboardingRepository: UserSessionRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    // Set to true while the entered value is not valid
    val usernameValid = ObservableBoolean()
    /**
     * Like usernameValid, this is true only while the email is non-empty and invalid.
     */
    val emailValid = ObservableBoolean()

    private val mutableCompleted = MutableLiveData<SingleUse<Marker>>()
    val completed: LiveData<SingleUse<Marker>> = mutableCompleted

    /**
     * Holds a View visibility constant, either View.VISIBLE or View.INVISIBLE.
     */
    private val mutableProgress = MutableLiveData<Int>(View.INVISIBLE)
    val progress: LiveData<Int> = mutableProgress

    private val mutableInterests: MutableLiveData<List<Interest>> = MutableLiveData(emptyList())
    val interests: LiveData<List<Interest>> = mutableInterests

    private val mutableStage: MutableLiveData<Stage> = MutableLiveData()
    val stage: LiveData<Stage> = mutableStage

    private val mutableErrors: MutableLiveData<SingleUse<GetStartedState>> = MutableLiveData()
    val errors: LiveData<SingleUse<GetStartedState>> = mutableErrors

    private val mutableFormState = MutableLiveData<SingleUse<SignUpFormState>>()
    val formState: LiveData<SingleUse<SignUpFormState>> = mutableFormState

    /**
     * Both dates start as the day this view model is created.
     */
    private val mutableDueDate = MutableLiveData<LocalDate>(LocalDate.now())
    val mutableBirthDate = MutableLiveData<LocalDate>(LocalDate.now())

    private val mutableLoading = MutableLiveData<Boolean>(false)

    companion object {

        private const val PWD_MIN_LENGTH = 8
    }

    fun showProgress() {
        // postValue can be called off the main thread. Observers see the change later on the main
        // thread, and only the latest of several quick posts.
        mutableProgress.postValue(View.VISIBLE)
    }

    fun hideProgress() {
        mutableProgress.postValue(View.INVISIBLE)
    }

    /**
     * Needs at least two characters, so "ab" passes and "a" fails.
     */
    fun isUserNameValid(userName: String): Boolean =
        userName.length > 1

    fun isEmailValid(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches() && !email.isBlank()

    /**
     * Needs PWD_MIN_LENGTH (8) characters, so "1234567" fails and "12345678" passes.
     */
    fun isPasswordValid(password: String): Boolean =
        password.length >= PWD_MIN_LENGTH

    /**
     * An empty field never gets an error, so fields the user has not filled in are not flagged.
     * Password errors appear only in formState and have no ObservableBoolean.
     */
    fun validateSignUp(userName: String, email: String, password: String) {

        // Update Ui State
        usernameValid.set(!isUserNameValid(userName) && userName.isNotEmpty())
        emailValid.set(!isEmailValid(email) && email.isNotEmpty())

        // Notify we've done out validation
        mutableFormState.value = SingleUse(
            SignUpFormState(
                userNameError = if (!isUserNameValid(userName) && userName.isNotEmpty())
                    R.string.user_name_error else null,
                emailError = if (!isEmailValid(email) && email.isNotEmpty())
                    R.string.email_error else null,
                passwordError = if (!isPasswordValid(password) && password.isNotEmpty())
                    R.string.password_error else null
            )
        )
    }

    fun completeOnboarding(videoViewed: Boolean) {
        // The flag is stored as true whatever videoViewed says. videoViewed only goes into the
        // analytics event.
        onboardingRepository.sharedPreferences.updateOnBoardingVideoViewed(true)

        val profile = onboardingRepository.getProfile()
        // With no profile, premium, Facebook and Google are all reported as false.
        val premiumEnabled = profile?.premiumEnabled ?: false
        val validFacebook = profile?.facebookId != null
        val validGoogle = profile?.googleId != null
        val interestPicked = mutableInterests.value?.isNotEmpty() ?: false

        analytics.trackEventWithParams(
            "ONB - Completed",
            mapOf(
                "onboarding_is_premium" to "${premiumEnabled}",
                "onboarding_is_welcome_video" to "$videoViewed",
                "onboarding_is_facebook" to "$validFacebook",
                "onboarding_is_google" to "$validGoogle",
                "onboarding_is_interest_picked" to "$interestPicked"
            )
        )

        analytics.appsFlyer.logEvent(
            analytics.context,
            "SGN - Completed Registration",
            emptyMap()
        )

        mutableCompleted.value = SingleUse(CompletedMarker)
    }

    /**
     * Adds the interest if it is absent and removes it if it is present. The resulting list is
     * then saved to the onboarding selection.
     */
    fun toggleInterest(interest: Interest) {

        if (interests.value == null) {
            // When no list has been set yet, this starts a one-element list.
            mutableInterests.value = singletonListOf(interest)
        } else {
            val interestList = interests.value?.toMutableList()
            if (interestList?.contains(interest) == true) {
                interestList.remove(interest)
            } else {
                interestList?.add(interest)
            }

            mutableInterests.value = interestList
        }

        // Update OnboardingSelection
        val onboardingSelection = onboardingRepository.sharedPreferences.getOnboardingSelection()
        onboardingRepository.sharedPreferences.saveOnboardingStage(
            onboardingSelection.copy(
                interests = interests.value.orEmpty()
            )
        )
    }

    fun selectStage(stage: Stage) {
        // setValue must run on the main thread and notifies active observers, such as
        // StageObserver, straight away.
        mutableStage.value = stage

        // Update OnboardingSelection: keeps the interests and clears the two fields that follow them
        val onboardingSelection = onboardingRepository.sharedPreferences.getOnboardingSelection()
        onboardingRepository.sharedPreferences.saveOnboardingStage(
            onboardingSelection.copy(stage, onboardingSelection.interests, null, null)
        )
    }
}
