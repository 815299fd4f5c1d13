/*
 * Loads one cached fitness studio bundle for its detail screen and lets the user mark it
 * completed. load runs off the main thread. It posts the bundle and values derived from it and
 * from the user session, hides the spinner, and then resolves a video URL for the first-sorted
 * exercise. completed reads the bundle that load posted and reports the server outcome through
 * result. Until load has delivered a bundle, completed does nothing.
 */
package com.valvivik.android.ui.fitness.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valvivik.android.domain.model.Bundle
import app.nav.Marker
import app.nav.SingleUse
import app.repository.FitnessRepository
import app.repository.UserSessionRepository
import app.repository.Outcome
import app.nav.ErrorMarker
import app.nav.FatalErrorMarker
import app.nav.FinishMarker
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.vimeo.VimeoService

@HiltViewModel
class FitnessStudioBundleDetailViewModel @Inject constructor(
    val bundleRepository: FitnessRepository,
    val bundleStore: VimeoService,
    val userRepository: UserSessionRepository,
    val savedState: SavedStateHandle
) : ViewModel() {

    val mutableResult = MutableLiveData<SingleUse<Marker>>()
    val result: LiveData<SingleUse<Marker>> = mutableResult

    /**
     * Holds a View visibility constant; it is VISIBLE only while load fetches the cached bundle.
     */
    val mutableSpinnerVisibility = MutableLiveData<Int>(View.GONE)
    val spinnerVisibility: LiveData<Int> = mutableSpinnerVisibility

    val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    /**
     * Set in load to whether the user session is premium.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * True while the bundle is not yet completed.
     */
    val mutableEnabled = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = mutableEnabled

    val mutableBundle = MutableLiveData<Bundle>()
    val bundle: LiveData<Bundle> = mutableBundle

    val mutableSubtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> = mutableSubtitle

    /**
     * The cached bundle, its preview video (the first exercise's video) and thumbnail, whether the
     * user is premium, and whether it can still be marked as completed.
     */
    fun load(bundleId: Int) {
        mutableSpinnerVisibility.value = View.VISIBLE
        viewModelScope.launch(Dispatchers.IO) {
            val bundle = bundleRepository.getCachedFitnessStudioBundle(bundleId)
            // A missing cached bundle ends loading with a fatal error marker, and no other field
            // is set.
            if (bundle == null) {
                mutableSpinnerVisibility.postValue(View.GONE)
                mutableResult.postValue(SingleUse(FatalErrorMarker))
                return@launch
            }
            mutableBundle.postValue(bundle)
            // A null premium flag becomes false.
            mutableLoading.postValue(userRepository.getUserSession().isPremium == true)
            mutableEnabled.postValue(!bundle.completed)
            // The subtitle is left unchanged when the bundle has no placeholder image.
            bundle.placeholderImage?.let { mutableSubtitle.postValue(it) }
            // The spinner is hidden before the video lookup, so title can arrive after the rest of
            // the screen.
            mutableSpinnerVisibility.postValue(View.GONE)
            // Picks the content item with the lowest sortValue and takes the text after the last
            // slash of its video URL, so "a/b/c" gives "c". With no content, no item or no URL the
            // result is null and the lookup is skipped.
            val previewId = bundle.content?.minByOrNull { it.sortValue }?.videoUrl?.split("/")?.lastOrNull()
            if (previewId != null) {
                // title is posted only when the service returns a URL.
                bundleStore.getVideoUrl(previewId, null, null)?.let { mutableTitle.postValue(it) }
            }
        }
    }

    /** Marks the whole bundle as completed on the server. */
    fun completed() {
        // mutableBundle is filled by postValue, so this reads null until that post has reached the
        // main thread.
        val bundle = mutableBundle.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val result = bundleRepository.fitnessBundleCompleted(bundle.id)
            // Only Outcome.Pending counts as finished; every other outcome posts ErrorMarker.
            mutableResult.postValue(SingleUse(if (result is Outcome.Pending) FinishMarker else ErrorMarker))
        }
    }
}
