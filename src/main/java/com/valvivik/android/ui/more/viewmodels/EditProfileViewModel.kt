/*
 * Holds the edit-profile screen's state: the profile, the user's stage and a progress visibility,
 * each exposed read-only through a LiveData twin. The stage is read once from the stored session
 * at construction, then kept current by the session stream. Email switches and stage-date changes
 * go through update. It shows the progress and calls the repository on the IO dispatcher, then
 * either replaces the profile or posts a single-use Error event. The stream subscription is held
 * in disposables and released in onCleared.
 */
package com.valvivik.android.ui.more.viewmodels

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.Profile
import com.valvivik.android.domain.model.UserStage
import app.nav.SingleUse
import app.nav.UiState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.logE
import org.threeten.bp.LocalDate
import app.repository.UserRepository
import app.repository.UserSessionRepository
import app.repository.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    @VisibleForTesting @JvmField val userRepository: UserSessionRepository,
    @VisibleForTesting @JvmField val profileRepository: UserRepository
) : ViewModel() {

    @VisibleForTesting
    val disposables = CompositeDisposable()

    val visibility = MutableLiveData(View.GONE)
    val visibilityLive: LiveData<Int> = visibility

    @VisibleForTesting
    val profile = MutableLiveData<Profile>()
    val profileLive: LiveData<Profile> = profile

    @VisibleForTesting
    val userStage = MutableLiveData<UserStage>()
    val userStageLive: LiveData<UserStage> = userStage

    @VisibleForTesting
    val events = MutableLiveData<SingleUse<UiState>>()
    val eventsLive: LiveData<SingleUse<UiState>> = events

    init {
        // A session with no stage leaves userStage empty; the pair's second part is parsed as an
        // ISO date string.
        userRepository.getUserSession().stage?.let {
            userStage.value = UserStage(it.first, LocalDate.parse(it.second))
        }
        profile.value = userRepository.getUserProfile()
        visibility.value = View.GONE
        // Subscribed on the IO scheduler but observed on the main thread, so setting value inside
        // the callback is allowed.
        disposables.add(userRepository.getUserSessionStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userSession ->
                    userSession.stage?.let {
                        userStage.value = UserStage(it.first, LocalDate.parse(it.second))
                    }
                },
                { t -> logE(t, "Error on session stream") },
                {}             // completed
            ))
    }

    /** Saves the "tips by email" switch; showing the saved value sends nothing. */
    fun setDailyEmailClicked(enabled: Boolean) {
        // A null profile is unequal to both true and false, so in that case the change is always
        // sent.
        if (profile.value?.emailDailyEnabled != enabled) update { profileRepository.updateTipsByEmail(enabled) }
    }

    /** Saves the "weekly recap by email" switch; showing the saved value sends nothing. */
    fun setWeeklyEmailClicked(enabled: Boolean) {
        if (profile.value?.emailWeeklyRecapEnabled != enabled) update { profileRepository.updateWeeklyRecapEmail(enabled) }
    }

    /** Saves the picked due date or birth date of the current stage; the session stream shows it. */
    fun changeStageDate(date: LocalDate) = update { profileRepository.changeUserStageDate(date) }

    /** Runs one profile update with the progress shown; a failure is posted as an Error event. */
    private fun update(call: suspend () -> Result<out Any?>) {
        visibility.value = View.VISIBLE
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so only the repository call moves to IO, and
            // the LiveData writes around it stay on main.
            val result = withContext(Dispatchers.IO) { call() }
            visibility.value = View.GONE
            if (result is Result.Error) {
                events.value = SingleUse(UiState.Error(result.throwable))
            } else {
                ((result as? Result.Success<*>)?.data as? Profile)?.let { profile.value = it }
            }
        }
    }

    override fun onCleared() {
        // Stops the session stream so it no longer writes to this view model.
        disposables.dispose()
    }

}
