package com.valvivik.android.ui.evvenex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FetchResult
import app.repository.UserSessionRepository
import app.repository.EvveNexRepository
import com.valvivik.android.domain.model.Baby2BodyContent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import lp.p0_2

class EvveNexViewModel(
    private val repository: EvveNexRepository,
    private val userSessionRepository: UserSessionRepository,
    sessionRepository: UserSessionRepository?
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableContents = MutableLiveData<List<Baby2BodyContent>>()
    val contents: LiveData<List<Baby2BodyContent>> = mutableContents

    private val mutableWeek = MutableLiveData<Int>()
    val week: LiveData<Int> = mutableWeek

    init {
        // sessionRepository must be non-null: otherwise the chain yields null and !! throws during
        // construction. Each profile emission reloads content.
        disposables.add(
            sessionRepository?.userProfileStream2
                ?.subscribeOn(jo.a_2.b())
                ?.observeOn(on.a_2.a())
                ?.subscribe({ refreshData() }, ErrorLogger)!!
        )

        viewModelScope.launch(context = p0_2.c) {
            // Without a profile nothing is posted, so the fragment keeps its progress state.
            val profile = userSessionRepository.profile ?: return@launch

            val week = profile.currentWeek
            mutableWeek.value = week

            when (val result = repository.getEvveNexContent(week)) {
                is FetchResult.Success -> mutableContents.value = result.value as List<Baby2BodyContent>
                is FetchResult.Failure -> mutableContents.value = listOf()
            }
        }
    }

    /**
     * Unlike the initial load, a failed fetch leaves the previous list in place.
     */
    fun refreshData() {
        viewModelScope.launch(context = p0_2.c) {
            val profile = userSessionRepository.profile ?: return@launch

            val week = profile.currentWeek
            mutableWeek.value = week

            val result = repository.fetchContent(week)
            if (result is FetchResult.Success) {
                mutableContents.value = result.value as List<Baby2BodyContent>
            }
        }
    }

    override fun onCleared() {
        // Stops the profile subscription so it cannot trigger refreshData after the ViewModel is
        // cleared.
        disposables.dispose()
    }
}
