/*
 * Holds the state for a screen that shows one daily story at a time and exposes it as LiveData.
 * The init block starts three jobs: a profile stream that reloads the story when the stage or
 * dates change, a collector on the cached story table that refreshes the shown story, and a
 * one-time load of headlines, then the profile, then the first story. applyProfile must run before
 * loadStoryForDay or showOrHideArrows, because both read the lateinit profile and profileStage.
 * The click listeners change currentStoryDay directly, call loadStoryForDay, and then call
 * showOrHideArrows.
 */
package com.valvivik.android.ui.dailybites

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.Profile
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.Baby2BodyStory
import com.valvivik.android.domain.model.Headlines
import app.nav.Marker
import app.nav.SingleUse
import app.nav.GenericError
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import kotlinx.coroutines.Dispatchers
import app.repository.StoryOutcome
import app.repository.Result
import app.repository.StoryFlowMapper as StoryEntityMappingCollector
import app.repository.StoryRepository
import app.repository.UserRepository
import app.repository.UserSessionRepository
import app.util.getWeekBuckets
import app.util.parseDate
import org.threeten.bp.temporal.ChronoUnit
import kotlin.math.max
import kotlin.math.min

@HiltViewModel
class DailyBitesViewModel @Inject constructor(
        private val storyRepository: StoryRepository,
        private val profileRepository: UserRepository,
        userSessionRepository: UserSessionRepository
) : ViewModel() {

    /**
     * Here day is the story day, and weekDay and week are 1-based positions. They come from
     * computeWeekRange while pregnant and from the profile's own calculations otherwise.
     */
    data class CurrentStory(val day: Int, val weekDay: Int, val week: Int)

    internal lateinit var profileStage: com.valvivik.android.data.Stage
    internal lateinit var profile: com.valvivik.android.data.Profile
    /**
     * Copied unclamped from the profile, so it can fall outside the -10..259 range that
     * currentStoryDay is kept in.
     */
    internal var profileDaysToGo = 0

    private val disposables = CompositeDisposable()
    /**
     * The click listeners change this value and StoryDayCollector reads it, so it always names the
     * day the screen should be showing.
     */
    var currentStoryDay: Int = 0

    private val _previousArrowEnabled = MutableLiveData(false)

    val previousArrowEnabledLiveData: LiveData<Boolean> = _previousArrowEnabled

    private val _nextArrowEnabled = MutableLiveData(true)

    val nextArrowEnabledLiveData: LiveData<Boolean> = _nextArrowEnabled

    /**
     * Kept internal so the click listeners can post FutureDailyBiteError themselves; SingleUse
     * wraps each event so it is handled only once.
     */
    internal val _noStoriesEvent = MutableLiveData<SingleUse<Marker>>()
    val noStoriesEventLiveData: LiveData<SingleUse<Marker>> = _noStoriesEvent

    private val _progressVisibility = MutableLiveData(View.GONE)

    internal val progressVisibilityLiveData: LiveData<Int> = _progressVisibility

    private val _currentStory = MutableLiveData<com.valvivik.android.domain.model.Baby2BodyStory>()

    internal val currentStoryLiveData: LiveData<com.valvivik.android.domain.model.Baby2BodyStory> = _currentStory

    private val _currentStoryInfo = MutableLiveData<CurrentStory>()

    internal val currentStoryInfoLiveData: LiveData<CurrentStory> = _currentStoryInfo

    private val _profileLiveData = MutableLiveData<com.valvivik.android.data.Profile>()
    internal val profileLiveDataExposed: LiveData<com.valvivik.android.data.Profile> = _profileLiveData

    private val _headlines = MutableLiveData<com.valvivik.android.domain.model.Headlines>()

    init {
        // Profile updates are delivered on the main thread, and the subscription is disposed in
        // onCleared.
        disposables.add(userSessionRepository.getUserProfileStream()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            val profile = it
                            // Reload only once a profile is known and its stage or dates changed
                            if (::profileStage.isInitialized) {
                                // Only the stage, birth date and due date are compared, so changes
                                // to any other profile field do not reload the story.
                                if ((profileStage != profile.userType) || (this.profile.dateBirth != profile.dateBirth) || (this.profile.dateDue != profile.dateDue)) {
                                    applyProfile(profile)
                                    launchStoryLoad(profileDaysToGo)
                                }
                            }
                        },
                        ProfileErrorLogger
                ))

        // collect suspends for as long as the cached-story flow keeps running, so it gets its own
        // coroutine and does not hold up the profile load below.
        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.fetchHeadlines()
            // Each emission is mapped and passed to StoryDayCollector, which posts the cached
            // story for currentStoryDay whenever the table changes.
            storyRepository.cache.db.storyBundleDao().getStoriesWithContentAsFlow()
                    .collect(StoryEntityMappingCollector(StoryDayCollector(this@DailyBitesViewModel) as FlowCollector<List<Any>>))
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Headlines are posted only when the list is non-empty, and any non-success result is
            // ignored.
            when (val outcome = profileRepository.fetchHeadlines()) {
                is Result.Success -> {
                    val headlines = outcome.data as Headlines
                    if (headlines.list.isNotEmpty()) _headlines.postValue(headlines)
                }
                else -> {}
            }
            // applyProfile must come before launchStoryLoad because it initialises profileStage
            // and profile, which loadStoryForDay reads.
            when (val outcome = profileRepository.getProfile(true, false)) {
                is Result.Success -> {
                    val profile = outcome.data as Profile
                    applyProfile(profile)
                    _profileLiveData.postValue(profile)
                    launchStoryLoad(profileDaysToGo)
                }
                is Result.Error -> {
                    // A failed profile fetch shows the generic error event and hides progress; no
                    // story is loaded.
                    _noStoriesEvent.postValue(SingleUse(GenericError))
                    _progressVisibility.postValue(View.GONE)
                }
                else -> {}
            }
        }
    }

    private fun launchStoryLoad(day: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            loadStoryForDay(day)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Runs on Dispatchers.IO, which is why every update uses postValue. Progress is shown first,
     * the story is fetched for the given day and profileStage, and the week info is posted before
     * the story itself. A Failure posts GenericError and hides progress.
     */
    suspend fun loadStoryForDay(day: Int) {
        _progressVisibility.postValue(View.VISIBLE)
        when (val outcome = storyRepository.getStory(day, profileStage)) {
            is StoryOutcome.Value -> {
                val story = outcome.value as Baby2BodyStory
                val dayOfPregnancy = profile.calculateCurrentDay(day)
                // While pregnant, both the week day and the week number come from the pair, first
                // and second; for other stages the profile computes them.
                val weekRange = if (isPregnant()) computeWeekRange(day) else 0 to 0
                _currentStoryInfo.postValue(CurrentStory(
                        day,
                        if (isPregnant()) weekRange.first else profile.calculateCurrentWeekDay(
                                dayOfPregnancy),
                        if (isPregnant()) weekRange.second else profile.calculateCurrentWeek(day)
                ))
                _currentStory.postValue(story)
                _progressVisibility.postValue(View.GONE)
            }
            is StoryOutcome.Failure -> {
                _noStoriesEvent.postValue(SingleUse(GenericError))
                _progressVisibility.postValue(View.GONE)
            }
        }
    }

    // Returns the day within its week and the week number of the given pregnancy day, or 0 to 0 if none matches
    private fun computeWeekRange(pregnancyDay: Int): Pair<Int, Int> {
        val dueDate = profile.dateDue ?: throw IllegalStateException("due date for pregnancy is null")
        val parsedDueDate = dueDate.parseDate() ?: throw IllegalStateException(
                "incorrect date pattern for pregnancy")
        // Buckets begin nine months before the due date, and each bucket date is treated as the
        // first of a seven-day span.
        val calendar = getWeekBuckets(parsedDueDate.minusMonths(9L))
        var count = 0
        // For example, with a due date of day D and pregnancyDay 14, the date looked up is D minus
        // 14 days.
        val currentDate = parsedDueDate.minusDays(pregnancyDay.toLong())
        var index = 0L
        for ((i, week) in calendar.withIndex()) {
            val lastDayOfWeek = week.plusDays(6L)
            // The match is inclusive at both ends, covering the start date through start plus 6
            // days.
            if (currentDate.isEqual(lastDayOfWeek) || currentDate.isEqual(week)
                    || (currentDate.isAfter(week) && currentDate.isBefore(lastDayOfWeek))) {
                // For example, a date two days after the bucket start gives index 3; a match in
                // the fifth bucket gives count 5.
                index = week.until(currentDate, ChronoUnit.DAYS) + 1
                count = i + 1
                break
            }
        }
        // If no bucket contains the date, both values stay 0.
        return index.toInt() to count
    }

    private fun isPregnant(): Boolean = profileStage == com.valvivik.android.data.Stage.PREGNANT

    /**
     * The list is matched against currentStoryDay at the moment of each emission. If no story has
     * that day, nothing is posted; if several do, the first one wins.
     */
    private class StoryDayCollector(private val model: DailyBitesViewModel) : FlowCollector<List<Baby2BodyStory>> {
        override suspend fun emit(value: List<Baby2BodyStory>) {
            value.find { it.day == model.currentStoryDay }?.let { story ->
                model._currentStory.postValue(story)
                return@emit
            }
        }
    }

    fun showOrHideArrows() {
        Logger.debug(StringBuilder()
                .append("showOrHideArrows currentStoryDay ")
                .append(currentStoryDay)
                .append(" profileDaysToGo ")
                .append(profileDaysToGo)
                .append(" profileStage ")
                .append(profileStage)
                .toString()
        )
        // For example, pregnant with profileDaysToGo 100 and currentStoryDay 100: 100 > max(100,
        // -10) is false, so previous is disabled. For the other stages, previous is enabled only
        // while currentStoryDay < profileDaysToGo.
        _previousArrowEnabled.postValue(when (profileStage) {
            com.valvivik.android.data.Stage.PREGNANT -> currentStoryDay > max(profileDaysToGo, -10)
            com.valvivik.android.data.Stage.TRYING_TO_CONCEIVE, com.valvivik.android.data.Stage.NEW_MOM -> currentStoryDay < profileDaysToGo
        })
        // While pregnant, next stays enabled until the day reaches 259; for the other stages,
        // until it reaches 1.
        _nextArrowEnabled.postValue(when (profileStage) {
            com.valvivik.android.data.Stage.PREGNANT -> currentStoryDay < 259
            com.valvivik.android.data.Stage.TRYING_TO_CONCEIVE, com.valvivik.android.data.Stage.NEW_MOM -> currentStoryDay > 1
        })
    }

    private fun applyProfile(profile: com.valvivik.android.data.Profile) {
        profileDaysToGo = profile.getCurrentDaysToGo()
        // Resets the shown day to the profile's current day, clamped to -10..259. For example, 300
        // becomes 259, -20 becomes -10, and 40 stays 40.
        currentStoryDay = max(-10, min(259, profileDaysToGo))
        profileStage = profile.userType
        this@DailyBitesViewModel.profile = profile
        _profileLiveData.postValue(profile)
    }

    /**
     * Under RxJava rules an error ends the profile stream, so after this log line profile changes
     * no longer trigger reloads.
     */
    private object ProfileErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.error(t, "Error on user profile stream")
        }
    }
}
