/*
 * Sends a content rating and its comment to the repository on a background coroutine and publishes
 * the outcome as a one-time marker that the fragment observes. The content id and score come from
 * the saved state, not from the caller.
 */
package com.valvivik.android.ui.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nav.FeedbackError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.nav.Marker
import app.nav.SingleUse
import app.nav.FeedbackSent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.ContentRepository
import app.repository.RateResult

@HiltViewModel
class RatingCommentViewModel @Inject constructor(
        private val repository: ContentRepository,
        private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val mutableResult = MutableLiveData<SingleUse<Marker>>()
    val result: LiveData<SingleUse<Marker>> = mutableResult

    fun onSubmit(text: String) {
        // Both keys must be present; if either is missing, the call returns at once and no result
        // is ever posted.
        val id = savedStateHandle.get<Int>("contentId") ?: return
        val score = savedStateHandle.get<Int>("score") ?: return
        // postValue is used because this block runs off the main thread on Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) {
            val rateResult = repository.rateContent(id, score, text)
            if (rateResult == RateResult.RateSuccess) {
                mutableResult.postValue(SingleUse(FeedbackSent(score)))
            } else if (rateResult == RateResult.RateFailure) {
                mutableResult.postValue(SingleUse(FeedbackError))
            }
        }
    }

}
