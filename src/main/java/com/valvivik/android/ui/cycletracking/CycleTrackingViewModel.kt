package com.valvivik.android.ui.cycletracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cycle.CalendarMonth as CycleMonth
import app.cycle.TrackingDayType as DayType
import com.valvivik.android.domain.model.CycleStatus
import com.valvivik.android.domain.model.FertileWindow
import com.valvivik.android.domain.model.Period
import com.valvivik.android.domain.model.PeriodPrediction
import app.cycle.CycleChangeSaver
import app.cycle.CycleStatusProvider
import app.cycle.CycleStatusSyncer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.nav.Marker
import app.nav.SingleUse
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.repository.UserSessionRepository

/**
 * Control center for {@link CycleTrackingFragment}.
 *
 * Provides [CycleMonth] details for the calendar for a selected month.
 */
@HiltViewModel
class CycleTrackingViewModel @Inject constructor(
    private val repository: UserSessionRepository,
    private val settings: CycleStatusProvider,
    private val tracker: CycleStatusSyncer,
    private val clock: CycleChangeSaver
) : ViewModel() {

    /**
     * Runs off the main thread, so it uses postValue and resets loading before posting
     * ErrorMarker.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        loadingState.postValue(false)
        uiEventState.postValue(SingleUse(ShowError))
    }

    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    private val monthState = MutableLiveData<CycleMonth>()
    val month: LiveData<CycleMonth> = monthState

    private val visibleState = MutableLiveData(false)
    val visible: LiveData<Boolean> = visibleState

    private val titleState = MutableLiveData<String>()
    val title: LiveData<String> = titleState

    /**
     * Only year and month are read by loadSelectedMonth and buildMonth; the day is ignored.
     */
    var selectedMonth: LocalDate = LocalDate.now()
    val loggedPeriods = mutableListOf<Period>()
    val periods = mutableListOf<Period>()

    /**
     * Dates matched against each day of a month when building its [CycleMonth].
     */
    private var selectedDates: List<LocalDate> = mutableListOf()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var cycleStatus: CycleStatus

    private val uiEventState = MutableLiveData<SingleUse<Marker>>()
    val uiEvent: LiveData<SingleUse<Marker>> = uiEventState

    /**
     * Configures how to render each day of [month].
     */
    private fun buildMonth(
        month: LocalDate,
        window: FertileWindow?,
        prediction: PeriodPrediction?,
        selectedDates: List<LocalDate>
    ): CycleMonth {
        // Keys are days 1..monthLength; values are DayType ordinals, so reordering DayType changes
        // them.
        val displayDay = mutableMapOf<Int, Int>()
        val firstDayOfTheMonth = month.withDayOfMonth(1)
        val monthLength = month.lengthOfMonth()
        val lastDayOfTheMonth = month.withDayOfMonth(monthLength)
        (1..monthLength).forEach { day ->
            val date = LocalDate.of(month.year, month.month, day)

            // The first matching branch wins: PEAK must precede FERTILE_FIRST, FERTILE_LAST and
            // FERTILE, since the peak date also lies inside the window.
            val dayType = when {
                // PERIOD needs a match in selectedDates and no entry in periods containing the
                // date.
                selectedDates.any {
                    it.isEqual(date)
                }
                        && periods.none {
                    it.containsDay(date)
                } -> DayType.PERIOD

                prediction?.containsDay(date) == true -> DayType.PERIOD_PREDICTION

                date == window?.peakDate -> DayType.PEAK

                window?.fertileWindowStarts == date -> DayType.FERTILE_FIRST

                window?.fertileWindowEnds == date -> DayType.FERTILE_LAST

                window?.containsDay(date) == true -> DayType.FERTILE

                // Days up to and including today are MONTH; later days are FUTURE.
                date <= LocalDate.now() -> DayType.MONTH

                else -> DayType.FUTURE
            }.ordinal

            displayDay[day] = dayType
        }
        val nextMonth = month.minusMonths(1L)
        val nextMonthLast = nextMonth.withDayOfMonth(nextMonth.lengthOfMonth())
        // True when the last day of the month before is a selected (period) date.
        val hasNext = selectedDates.any { it.isEqual(nextMonthLast) }

        return CycleMonth(
            days = displayDay,
            startDay = firstDayOfTheMonth.dayOfWeek,
            endDay = lastDayOfTheMonth.dayOfWeek,
            startDate = month,
            isFirstDayClickable = hasNext
        )
    }

    /**
     * Asynchronously load the [CycleStatus] and dispatch additional information to be rendered into a
     * [CycleMonth] for the user.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { loadCycleStatus() }
        // Sync failures go to an empty handler, so they post no error event.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) { syncCycleStatus() }
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun updateEmptyState() {
        if (loggedPeriods.isEmpty() && periods.isEmpty()) {
            uiEventState.value = SingleUse(Close)
        } else {
            uiEventState.value = SingleUse(ConfirmExit)
        }
    }

    fun loadSelectedMonth() {
        // Takes the first window starting in the selected month, else the first starting in the
        // month before. For March 2024, a February 2024 start matches; for January 2024, a
        // December 2023 start matches.
        val previousMonth = selectedMonth.minusMonths(1L)
        val month = cycleStatus.fertileWindows.firstOrNull {
            it.fertileWindowStarts?.year == selectedMonth.year &&
                    it.fertileWindowStarts?.monthValue == selectedMonth.monthValue
        } ?: cycleStatus.fertileWindows.firstOrNull {
            it.fertileWindowStarts?.year == previousMonth.year &&
                    it.fertileWindowStarts?.monthValue == previousMonth.monthValue
        }
        // Null periodStart never matches, leaving prediction null.
        val prediction = cycleStatus.periodPredictions.firstOrNull {
            it.periodStart?.year == selectedMonth.year
                    && it.periodStart?.month == selectedMonth.month
        }
        val monthData = buildMonth(
            month = selectedMonth,
            selectedDates = selectedDates,
            prediction = prediction,
            window = month
        )
        // postValue allows this to run from an IO coroutine.
        monthState.postValue(monthData)
        titleState.postValue(selectedMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy")))
    }

    /** The periods of the last synced status: the snapshot the changes are saved against. */
    private fun savedPeriods(): List<Period> = if (::cycleStatus.isInitialized) cycleStatus.periods else emptyList()

    /** Every day of the saved and the newly marked periods. */
    private fun updateSelectedDates() {
        selectedDates = (savedPeriods() + loggedPeriods).flatMap { period ->
            val start = period.periodStart ?: return@flatMap emptyList<LocalDate>()
            generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(period.periodEnd ?: start) }.toList()
        }
    }

    /** Each status from Room redraws the selected month; the first with a fertile window brings the one-time notice. */
    suspend fun loadCycleStatus() {
        settings.cycleStatus.collect { status -> withContext(Dispatchers.Main) {
            cycleStatus = status
            updateSelectedDates()
            loadSelectedMonth()
            val prefs = repository.sharedPreferences
            if (status.fertileWindows.isNotEmpty() && !prefs.cycleTrackingPeakDateNoticeShown) {
                prefs.saveCycleTrackingPeakDateNoticeShown()
                uiEventState.postValue(SingleUse(ShowFertileWindowNotice))
            }
        } }
    }

    suspend fun syncCycleStatus() = tracker.syncCycleStatus()

    fun setToday() {
        selectedMonth = LocalDate.now()
        if (::cycleStatus.isInitialized) loadSelectedMonth()
    }

    /**
     * A tapped day: a period day is unmarked (a day marked here, or the whole saved period it belongs
     * to), any other day is marked (or its saved period, unmarked here, is restored).
     */
    fun handlePatchTappedDays(date: LocalDate, type: DayType) {
        if (type == DayType.PERIOD) {
            val marked = loggedPeriods.firstOrNull { it.containsDay(date) }
            if (marked != null) loggedPeriods.remove(marked)
            else savedPeriods().firstOrNull { it.containsDay(date) }?.let { periods.add(it) }
        } else {
            val unmarked = periods.firstOrNull { it.containsDay(date) }
            if (unmarked != null) periods.remove(unmarked) else loggedPeriods.add(Period(date, date))
        }
        visibleState.value = loggedPeriods.isNotEmpty() || periods.isNotEmpty()
        updateSelectedDates()
        loadSelectedMonth()
    }

    /** Save: the marked and unmarked periods are stored, then the repository re-syncs the status. */
    fun updateSelectedCycle() {
        val original = savedPeriods()
        val updated = original - periods.toSet() + loggedPeriods
        loadingState.value = true
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            if (!clock.saveCycleChanges(original, updated)) throw IllegalStateException("cycle changes not saved")
            withContext(Dispatchers.Main) {
                loggedPeriods.clear()
                periods.clear()
                visibleState.value = false
                loadingState.value = false
                updateSelectedDates()
                loadSelectedMonth()
            }
        }
    }
}
