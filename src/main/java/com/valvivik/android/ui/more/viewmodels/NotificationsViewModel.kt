package com.valvivik.android.ui.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.nav.SingleUse
import events.UpdateStatus
import repository.AppRepository
import app.repository.UserSessionRepository
import time.NotificationsTime

class NotificationsViewModel(
    private val repository: AppRepository,
    private val userSession: UserSessionRepository
) : ViewModel() {

    /**
     * Starts hidden until something changes it; nothing in this class does.
     */
    private val _visibility = MutableLiveData(8)
    val visibility: LiveData<Int> = _visibility

    private val _notificationsTime = MutableLiveData<NotificationsTime>()
    val notificationsTime: LiveData<NotificationsTime> = _notificationsTime

    private val _updateResult = MutableLiveData<SingleUse<UpdateStatus>>()
    val updateResult: LiveData<SingleUse<UpdateStatus>> = _updateResult

    init {
        // Read once at creation, so the first observer gets the saved time with no load step.
        // Later changes to the preference do not reach this value.
        _notificationsTime.value = userSession.sharedPreferences.notificationsTime
    }
}
