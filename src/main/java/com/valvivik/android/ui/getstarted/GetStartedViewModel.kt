/*
 * Holds the state of the get-started and sign-up flow: the chosen stage, interests, due and birth
 * dates, form errors and one-shot events. Each setter updates its LiveData and then writes the
 * change into the onboarding selection kept in onboardingRepository's shared preferences, copying
 * the stored selection so its other fields stay. saveInterests and markInterestsSkipped read that
 * stored selection back to emit MarkerSuccess or MarkerFailure on completed. completeOnboarding
 * logs analytics before emitting CompletedMarker, and account creation is handed to continuation
 * functions.
 */
package com.valvivik.android.ui.getstarted

import android.util.Patterns
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.R
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.Interest
import app.nav.CompletedMarker
import app.nav.MarkerFailure
import app.nav.MarkerSuccess
import app.nav.Marker
import app.nav.SingleUse
import app.onboarding.hilt.GetStartedState
import app.onboarding.hilt.FormState as SignUpFormState
import app.onboarding.hilt.createAccountContinuation
import app.onboarding.hilt.createFacebookAccountContinuation
import app.onboarding.hilt.createGoogleAccountContinuation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import app.repository.UserRepository
import app.repository.UserSessionRepository
import app.home.tracking.AnalyticsTracker

