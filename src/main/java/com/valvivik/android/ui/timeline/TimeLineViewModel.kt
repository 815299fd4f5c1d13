/*
 * Builds a week-by-week timeline of the user's activity completions and publishes it as LiveData
 * UI state. On creation the view model syncs the activity catalogue and completions with the
 * server, loads the catalogue once sorted by sortIndex, then collects the preferences store. The
 * first emission launches the timeline load, and each later one rebuilds from the cached
 * completions so unit settings take effect. buildTimeline filters columns and completions by stage
 * and groups completions into weeks, either by content week for trying to conceive or by calendar
 * buckets otherwise, folding each one in through addCompletionToWeek, which reads the shared
 * settings and profile.
 */
package com.valvivik.android.ui.timeline

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.Profile
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.user_completions.B2BActivityDomain
import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain
import com.valvivik.android.ui.timeline.model.B2BActivity
import flags.FeatureFlags
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger
import kotlinx.coroutines.Dispatchers
import app.persistence.Baby2BodyDataStoreHolder
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import app.timeline.repository.GetTimelineUseCase as TimelineRepository
import app.timeline.getTimeline
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.repository.UserSessionRepository
import app.home.tracking.StorageKeys
import app.tracking.Activity
import app.tracking.ActivityType
import app.tracking.B2BCategory
import app.tracking.B2BUnit
import app.tracking.Label
import app.tracking.Overview
import app.tracking.TimeLineModel
import app.util.celsiusToFahrenheit
import app.b2b.remote.DeleteB2BActivityUseCase
import app.b2b.remote.GetB2BActivitiesUseCase
import app.b2b.remote.SyncUserCompletionActivitiesUseCase
import app.b2b.remote.SyncB2BActivitiesUseCase
import app.util.dateFromMillis
import app.util.getWeekBuckets
import app.util.parseDate
import app.util.timeToMillis
import app.util.toEpochMillis
import java.util.UUID

/**
 * All collaborators are injected by Hilt, and the init block starts work at once, so constructing
 * the view model triggers the server sync and the store collection.
 */
