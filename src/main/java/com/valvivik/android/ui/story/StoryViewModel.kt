/*
 * Hilt view model for the story screen, driven by the "day", "week" and "weekDay" keys in its
 * SavedStateHandle. On creation it loads the story for the saved day and the user's type on an IO
 * coroutine. It posts the story to story, or on failure posts a navigation to HomeToDailyFile.
 * onStoryFinished marks the day completed, tracks a Mixpanel event with slide counts and bundle
 * details, then navigates to HomeToDailyFile whether or not the update succeeded. close emits
 * CloseMarker. All navigation goes out through the one navigation LiveData wrapped in SingleUse.
 */
package com.valvivik.android.ui.story

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.domain.model.Baby2BodyStory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nav.CloseMarker
import app.nav.HomeToDailyFile
import story.onSlideShown as markSlideShown
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.nav.Marker
import app.nav.SingleUse
import org.json.JSONObject
import app.repository.StoryOutcome
import app.repository.StoryRepository
import app.repository.UserSessionRepository
import app.home.tracking.AnalyticsTracker

@HiltViewModel
class StoryViewModel @Inject constructor(
    internal val repository: StoryRepository,
    internal val analytics: AnalyticsTracker,
    internal val profileSource: UserSessionRepository,
    internal val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The mutable LiveData stays private; observers get only the read-only navigation view below.
     */
    private val mutableNavigation = MutableLiveData<SingleUse<Marker>>()
    val navigation: LiveData<SingleUse<Marker>> = mutableNavigation

    private val mutableStory = MutableLiveData<Baby2BodyStory>()
    val story: LiveData<Baby2BodyStory> = mutableStory

    init {
        MutableLiveData(View.GONE)

        viewModelScope.launch(Dispatchers.IO) {
            val day = savedStateHandle.day
            val pregnancyDay = repository.getStory(
                day,
                profileSource.getUserProfile()!!.userType
            )

            when (pregnancyDay) {
                is StoryOutcome.Value -> mutableStory.postValue(pregnancyDay.value as Baby2BodyStory)
                is StoryOutcome.Failure -> mutableNavigation.postValue(SingleUse(HomeToDailyFile))
            }
        }
    }

    fun onStoryFinished() {
        viewModelScope.launch(Dispatchers.IO) {
            val storyUpdate = repository.markStoryAsCompleted(savedStateHandle.day)
            when (storyUpdate) {
                is StoryOutcome.Value -> {
                    val story = storyUpdate.value as Baby2BodyStory
                    val content = story.content
                    // total_slides gets the size of all content and slides_viewed the number
                    // marked completed; 8 slides with 5 completed sends 8 and 5.
                    val slidesViewed = content.size
                    val slidesCompleted = content.filter { it.completed }.size
                    val bundleId = story.id
                    // week and weekDay must be present in saved state, or the force-unwrap throws
                    // before any event is tracked.
                    val bundleWeek = savedStateHandle.get<Int>("week")!!
                    val bundleDay = savedStateHandle.get<Int>("weekDay")!!
                    // A missing profile makes the right side null, so isCurrentDay is then false.
                    val isCurrentDay = savedStateHandle.day == profileSource.getUserProfile()?.getCurrentDaysToGo()
                    val bundleCompleted = story.userCompleted
                    analytics.trackMixpanelEvent(
                        "STR - Story Viewed", JSONObject().apply {
                            put("total_slides", slidesViewed)
                            put("slides_viewed", slidesCompleted)
                            put("bundle_id", bundleId)
                            put("bundle_week", bundleWeek)
                            put("bundle_day", bundleDay)
                            put("is_current_day", isCurrentDay)
                            put("bundle_completed", bundleCompleted)
                        }
                    )
                    // Navigation is posted only after the event is queued, and the failure branch
                    // also returns home, so finishing always leaves the story.
                    mutableNavigation.postValue(SingleUse(HomeToDailyFile))
                }
                is StoryOutcome.Failure -> mutableNavigation.postValue(SingleUse(HomeToDailyFile))
            }
        }
    }

    /** Slide at the 1-based position was shown: records it for this story day. */
    suspend fun onSlideShown(position: Int) = markSlideShown(this, position)

    /** The close button or back: leave the story. */
    fun close() {
        // value is set directly, so close must be called on the main thread, unlike the posts made
        // from IO coroutines.
        mutableNavigation.value = SingleUse(CloseMarker)
    }
}

/**
 * Throws NullPointerException when the "day" argument is absent, which every use in this view
 * model relies on being there.
 */
internal val SavedStateHandle.day: Int
    get() = get<Int>("day")!!
