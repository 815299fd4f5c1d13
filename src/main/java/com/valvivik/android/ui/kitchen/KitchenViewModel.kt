/*
 * Loads the kitchen content for the user's current week and exposes it, together with the week
 * number, as LiveData. The initial load reads the profile once and calls getKitchenContent. Later
 * reloads come from refreshData, which calls fetchContent. Each profile stream emission triggers a
 * reload. All loading runs on the IO dispatcher and publishes with postValue.
 */
package com.valvivik.android.ui.kitchen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.domain.model.Baby2BodyContent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.KitchenRepository
import app.repository.KitchenResult as Result
import app.repository.UserSessionRepository

@HiltViewModel
class KitchenViewModel @Inject constructor(
        val contentRepository: KitchenRepository,
        private val userSessionRepository: UserSessionRepository,
        sessionRepository: UserSessionRepository
) : ViewModel() {
    /**
     * Holds the profile stream subscription, which is disposed in onCleared.
     */
    private val disposables = CompositeDisposable()
    private val contentListState = MutableLiveData<List<Baby2BodyContent>>()
    val contentList: LiveData<List<Baby2BodyContent>> = contentListState

    private val currentWeekState = MutableLiveData<Int>()
    val currentWeek: LiveData<Int> = currentWeekState

    /**
     * Each emission of the profile stream triggers a refresh, and stream errors are only logged.
     */
    init {
        disposables.add(
                sessionRepository.getUserProfileStream()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ refreshData() }, ProfileErrorLogger)
        )

        viewModelScope.launch(Dispatchers.IO) {
            // Without a profile, nothing is posted, and the fragment keeps showing its progress
            // view.
            val profile = userSessionRepository.getUserProfile() ?: return@launch
            val currentWeek = profile.currentWeek
            currentWeekState.postValue(currentWeek)

            val result = contentRepository.getKitchenContent(currentWeek)
            if (result is Result.Success) {
                // The cast is unchecked, so the repository has to return a list of content here.
                contentListState.postValue(result.value as List<Baby2BodyContent>)
            } else if (result is Result.Failure) {
                // A failed load shows the empty state
                contentListState.postValue(listOf())
            }
        }
    }

    /**
     * Coroutines in viewModelScope are cancelled by the framework. The Rx subscription has to be
     * disposed by hand.
     */
    public override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Reloads content for the profile's current week. It also runs on every profile stream
     * emission, not just on pull-to-refresh.
     */
    fun refreshData() {
        viewModelScope.launch(Dispatchers.IO) {
            val profile = userSessionRepository.getUserProfile() ?: return@launch
            val currentWeek = profile.currentWeek
            currentWeekState.postValue(currentWeek)

            val refreshResult = contentRepository.fetchContent(currentWeek)
            if (refreshResult is Result.Success) {
                contentListState.postValue(refreshResult.value as List<Baby2BodyContent>)
            } else {
                // Posted again so that the pull-to-refresh spinner stops.
                contentListState.postValue(contentListState.value ?: emptyList())
            }
        }
    }
}
