package com.valvivik.android.ui.more.viewmodels

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.tracking.AnalyticsTracker
import app.nav.SingleUse
import org.threeten.bp.LocalDate
import app.repository.UserRepository
import app.repository.UserSessionRepository

class IHadMyBabyViewModel(
    @VisibleForTesting @JvmField val userRepository: UserRepository,
    userSessionRepository: UserSessionRepository,
    @VisibleForTesting @JvmField val analytics: AnalyticsTracker
) : ViewModel() {
    val visibility = MutableLiveData(View.GONE)
    val visibilityLive: LiveData<Int> = visibility

    @VisibleForTesting
    val name: LiveData<String> = MutableLiveData()
    val events = MutableLiveData<SingleUse<ViewState>>()
    val eventsLive: LiveData<SingleUse<ViewState>> = events

    /**
     * Defaults to today in the system time zone, taken once at construction.
     */
    val dueDate = MutableLiveData(LocalDate.now())

    /**
     * name is read-only to observers; this cast is its only write and takes the session's name
     * once, not later changes.
     */
    init {
        (name as MutableLiveData<String>).value = userSessionRepository.getUserSession().name
    }

    sealed class ViewState {
        object Started : ViewState()
        data class Error(val throwable: Throwable) : ViewState()
        object Done : ViewState()
    }
}
