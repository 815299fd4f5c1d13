package com.valvivik.android.ui.getstarted

import android.util.Patterns
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.nav.Marker
import app.nav.SingleUse
import app.repository.UserRepository

class LogInViewModel(
    private val authRepository: UserRepository
) : ViewModel() {

    /**
     * Outcome of a login attempt. Failure carries the error that was thrown.
     */
    sealed class LoginResult {
        object Success : LoginResult()

        class Failure(val error: Throwable) : LoginResult()
    }

    /**
     * Each field is a string resource id, or null when that field has no error.
     */
    data class FormState(
        @StringRes val userNameError: Int? = null,
        @StringRes val emailError: Int? = null,
        @StringRes val passwordError: Int? = null
    )

    val mutableProgressEvent = ObservableBoolean()

    private val mutableProgress = MutableLiveData<Int>(View.INVISIBLE)
    val progress: LiveData<Int> = mutableProgress

    private val mutableLoginResult = MutableLiveData<SingleUse<LoginResult>>()
    val loginResult: LiveData<SingleUse<LoginResult>> = mutableLoginResult

    private val mutableFormState = MutableLiveData<SingleUse<FormState>>()
    val formState: LiveData<SingleUse<FormState>> = mutableFormState

    private val mutableNavigation = MutableLiveData<SingleUse<Marker>>()
    val navigation: LiveData<SingleUse<Marker>> = mutableNavigation

    fun hideProgress() {
        mutableProgress.postValue(View.INVISIBLE)
    }

    /**
     * Same rule as GetStartedViewModel.isEmailValid: the text must match the platform email
     * pattern and must not be blank.
     */
    fun isEmailValid(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches() && !email.isBlank()
}
