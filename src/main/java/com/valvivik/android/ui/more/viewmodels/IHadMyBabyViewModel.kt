/*
 * Switches the user's stage to new mom from the I-had-my-baby screen, using the birth date held in
 * dueDate. readyClicked shows the progress, posts Started and saves the stage on the IO
 * dispatcher. On success it tracks the switch and posts Done; on failure it posts Error with the
 * cause.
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
import org.threeten.bp.LocalDate
import app.repository.UserRepository
import app.repository.UserSessionRepository
import app.repository.Result
import com.valvivik.android.data.BaseAnalyticsProperties
import com.valvivik.android.data.Stage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class IHadMyBabyViewModel @Inject constructor(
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
     * Defaults to today; readyClicked reads whatever value it holds when it runs.
     */
    val dueDate = MutableLiveData(LocalDate.now())

    init {
        (name as MutableLiveData<String>).value = userSessionRepository.getUserSession().name
    }

    /**
     * Switches the user to new mom with the picked birth date: Started, then Done or Error.
     */
    fun readyClicked() {
        visibility.value = View.VISIBLE
        // Started is posted before the launch, so observers see it before any result.
        events.value = SingleUse(ViewState.Started)
        viewModelScope.launch {
            // A cleared value falls back to today.
            val birthDate = dueDate.value ?: LocalDate.now()
            val result = withContext(Dispatchers.IO) { userRepository.changeUserStage(Stage.NEW_MOM, birthDate) }
            visibility.value = View.GONE
            if (result is Result.Error) {
                events.value = SingleUse(ViewState.Error(result.throwable))
            } else {
                // Tracked only after a successful save, with default properties.
                analytics.trackStageSwitch(Stage.NEW_MOM, BaseAnalyticsProperties())
                events.value = SingleUse(ViewState.Done)
            }
        }
    }

    sealed class ViewState {
        object Started : ViewState()
        data class Error(val throwable: Throwable) : ViewState()
        object Done : ViewState()
    }
}
