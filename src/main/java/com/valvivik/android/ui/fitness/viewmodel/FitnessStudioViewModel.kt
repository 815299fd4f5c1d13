package com.valvivik.android.ui.fitness.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.GoalSummary
import com.valvivik.android.data.UserSession
import com.valvivik.android.data.WeeklyWorkoutBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.Logger
import app.nav.Marker
import app.nav.OpenSetupFitnessPlan
import app.nav.ShowConfetti
import app.nav.ShowContent
import app.nav.ShowEmptyContent
import app.nav.SingleUse
import app.persistence.GoalSummaryErrorHandler
import app.persistence.GoalSummaryMapper
import app.persistence.WeeklyExtraBundlePlanErrorHandler
import app.persistence.WeeklyExtraBundlePlanMapper
import app.persistence.WeeklyWorkoutBundlePlanErrorHandler
import app.persistence.WeeklyWorkoutBundlePlanMapper
import app.repository.FitnessRepository
import app.repository.Outcome
import app.repository.UserRepository
import app.repository.UserSessionRepository
import app.home.tracking.AnalyticsTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FitnessStudioViewModel @Inject constructor(
    private val sessionRepository: UserSessionRepository,
    private val repository: FitnessRepository,
    private val profileRepository: UserRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    private val _progressVisibility = MutableLiveData(View.VISIBLE)
    val progressVisibility: LiveData<Int> get() = _progressVisibility

    private val _navigate = MutableLiveData<SingleUse<Marker>>()
    val navigate: LiveData<SingleUse<Marker>> get() = _navigate

    /**
     * The session is read once, when the view model is created; later session changes do not reach
     * it.
     */
    val userSession: LiveData<UserSession> = MutableLiveData<UserSession>().apply {
        postValue(sessionRepository.getUserSession())
    }

    private val _combinations = MutableLiveData<List<WeeklyWorkoutBundle>>()
    val combinations: LiveData<List<WeeklyWorkoutBundle>> get() = _combinations

    private val _bundles = MutableLiveData<List<WeeklyWorkoutBundle>>()
    val bundles: LiveData<List<WeeklyWorkoutBundle>> get() = _bundles


    //Goal summary
    private val _goalSummary = MutableLiveData<GoalSummary>()
    val goalSummary: LiveData<GoalSummary> get() = _goalSummary

    /**
     * Written from IO coroutines and read by the combine check below.
     */
    private var loading = false

    /** The goals left in the last summary read, to see the goal being reached. */
    private var lastGoalsLeft: Int? = null

    init {
        // A plan older than a week is replaced by the new week's plan; clearing the studio data
        // makes the check below load it.
        viewModelScope.launch(Dispatchers.IO) { repository.checkCurrentFitnessPlan() }


        viewModelScope.launch(Dispatchers.IO)
        {
            // Runs on every profile emission, except one without a fitnessProfileId that follows
            // another without it, so setup is opened once. Each run hides the progress view and posts
            // a destination again. A null profile counts the same as a missing fitnessProfileId and
            // leads to setup.
            profileRepository.observeProfile().distinctUntilChanged { old, new -> old?.fitnessProfileId == null && new?.fitnessProfileId == null }.collect() { it ->
                _progressVisibility.postValue(View.GONE)

                if(it?.fitnessProfileId == null)
                {
                    Logger.log("fitnessProfileId is null")
                    _navigate.postValue(SingleUse(OpenSetupFitnessPlan))
                }
                else
                {
                    Logger.log("fitnessProfileId is ${it.fitnessProfileId}")
                    _navigate.postValue(SingleUse(ShowContent))
                    viewModelScope.launch(Dispatchers.IO) { loadFitnessData() }
                }
            }
        }


        //listen to goal summary
        viewModelScope.launch(Dispatchers.IO) {
            // The bundles and combinations collectors below read this same preferences flow. Each
            // mapper takes its own value from it, and each catch passes read errors to its own
            // handler.
            repository.cache.store.store.data.catch {
                GoalSummaryErrorHandler()(this,it)
            }. collect(
                GoalSummaryMapper { value ->
                    // The goal is reached by this change: celebrate it.
                    if (value != null && value.weeklyGoalsLeft <= 0 && (lastGoalsLeft ?: 0) > 0) {
                        _navigate.postValue(SingleUse(ShowConfetti))
                    }
                    lastGoalsLeft = value?.weeklyGoalsLeft
                    _goalSummary.postValue(value)
                }
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Listen to bundles
            repository.cache.store.store.data.catch {
                WeeklyExtraBundlePlanErrorHandler()(this,it)
            }. collect(
                WeeklyExtraBundlePlanMapper { value ->
                    _bundles.postValue(value)
                }
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Listen to combinations
            repository.cache.store.store.data.catch {
                WeeklyWorkoutBundlePlanErrorHandler()(this,it)
            }. collect(
                WeeklyWorkoutBundlePlanMapper { value ->
                    _combinations.postValue(value)
                }
            )
        }

        // Both flows feed one check, so a change to either the stored bundles or the profile
        // re-runs it. A reload starts only when no bundles are stored, the profile has a
        // fitnessProfileId and no load is running.
        viewModelScope.launch(Dispatchers.IO) {
            // Reload fitness data when no bundles are stored, the profile has a fitness id and no load is running
            combine(repository.cache.db.bundleDao().getBundlesUpdates(), profileRepository.observeProfile()) { bundlesUpdate,profile ->
                Logger.log("Combination list ${bundlesUpdate.size} profile ${profile?.fitnessProfileId} loading $loading")
                (bundlesUpdate.isEmpty() && profile?.fitnessProfileId != null && !loading)
            }.collect { it ->
                if(it) {
                    // Set before loading so that emissions arriving during the load see the flag
                    // and skip a second load.
                    loading = true
                    Logger.log("Loading data again")
                    loadFitnessData()
                } else {
                    Logger.log("No need to load data")
                }
            }
        }



    }

    /**
     * The loading flag is reset only on Pending or Rejected. A Rejected result also posts the
     * load-error destination.
     */
    private suspend fun loadFitnessData() = when (repository.fetchFitnessDataAndGenerateWorkouts()) {
        is Outcome.Pending -> Logger.log("Fitness data loaded").also { loading = false}
        is Outcome.Rejected -> navigation_error().also{ loading = false}
        else -> Unit
    }

    private fun navigation_error() { _navigate.postValue(SingleUse(ShowEmptyContent)) }

    /** The try-again button of the empty state. */
    fun tryAgain() {
        viewModelScope.launch(Dispatchers.IO) { loadFitnessData() }
    }

    fun onWorkoutTapped(id:Int) {
        viewModelScope.launch(Dispatchers.IO) {
            //Get the bundle
            val bundle = repository.getCachedFitnessStudioBundle(id)

            // A missing bundle is only logged and no event is sent. A missing level is sent as
            // "null".
            if(bundle != null) {
                //Analytics FS - Workout Detail Tapped
                analytics.trackEventWithParams(
                    "FS - Workout Detail Tapped",
                    mapOf(
                        "Workout Id" to bundle.id.toString(),
                        "Workout Title" to bundle.title.toString(),
                        "Workout Level" to bundle.level.toString(),
                        "Fitness Current Week" to bundle.weekBundle.toString(),
                        "Workout Completed Before" to bundle.completed.toString(),
                    )
                )
            }
            else  Logger.error("Analytics trackWorkoutDetailTapped not saved because bundle $id missing form DB")
        }
    }
}
