/*
 * Switches the user's stage to pregnant, using the due date held in date, and shows the progress
 * while the repository call runs on the IO dispatcher. A success is tracked in analytics and
 * posted as a single-use Idle state; a failure is posted as Error with its throwable.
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
import app.nav.UiState
import org.threeten.bp.LocalDate
import app.repository.Result
import app.repository.UserRepository
import com.valvivik.android.data.BaseAnalyticsProperties
import com.valvivik.android.data.Stage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ImPregnantViewModel @Inject constructor(
    @VisibleForTesting @JvmField val userRepository: UserRepository,
    @VisibleForTesting @JvmField val analytics: AnalyticsTracker
) : ViewModel() {
    val visibility = MutableLiveData(View.GONE)
    val visibilityLive: LiveData<Int> = visibility

    @VisibleForTesting
    val events = MutableLiveData<SingleUse<UiState>>()
    val eventsLive: LiveData<SingleUse<UiState>> = events

    /**
     * Defaults to today; readyClicked falls back to today again if the value has been cleared.
     */
    val date = MutableLiveData(LocalDate.now())

    /**
     * Switches the user to pregnant with the picked due date: Idle is posted when it is saved,
     * Error with the cause otherwise.
     */
    fun readyClicked() {
        visibility.value = View.VISIBLE
        viewModelScope.launch {
            val dueDate = date.value ?: LocalDate.now()
            val result = withContext(Dispatchers.IO) { userRepository.changeUserStage(Stage.PREGNANT, dueDate) }
            // Hidden before the outcome is posted, on both success and failure.
            visibility.value = View.GONE
            if (result is Result.Error) {
                events.value = SingleUse(UiState.Error(result.throwable))
            } else {
                analytics.trackStageSwitch(Stage.PREGNANT, BaseAnalyticsProperties())
                // Idle is the success signal here; there is no separate Done state as in the new
                // mom view model.
                events.value = SingleUse(UiState.Idle)
            }
        }
    }
}
