/*
 * Drives the report-a-loss action by exposing a visibility flag for a progress indicator and the
 * request's outcome. reportALoss shows the indicator, calls the repository off the main thread and
 * then hides it. It posts Anonymous, Named with the user's first name, or Failed, each wrapped in
 * SingleUse.
 */
package com.valvivik.android.ui.more.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.Profile
import app.nav.SingleUse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.Result
import app.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReportALossViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {

    val visibility = MutableLiveData(View.GONE)

    private val _reportResult = MutableLiveData<SingleUse<ReportResult>>()
    val reportResult: LiveData<SingleUse<ReportResult>> = _reportResult

    sealed class ReportResult {
        object Anonymous : ReportResult()
        class Named(val userName: String) : ReportResult()
        object Failed : ReportResult()
    }

    fun reportALoss(anonymously: Boolean) {
        visibility.value = View.VISIBLE
        // The indicator is set on the calling thread, but the request runs on the IO dispatcher,
        // so every LiveData update after it must use postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val reportResult = repository.reportALoss(anonymously)

            // The indicator is hidden for every result, including any that fall to the empty else
            // branch and post no outcome.
            visibility.postValue(View.GONE)
            when (reportResult) {
                is Result.Success -> {
                    _reportResult.postValue(
                        SingleUse(
                            when (anonymously) {
                                // A named report takes firstName from the Success data cast to
                                // Profile.
                                true -> ReportResult.Anonymous
                                else -> ReportResult.Named((reportResult.data as Profile).firstName)
                            }
                        )
                    )
                }
                is Result.Error -> {
                    _reportResult.postValue(
                        SingleUse(
                            ReportResult.Failed
                        )
                    )
                }
                else -> {
                }
            }
        }
    }
}