@HiltViewModel
class TimeLineViewModel @Inject constructor(
    val userRepository: UserSessionRepository,
    val activityRepository: GetB2BActivitiesUseCase,
    val dataStore: TimelineRepository,
    val contentRepository: DeleteB2BActivityUseCase,
    val settingsSource: Baby2BodyDataStoreHolder,
    val syncRepository: SyncUserCompletionActivitiesUseCase,
    val buildFeatureFlagProvider: FeatureFlags,
    val activitySyncRepository: SyncB2BActivitiesUseCase
) : ViewModel() {
    /**
     * Latest preferences snapshot. It is null until the first store emission, and while null,
     * weight and temperature fall back to the completion's own unit.
     */
    var settings: Preferences? = null
    /**
     * Read by the rebuild that runs on later settings emissions. It starts empty, and a rebuild
     * from an empty list yields no weeks, which is posted as Empty.
     */
    var completions = listOf<UserActivityCompletionDomain>()
    /**
     * Read once at construction. Its userType selects the grouping in buildTimeline and the date
     * offsets in addCompletionToWeek.
     */
    var profile: Profile? = userRepository.getUserProfile()

    /**
     * Starts in Loading. It is updated with postValue because the writers run on the IO
     * dispatcher.
     */
    val mutableUiState = MutableLiveData<UiState>(UiState.Loading)
    val uiState: LiveData<UiState> = mutableUiState

    /**
     * Has no initial value, so observers receive nothing until an event is posted.
     */
    val mutableEvents = MutableLiveData<Event>()
    val events: LiveData<Event> = mutableEvents

    /**
     * Column catalogue. buildTimeline and findB2BActivity both read it, so it must be loaded
     * before either runs.
     */
    var activities = listOf<B2BActivityDomain>()

    /**
     * Shared by both coroutines launched in init. Any uncaught failure in sync, fetch or timeline
     * building becomes an ErrorEvent.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        mutableEvents.postValue(Event.ErrorEvent)
    }

    /**
     * Separates the first settings emission, which starts the full load, from later ones, which
     * only rebuild.
     */
    var firstLoad = true

    /**
     * Fetches only while the cache is empty, so repeat calls cost nothing. An empty response
     * leaves it empty, and the next call fetches again. Entries with a null sortIndex sort first.
     */
    private suspend fun fetchActivities() {
        if (activities.isEmpty()) {
            activities = activityRepository.getB2BActivities()
            activities = activities.sortedBy { it.sortIndex }
        }
    }

    /**
     * Order matters: both syncs, then the catalogue fetch, then the settings collection. This way
     * activities is filled before any timeline build reads it.
     */
    init {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            syncWithServer()

            fetchActivities()

            // collect suspends for as long as the store emits, so this coroutine lives until
            // viewModelScope is cancelled.
            settingsSource.store.data.collect { settings1 ->
                settings = settings1

                if (firstLoad) {
                    firstLoad = false

                    // Launched separately so a long timeline load does not keep this collector
                    // from handling further settings emissions.
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        getTimeline()
                    }

                } else {
                    // A later emission may carry a changed weight or temperature unit. Rebuilding
                    // from the cached completions applies it without another fetch.
                    val list = buildTimeline(completions)
                    mutableUiState.postValue(
                        if (list.isEmpty()) {
                            UiState.Empty
                        } else UiState.Content(list)
                    )
                }

            }
        }
    }

    private suspend fun syncWithServer() {
        val lastSync = userRepository.sharedPreferences.lastSyncDate

        // Last sync day in the device time zone, or null when never synced
        val traceDateFormat = lastSync.takeIf { it > 0L }?.let { date ->
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val instant = Instant.ofEpochMilli(date)
            formatter.format(ZonedDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate())
        }
        // The activity catalogue the log sheet and the weeks' columns are read from
        activitySyncRepository.sync()
        // Receives the formatted last-sync day, or null if no positive sync date was stored.
        syncRepository.syncUserCompletions(traceDateFormat)
        // Saved only after both syncs return. If either throws, the handler posts ErrorEvent and
        // the old date stays, so the next start syncs from the same day.
        userRepository.sharedPreferences.saveLastSyncDate(LocalDate.now(Clock.system(ZoneOffset.UTC)).toEpochMillis())
    }

    /**
     * Returns week models, newest first. Each week built from completions carries one Overview per
     * kept column key, in catalogue order. The placeholder week added below uses a fixed column
     * set instead.
     */
    fun buildTimeline(completions: List<UserActivityCompletionDomain>): List<TimeLineModel> {
        val map = hashMapOf<Int, TimeLineModel>()

        var activityList = mutableListOf<String>()
        for (activity in activities) {
            // Catalogue entries with no key never become columns.
            val key = activity.key ?: continue
            when (key) {
                "workout-session" -> {
                    // The workout column is kept unless userDisabled is true. A null value counts
                    // as enabled.
                    if (activity.userDisabled == true) {
                        continue
                    }
                }
                "body-temperature" -> {
                    if (!isTryingToConceive()) {
                        continue
                    }
                }
                "breathing-exercise",
                "recipe",
                "cycle-tracking",
                "pelvic-floor-exercise",
                "photo-journal",
                "daily-bite" -> continue
            }
            // Keys reach this line only if they are not in the excluded content list. Workout and
            // body-temperature must also pass their checks above.
            activityList.add(key)
        }

        var filteredCompletions = mutableListOf<UserActivityCompletionDomain>()
        // Only body-temperature completions are dropped outside trying to conceive. Completions
        // with a null activity are kept here.
        for (completion in completions) {
            when (completion.activity?.key) {
                "body-temperature" -> {
                    if (!isTryingToConceive()) {
                        continue
                    }
                }
            }
            filteredCompletions.add(completion)
        }

        // Newest completions first
        val sortedCompletions = filteredCompletions.sortedByDescending { it.dateCompletion }

        // The reference date is chosen by stage: the trying-to-conceive date, the due date or the
        // birth date.
        val stageDateStr = profile?.let {
            when (it.userType) {
                Stage.TRYING_TO_CONCEIVE -> it.tryingToConceiveDate
                Stage.PREGNANT -> it.dateDue
                Stage.NEW_MOM -> it.dateBirth
            }
        }
        // Throws when there is no profile or the stage date is null, so a build needs a profile
        // with its stage date set.
        val stageDate = stageDateStr?.parseDate()!!

        val past = mutableListOf<UserActivityCompletionDomain>()
        val upcoming = mutableListOf<UserActivityCompletionDomain>()
        val result = mutableListOf<TimeLineModel>()

        // Trying to conceive: group by content week. Otherwise: bucket completions into calendar weeks.
        when (profile?.userType) {
            // A completion on the stage date itself counts as on-or-after. One dated the day
            // before goes to past.
            Stage.TRYING_TO_CONCEIVE -> {
                for (item in sortedCompletions) {
                    val date = item.dateCompletion.dateFromMillis()

                    if (date.isEqual(stageDate) || date.isAfter(stageDate)) {
                        upcoming.add(item)
                    } else {
                        past.add(item)
                    }
                }

                // Completions without a content week are skipped in this branch.
                for (item in upcoming) {
                    item.contentWeek?.week?.let {
                        val next = map[it]
                        map[it] = addCompletionToWeek(map = next, time = item, activityList = activityList)
                    }
                }

                // Earlier completions use their own map, so the same content week can appear twice
                // and be re-keyed below.
                val upcomingMap = hashMapOf<Int, TimeLineModel>()
                for (item in past) {
                    item.contentWeek?.week?.let {
                        val next = upcomingMap[it]
                        upcomingMap[it] = addCompletionToWeek(map = next, time = item, activityList = activityList)
                    }
                }

                // Reverse key order puts the highest content week first.
                val sortDes = map.toSortedMap(reverseOrder())
                for (item in sortDes) {
                    result.add(item.value)
                }

                val sortDesUpcoming = upcomingMap.toSortedMap(reverseOrder())
                for (item in sortDesUpcoming) {
                    with(item.value) {
                        // For these weeks the id and weekNumber both equal the week, so week 5 is
                        // re-keyed to id -10: negative, so it never clashes with a past week's id.
                        result.add(copy(id = -(id + weekNumber), isEnabled = false))
                    }
                }
            }

            else -> {
                // getWeekBuckets yields week start dates. Pregnancy buckets start nine months
                // before the due date; the other stages start at the stage date itself.
                val weeks = if (profile?.userType == Stage.PREGNANT) {
                    getWeekBuckets(stageDate.minusMonths(9L))
                } else getWeekBuckets(
                    stageDate
                )

                // Shadows the outer list. Matched completions are removed as they are placed, so
                // afterwards it holds only completions outside every bucket.
                val upcoming = sortedCompletions.toMutableList()

                // Calendar weeks are numbered from 1 in bucket order.
                var week = 0
                for (item in weeks) {
                    week += 1
                    val iterator = upcoming.iterator()
                    while (iterator.hasNext()) {
                        val completion = iterator.next()
                        val date = completion.dateCompletion.dateFromMillis()

                        val endWeek = item.plusDays(6L)
                        // The range is inclusive at both ends. A bucket starting on day 1 covers
                        // days 1 to 7. The copy replaces the content-week id and summary with
                        // calendar values.
                        if (date.isEqual(endWeek) || date.isEqual(item) || (date.isAfter(item) && date.isBefore(endWeek))) {
                            map[week] = addCompletionToWeek(map = map[week], time = completion, activityList = activityList).copy(
                                id = week, weekNumber = week, weekSummary = formatWeekRange(item)
                            )
                            iterator.remove()
                        }
                    }
                }

                // index equals weeks.size, the number of the last bucket. For example, 10 buckets
                // are numbered 1 to 10, giving index 10. A zero-valued placeholder is added for
                // that week only if it had no completions while some other week did.
                if (weeks.isNotEmpty() && map.isNotEmpty()) {
                    val index = weeks.lastIndex + 1
                    val next = map[index]
                    if (next == null) {
                        val date = weeks.last()
                        val str = formatWeekRange(date)

                        // Fixed columns with negative ids. Body temperature is inserted at
                        // position 2, between weight and water intake.
                        val overviews = mutableListOf(
                            Overview(-1, ActivityType.WorkoutSession, "0", 0, "", 0),
                            Overview(-2, ActivityType.Weight, "0", 0, "", 0),
                            Overview(-4, ActivityType.WaterIntake, "0", 0, "", 0),
                            Overview(-5, ActivityType.Journal, "0", 0, "", 0)
                        )

                        if (isTryingToConceive()) {
                            overviews.add(2, Overview(-3, ActivityType.BodyTemperature, "0", 0, "", 0))
                        }

                        map[index] =
                            TimeLineModel(id = index, weekNumber = index, weekSummary = str, overviews = overviews, activities = emptyList())
                    }
                }

                // Reverse key order lists the latest calendar week first.
                var sortAsc = map.toSortedMap(reverseOrder())
                for ((_, item) in sortAsc) {
                    result.add(item)
                }

                // The map is reused for leftovers, so it is cleared after the calendar weeks are
                // copied into result.
                map.clear()

                // Completions outside the calendar weeks, grouped by content week
                for (item in upcoming) {
                    // Leftover completions with no content week fall into week 0. Using -contentWeekNumber as
                    // the id keeps them at 0 or below, apart from calendar weeks, which run from 1
                    // upward.
                    val contentWeekNumber = item.contentWeek?.week ?: 0
                    map[contentWeekNumber] =
                        addCompletionToWeek(map = map[contentWeekNumber], time = item, activityList = activityList).copy(
                            id = -contentWeekNumber, weekNumber = 0, weekSummary = "", isEnabled = false
                        )
                }

                // Leftover groups follow all calendar weeks, highest content week first.
                sortAsc = map.toSortedMap(reverseOrder())
                for ((_, item) in sortAsc) {
                    result.add(item)
                }
            }
        }

        return result

    }

    /**
     * Builds the UI model for the catalogue entry with the matching key. first throws if no entry
     * or no enum value matches, and the !! throws when the entry has no category.
     */
    fun findB2BActivity(activityType: ActivityType): B2BActivity {
        val domain = activities.first { it.key == activityType.key }
        return B2BActivity(
            domain.id,
            domain.name ?: "",
            enumValues<ActivityType>().first { it.key == domain.key },
            B2BCategory(domain.activityType?.id!!, domain.activityType!!.name),
            domain.isPremiumActivity,
            domain.stage?.map { it.name } ?: emptyList(),
            domain.isActive ?: false,
            domain.activityAnswer?.map { Label(it.id, it.name) } ?: emptyList(),
            domain.isPreferenceAllowed ?: false,
            if (domain.unit != null) B2BUnit(domain.unit!!.id, domain.unit!!.name) else null,
            domain.sortIndex ?: -1,
            domain.goalPoints ?: 0,
            domain.isAllowedOnTimeline ?: false,
            domain.userDisabled ?: false
        )
    }

    /**
     * Formats a seven-day range, repeating month and year only when they differ. A start on day 3
     * gives "3 - 9 <month> <year>". A start on day 28 of a 31-day month gives "28 <month> - 3
     * <next month> <year>".
     */
    private fun formatWeekRange(start: LocalDate): String {
        val end = start.plusDays(6L)

        val endFormatted = DateTimeFormatter.ofPattern("d MMMM yyyy").format(end)

        return if (start.year == end.year) {
            if (start.monthValue == end.monthValue) {
                "${start.dayOfMonth} - $endFormatted"
            } else {
                "${
                    DateTimeFormatter.ofPattern("dd MMMM").format(start)
                } - $endFormatted"
            }
        } else "${
            DateTimeFormatter.ofPattern("d MMMM yyyy").format(start)
        } - $endFormatted"
    }

    /**
     * Returns false when there is no profile or no user type.
     */
    fun isTryingToConceive(): Boolean =
        profile?.userType?.equals(Stage.TRYING_TO_CONCEIVE) ?: false

    /**
     * Folds one completion into a week. With no model yet, it builds the summary, one Overview per
     * column key and a one-item activity list. Otherwise it appends the activity and updates that
     * type's Overview object in place.
     */
    private fun addCompletionToWeek(
        map: TimeLineModel?,
        time: UserActivityCompletionDomain,
        activityList: MutableList<String>
    ): TimeLineModel {
        var finalMap = map
        // Requires a content week; a completion without one throws here.
        val week = time.contentWeek!!.week
        var summary = ""

        if (finalMap == null) {
            val currentProfile = profile
            val date: Pair<String, Int>? = if (currentProfile != null) {
                when (currentProfile.userType) {
                    Stage.PREGNANT -> {
                        // For pregnancy, week 40 gives offset 0, so the range starts on the due
                        // date. Week 38 gives -14 days, week 41 gives +7 days, and weeks above 41
                        // use 0.
                        val due = currentProfile.dateDue

                        //Before due date
                        val offset = if (week <= 41) {
                            (40 * 7) - (week * 7)
                        } else 0

                        due?.let { it to -offset }
                    }

                    Stage.NEW_MOM -> {
                        val due = currentProfile.dateBirth
                        //After birth date
                        val offset = (week - 1) * 7
                        due?.let { it to offset }
                    }

                    Stage.TRYING_TO_CONCEIVE -> {
                        val due = currentProfile.tryingToConceiveDate
                        //After ttc date
                        val offset = (week - 1) * 7
                        due?.let { it to offset }
                    }
                }
            } else null

            if (date != null) {
                val cycle = date.first
                val offset = date.second

                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                // A DateTimeParseException is rethrown as is. Any other RuntimeException is rethrown
                // wrapped in a DateTimeParseException together with the input.
                val parsed = try {
                    formatter.parse(cycle)
                } catch (e: DateTimeParseException) {
                    throw e
                } catch (e: RuntimeException) {
                    throw DateTimeParseException(e.message, cycle, 0, e)
                }
                // The parsed fields are turned into a LocalDate and shifted by the stage offset in
                // days.
                val start = LocalDate.from(parsed).plusDays(offset.toLong())

                val end = start.plusDays(6L)

                val endFormatted = DateTimeFormatter.ofPattern("d MMMM yyyy").format(end)

                // Uses the same range format as formatWeekRange, applied to the derived start.
                summary = if (start.year == end.year) {
                    if (start.monthValue == end.monthValue) {
                        "${start.dayOfMonth} - $endFormatted"
                    } else {
                        "${
                            DateTimeFormatter.ofPattern("dd MMMM").format(start)
                        } - $endFormatted"
                    }
                } else "${
                    DateTimeFormatter.ofPattern("d MMMM yyyy").format(start)
                } - $endFormatted"
            }

            val weeks = time.contentWeek!!.week
            // Only the column whose key equals this completion's activity gets its value; every
            // other column gets "0".
            val onList = activityList.map {
                val activityCompletion = it == time.activity?.key

                val value = if (activityCompletion) {
                    val list = settings

                    val count = time.number ?: "0"
                    // Throws when the completion's activity key is null or matches no
                    // ActivityType.
                    val type = findActivityType(time.activity?.key!!)

                    val value = when (type) {
                        ActivityType.Weight -> {
                            val unit = list?.get(StorageKeys.weight)
                            // Stored in kilograms
                            if (unit == "lbs") {
                                (count.toDouble() * 2.20462262185).toString()
                            } else count
                        }

                        ActivityType.BodyTemperature -> {
                            val unit = list?.get(StorageKeys.temperature)
                            if (unit == "fahrenheit") {
                                count.toDouble().celsiusToFahrenheit().toString()
                            } else count
                        }

                        ActivityType.WaterIntake,
                        ActivityType.BreathingExercise,
                        ActivityType.AlleVikExercise,
                        ActivityType.PhotoJournal,
                        ActivityType.CycleTracking,
                        ActivityType.DailyBite,
                        -> count

                        ActivityType.WorkoutSession -> {
                            // Workout values hold milliseconds as text, so the merge branch can
                            // add later sessions to them.
                            time.time?.timeToMillis()?.toString() ?: "0"
                        }

                        // A journal column starts as a count of one entry.
                        ActivityType.Journal -> "1"
                    }

                    value
                } else "0"

                val activityType = findActivityType(it)

                // Stable id derived from the activity type and the completion id
                val id = UUID.nameUUIDFromBytes(activityType.name.toByteArray()).mostSignificantBits + time.id

                // Non-integer values fail toInt and fall back to 1. For example, a weight of
                // "70.5" gets intValue 1.
                val intValue = try {
                    value.toInt()
                } catch (_: NumberFormatException) {
                    1
                }

                // Weight and temperature take their unit from settings when set. Other columns
                // keep the completion's unit name, or an empty string.
                var unitOfValue = time.unit?.name ?: ""
                when (activityType) {
                    ActivityType.Weight -> {
                        unitOfValue = settings?.get(StorageKeys.weight) ?: unitOfValue
                    }

                    ActivityType.BodyTemperature -> {
                        unitOfValue = settings?.get(StorageKeys.temperature) ?: unitOfValue
                    }

                    else -> {
                        unitOfValue = time.unit?.name ?: unitOfValue
                    }
                }

                // Only the matching column records the completion time. The merge branch compares
                // it to keep the latest weight or temperature.
                Overview(
                    id, activityType, value, intValue, unitOfValue, if (activityCompletion) {
                        time.dateCompletion
                    } else 0
                )
            }

            finalMap = TimeLineModel(
                id = week, weekNumber = weeks, weekSummary = summary, overviews = onList, activities = listOf(toCompletionItem(time, settings))
            )

            return finalMap
        }

        val activity = toCompletionItem(time, settings)
        finalMap.activities = finalMap.activities.toMutableList().apply {
            add(activity)
        }

        // If the week has no column for this type, the completion is only listed, not summed.
        val overView = finalMap.overviews.firstOrNull { it.type == activity.type } ?: return finalMap
        val index = finalMap.overviews.indexOf(overView)
        val overviews = finalMap.overviews.toMutableList()
        val value = settings
        var count = activity.value
        val total = overView.value

        when (activity.type) {
            ActivityType.WaterIntake -> {
                // Water sums both values, each parsed as a float and truncated. For example, "1.5"
                // plus "2" gives 3.
                overView.count = count.toFloat().toInt() + total.toFloat().toInt()
                count = overView.count.toString()
            }

            ActivityType.WorkoutSession -> {
                // Adds this session's milliseconds to the running total held as text.
                val millis = count.timeToMillis()

                count = (total.toLong() + millis).toString()
            }

            ActivityType.Weight -> {
                val unit = value?.get(StorageKeys.weight) ?: activity.unitOfValue
                overView.unitOfValue = unit
                // Keeps the most recent reading. A newer completion date replaces the value;
                // otherwise the stored value stays. A column created by another type has time 0,
                // so its first reading always wins.
                count = if (overView.time < activity.date) {
                    overView.time = activity.date
                    count
                } else total
            }

            // Follows the same latest-reading rule as weight, with the unit taken from settings
            // first.
            ActivityType.BodyTemperature -> {
                val unit = value?.get(StorageKeys.temperature) ?: activity.unitOfValue
                overView.unitOfValue = unit
                count = if (overView.time < activity.date) {
                    overView.time = activity.date
                    count
                } else total
            }

            // These types do no arithmetic. The Overview value is set to this completion's value
            // below.
            ActivityType.BreathingExercise,
            ActivityType.AlleVikExercise,
            ActivityType.PhotoJournal,
            ActivityType.CycleTracking,
            ActivityType.DailyBite -> {
            }

            ActivityType.Journal -> {
                // Counts journal entries. A week created by a journal completion starts at 1, and
                // one created by another type starts at 0.
                overView.count += 1
                count = overView.count.toString()
            }

        }

        // The Overview is the object already held in the week model, so this assignment updates
        // the week directly.
        overView.value = count
        overviews.add(index, overView)
        return finalMap
    }

    /**
     * Throws NullPointerException for a key that no ActivityType has.
     */
    private fun findActivityType(activityType: String): ActivityType {
        return enumValues<ActivityType>().firstOrNull {
            it.key == activityType
        } ?: throw NullPointerException()
    }

    /**
     * Converts a completion into a listed activity. value carries the amount or text, and
     * unitOfValue carries a unit or, for workouts, a title.
     */
    private fun toCompletionItem(time: UserActivityCompletionDomain, settings: Preferences?): Activity {
        // A missing or unknown key is logged and treated as water intake.
        val type = try {
            enumValues<ActivityType>().firstOrNull { it.key == time.activity?.key }!!
        } catch (e: NullPointerException) {
            Logger.log("not found")
            ActivityType.WaterIntake
        }

        var value = time.unit?.name
        var count: String? = "0"

        @Suppress("KotlinConstantConditions")
        when (type) {
            ActivityType.WaterIntake -> {
                // Water amounts are truncated, so "1.8" becomes "1". A null number leaves count
                // null, which becomes an empty string.
                count = time.number?.toFloat()?.toInt()?.toString()
            }

            ActivityType.WorkoutSession -> {
                val workout = time.bundle
                // A bundle title wins. Otherwise, names of answers whose ids match
                // activityAnswerIds are appended with spaces after any unit name; ids that are not
                // integers never match.
                if (workout?.title != null) {
                    value = time.bundle.title
                } else {
                    val activityAnswerIds = time.activityAnswerIds
                    if (activityAnswerIds != null) {
                        for (activityAnswerId in activityAnswerIds) {
                            val activity = time.activity?.activityAnswer?.firstOrNull {
                                it.id == activityAnswerId.toIntOrNull()
                            }
                            if (activity != null) {
                                value = if (value.isNullOrEmpty()) activity.name
                                else value + " " + activity.name
                            }
                        }
                    }
                }

                // A workout keeps its raw time text; the overview converts it to milliseconds
                // separately.
                count = time.time
            }

            ActivityType.Weight -> {
                // The settings unit wins over the completion's own unit.
                val unit = settings?.get(StorageKeys.weight) ?: time.unit?.name
                value = unit
                count = time.number ?: "0"
                // Stored in kilograms
                if (unit == "lbs") {
                    count = (count.toDouble() * 2.20462262185).toString()
                }
            }

            ActivityType.BodyTemperature -> {
                val unit = settings?.get(StorageKeys.temperature) ?: time.unit?.name
                value = unit
                count = time.number ?: "0"
                if (unit == "fahrenheit") {
                    count = count.toDouble().celsiusToFahrenheit().toString()
                }
            }

            ActivityType.BreathingExercise -> {
                count = time.number
            }

            ActivityType.AlleVikExercise -> {
                count = time.number
            }

            ActivityType.Journal -> {
                count = time.text
            }

            ActivityType.PhotoJournal -> {
                count = time.imageUrl
            }
            ActivityType.CycleTracking -> {
                count = time.text
            }

            ActivityType.DailyBite -> {
                count = time.text
            }
        }

        // Throws when the completion has no activity or the activity has no name. Null counts and
        // units become empty strings.
        return Activity(
            id = time.id,
            name = time.activity?.name!!,
            type = type,
            value = count ?: "",
            unitOfValue = value ?: "",
            date = time.dateCompletion
        )
    }

    /**
     * Loading is the initial state. Empty is posted when a settings rebuild yields no weeks.
     */
    sealed class UiState {
        object Loading : UiState()
        object Empty : UiState()
        class Content(val items: List<TimeLineModel>) : UiState()
    }

    /**
     * The exception handler posts ErrorEvent.
     */
    sealed class Event {
        object ErrorEvent : Event()
        object Refreshed : Event()
        object Idle : Event()

    }

}
