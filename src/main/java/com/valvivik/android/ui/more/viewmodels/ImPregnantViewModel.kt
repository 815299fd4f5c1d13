package com.valvivik.android.ui.more.viewmodels

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.tracking.AnalyticsTracker
import app.nav.SingleUse
import app.nav.UiState
import org.threeten.bp.LocalDate
import app.repository.UserRepository

class ImPregnantViewModel(
    @VisibleForTesting @JvmField val userRepository: UserRepository,
    @VisibleForTesting @JvmField val analytics: AnalyticsTracker
) : ViewModel() {
    val visibility = MutableLiveData(View.GONE)
    val visibilityLive: LiveData<Int> = visibility

    @VisibleForTesting
    val events = MutableLiveData<SingleUse<UiState>>()
    val eventsLive: LiveData<SingleUse<UiState>> = events

    /**
     * Starts as today in the system default zone when the view model is created; it does not roll
     * over if the screen stays open past midnight.
     */
    val date = MutableLiveData(LocalDate.now())
}
