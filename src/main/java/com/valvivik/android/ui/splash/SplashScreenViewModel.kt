/*
 * Checks the stored session off the main thread and turns the repository's answer into a single
 * navigation marker. The marker is wrapped in SingleUse and posted to state. The activity calls
 * checkSession and observes state. A connection error maps to ConnectionErrorMarker, any other
 * error to ErrorMarker, an active session to SuccessMarker and an inactive one to LoggedOutMarker.
 */
package com.valvivik.android.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nav.ConnectionErrorMarker
import app.nav.ErrorMarker
import app.nav.LoggedOutMarker
import app.nav.Marker
import app.nav.SingleUse
import app.nav.SuccessMarker
import app.repository.ConnectionErrorResult
import app.repository.ErrorResult
import app.repository.SessionActive
import app.repository.SessionInactive
import app.repository.SuccessResult
import app.repository.UserRepository
import app.repository.UserSessionRepository

@HiltViewModel
class SplashScreenViewModel @Inject constructor(
    private val configRepository: UserRepository,
    private val userSessionRepository: UserSessionRepository
) : ViewModel() {

    /**
     * The writable holder stays private so that only this view model can emit markers, while
     * observers see the read-only state.
     */
    private val mutableState = MutableLiveData<SingleUse<Marker>>()
    val state: LiveData<SingleUse<Marker>> = mutableState

    fun checkSession() {
        // The work runs on the IO dispatcher, so results are published with postValue, which hands
        // them to the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val r = userSessionRepository.getSession()) {
                is ConnectionErrorResult -> mutableState.postValue(SingleUse(ConnectionErrorMarker))
                is ErrorResult -> mutableState.postValue(SingleUse(ErrorMarker))
                is SuccessResult -> {
                    // Inside this branch r is smart-cast to SuccessResult, which lets its result
                    // be matched against the two session states.
                    when (r.result) {
                        is SessionActive -> {
                            mutableState.postValue(SingleUse(SuccessMarker))
                        }
                        is SessionInactive ->
                            mutableState.postValue(SingleUse(LoggedOutMarker))
                    }
                }
            }
        }
    }
}
