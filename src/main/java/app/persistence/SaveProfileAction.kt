/*
 * Serializes the held Profile to JSON with Gson and writes it under the profile key of the given
 * mutable preferences, overwriting any previous entry.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys
import com.valvivik.android.data.Profile
import com.google.gson.Gson

class SaveProfileAction(val profile: Profile) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val json = Gson().toJson(profile)
        prefs[StorageKeys.userProfile] = json
    }
}
