/*
 * Keeps the fitness plan setup state for its screens. It exposes the user session and progress as
 * LiveData, and refreshes the session and the cached plan state whenever the profile stream emits.
 * It also reads and writes the per-step options kept in shared preferences through the user
 * repository's cache. Subscriptions live in one CompositeDisposable, which is disposed when the
 * view model is cleared.
 */
package com.valvivik.android.ui.fitnessplanseetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fitness.option.FitnessPlanOption
import app.home.tracking.AnalyticsTracker
import app.nav.SingleUse
import app.repository.FitnessRepository
import app.repository.UserRepository
import app.repository.UserSessionRepository
import com.valvivik.android.data.ObteTraState
import com.valvivik.android.data.UserSession
import obtetra.SetupFitnessPlanState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SetupFitnessPlanViewModel @Inject constructor(
    sessionRepository: UserSessionRepository,
    val setupRepository: UserRepository,
    fitnessRepository: FitnessRepository,
    val analytics: AnalyticsTracker
) : ViewModel() {
    /**
     * Holds the profile stream subscription so onCleared can dispose it.
     */
    private val disposables = CompositeDisposable()
    val mutableProgress = MutableLiveData(8)
    val progress: LiveData<Int> = mutableProgress
    private val mutableSession = MutableLiveData<UserSession>()
    val session: LiveData<UserSession> = mutableSession
    val mutableNavigationEvent = MutableLiveData<SingleUse<SetupFitnessPlanState>?>()
    val navigationEvent: LiveData<SingleUse<SetupFitnessPlanState>?> = mutableNavigationEvent
    /**
     * Each profile emission is handled on the main thread: it reloads the session and refreshes
     * the cached plan state, and errors go to ErrorLogger.
     */
    init {
        disposables.add(sessionRepository.getUserProfileStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutableSession.value = sessionRepository.getUserSession()
                setupRepository.cache.refreshFitnessPlanState()
            }, ErrorLogger))
        // Set once right away so observers get a session before the stream first emits.
        mutableSession.value = sessionRepository.getUserSession()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Returns the stored options keyed by step, or a new empty map when no state is saved.
     */
    fun getSetupMap(): HashMap<Int, FitnessPlanOption> {
        val obteTraState = setupRepository.cache.sharedPrefs.obteTraState
        return obteTraState?.getMap() ?: HashMap()
    }

    // Choosing an option for a step clears the options of all later steps
    fun saveStepOption(onboardingStage: Int, fitnessPlanOption: FitnessPlanOption) {
        // With no stored state, this starts from a default ObteTraState. Stages outside 1
        // to 4 save nothing.
        val state = setupRepository.cache.sharedPrefs.obteTraState
            ?: ObteTraState()
        // Stage 2, for example, keeps step 1, sets step 2 and nulls steps 3 and 4.
        when (onboardingStage) {
            1 -> {
                // The positional copy arguments fill the first four copy parameters in their
                // declaration order.
                setupRepository.cache.saveObteTraState(
                    state.copy(fitnessPlanOption, null, null, null)
                )
            }
            2 -> setupRepository.cache.saveObteTraState(
                state.copy(step2 = fitnessPlanOption, step3 = null, step4 = null)
            )
            3 -> setupRepository.cache.saveObteTraState(
                state.copy(step3 = fitnessPlanOption, step4 = null)
            )
            4 -> setupRepository.cache.saveObteTraState(
                state.copy(step4 = fitnessPlanOption)
            )
        }
    }

    /**
     * Passed as the error callback of the subscription, so it receives the stream's Throwable and
     * logs it at debug level.
     */
    private object ErrorLogger : Consumer<Any> {
        override fun accept(o: Any) {
            Logger.d(o as Throwable, "Error on session stream")
        }
    }

}
