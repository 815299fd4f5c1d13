/*
 * Runs the password-reset request off the main thread and reports through LiveData: visibility
 * drives a progress indicator, result carries success or failure, and enabled exposes the flag the
 * fragment writes into enabledState. reset shows the indicator, calls the repository on the IO
 * dispatcher, and turns both error results into exceptions so one catch produces
 * ResetPasswordFailure. The indicator is hidden in finally whatever the outcome.
 */
package com.valvivik.android.ui.getstarted

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.hilt.ResetPasswordState
import app.repository.Result
import app.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    val repository: UserRepository
) :
    ViewModel() {
    /**
     * Hidden until a request starts.
     */
    val visibilityState = MutableLiveData<Int>(View.INVISIBLE)
    val visibility: LiveData<Int> = visibilityState

    val resultState = MutableLiveData<ResetPasswordState>()
    val result: LiveData<ResetPasswordState> = resultState
    /**
     * Left without an initial value; the fragment's text watcher writes it on each edit.
     */
    val enabledState = MutableLiveData<Boolean>()

    val enabled: LiveData<Boolean> = enabledState

    fun reset(email: String) {
        // Set directly because reset is called from the click handler; updates inside the IO
        // coroutine use postValue instead.
        visibilityState.value = View.VISIBLE
        viewModelScope.launch(Dispatchers.IO) {

            try {
                val result = repository.resetPassword(email)
                // A refused request comes back as a result rather than an exception.
                if (result is Result.Error) throw Exception(result.throwable.message)
                if (result is Result.ErrorMessage) throw Exception(result.error)
                resultState.postValue(ResetPasswordState.ResetPasswordSuccess)

            } catch (e: Exception) {
                // Any failure, including a thrown repository error or a converted error result,
                // becomes a failure state carrying the exception.
                resultState.postValue(ResetPasswordState.ResetPasswordFailure(e))
            } finally {

                // Runs after success and failure alike, so the progress layout never stays shown.
                visibilityState.postValue(View.INVISIBLE)
            }
        }
    }

}
