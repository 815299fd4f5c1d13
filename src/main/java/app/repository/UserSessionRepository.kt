package app.repository

import app.home.tracking.AnalyticsTracker
import app.home.tracking.InstabugTracker
import app.persistence.Baby2BodyPersistence
import app.persistence.ProfileKeys
import com.valvivik.android.data.Profile
import com.valvivik.android.data.UserSession
import com.valvivik.android.persistence.Baby2BodySharedPrefs
import com.facebook.login.LoginManager
import io.reactivex.Observable

class UserSessionRepository(
    private val sharedPreferences: Baby2BodySharedPrefs,
    private val analytics: AnalyticsTracker,
    private val instabug: InstabugTracker,
    private val cache: Baby2BodyPersistence
) {
    fun getUserProfile() = sharedPreferences.profile


    /**
     * Snapshot of the current preference values; it does not update when they change.
     */
    fun getUserSession() =
        UserSession(
            sharedPreferences.authToken,
            sharedPreferences.email,
            sharedPreferences.userProfilePictureUrl,
            sharedPreferences.name,
            sharedPreferences.stage,
            sharedPreferences.premiumEnabled,
            sharedPreferences.onBoardingVideoViewed
        )

    fun getOnboardingSelection() = sharedPreferences.onboardingSelection

    fun getFitnessPreferences() = sharedPreferences.fitnessPreferences

    /**
     * Emits a fresh read of the stored profile on every USER_PROFILE event, not the event's own
     * value.
     */
    fun getUserProfileStream(): Observable<Profile> =
        sharedPreferences.events.filter { it == "USER_PROFILE" }.map { getUserProfile() }

    /**
     * Only changes to keys in USER_SESSION_KEYS rebuild and emit the session.
     */
    fun getUserSessionStream(): Observable<UserSession> =
        sharedPreferences.events
            .filter(ProfileKeys.USER_SESSION_KEYS::contains)
            .map { getUserSession() }

    /**
     * Steps run in sequence; if one throws, the later ones, including the Facebook logout, are
     * skipped.
     */
    suspend fun logout() {
        sharedPreferences.clear()
        analytics.mixpanel.reset()
        instabug.logoutUserSession()
        cache.clearAll()
        cache.clearData()
        LoginManager.getInstance().logOut()
    }

}