@HiltViewModel
class GetStartedViewModel @Inject constructor(
    internal val repository: UserRepository,
    internal val onboardingRepository: UserSessionRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    // Set to true while the entered value is not valid
    val usernameValid = ObservableBoolean()
    /**
     * Same meaning as usernameValid: true only for a non-empty email that fails isEmailValid.
     */
    val emailValid = ObservableBoolean()

    /**
     * Events are wrapped in SingleUse; completed carries CompletedMarker, MarkerSuccess or
     * MarkerFailure.
     */
    internal val mutableCompleted = MutableLiveData<SingleUse<Marker>>()
    val completed: LiveData<SingleUse<Marker>> = mutableCompleted

    /**
     * Holds a View visibility constant, starting at INVISIBLE; showProgress and hideProgress use
     * postValue, so they can be called from any thread and the change lands later on the main
     * thread.
     */
    private val mutableProgress = MutableLiveData<Int>(View.INVISIBLE)
    val progress: LiveData<Int> = mutableProgress

    private val mutableInterests: MutableLiveData<List<Interest>> = MutableLiveData(emptyList())
    val interests: LiveData<List<Interest>> = mutableInterests

    private val mutableStage: MutableLiveData<Stage> = MutableLiveData()
    val stage: LiveData<Stage> = mutableStage

    internal val mutableErrors: MutableLiveData<SingleUse<GetStartedState>> = MutableLiveData()
    val errors: LiveData<SingleUse<GetStartedState>> = mutableErrors

    internal val mutableFormState = MutableLiveData<SingleUse<SignUpFormState>>()
    val formState: LiveData<SingleUse<SignUpFormState>> = mutableFormState

    /**
     * Both dates start at today's date until setDueDate or setBirthDate replaces them.
     */
    private val mutableDueDate = MutableLiveData<LocalDate>(LocalDate.now())
    val mutableBirthDate = MutableLiveData<LocalDate>(LocalDate.now())
    val dueDate: LiveData<LocalDate> = mutableDueDate
    val birthDate: LiveData<LocalDate> = mutableBirthDate

    private val mutableLoading = MutableLiveData<Boolean>(false)

    companion object {

        private const val PWD_MIN_LENGTH = 8
    }

    fun showProgress() {
        mutableProgress.postValue(View.VISIBLE)
    }

    fun hideProgress() {
        mutableProgress.postValue(View.INVISIBLE)
    }

    /**
     * Needs at least two characters: "a" fails, "ab" passes.
     */
    fun isUserNameValid(userName: String): Boolean =
        userName.length > 1

    /**
     * Both the platform email pattern and a non-blank check must hold.
     */
    fun isEmailValid(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches() && !email.isBlank()

    /**
     * "abcdefg" (7 characters) fails, "abcdefgh" (8) passes.
     */
    fun isPasswordValid(password: String): Boolean =
        password.length >= PWD_MIN_LENGTH

    /**
     * Empty fields never get an error, so an untouched form shows none; for example a username of
     * "a" with empty email and password yields only user_name_error. Sets value directly, so call
     * it on the main thread.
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
        // Stores the video as viewed; videoViewed itself is used only in the analytics parameters.
        onboardingRepository.sharedPreferences.updateOnBoardingVideoViewed(true)

        // A missing profile makes premium, Facebook and Google all report false.
        val profile = onboardingRepository.getUserProfile()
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

        // Emitted after both tracking calls have been made, so observers that leave the screen
        // react only after them.
        mutableCompleted.value = SingleUse(CompletedMarker)
    }

    fun toggleInterest(interest: Interest) {

        // A null list starts with this one interest; otherwise a present interest is removed and a
        // missing one added, for example [A] toggled with A gives [] and with B gives [A, B].
        if (interests.value == null) {
            mutableInterests.value = listOf(interest)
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
        val onboardingSelection = onboardingRepository.sharedPreferences.onboardingSelection
        // Reads interests.value after the assignment, which setValue applies at once, so the
        // stored list matches the toggled one.
        onboardingRepository.sharedPreferences.saveOnboardingStage(
            onboardingSelection.copy(
                interests = interests.value.orEmpty()
            )
        )
    }

    fun selectStage(stage: Stage) {
        // Set before saving, so the stage observer sees the new stage at once.
        mutableStage.value = stage

        // Update OnboardingSelection: keeps the interests and clears the two fields that follow them
        val onboardingSelection = onboardingRepository.sharedPreferences.onboardingSelection
        onboardingRepository.sharedPreferences.saveOnboardingStage(
            onboardingSelection.copy(stage, onboardingSelection.interests, null, null)
        )
    }

    /** The picked due date also goes into the onboarding selection, which sign-up sends. */
    fun setDueDate(date: LocalDate) {
        mutableDueDate.value = date
        val onboardingSelection = onboardingRepository.sharedPreferences.onboardingSelection
        // copy keeps every other stored field, including stage and interests.
        onboardingRepository.sharedPreferences.saveOnboardingStage(onboardingSelection.copy(dueDate = date))
    }

    /** The picked birth date also goes into the onboarding selection, which sign-up sends. */
    fun setBirthDate(date: LocalDate) {
        mutableBirthDate.value = date
        val onboardingSelection = onboardingRepository.sharedPreferences.onboardingSelection
        onboardingRepository.sharedPreferences.saveOnboardingStage(onboardingSelection.copy(babyBirth = date))
    }

    /** The interests are saved on each toggle; a selection without a complete stage starts again. */
    fun saveInterests() {
        val onboardingSelection = onboardingRepository.sharedPreferences.onboardingSelection
        // Only reads the stored selection; nothing is saved here.
        mutableCompleted.value = SingleUse(if (onboardingSelection.isValid()) MarkerSuccess else MarkerFailure)
    }

    /** "Not now": no interests are kept, and the flow goes on as after saving. */
    fun markInterestsSkipped() {
        // Both the LiveData and the stored list are cleared before saveInterests, so its check
        // sees no interests.
        mutableInterests.value = emptyList()
        val onboardingSelection = onboardingRepository.sharedPreferences.onboardingSelection
        onboardingRepository.sharedPreferences.saveOnboardingStage(onboardingSelection.copy(interests = emptyList()))
        saveInterests()
    }

    fun postNotification(enabled: Boolean) {
        val onboardingSelection = onboardingRepository.sharedPreferences.onboardingSelection
        onboardingRepository.sharedPreferences.saveOnboardingStage(onboardingSelection.copy(notifications = enabled))
    }

    fun createAccountWithFacebook(accessToken: String) {
        // Runs in viewModelScope, so the work is cancelled when this ViewModel is cleared; the
        // Google path below works the same way.
        viewModelScope.launch { createFacebookAccountContinuation(accessToken) }
    }

    fun createAccountWithGoogle(idToken: String) {
        viewModelScope.launch { createGoogleAccountContinuation(idToken) }
    }

    /**
     * Passes email and password before username, an order that differs from this method's
     * parameters; callers must call it from a coroutine.
     */
    suspend fun createAccount(onBoardingSelection: OnBoardingSelection, username: String, email: String, password: String) =
        createAccountContinuation(onBoardingSelection, email, password, username)
}
