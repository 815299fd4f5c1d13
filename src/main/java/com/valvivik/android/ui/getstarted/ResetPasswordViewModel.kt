package com.valvivik.android.ui.getstarted

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import data.AccountRepository
import g4.r_2
import g4.v_2
import kotlinx.coroutines.launch
import lp.p0_2
import onboarding.ResetPasswordResult

/**
 * Form state for the reset screen. The progress overlay starts INVISIBLE, and enabledState has no
 * value until the first keystroke.
 */
class ResetPasswordViewModel(
    val repository: AccountRepository
) :
    v_2() {
    val visibilityState = r_2<Int>(View.INVISIBLE)
    val visibility: LiveData<Int> = visibilityState

    val resultState = r_2<ResetPasswordResult>()
    val result: LiveData<ResetPasswordResult> = resultState
    val enabledState = r_2<Boolean>()

    val enabled: LiveData<Boolean> = enabledState

    fun reset(email: String) {
        // The overlay is shown before the request starts. The finally block hides it for both
        // success and failure.
        visibilityState.k(View.VISIBLE)
        viewModelScope.launch(p0_2.c) {

            try {
                repository.reset(email)
                resultState.l(ResetPasswordResult.Success)

            } catch (e: Exception) {
                // The exception message may be null.
                resultState.l(ResetPasswordResult.Failure(e.message))
            } finally {

                visibilityState.i(View.INVISIBLE)
            }
        }
    }

}
