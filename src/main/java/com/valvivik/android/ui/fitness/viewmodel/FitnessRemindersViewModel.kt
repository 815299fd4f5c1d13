/*
 * Drives the workout reminder screen: whether reminders are on, which weekdays remind, and at what
 * time. It also tracks analytics when the screen is left. On creation it does one of two things.
 * When the saved-state flag settingUpPlan is true, it suggests days spread over the week from the
 * weekly goal and stores them. Otherwise it loads the stored day map. It then loads the saved time
 * and the toggle state. The setters persist to the reminder settings and schedule the daily
 * reminder through the reminder store when reminders are on. completeOnboarding emits the next
 * navigation marker through result.
 */
package com.valvivik.android.ui.fitness.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.home.tracking.AnalyticsTracker
import logging.Logger
import app.nav.Marker
import app.nav.NavigateBack
import app.nav.NavigateToFitness
import app.nav.OnboardingCompleteForFO
import app.nav.SingleUse
import com.valvivik.android.core.RemindersReceiver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.json.JSONObject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import app.repository.ReminderSettings
import app.repository.UserSessionRepository

/* Displays settings for reminding users on their selected fitness days:
 *
 * - Enable fitness reminders
 * - Select day(s) of week
 * */

@HiltViewModel
class FitnessRemindersViewModel @Inject constructor(
    val remindersRepository: ReminderSettings,
    val userRepository: UserSessionRepository,
    val analytics: AnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val mutableResult = MutableLiveData<SingleUse<Marker>>()
    val result: LiveData<SingleUse<Marker>> = mutableResult

    val mutableRemindersEnabled = MutableLiveData<Boolean>()
    val remindersEnabled: LiveData<Boolean> = mutableRemindersEnabled

    /**
     * One entry per weekday, true for a reminder day; it is filled once in init, and
     * updateDayReminder does not change it afterwards.
     */
    val reminderDays: LiveData<HashMap<DayOfWeek, Boolean>> = MutableLiveData<HashMap<DayOfWeek, Boolean>>()

    val mutableReminderTime = MutableLiveData<LocalTime>()
    val reminderTime: LiveData<LocalTime> = mutableReminderTime

    init {
        // A missing flag counts as false, which loads the stored days instead of suggesting new
        // ones.
        val settingUpFitnessPlan: Boolean = savedStateHandle.get<Boolean>("settingUpPlan") ?: false
        val linkedMap: HashMap<DayOfWeek, Boolean> = if (settingUpFitnessPlan) {
            val fitnessPlan = userRepository.sharedPreferences.fitnessPlan
            // With no plan the goal is 0, so the loop below does nothing and the map stays empty.
            val goalPerWeek = fitnessPlan?.goalPerWeek ?: 0

            // suggest workout days every other day, starting from today
            val currentDay = LocalDate.now().dayOfWeek.ordinal // offset starting day from current day
            val offsetReminderDays = hashMapOf<DayOfWeek, Boolean>()

            for (day in 0 until goalPerWeek) {
                // ordinal is 0 for Monday and DayOfWeek.of expects 1 to 7, hence the 1 +. On a
                // Wednesday (ordinal 2) with a goal of 3, offsets 2, 4 and 6 give Wednesday,
                // Friday and Sunday. A fourth day wraps to 1 + (2 + 6) % 7 = 2, Tuesday. For goals
                // up to 7 every day is different.
                val dayToEnable: DayOfWeek = DayOfWeek.of(1 + (currentDay + day * 2) % 7)
                // Each suggested day is stored as well as shown.
                remindersRepository.sharedPreferences.updateDayReminder(dayToEnable, true)
                offsetReminderDays[dayToEnable] = true
            }
            offsetReminderDays
        } else {
            remindersRepository.getReminders()
        }
        (reminderDays as MutableLiveData<HashMap<DayOfWeek, Boolean>>).value = linkedMap

        // load saved time
        mutableReminderTime.value = remindersRepository.sharedPreferences.savedReminderTime

        // the 'enable' toggle is checked only when reminders are enabled and at least one day is selected
        val remindersEnabled = remindersRepository.isRemindersEnabled() && remindersRepository.getReminders().any { it.value }
        mutableRemindersEnabled.value = remindersEnabled
    }

    /**
     * Turning reminders on schedules at the saved time; turning them off only stores the flag
     * here.
     */
    fun setRemindersEnabled(enabled: Boolean) {
        remindersRepository.sharedPreferences.updateRemindersEnabled(enabled)
        if (enabled) scheduleReminder(remindersRepository.sharedPreferences.savedReminderTime)
    }

    /**
     * Persists only; the reminderDays LiveData keeps its earlier value.
     */
    fun updateDayReminder(day: DayOfWeek, enabled: Boolean) {
        remindersRepository.sharedPreferences.updateDayReminder(day, enabled)
    }

    /** Saves the reminder time and, while reminders are on, schedules the daily reminder at it. */
    fun setReminderTime(time: LocalTime) {
        remindersRepository.sharedPreferences.saveRemindersTime(time)
        // Reads the stored flag, so a time changed while reminders are off is only saved and gets
        // scheduled later by setRemindersEnabled(true).
        if (remindersRepository.isRemindersEnabled()) scheduleReminder(time)
        mutableReminderTime.value = time
    }

    private fun scheduleReminder(time: LocalTime) {
        // Registers the daily reminder at the given time, with RemindersReceiver as the target
        // class.
        remindersRepository.reminderStore.scheduleDailyReminder(time, RemindersReceiver::class.java)
    }

    /* Tracks the onboarding result and moves on to the next screen */
    fun completeOnboarding(hasReminders: Boolean) {
        // The onboarding path records the reminder state as a Mixpanel super property, tracks
        // completion in Mixpanel and AppsFlyer, and then routes by premium status.
        if (hasReminders) {
            val areRemindersEnabled = remindersRepository.isRemindersEnabled()
            analytics.mixpanel.registerSuperPropertiesMap(
                mapOf("FS - Reminders Enabled" to areRemindersEnabled)
            )
            Logger.log(
                "Analytics: .registerSuperPropertiesMap(" +
                    mapOf("FS - Reminders Enabled" to areRemindersEnabled).toString() + ")"
            )
            analytics.trackMixpanelEvent("FS - Onboarding Completed", null)
            analytics.appsFlyer.logEvent(analytics.context, "FS - Onboarding Completed", emptyMap())

            // A null premium flag counts as not premium and leads to OnboardingCompleteForFO.
            if (userRepository.getUserSession().isPremium == true) {
                mutableResult.value = SingleUse(NavigateToFitness)
            } else {
                mutableResult.value = SingleUse(OnboardingCompleteForFO)
            }

        } else {
            // Nothing is tracked while reminders are off, but navigation back happens either way.
            if (remindersRepository.isRemindersEnabled()) {
                // Inside this branch the value is always true.
                val areRemindersEnabled = remindersRepository.isRemindersEnabled()
                // Each enabled day maps to its Monday-based index, and disabled days are marked -1
                // and dropped. With Monday and Friday on and Wednesday off, this gives 0 and 4, in
                // the map's iteration order.
                val dayIndexes = remindersRepository.getReminders().map {
                    when {
                        // weekly index starts from Monday
                        !it.value -> -1
                        else -> when (it.key) {
                            DayOfWeek.MONDAY -> 0
                            DayOfWeek.TUESDAY -> 1
                            DayOfWeek.WEDNESDAY -> 2
                            DayOfWeek.THURSDAY -> 3
                            DayOfWeek.FRIDAY -> 4
                            DayOfWeek.SATURDAY -> 5
                            DayOfWeek.SUNDAY -> 6
                        }
                    }
                }.filter { it >= 0 }

                val properties: JSONObject = JSONObject().apply {
                    put("workout_reminder_status", areRemindersEnabled)
                    put("workout_reminder_days", dayIndexes)
                }
                analytics.trackMixpanelEvent("FS - Reminder Set", properties)
            }

            mutableResult.value = SingleUse(NavigateBack)
        }
    }
}
