/*
 * Parses the JSON stored under the user profile key in each preferences emission into a Profile
 * and forwards it. A null parse result is skipped rather than forwarded.
 */
package app.persistence

import androidx.datastore.preferences.core.Preferences
import app.home.tracking.StorageKeys
import com.valvivik.android.data.Profile
import kotlinx.coroutines.flow.FlowCollector

class ProfileUpdatesCollector(
    private val collector: FlowCollector<Profile>
) : FlowCollector<Preferences> {

    override suspend fun emit(preferences: Preferences) {
        collector.emit(JsonDeserializer.fromJson(preferences[StorageKeys.userProfile], Profile::class.java) ?: return)
    }

}
