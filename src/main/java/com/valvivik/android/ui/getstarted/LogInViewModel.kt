/*
 * Backs the log-in screen with progress visibility, an email-error flag, form errors, a login
 * result and navigation events. Email, Google and Facebook sign-in each start a continuation
 * function in viewModelScope; email and Google show progress first, Facebook does not. loginResult
 * and navigation carry SingleUse events.
 */
package com.valvivik.android.ui.getstarted

import android.util.Patterns
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nav.Marker
import app.nav.PasswordError
import app.nav.SingleUse
import app.onboarding.hilt.logInFacebookUserContinuation
import app.onboarding.hilt.logInGoogleAccountContinuation
import app.onboarding.hilt.logInUserContinuation
import app.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LogInViewModel @Inject constructor(
    internal val authRepository: UserRepository
) : ViewModel() {

    /**
     * Outcome of a login: Success, or Failure carrying the error that caused it.
     */
    sealed class LoginResult {
        object Success : LoginResult()

        class Failure(val error: Throwable) : LoginResult()
    }

    /**
     * Each field is a string resource id for the message to show, or null when that field has no
     * error.
     */
    data class FormState(
        @StringRes val userNameError: Int? = null,
        @StringRes val emailError: Int? = null,
        @StringRes val passwordError: Int? = null
    )

    /**
     * Observable for data binding; sendProgressEvent is its only setter in this class.
     */
    val mutableProgressEvent = ObservableBoolean()

    /**
     * Holds a View visibility constant; postValue lets showProgress and hideProgress run from any
     * thread.
     */
    private val mutableProgress = MutableLiveData<Int>(View.INVISIBLE)
    val progress: LiveData<Int> = mutableProgress

    internal val mutableLoginResult = MutableLiveData<SingleUse<LoginResult>>()
    val loginResult: LiveData<SingleUse<LoginResult>> = mutableLoginResult

    private val mutableFormState = MutableLiveData<SingleUse<FormState>>()
    val formState: LiveData<SingleUse<FormState>> = mutableFormState

    internal val mutableNavigation = MutableLiveData<SingleUse<Marker>>()
    val navigation: LiveData<SingleUse<Marker>> = mutableNavigation

    fun hideProgress() {
        mutableProgress.postValue(View.INVISIBLE)
    }

    fun isEmailValid(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches() && !email.isBlank()

    fun showProgress() {
        mutableProgress.postValue(View.VISIBLE)
    }

    /** Marks the email field as invalid (true) or valid (false). */
    fun sendProgressEvent(emailError: Boolean) {
        mutableProgressEvent.set(emailError)
    }

    fun sendPasswordErrorNavigation() {
        // Sets value directly, so call it on the main thread.
        mutableNavigation.value = SingleUse(PasswordError)
    }

    fun setFormState(formState: FormState) {
        mutableFormState.value = SingleUse(formState)
    }

    fun loginUser(email: String, password: String) {
        // Progress is shown before the coroutine starts; nothing in this method hides it again.
        showProgress()
        viewModelScope.launch { logInUserContinuation(email, password) }
    }

    fun googleAccountIdToken(idToken: String) {
        showProgress()
        viewModelScope.launch { logInGoogleAccountContinuation(idToken) }
    }

    /** Progress is already shown by the Facebook button. */
    fun handleFacebookToken(accessToken: String) {
        viewModelScope.launch { logInFacebookUserContinuation(accessToken) }
    }
}
