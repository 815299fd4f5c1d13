/*
 * Builds a breathing exercise from the navigation payload kept in saved state, using a built-in
 * default for each missing field, and exposes it as LiveData. When the user leaves,
 * trackCompletion sends an analytics event through the companion helper, which then posts a
 * MarkerGObject result to result. The exercise is built in the constructor, so exercise already
 * holds a value when the first observer subscribes.
 */
package com.valvivik.android.ui.breathingexercise

import app.home.tracking.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valvivik.android.domain.model.BreathingExercise
import com.valvivik.android.domain.model.BreathingExerciseAction
import com.valvivik.android.domain.model.ContentNavigationPayload
import app.nav.MarkerGObject
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.nav.Marker
import app.nav.SingleUse
import org.json.JSONObject

@HiltViewModel
class BreathingExerciseViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * Null when no payload was stored under the "payload" key; every read below uses a safe call
     * and falls back to a default.
     */
    private val payload = savedStateHandle.get<ContentNavigationPayload>("payload")

    private val resultSource = MutableLiveData<SingleUse<Marker>>()
    val result: LiveData<SingleUse<Marker>> = resultSource

    // Values missing from the navigation payload fall back to the default belly breathing exercise
    private val exerciseLazy = lazy {
        // defaultDurationIndex has no fallback and may stay null. Null entries are dropped from
        // durationOptions, and the 60/180/300 list is used only when the options list itself is
        // missing.
        BreathingExercise(
            payload?.actions?.map {
                BreathingExerciseAction(
                    it?.detailText,
                    it?.duration,
                    it?.signalText,
                    it?.type
                )
            } ?: listOf(
                BreathingExerciseAction(
                    "Inhale through your nose, feeling your belly rise",
                    4,
                    "Inhale",
                    1
                ),
                BreathingExerciseAction(
                    "",
                    1,
                    "",
                    2
                ),
                BreathingExerciseAction(
                    "Exhale through your mouth, gently pressing air out",
                    6,
                    "Exhale",
                    3
                )
            ),
            payload?.defaultDurationIndex,
            payload?.durationOptions?.filterNotNull() ?: listOf(60, 180, 300),
            payload?.exerciseTitle ?: "Deep Belly Breathing",
            payload?.exerciseType ?: "breathing_exercise",
            payload?.introText ?: "Place one hand on your chest, and the other on your stomach",
            payload?.interactionEnabled ?: true,
            payload?.loop ?: true,
            payload?.outroText ?: "Bring your hands to heart center"
        )
    }

    /**
     * exerciseLazy must stay declared above this field: property initializers run in order, and
     * reading an uninitialized delegate here would throw a NullPointerException.
     */
    private val exerciseSource = MutableLiveData<BreathingExercise>().apply {
        val value = exerciseLazy.value
        setValue(value)
    }
    val exercise: LiveData<BreathingExercise> get() = exerciseSource

    /**
     * Leaving the screen: tracks the session (completed once a full session has run) and then
     * closes the screen.
     */
    fun trackCompletion(durationSeconds: Int, isRepeating: Boolean, selectedTab: Int) {
        // For example, (180, true, 2) logs progress 180 and completed true, while (180, false, 2)
        // logs progress 0 and completed false. The title is empty only when the exercise value is
        // null.
        createBreathingCompletedEvent(
            this,
            exerciseSource.value?.title ?: "",
            if (isRepeating) durationSeconds else 0,
            isRepeating,
            selectedTab,
            durationSeconds
        )
    }

    companion object {
        /**
         * Callable as a static method from Java; it reads the instance's private analytics and
         * resultSource, so the view model must be passed in.
         */
        @JvmStatic
        fun createBreathingCompletedEvent(
            model: BreathingExerciseViewModel,
            exerciseTitle: String,
            progress: Int,
            completed: Boolean,
            maxCount: Int,
            totalDurationSeconds: Int
        ) {
            JSONObject().apply {
                put("content_id", "")
                put("exercise_title", exerciseTitle)
                put("exercise_completed", completed)
                put("exerciseProgress", progress)
            }.also { model.analytics.trackMixpanelEvent("EXC - Breathing Exercise", it) }

            // LiveData.setValue must run on the main thread, and it runs only after the event has
            // gone to the tracker.
            model.resultSource.value = SingleUse(MarkerGObject)
        }
    }
}
