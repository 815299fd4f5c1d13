/*
 * Backs the screen that logs or edits one activity entry: a weight, body temperature, water
 * intake, journal answer or workout session. On start it reads the last stored measurement from
 * DataStore into the shared ActivityUnitState. It then keeps collecting the stored unit choices,
 * converting that value and posting Started with the value and unit name. When a completionId is
 * given, the existing completion is loaded on IO. saveActivity waits for that load, builds a
 * timestamp and pregnancy week from the selected date, stores the last weight or temperature,
 * calls the save use case and posts Success or Failure.
 */
package com.valvivik.android.ui.timeline

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.b2b.remote.GetCompletionActivityUseCase
import app.b2b.remote.SaveB2BActivityUseCase as SaveActivityCompletionUseCase
import app.home.tracking.StorageKeys
import app.persistence.DataStoreHolder
import app.persistence.LastSavedMeasurementPreferencesCollector
import app.persistence.ObserveMeasurementUnitCollector
import app.persistence.UpdateLoggedTemperatureEdit
import app.persistence.UpdateLoggedWeightEdit
import app.repository.UserSessionRepository
import app.timeline.ActivityUnitState
import app.tracking.ActivityType
import app.util.formatDate
import app.util.isToday
import app.util.toEpochMillis
import app.util.celsiusToFahrenheit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.Logger
import kotlinx.coroutines.flow.catch
import app.timeline.saveUnitChange
import com.valvivik.android.data.Profile
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain
import com.valvivik.android.ui.timeline.model.B2BActivity
import com.valvivik.android.ui.timeline.model.toDomain
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.util.roundTemperature
import java.math.BigDecimal
import java.math.RoundingMode
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@HiltViewModel
class UpdateUserActivityViewModel @Inject constructor(
    args: SavedStateHandle,
    userSession: UserSessionRepository,
    val repository: DataStoreHolder,
    private val saveRepository: SaveActivityCompletionUseCase,
    private val completionSource: GetCompletionActivityUseCase,
) : ViewModel() {

    sealed class UiState {
        object Loading : UiState()
        data class Started(val startingNumber: Double, val activity: B2BActivity) : UiState()
        data class Success(val activity: B2BActivity) : UiState()
        object Failure : UiState()
    }

    /**
     * The non-null assertion throws while the ViewModel is built if the arguments carry no
     * "b2bActivity".
     */
    private val activity: B2BActivity = args["b2bActivity"]!!
    /**
     * -1 marks that no completion id was passed; every later check compares against it.
     */
    private val completionId = args.get<Int>("completionId") ?: -1
    private var completion: UserActivityCompletionDomain? = null
    private var completionJob: Job? = null
    private val measure = ActivityUnitState(activity)
    /**
     * The profile is read once here, so later profile changes are not seen by computeStartDate or
     * saveActivity.
     */
    private var profile: Profile? = userSession.getUserProfile()
    private val exceptionHandler = ErrorHandler(this)

    /**
     * Defaults to the current local time; setSelectedDate replaces it, and saveActivity tests
     * whether its date is today.
     */
    private var selectedDate: LocalDateTime = LocalDateTime.now(Clock.system(ZoneId.systemDefault()))

    private val mutableState = MutableLiveData<UiState>()
    val state: LiveData<UiState> = mutableState

    /**
     * Posted by PreferenceCollector after each unit conversion.
     */
    val mutableValue = MutableLiveData<Double>()

    val value: LiveData<Double> = mutableValue


    private val mutableDateLabel = MutableLiveData<String>()

    val dateLabel: LiveData<String> = mutableDateLabel

    private val mutableDescription = MutableLiveData<String>()

    val description : LiveData<String> =mutableDescription


    init {
        Logger.log("value is: $activity")

        viewModelScope.launch {
            val pref = repository.store
                .data
                .catch { LastSavedMeasurementPreferencesCollector(this, it) }
                .first()

            // The flag is set only when the state's value is still 0.0. PreferenceCollector then
            // leaves the value unconverted on its first emission, unless the unit is lbs or
            // fahrenheit, and clears the flag.
            measure.isFahrenheit = measure.value == 0.0

            // Start from the last saved measurement, or a default when none was stored
            val prev = when (measure.type) {
                ActivityType.Weight -> pref[StorageKeys.prevWeight] ?: 63.5
                ActivityType.BodyTemperature -> pref[StorageKeys.prevTemperature] ?: 37.0
                // Water intake always starts at 1.0 and is never read from the store.
                ActivityType.WaterIntake -> 1.0
                else -> 0.0
            }
            measure.value = prev
            // This collect runs until viewModelScope is cancelled; distinctUntilChangedBy the unit
            // keys means a conversion runs only when the unit actually changes, not when a saved
            // measurement is stored.
            repository.store.data
                .catch { ObserveMeasurementUnitCollector(this, it) }
                .distinctUntilChangedBy { it[StorageKeys.weight] to it[StorageKeys.temperature] }
                .collect(PreferenceCollector(this@UpdateUserActivityViewModel))
        }



        // Loads the existing completion only when editing, and keeps the job so saveActivity can
        // join it.
        if (completionId != -1) {
            completionJob = viewModelScope.launch(Dispatchers.IO) {
                // This loads on IO; saveActivity waits for it before reading the timestamp.
                completionSource.getCompletion(completionId)?.let { uc ->
                    completion = uc
                    uc.text?.let {
                        // postValue is used because this runs on the IO dispatcher.
                        mutableDescription.postValue(it)
                    }
                }
            }
        }
    }

    fun getActivityType() = measure.type

    fun getActivityMeasure() = measure

    /** Flips kg and lbs, or celsius and fahrenheit, and saves the choice; the unit flow converts the value. */
    fun toggleUnit() {
        // Only weight and temperature have two units; other types return before anything is saved.
        val unit = when (measure.type) {
            ActivityType.Weight -> if (measure.isLbsUnit()) "kg" else "lbs"
            ActivityType.BodyTemperature -> if (measure.isFahrenheitUnit()) "celsius" else "fahrenheit"
            else -> return
        }
        viewModelScope.launch { saveUnitChange(unit) }
    }

    /**
     * A NEW_MOM profile uses the birth date and a PREGNANT profile uses the due date minus nine
     * months. Any other stage uses the trying-to-conceive date, and a missing profile or stage
     * gives today. LocalDate.parse throws if the stored string is null or not in yyyy-MM-dd form.
     */
    fun computeStartDate(): LocalDate {
        return profile?.userType?.let {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            when (it) {
                Stage.NEW_MOM -> {
                    LocalDate.parse(profile?.dateBirth, formatter)
                }
                else -> {
                    val dueDate = if (it == Stage.PREGNANT) profile?.dateDue else profile?.tryingToConceiveDate
                    val date = LocalDate.parse(dueDate, formatter)
                    if (it == Stage.PREGNANT) date.minusMonths(9) else date
                }
            }
        } ?: LocalDate.now()
    }

    fun setSelectedDate(date: LocalDateTime) {
        selectedDate = date
        // Shows "today" for the current day, otherwise a short date such as 3/7/24.
        if (date.toLocalDate().isToday()) {
            mutableDateLabel.value  = "today"
        } else {
            mutableDateLabel.value = selectedDate.toLocalDate().toEpochMillis().formatDate("M/d/yy")
        }
    }

    /**
     * Runs on IO with the ErrorHandler, so any throw below posts Failure instead of crashing. That
     * covers the !! on a journal answer, a bad workout string or the error() branch.
     */
    fun saveActivity(answer: Any?) = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
        mutableState.postValue(UiState.Loading)
        // Without this join, completion could still be null when an edit is saved for today, and
        // the timestamp would be lost.
        completionJob?.join()

        var currentWeek: Int? = null
        var timestamp: String? = null

        // For today, an edit keeps the completion's own timestamp, a new entry sends null, and the
        // week comes straight from the profile.
        if (selectedDate.toLocalDate().isToday()) {
            timestamp = if (completionId != -1) completion?.dateCompletionString else null
            currentWeek = profile?.currentWeek
        } else {
            val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
            val clock = Clock.system(ZoneOffset.UTC)
            val time = LocalDateTime.now(clock)

            // The date part comes from the selected day and the time part from the current UTC
            // clock. Picking a past day at 14:05:30 UTC gives "<that day>T14:05:30".
            timestamp = "${dateFormatter.format(selectedDate)}T${timeFormatter.format(time)}"
            // Recomputes the week for the past day from the days-to-go count; the week is null
            // when there is no profile.
            currentWeek = profile?.let {
                val days = it.getCurrentDaysToGo(selectedDate.toLocalDate())
                it.calculateCurrentWeek(days)
            }
        }

        val (value, unitId) = when (getActivityType()) {
            ActivityType.Weight, ActivityType.BodyTemperature -> {
                val value: Double = measure.getConvertedValue()
                when (measure.type) {
                    // Stores the converted value as the new last measurement, which seeds the next
                    // screen opening.
                    ActivityType.Weight -> repository.store.edit { UpdateLoggedWeightEdit(value)(it) }
                    ActivityType.BodyTemperature -> repository.store.edit { UpdateLoggedTemperatureEdit(value)(it) }
                    else -> Unit
                }
                // Rounds to two decimals with HALF_EVEN, so 70.126 becomes 70.13.
                BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN) to null
            }
            ActivityType.WaterIntake -> {
                measure.getConvertedValue() to null
            }
            ActivityType.Journal -> {
                answer!! to null
            }
            ActivityType.WorkoutSession -> {
                // Expected format is "<id>:<value>"
                val (id, qual) = (answer as String).split(":", limit = 2)
                qual to listOf(id.toInt())
            }
            else -> error("No save action available for type: ${getActivityType()}")
        }




        Logger.log("comp id: $completionId")

        // Passes null as the id when no completionId was given.
        val success =  saveRepository.save(
            if(completionId != -1) completionId else null,
            currentWeek,
            activity.toDomain(),
            value,
            timestamp,
            unitId
        )

        mutableState.postValue(if (success) {
            UiState.Success(activity)
        } else {
            UiState.Failure
        })
    }

    /**
     * Maps any uncaught exception in saveActivity to the Failure state.
     */
    private class ErrorHandler(
        private val model: UpdateUserActivityViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableState.postValue(UiState.Failure)
        }
    }

    /**
     * Receives each stored unit preference that differs from the previous one. It takes the unit
     * name from the weight or temperature key, keeping the current name when the key is absent. It
     * then converts measure.value into that unit, clears the first-emission flag, and posts
     * Started with a copy of the activity that carries the new unit name, along with the new
     * value.
     */
    private class PreferenceCollector(
        private val model: UpdateUserActivityViewModel
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            with(model.measure) {
                unitName = if (type == ActivityType.Weight) {
                    value[StorageKeys.weight] ?: unitName
                } else {
                    value[StorageKeys.temperature] ?: unitName
                }
                // 2.20462262185 pounds per kilogram
                this.value = when (type) {
                    ActivityType.Weight -> {
                        when {
                            // Converts kg to lbs, so 63.5 becomes about 139.99.
                            isLbsUnit() -> this.value * 2.20462262185
                            isFahrenheit -> this.value
                            else -> this.value / 2.20462262185
                        }
                    }
                    ActivityType.BodyTemperature -> {
                        when {
                            // Converts celsius to fahrenheit and rounds, so 37.0 gives about 98.6.
                            isFahrenheitUnit() -> this.value.celsiusToFahrenheit().roundTemperature()
                            isFahrenheit -> this.value
                            else -> (this.value - 32) * 5 / 9
                        }
                    }
                    ActivityType.WaterIntake -> this.value
                    else -> 0.0
                }

                // Clearing the flag makes the unconverted pass happen at most once.
                if (isFahrenheit) {
                    isFahrenheit = false
                }

                val startingNumber = this.value
                // The original activity argument is not changed; a null unit stays null in the
                // copy.
                val updated = model.activity.copy(unit = model.activity.unit?.copy(name = unitName))

                model.mutableState.postValue(UiState.Started(startingNumber, updated))
                model.mutableValue.postValue(this.value)
            }
        }
    }
}
