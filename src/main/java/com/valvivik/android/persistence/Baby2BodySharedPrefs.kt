/*
 * Keeps the app's user state in one SharedPreferences instance: profile fields, life-stage dates,
 * fitness plan and preferences, onboarding choices, reminders, tokens and flags. Objects are
 * stored as Gson JSON strings and read back through the gson helper, while times are stored as
 * LocalTime text and parsed on read. Every getter reads storage again on each access, so update
 * methods read a whole object, copy it with one field changed and write it back. Key changes reach
 * observers through events as key names only, so subscribers must read the value again themselves.
 */
package com.valvivik.android.persistence

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.edit
import com.valvivik.android.data.ObteTraState
import com.valvivik.android.data.FitnessPreferences
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Profile
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.ExercisePreview
import com.valvivik.android.domain.model.FitnessLevel
import com.valvivik.android.domain.model.FitnessPlan
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.persistence.gson
import app.persistence.putLong
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.DayOfWeek.FRIDAY
import org.threeten.bp.DayOfWeek.MONDAY
import org.threeten.bp.DayOfWeek.SATURDAY
import org.threeten.bp.DayOfWeek.SUNDAY
import org.threeten.bp.DayOfWeek.THURSDAY
import org.threeten.bp.DayOfWeek.TUESDAY
import org.threeten.bp.DayOfWeek.WEDNESDAY
import org.threeten.bp.LocalTime
import app.persistence.putBoolean

class Baby2BodySharedPrefs(private val sharedPrefs: SharedPreferences) {

    /**
     * A PublishSubject does not replay, so a subscriber sees only keys changed after it
     * subscribes, not current values.
     */
    private val publisher = PublishSubject.create<String>()

