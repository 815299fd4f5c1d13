/*
 * Builds the user's profile and session from values in shared preferences and turns preference
 * change events into Rx streams of fresh snapshots. Session checks call the profile endpoint with
 * the stored token and map the outcome to active, inactive, connection error or general error.
 * Logout clears preferences, analytics and bug-reporting identity, the local database, the data
 * store and the Facebook login.
 */
package app.repository

import androidx.datastore.preferences.core.edit
import api.model.ApiService
import app.home.tracking.AnalyticsTracker
import app.home.tracking.InstabugTracker
import app.persistence.Baby2BodyPersistence
import app.persistence.ProfileKeys
import com.valvivik.android.data.Profile
import com.valvivik.android.data.UserSession
import com.valvivik.android.persistence.Baby2BodySharedPrefs
import com.facebook.login.LoginManager
import io.reactivex.Observable
import java.io.IOException

class UserSessionRepository(
    val sharedPreferences: Baby2BodySharedPrefs,
    private val analytics: AnalyticsTracker,
    private val instabug: InstabugTracker,
    private val cache: Baby2BodyPersistence,
    private val api: ApiService
) {
    fun getUserProfile() = sharedPreferences.getProfile()


    fun getUserSession() =
        UserSession(
            sharedPreferences.authToken,
            sharedPreferences.email,
            sharedPreferences.userProfilePictureUrl,
            sharedPreferences.name,
            sharedPreferences.getStage(),
            sharedPreferences.premiumEnabled,
            sharedPreferences.onBoardingVideoViewed
        )

    /**
     * Checks the saved token against the server: no token or a refused one is an inactive
     * session; a failed connection or any other answer is reported as such.
     */
    suspend fun getSession(): SessionResult {
        // With no stored token, no request is made and the session counts as inactive straight
        // away.
        sharedPreferences.authToken ?: return SuccessResult(SessionInactive)
        return try {
            val response = api.getProfile()
            when {
                response.isSuccessful -> SuccessResult(SessionActive)
                response.code() == 401 -> SuccessResult(SessionInactive)
                else -> ErrorResult
            }
        } catch (ex: IOException) {
            // IOException must be caught before the general Throwable handler, otherwise network
            // failures would be reported as ErrorResult.
            ConnectionErrorResult
        } catch (ex: Throwable) {
            ErrorResult
        }
    }

    fun getOnboardingSelection() = sharedPreferences.onboardingSelection

    fun getFitnessPreferences() = sharedPreferences.fitnessPreferences

    /**
     * Each matching event rereads the whole profile from preferences, so subscribers get the
     * current stored value.
     */
    fun getUserProfileStream(): Observable<Profile> =
        sharedPreferences.events.filter { it == "USER_PROFILE" }.map { getUserProfile() }

    /**
     * Only events for keys in ProfileKeys.FIELD_NAMES trigger a rebuild.
     */
    fun getUserSessionStream(): Observable<UserSession> =
        sharedPreferences.events
            .filter(ProfileKeys.FIELD_NAMES::contains)
            .map { getUserSession() }

    suspend fun logout() {
        sharedPreferences.clear()
        analytics.mixpanel.reset()
        instabug.logoutUserSession()
        cache.db.clearAllTables()
        cache.store.store.edit { it.clear() }
        LoginManager.getInstance().logOut()
    }

}
