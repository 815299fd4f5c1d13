/*
 * Holds the state of the daily-notifications settings screen: the saved reminder time, read from
 * the user's shared preferences when the view model is created, and the outcome of each server
 * change. Enabling and disabling both launch in viewModelScope and pass their repository Result
 * through postUpdateResult, which turns it into a success or error marker wrapped in SingleUse.
 */
package com.valvivik.android.ui.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nav.Marker
import app.nav.MarkerError
import app.nav.MarkerSuccess
import app.nav.SingleUse
import app.repository.Baby2BodyRepository
import app.repository.Result
import app.repository.UserSessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.LocalTime

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val repository: Baby2BodyRepository,
    val userSession: UserSessionRepository
) : ViewModel() {

    private val _visibility = MutableLiveData(8)
    val visibility: LiveData<Int> = _visibility

    private val _notificationsTime = MutableLiveData<LocalTime>()
    val notificationsTime: MutableLiveData<LocalTime> = _notificationsTime

    private val _updateResult = MutableLiveData<SingleUse<Marker>>()
    val updateResult: LiveData<SingleUse<Marker>> = _updateResult

    init {
        // The time is seeded before any observer can attach, so the first observer gets the stored
        // value instead of an unset one.
        _notificationsTime.value = userSession.sharedPreferences.notificationsTime
    }

    /** Turns the daily notifications off on the server; the result is posted once it is done. */
    fun loadNotifications() {
        viewModelScope.launch {
            postUpdateResult(repository.disableNotifications())
        }
    }

    /** Turns the daily notifications on at [time] on the server. */
    fun updateNotificationsTime(time: LocalTime) {
        viewModelScope.launch {
            postUpdateResult(repository.enableNotifications(time))
        }
    }

    private fun postUpdateResult(result: Result<Throwable>) {
        // Any result other than Result.Success becomes MarkerError, not only Result.Error.
        _updateResult.value = SingleUse(if (result is Result.Success) MarkerSuccess else MarkerError)
    }
}