    // Held in a field because SharedPreferences keeps its listeners only weakly. Since Android 11
    // clear() reports a null key, which an Rx subject refuses: it is skipped.
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> key?.let(publisher::onNext) }

    /**
     * hide() keeps callers from casting back to the subject and emitting keys themselves; the
     * listener is registered once, when the object is built.
     */
    val events = publisher.hide().apply {
        sharedPrefs.registerOnSharedPreferenceChangeListener(changeListener)
    }

    private fun putLong(name: String, value: Long) = sharedPrefs.putLong(name, value)
    /**
     * The androidx edit extension applies asynchronously by default, so the write lands in memory
     * at once and on disk later.
     */
    private fun putInt(name: String, value: Int) = sharedPrefs.edit { putInt(name, value) }
    /**
     * Passing null to SharedPreferences putString removes the key, so a null value works as a
     * delete.
     */
    private fun putString(name: String, value: String?) = sharedPrefs.edit { putString(name, value) }
    private fun putBoolean(name: String, value: Boolean) = sharedPrefs.putBoolean(name, value)

    private fun removeKey(key: String) = sharedPrefs.edit { remove(key) }

    fun setForcedPremiumEnabled(enabled: Boolean = true) = putBoolean("FORCED_PREMIUM_ENABLED", enabled)

    /**
     * Premium counts as on if either the profile-supplied flag or the forced flag is set.
     */
    val premiumEnabled: Boolean
        get() = sharedPrefs.getBoolean("PREMIUM_ENABLED", false) || sharedPrefs.getBoolean("FORCED_PREMIUM_ENABLED", false)

    /**
     * The default "" makes Gson return null, which falls back to an empty list; a stored "[1,4]"
     * reads as a mutable list of 1 and 4.
     */
    val newWeekConffettiShownList: MutableList<Int>
        get() = sharedPrefs
                .getString("NEW_WEEK_CONFFETTI_SHOWN_LIST", "")
                .let<String?, MutableList<Int>?> { config ->
                    object : TypeToken<MutableList<Int>>() {}
                            .let { type -> Gson().fromJson(config, type.type) }
                }
                ?: ArrayList()

    /**
     * Reads the stored list, appends the day and writes the whole list back; duplicates are kept,
     * so saving 4 onto "[1,4]" gives "[1,4,4]".
     */
    fun saveNewWeekConffettiShown(changePlanDay: Int) = newWeekConffettiShownList.apply { add(changePlanDay) }
            .let { listDays -> Gson().toJson(listDays) }
            .let { json -> putString("NEW_WEEK_CONFFETTI_SHOWN_LIST", json) }

    val lastSyncDate: Long get() = sharedPrefs.getLong("LAST_SYNC_DATE", 0L)

    fun saveLastSyncDate(value: Long) = putLong("LAST_SYNC_DATE", value)

    /**
     * Writing 0 matches the getter's default, so after a reset lastSyncDate reads the same as if
     * no sync had been recorded.
     */
    fun resetLastTimelineSyncDate() = putLong("LAST_SYNC_DATE", 0L)

    val cycleTrackingPeakDateNoticeShown: Boolean
        get() = sharedPrefs.getBoolean("PEAK_DATE_NOTICE", false)

    fun saveCycleTrackingPeakDateNoticeShown() = putBoolean("PEAK_DATE_NOTICE", true)

    fun saveFitnessPlan(fitnessPlan: FitnessPlan) = putString("FITNESS_PLAN", Gson().toJson(fitnessPlan))

    fun saveObteTraState(optionsSelected: ObteTraState) = sharedPrefs.edit {
        putString("FITNESS_PLAN_SETUP_STATE", Gson().toJson(optionsSelected))
    }

    /**
     * Reads with a default of "", while obteTraState below defaults to null; both results go
     * through the same gson helper.
     */
    val fitnessPlan: FitnessPlan?
        get() = sharedPrefs.getString("FITNESS_PLAN", "").gson(FitnessPlan::class.java)

    fun clearObteTraState() = sharedPrefs.edit { remove("FITNESS_PLAN_SETUP_STATE") }

    val obteTraState get() = sharedPrefs.getString("FITNESS_PLAN_SETUP_STATE", null).gson(ObteTraState::class.java)

    fun saveFitnessPreferences(fitnessPreferences: FitnessPreferences) = putString("FITNESS_PREFERENCES", Gson().toJson(fitnessPreferences))

    /**
     * When the helper yields null, these defaults are returned but not saved; the first
     * updateFitnessPreferences call writes them along with its change.
     */
    val fitnessPreferences: FitnessPreferences
        get() = sharedPrefs.getString("FITNESS_PREFERENCES", "")
                .gson(FitnessPreferences::class.java)
                ?: FitnessPreferences(
                        fitnessLevel = FitnessLevel.Advanced,
                        goal = 3,
                        preview = ExercisePreview.Short,
                        autoGuidance = true
                )

    /**
     * A missing or unparsed selection yields a fresh OnBoardingSelection().
     */
    val onboardingSelection: OnBoardingSelection get() = sharedPrefs.getString("ONBOARDING_SELECTION", "").gson(OnBoardingSelection::class.java) ?: OnBoardingSelection()

    fun saveOnboardingStage(selection: OnBoardingSelection) = putString("ONBOARDING_SELECTION", Gson().toJson(selection))

    /**
     * Writes the stage dates first, then flat copies of some fields so name, email and the premium
     * getters need no JSON parse, then the whole profile as JSON. Each put is its own edit, so
     * observers get one event per key.
     */
    fun saveProfile(profile: Profile) {
        profile.also { updateStage(it) }
                .also { profileEntity ->
                    putString("PROFILE_PICTURE_URL", profileEntity.pictureUrl)
                    putString("EMAIL", profileEntity.email)
                    putString("USER_NAME", profileEntity.firstName)
                    putBoolean("PREMIUM_ENABLED", profileEntity.premiumEnabled)
                    putBoolean("WEEKLY_RECAP_ENABLED", profileEntity.emailWeeklyRecapEnabled)
                    putBoolean("EMAIL_DAILY_ENABLED", profileEntity.emailDailyEnabled)
                }
                .let { profileEntity -> Gson().toJson(profileEntity) }
                .also { profileJson -> putString("USER_PROFILE", profileJson) }
    }

    /**
     * The safe call skips the helper entirely when no profile has been saved.
     */
    fun getProfile() = sharedPrefs.getString("USER_PROFILE", null)?.gson(Profile::class.java)

    /**
     * Each date is either written or removed, so a date left over from an earlier stage cannot
     * outrank the current one in getStage.
     */
    private fun updateStage(profile: Profile) {
        profile.dateDue?.let { putString("DATE_DUE", it) } ?: removeKey("DATE_DUE")
        profile.dateBirth?.let { putString("DATE_BIRTH", it) } ?: removeKey("DATE_BIRTH")
        profile.tryingToConceiveDate?.let { putString("DATE_TRYING", it) } ?: removeKey("DATE_TRYING")
    }

    /**
     * Checks due date, then birth date, then trying date, and the first one present wins. With
     * DATE_DUE and DATE_TRYING both set, the result is PREGNANT with the due date; with none set,
     * it is null.
     */
    fun getStage(): Pair<Stage, String>? = sharedPrefs
            .getString("DATE_DUE", null)
            ?.let { Stage.PREGNANT to it }
            ?: sharedPrefs
                    .getString("DATE_BIRTH", null)
                    ?.let { Stage.NEW_MOM to it }
            ?: sharedPrefs
                    .getString("DATE_TRYING", null)
                    ?.let { Stage.TRYING_TO_CONCEIVE to it }

    val onBoardingVideoViewed get() = sharedPrefs.getBoolean("ON_BOARDING_VIDEO_VIEWED", false)

    /**
     * Clearing removes the key rather than storing false; the getter's default gives false either
     * way.
     */
    fun updateOnBoardingVideoViewed(viewed: Boolean) = when (viewed) {
        true -> putBoolean("ON_BOARDING_VIDEO_VIEWED", true)
        false -> sharedPrefs.edit { remove("ON_BOARDING_VIDEO_VIEWED") }
    }

    val name: String? get() = sharedPrefs.getString("USER_NAME", null)
    val email: String? get() = sharedPrefs.getString("EMAIL", null)

    /**
     * A later saveProfile overwrites this with the profile's own premium flag.
     */
    fun setPremiumEnabled() = putBoolean("PREMIUM_ENABLED", true)

    val emailWeeklyRecapEnabled: Boolean get() = sharedPrefs.getBoolean("WEEKLY_RECAP_ENABLED", false)
    val emailDailyEnabled: Boolean get() = sharedPrefs.getBoolean("EMAIL_DAILY_ENABLED", false)

    val authToken: String? get() = sharedPrefs.getString("AUTH_TOKEN", null)
    fun setAuthToken(token: String) = putString("AUTH_TOKEN", token)
    fun clearAuthToken() = removeKey("AUTH_TOKEN")

    val cycleTrackingHint get() = sharedPrefs.getString("CYCLE_TRACKING_HINT", "")
    val userProfilePictureUrl: String? get() = sharedPrefs.getString("PROFILE_PICTURE_URL", null)

    fun updateCycleTrackingHint(hint: String?) = putString("CYCLE_TRACKING_HINT", hint)
    fun updateFCMToken(token: String) = putString("FCM_TOKEN", token)

    /**
     * The four overloads differ only by parameter type: ExercisePreview sets preview, FitnessLevel
     * sets level, Int sets goal and Boolean sets autoGuidance.
     */
    fun updateFitnessPreferences(preview: ExercisePreview) = fitnessPreferences
            .copy(preview = preview)
            .let { saveFitnessPreferences(it) }

    fun updateFitnessPreferences(level: FitnessLevel) = fitnessPreferences
            .copy(fitnessLevel = level)
            .let { saveFitnessPreferences(it) }

    fun updateFitnessPreferences(count: Int) = fitnessPreferences
            .copy(goal = count)
            .let { saveFitnessPreferences(it) }

    fun updateFitnessPreferences(enabled: Boolean) = fitnessPreferences
            .copy(autoGuidance = enabled)
            .let { saveFitnessPreferences(it) }

    val FCMToken: String? get() = sharedPrefs.getString("FCM_TOKEN", null)

    /**
     * LocalTime.toString gives ISO text such as "09:00", which LocalTime.parse reads back.
     */
    fun updateNotificationsTime(time: LocalTime) = putString("FCM_NOTIFICATION_TIME", time.toString())

    /**
     * With no stored time, the default is 09:00.
     */
    val notificationsTime: LocalTime
        get() = (sharedPrefs
                .getString("FCM_NOTIFICATION_TIME", null)
                ?.let { LocalTime.parse(it) })
                ?: LocalTime.of(9, 0)

    /**
     * A new map with all seven days is built on each read, and any missing day key reads as false.
     */
    val savedReminders: HashMap<DayOfWeek, Boolean>
        get() = hashMapOf(
                MONDAY to sharedPrefs.getBoolean("REMINDER_MONDAY", false),
                TUESDAY to sharedPrefs.getBoolean("REMINDER_TUESDAY", false),
                WEDNESDAY to sharedPrefs.getBoolean("REMINDER_WEDNESDAY", false),
                THURSDAY to sharedPrefs.getBoolean("REMINDER_THURSDAY", false),
                FRIDAY to sharedPrefs.getBoolean("REMINDER_FRIDAY", false),
                SATURDAY to sharedPrefs.getBoolean("REMINDER_SATURDAY", false),
                SUNDAY to sharedPrefs.getBoolean("REMINDER_SUNDAY", false)
        )
    val savedReminderTime: LocalTime
        get() = (sharedPrefs
                .getString("REMINDER_TIME", null)
                ?.let { LocalTime.parse(it) })
                ?: LocalTime.of(9, 0)

    val remindersEnabled: Boolean get() = sharedPrefs.getBoolean("REMINDERS_ENABLED", false)
    fun updateRemindersEnabled(enabled: Boolean) = putBoolean("REMINDERS_ENABLED", enabled)
    fun saveRemindersTime(localTime: LocalTime) = putString("REMINDER_TIME", localTime.toString())

    /**
     * Day keys are set to false rather than removed, which reads the same; removing the time makes
     * savedReminderTime fall back to 09:00.
     */
    fun clearReminders() {
        putBoolean("REMINDER_MONDAY", false)
        putBoolean("REMINDER_TUESDAY", false)
        putBoolean("REMINDER_WEDNESDAY", false)
        putBoolean("REMINDER_THURSDAY", false)
        putBoolean("REMINDER_FRIDAY", false)
        putBoolean("REMINDER_SATURDAY", false)
        putBoolean("REMINDER_SUNDAY", false)
        putBoolean("REMINDERS_ENABLED", false)
        removeKey("REMINDER_TIME")
    }

    /**
     * The when covers every DayOfWeek constant, so each day maps to its own key.
     */
    fun updateDayReminder(day: DayOfWeek, enabled: Boolean) = when (day) {
        MONDAY -> putBoolean("REMINDER_MONDAY", enabled)
        TUESDAY -> putBoolean("REMINDER_TUESDAY", enabled)
        WEDNESDAY -> putBoolean("REMINDER_WEDNESDAY", enabled)
        THURSDAY -> putBoolean("REMINDER_THURSDAY", enabled)
        FRIDAY -> putBoolean("REMINDER_FRIDAY", enabled)
        SATURDAY -> putBoolean("REMINDER_SATURDAY", enabled)
        SUNDAY -> putBoolean("REMINDER_SUNDAY", enabled)
    }

    /**
     * commit() runs synchronously, so all keys are gone before clear() returns; the annotation
     * silences the lint warning that prefers apply().
     */
    @SuppressLint("ApplySharedPref")
    fun clear() {
        sharedPrefs.edit().clear().commit()
    }

    /**
     * Only the picture URL and email are removed; USER_NAME, USER_PROFILE, the stage dates and the
     * flags stay, so getProfile still returns the saved profile.
     */
    fun clearProfile() {
        removeKey("PROFILE_PICTURE_URL")
        removeKey("EMAIL")
    }

    fun clearFitnessPreferences() = removeKey("FITNESS_PREFERENCES")

    companion object
}
