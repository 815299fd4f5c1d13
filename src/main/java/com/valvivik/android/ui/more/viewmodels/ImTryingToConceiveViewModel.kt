/*
 * Switches the user's stage to trying to conceive, with today as its date, so there is no date to
 * pick. readyClicked shows the progress and runs the stage change on the IO dispatcher. It then
 * either tracks the switch and posts Done, or posts Error with the cause; both arrive as
 * single-use ViewState events.
 */
package com.valvivik.android.ui.more.viewmodels

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.tracking.AnalyticsTracker
import app.nav.SingleUse
import app.repository.Result
import app.repository.UserRepository
import com.valvivik.android.data.BaseAnalyticsProperties
import com.valvivik.android.data.Stage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate

@HiltViewModel
class ImTryingToConceiveViewModel @Inject constructor(
    @VisibleForTesting @JvmField val userRepository: UserRepository,
    @VisibleForTesting @JvmField val analytics: AnalyticsTracker
) : ViewModel() {
    val visibility = MutableLiveData(View.GONE)
    val visibilityLive: LiveData<Int> = visibility

    @VisibleForTesting
    val events = MutableLiveData<SingleUse<ViewState>>()
    val eventsLive: LiveData<SingleUse<ViewState>> = events

    /**
     * Switches the user to trying to conceive from today: the progress shows meanwhile, then Done or
     * Error is posted.
     */
    fun readyClicked() {
        visibility.value = View.VISIBLE
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // LocalDate.now() is read on the IO thread when the call runs, in the device's
                // default time zone.
                userRepository.changeUserStage(Stage.TRYING_TO_CONCEIVE, LocalDate.now())
            }
            // Cleared on both outcomes before the event goes out.
            visibility.value = View.GONE
            if (result is Result.Error) {
                events.value = SingleUse(ViewState.Error(result.throwable))
            } else {
                analytics.trackStageSwitch(Stage.TRYING_TO_CONCEIVE, BaseAnalyticsProperties())
                events.value = SingleUse(ViewState.Done)
            }
        }
    }

    /**
     * Only two outcomes exist here; unlike the new mom view model, no Started state is posted.
     */
    sealed class ViewState {
        object Done : ViewState()
        data class Error(val throwable: Throwable) : ViewState()
    }
}
