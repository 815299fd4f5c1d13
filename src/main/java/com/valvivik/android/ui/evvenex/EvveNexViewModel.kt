/*
 * Loads the content for the user's current week and publishes it, together with the week number,
 * through LiveData. The first load runs in init through getEvveNexContent. Later loads go through
 * refreshData, which uses fetchContent and is called on each user profile stream emission and by
 * the screen. Both paths run on the IO dispatcher and use postValue, so observers receive values
 * on the main thread. The profile stream subscription is held in a CompositeDisposable that is
 * disposed in onCleared.
 */
package com.valvivik.android.ui.evvenex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FetchResult
import app.repository.UserSessionRepository
import app.repository.EvveNexRepository
import evvenex.ContentBookmarkedCoroutine
import com.valvivik.android.domain.model.Baby2BodyContent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EvveNexViewModel @Inject constructor(
    val repository: EvveNexRepository,
    private val userSessionRepository: UserSessionRepository,
    sessionRepository: UserSessionRepository?
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableContents = MutableLiveData<List<Baby2BodyContent>>()
    val contents: LiveData<List<Baby2BodyContent>> = mutableContents

    private val mutableWeek = MutableLiveData<Int>()
    val week: LiveData<Int> = mutableWeek

    init {
        disposables.add(
            sessionRepository?.getUserProfileStream()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ refreshData() }, ErrorLogger)!!
        )

        viewModelScope.launch(context = Dispatchers.IO) {
            // Without a profile, neither the week nor any content is posted.
            val profile = userSessionRepository.getUserProfile() ?: return@launch

            val week = profile.currentWeek
            mutableWeek.postValue(week)

            when (val result = repository.getEvveNexContent(week)) {
                is FetchResult.Success -> mutableContents.postValue(result.value as List<Baby2BodyContent>)
                is FetchResult.Failure -> mutableContents.postValue(listOf())
            }
        }
    }

    fun refreshData() {
        viewModelScope.launch(context = Dispatchers.IO) {
            val profile = userSessionRepository.getUserProfile() ?: return@launch

            val week = profile.currentWeek
            mutableWeek.postValue(week)

            val result = repository.fetchContent(week)
            if (result is FetchResult.Success) {
                mutableContents.postValue(result.value as List<Baby2BodyContent>)
            } else {
                // Posted again so that the pull-to-refresh spinner stops.
                mutableContents.postValue(mutableContents.value ?: emptyList())
            }
        }
    }

    /** Saves the bookmark the content now holds (see evvenex/ContentBookmarkedCoroutine). */
    suspend fun contentBookmarked(content: Baby2BodyContent) {
        // Builds a ContentBookmarkedCoroutine for this view model and content, invokes it, and
        // suspends until it returns.
        ContentBookmarkedCoroutine(this, content)()
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
