package com.valvivik.android.ui.more.viewmodels

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.tracking.AnalyticsTracker
import app.nav.SingleUse
import app.repository.UserRepository

class ImTryingToConceiveViewModel(
    @VisibleForTesting @JvmField val userRepository: UserRepository,
    @VisibleForTesting @JvmField val analytics: AnalyticsTracker
) : ViewModel() {
    val visibility = MutableLiveData(View.GONE)
    val visibilityLive: LiveData<Int> = visibility

    @VisibleForTesting
    val events = MutableLiveData<SingleUse<ViewState>>()
    val eventsLive: LiveData<SingleUse<ViewState>> = events

    /**
     * Done and Error are the only outcomes posted through events; Error keeps the cause.
     */
    sealed class ViewState {
        object Done : ViewState()
        data class Error(val throwable: Throwable) : ViewState()
    }
}
