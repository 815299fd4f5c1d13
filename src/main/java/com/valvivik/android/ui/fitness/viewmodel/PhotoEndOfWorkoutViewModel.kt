/*
 * Shows a summary of a finished workout by loading one cached fitness bundle when the view model
 * is created and publishing its fields as text LiveData. The bundle id comes from the saved state
 * under "bundleId", and the user's stage picks which subtitle string resource the screen uses. If
 * the id is absent or no cached bundle is found, none of the LiveData ever receives a value.
 */
package com.valvivik.android.ui.fitness.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.tracking.AnalyticsTracker
import app.repository.FitnessRepository
import app.repository.UserSessionRepository
import com.valvivik.android.R
import com.valvivik.android.data.Stage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PhotoEndOfWorkoutViewModel @Inject constructor(
    private val userRepository: UserSessionRepository,
    private val bundleRepository: FitnessRepository,
    private val savedStateHandle: SavedStateHandle,
    val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * Read lazily on its first use in init, and null when the saved state has no "bundleId" entry.
     */
    val bundleId by lazy { savedStateHandle.get<Int>("bundleId") }
    private val userSession by lazy { userRepository.getUserSession() }

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableMinutes = MutableLiveData<String>()
    val minutes: LiveData<String> = mutableMinutes

    private val mutableContentCount = MutableLiveData<String>()
    val contentCount: LiveData<String> = mutableContentCount

    private val mutableWeekBundle = MutableLiveData<String>()
    val weekBundle: LiveData<String> = mutableWeekBundle

    private val mutableSubtitleRes = MutableLiveData<Int>()
    val subtitleRes: LiveData<Int> = mutableSubtitleRes

    init {
        bundleId?.let { id ->
            viewModelScope.launch(Dispatchers.Main) {
                bundleRepository.getCachedFitnessStudioBundle(id)?.let { bundle ->
                    mutableMinutes.value = "${bundle.minutes}"
                    mutableContentCount.value = "${bundle.content?.size}"
                    mutableWeekBundle.value = "${bundle.weekBundle}"
                    mutableTitle.value = bundle.title!!

                    // Only the first element of the stage pair decides the subtitle, and a null
                    // stage or any other value falls back to the generic program week label.
                    when (userSession.stage?.first) {
                        Stage.NEW_MOM -> mutableSubtitleRes.value = R.string.weeks_since_birth
                        Stage.PREGNANT -> mutableSubtitleRes.value = R.string.weeks_pregnant
                        else -> mutableSubtitleRes.value = R.string.program_week
                    }
                }
            }
        }
    }
}
