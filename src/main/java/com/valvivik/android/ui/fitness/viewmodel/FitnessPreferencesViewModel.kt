/*
 * Lets the user edit fitness preferences (exercise preview, fitness level, weekly goal, reminder
 * flag) and syncs level and goal to the fitness plan when the screen closes. The constructor fills
 * the bound fields once from the stored preferences; for goal and level it prefers values from the
 * stored fitness plan. Each update method writes straight to the shared preferences and sets
 * hasChanges. onClosingPreferences then rereads the stored preferences and, only if something
 * changed, sends level and goal to the plan repository off the main thread. The outcome reaches
 * the screen through result as a single-use marker.
 */
package com.valvivik.android.ui.fitness.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.valvivik.android.R
import com.valvivik.android.domain.model.ExercisePreview
import com.valvivik.android.domain.model.FitnessLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nav.MarkerError
import app.nav.MarkerSuccess
import app.nav.Marker
import app.nav.SingleUse
import app.repository.FitnessRepository
import app.repository.Result
import app.repository.UserRepository
import app.repository.UserSessionRepository

@HiltViewModel
class FitnessPreferencesViewModel @Inject constructor(
    val preferencesRepository: UserSessionRepository,
    fitnessRepository: FitnessRepository,
    val planRepository: UserRepository
) : ViewModel() {

    val autoGuidance = ObservableBoolean()

    /**
     * Set by every update method and never cleared here; onClosingPreferences uses it to decide
     * whether a repository call is needed at all.
     */
    var hasChanges = false

    /**
     * Written from a background coroutine with postValue, so observers get a one-shot success or
     * error marker.
     */
    val mutableResult = MutableLiveData<SingleUse<Marker>>()
    val result: LiveData<SingleUse<Marker>> = mutableResult

    /**
     * Holds a View visibility constant; it starts as GONE and is VISIBLE only while the plan
     * update runs.
     */
    val mutableSpinnerVisibility = MutableLiveData<Int>(View.GONE)
    val spinnerVisibility: LiveData<Int> = mutableSpinnerVisibility

    val preview: LiveData<ExercisePreview> = MutableLiveData<ExercisePreview>()
    val fitnessLevel: LiveData<FitnessLevel> = MutableLiveData<FitnessLevel>()

    val goalPerWeek = ObservableField<Int>()
    val goalIndex = ObservableField<Int>()
    val goalExercisesRes = R.plurals.goal_exercises

    init {
         // When no preferences are stored, the whole block is skipped and every bound field stays
         // unset.
         val fitnessPreferences = preferencesRepository.getFitnessPreferences()
         fitnessPreferences?.let {

            val plan = preferencesRepository.sharedPreferences.fitnessPlan

             // A goal stored in the plan wins over the local preference; for a goal of 3 per week,
             // goalIndex below becomes 2.
             this.goalPerWeek.set(
                 plan?.goalPerWeek ?: fitnessPreferences.goal
             )

             // zero based position of the weekly goal
             this.goalIndex.set(
                 (plan?.goalPerWeek ?: fitnessPreferences.goal) - 1
             )

             // autoGuidance and preview come only from the preferences, while the fitness level
             // falls back to them only when the plan has none.
             autoGuidance.set(fitnessPreferences.autoGuidance)

             (fitnessLevel as MutableLiveData<FitnessLevel>).value =
                 plan?.fitnessLevel ?: fitnessPreferences.fitnessLevel

             (preview as MutableLiveData<ExercisePreview>).value = fitnessPreferences.preview
         }
    }

    /** Set by the level tabs when the user picks a fitness level. */
    var levelChanged = false

    /**
     * Like the other overloads, this writes one value through the shared preferences and marks the
     * screen dirty; the value reaches the server only in onClosingPreferences.
     */
    fun updateFitnessPreferences(preview: ExercisePreview) {
        preferencesRepository.sharedPreferences.updateFitnessPreferences(preview)
        hasChanges = true
    }

    fun updateFitnessPreferences(level: FitnessLevel) {
        preferencesRepository.sharedPreferences.updateFitnessPreferences(level)
        hasChanges = true
    }

    fun updateGoalPerWeek(goal: Int) {
        preferencesRepository.sharedPreferences.updateFitnessPreferences(goal)
        // Also updates the bound goal so the label follows the picker; goalIndex is not touched
        // here.
        goalPerWeek.set(goal)
        hasChanges = true
    }

    fun updateReminder(enabled: Boolean) {
        preferencesRepository.sharedPreferences.updateFitnessPreferences(enabled)
        hasChanges = true
    }

    // saves changed preferences to the fitness plan before closing
    fun onClosingPreferences() {
        // Without changes the screen gets success at once, with no repository call and no spinner.
        if (hasChanges) {
            mutableSpinnerVisibility.value = View.VISIBLE
            viewModelScope.launch(Dispatchers.IO) {
                // Rereads the stored preferences rather than the bound fields, so the values
                // written by the update methods are what gets sent.
                with(preferencesRepository.getFitnessPreferences()) {
                    val updatedResult = planRepository.updateFitnessPlanPreferences(
                        fitnessLevel = this.fitnessLevel,
                        goalPerWeek = this.goal
                    )

                    // Any result other than Result.Success is reported as an error, and the
                    // spinner is hidden on both paths.
                    when (updatedResult) {
                        is Result.Success -> {
                            mutableSpinnerVisibility.postValue(View.GONE)
                            mutableResult.postValue(SingleUse(MarkerSuccess))
                        }
                        else -> {
                            mutableSpinnerVisibility.postValue(View.GONE)
                            mutableResult.postValue(SingleUse(MarkerError))
                        }
                    }
                }
            }
        } else {
            // postValue is used on this path as well, so the marker is delivered on a later
            // main-thread pass.
            mutableResult.postValue(SingleUse(MarkerSuccess))
        }
    }
}
