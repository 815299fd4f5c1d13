/*
 * Drives a screen for one fitness bundle. On creation it reads bundleId from saved state, loads
 * the cached bundle on the IO dispatcher and publishes it, while the screen observes LiveData for
 * progress visibility, the bundle, the selected media, preferences and one-shot navigation or
 * error markers. Selecting an exercise records its contentId, dupIndex and serverId and then
 * resolves a video URL from the cached content. Completing a workout reuses those recorded ids, so
 * onVideoSelected has to run before onWorkoutCompleted for them to name a real exercise.
 * Background failures on those two paths go to nested exception handlers that log an analytics
 * event and post GenericError.
 */
package com.valvivik.android.ui.fitness.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.FitnessPreferences
import com.valvivik.android.data.FitnessStudioBundleMedia
import com.valvivik.android.data.VimeoVideoQuality
import com.valvivik.android.domain.model.Bundle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import state.BundleFinished
import app.nav.Marker
import state.NavigateBack
import app.nav.SingleUse
import state.GenericError
import state.CrashError
import app.repository.FitnessRepository
import app.repository.Outcome
import app.repository.UserSessionRepository
import app.home.tracking.AnalyticsTracker
import app.home.tracking.NotificationChannels
import app.vimeo.VimeoService
import workout.BundleContentListAdapterItem as BundleContentItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FitnessStudioBundleViewModel @Inject constructor(
    private val repository: FitnessRepository,
    private val profileRepository: UserSessionRepository,
    private val videoRepository: VimeoService,
    notificationManager: NotificationChannels,
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsTracker
) : ViewModel() {
    /**
     * These keep their defaults until onVideoSelected sets them, except bundleId, which init
     * overwrites. Until then, completion calls and analytics events carry -1, -1, 0 and "".
     */
    private var bundleId: Int = -1
    private var contentId: Int = -1
    private var dupIndex: Int = 0
    private var serverId: String = ""

    private val _preferences = MutableLiveData<FitnessPreferences>()
    val preferences: LiveData<FitnessPreferences> = _preferences

    /**
     * Navigation and error markers (NavigateBack, BundleFinished, GenericError, CrashError) are
     * posted here, each wrapped in a new SingleUse.
     */
    private val _state = MutableLiveData<SingleUse<Marker>>()
    val state: LiveData<SingleUse<Marker>> = _state

    /**
     * Holds a View visibility constant, starting at GONE. It is set to VISIBLE when work starts
     * and back to GONE when the work ends.
     */
    private val _progress = MutableLiveData(View.GONE)
    val progress : LiveData<Int> = _progress

    /**
     * Only the read-only type is exposed; the cast below gives the mutable handle. It is fed the
     * bundle's placeholderImage.
     */
    val workoutTitle : LiveData<String> = MutableLiveData<String>()
    private val _workoutTitle = workoutTitle as MutableLiveData<String>

    private val _bundle = MutableLiveData<Bundle>()
    val bundle: LiveData<Bundle> = _bundle

    private val _media = MutableLiveData<FitnessStudioBundleMedia>()
    val media: LiveData<FitnessStudioBundleMedia> = _media

    /**
     * Attached only to the onVideoSelected coroutine, so a throw there (a null from
     * getBundleContent, a null serverId or a failing URL call) hides the progress indicator
     * instead of leaving it VISIBLE. A throwable with no message is logged with a fixed reason
     * text.
     */
    class VideoSelectedErrorHandler( model:  FitnessStudioBundleViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        val parent = model
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logAnalyticsEvent(parent,"onVideoSelected",exception.message ?: "unwrapping??")
            parent._progress.postValue(View.GONE)
            parent._state.postValue(SingleUse(GenericError))
        }
    }

    /**
     * Attached to the onWorkoutCompleted coroutine. It logs under the event name
     * "onWorkoutCompleted" and posts GenericError.
     */
    class WorkoutCompletedErrorHandler(model: FitnessStudioBundleViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        val parent = model
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logAnalyticsEvent(parent,"onWorkoutCompleted",exception.message ?: "cast null ??")

            parent._state.postValue(SingleUse(GenericError))
        }
    }



    companion object {
        /**
         * Builds an android.os.Bundle with the profile email (null when there is no profile), the
         * four current ids and the reason, then logs it to Firebase Analytics using the method
         * name as the event name. The ids are read when it is called, so they are those of the
         * last selected exercise.
         */
        fun logAnalyticsEvent(model:  FitnessStudioBundleViewModel,methodName: String,message: String) {

            val firebaseAnalytics = model.analytics.firebaseAnalytics
            val bundle = android.os.Bundle()
            val profile = model.profileRepository.getUserProfile()
            bundle.putString("user_email", profile?.email)

            bundle.putInt("currentBundleId",model.bundleId)
            bundle.putInt("currentContentId",model.contentId)
            bundle.putInt("currentDupIndex",model.dupIndex)
            bundle.putString("currentServerId",model.serverId)

            bundle.putString("reason", message)
            firebaseAnalytics.logEvent(methodName, bundle)


        }
    }

    init {
        // The !! throws if saved state has no "bundleId", so the screen must be opened with that
        // argument. Progress is posted before the launch so it shows while loadFitnessStudioBundle
        // runs.
        bundleId = savedStateHandle.get<Int>("bundleId")!!
        _progress.postValue(View.VISIBLE)
        viewModelScope.launch (
            Dispatchers.IO) {
            loadFitnessStudioBundle(bundleId)
        }
        // Read on the creating thread, not inside the coroutine.
        _preferences.postValue(profileRepository.getFitnessPreferences())
    }

    fun onBackButtonPressed() {

        viewModelScope.launch(Dispatchers.IO) {

            // Exercise Progress counts the entries with completed == true. For example, 5
            // exercises with 2 done gives "5" and "2". Null content makes both strings "null".
            val bundle = repository.getCachedFitnessStudioBundle(bundleId)

            if (bundle != null) {
                val exerciseCount = bundle.content?.size
                val exerciseProgress =  bundle.content?.count { it.completed == true}

                val params = mapOf("Workout Id" to "${bundle.id}",
                    "Workout Title" to "${bundle.title}","Workout Level" to "${bundle.level}",
                    "Exercise Count" to "${exerciseCount}", "Exercise Progress" to "${exerciseProgress}",
                    "Fitness Current Week" to "${bundle.weekBundle}" )

                analytics.trackEventWithParams("FS - Workout Incompleted",params)
                // NavigateBack is posted only when the bundle is found; otherwise the screen gets
                // no marker at all.
                _state.postValue(SingleUse(NavigateBack))
            } else {
                Logger.log("Analytics trackWorkoutIncompleted not saved because bundle $bundleId missing form DB")
            }

        }
    }

    /**
     * Returns the launched Job on success, or Unit when the synchronous part throws, hence Any. A
     * null contentId or dupIndex throws here, before any coroutine starts, and ends as CrashError.
     * The fields are assigned first so later completion and analytics use this exercise.
     */
    fun onVideoSelected(item: BundleContentItem): Any {
        return try {
            contentId = item.contentId!!
            dupIndex = item.dupIndex!!
            // An item built without a serverId carries "-1".
            serverId = item.serverId
            _progress.postValue(View.VISIBLE)
            viewModelScope.launch(Dispatchers.IO + VideoSelectedErrorHandler(this)) {
                val content = repository.cache.getBundleContent(item.serverId!!)!!
                // The first path segment of videoUrl is taken as the video id, e.g. "12345/abc"
                // gives "12345". It is null only when videoUrl is null.
                val id = content.videoUrl?.split("/")?.firstOrNull()
                if (id != null) {
                    val videoUrl = videoRepository.getVideoUrl(id, VimeoVideoQuality.Medium360, null)
                    // When no URL comes back, only the progress indicator is hidden; no media and
                    // no error is posted.
                    if (videoUrl != null) {
                        _progress.postValue(View.GONE)
                        _media.postValue(FitnessStudioBundleMedia(
                            serverId = item.serverId,
                            contentId = item.contentId!!,
                            dupIndex = item.dupIndex,
                            bundleId = item.bundleId,
                            sortValue = item.sortValue,
                            title = item.title,
                            time = item.time,
                            videoUrl = videoUrl,
                            completed = item.completed
                        ))
                    } else {
                        _progress.postValue(View.GONE)
                    }
                } else {
                    Logger.log("Error getting video url from content serverId: ${item.serverId}, contentId ${item.contentId}, dupIndex: ${item.dupIndex} content ${content}")
                    _progress.postValue(View.GONE)
                    // A content entry without a videoUrl is reported as CrashError, not
                    // GenericError.
                    _state.postValue(SingleUse(CrashError))
                }
            }
        } catch (e: Throwable) {
            Logger.logException(
                e,
                "Error on video selected contentId:${item?.contentId} dupIndex:${item?.dupIndex} serverId:${item?.serverId}"
            )
            _state.postValue(SingleUse(CrashError))
            Unit
        }
    }


    fun onWorkoutCompleted() {
        _progress.postValue(View.VISIBLE)
        viewModelScope.launch(Dispatchers.IO + WorkoutCompletedErrorHandler(this)) {

            val result = repository.workoutExerciseCompleted(bundleId, contentId, dupIndex, serverId)
            _progress.postValue(View.GONE)

            // Only a Pending outcome is acted on, and its value is cast to Bundle. Any other
            // outcome just hides progress.
            if (result is Outcome.Pending<*>) {
                val bundle = result.value as Bundle
                // Null content gives allCompleted false. Empty content gives true, but maxByOrNull
                // returns null, so isLastElement fails unless contentId matches that null. With
                // sortValues 1, 2, 3 all completed and contentId equal to the id of sortValue 3,
                // the bundle finishes; if sortValue 2 was completed last, the bundle is reposted
                // instead.
                val allCompleted = bundle.content?.all {it.completed == true } ?: false
                val lastElement = bundle.content?.maxByOrNull { it.sortValue }
                val lastContentId = lastElement?.id
                // The workout only counts as finished when the exercise just completed is the last one
                val isLastElement = lastContentId == contentId

                if (allCompleted && isLastElement) {
                    // The completion event and fitnessBundleCompleted run only when the bundle is
                    // not yet marked completed, while BundleFinished is posted either way.
                    if (!bundle.completed) {

                        val params = mapOf("Workout Id" to "${bundle.id}",
                            "Workout Title" to "${bundle.title}","Workout Level" to "${bundle.level}",
                            "Exercise Count" to "${bundle.content?.size}",
                            "Fitness Current Week" to "${bundle.weekBundle}")

                        analytics.trackEventWithParams("FS - Workout Completed", params)

                        repository.fitnessBundleCompleted(bundleId)

                    }
                    _state.postValue(SingleUse(BundleFinished(bundleId)))
                }
                else {
                    // Republishing lets the list show the updated completion flags.
                    _bundle.postValue(bundle)
                }
            }
        }
    }

    /** The cached bundle for the exercise list, and its image as the player's artwork. */
    private suspend fun loadFitnessStudioBundle(id: Int) {
        val bundle = repository.getCachedFitnessStudioBundle(id)
        // Progress is hidden before the null check, so both branches leave it GONE. A missing
        // bundle becomes GenericError.
        _progress.postValue(View.GONE)
        if (bundle != null) {
            bundle.placeholderImage?.let { _workoutTitle.postValue(it) }
            _bundle.postValue(bundle)
        } else {
            _state.postValue(SingleUse(GenericError))
        }
    }

    /** Saves the autoguidance preference (the video's sound) and shows it. */
    fun toggleAutoguidance(enabled: Boolean) {
        profileRepository.sharedPreferences.updateFitnessPreferences(enabled)
        // Uses setValue rather than postValue, so this must be called on the main thread. It
        // re-reads the stored preferences instead of building them from enabled, so observers see
        // what was saved.
        _preferences.value = profileRepository.getFitnessPreferences()
    }
}
