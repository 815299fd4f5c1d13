/*
 * Exposes preferences as a Flow of Profile. Each collection collects the upstream once through a
 * ProfileUpdatesCollector that wraps the caller's collector.
 */
package app.persistence

import androidx.datastore.preferences.core.Preferences
import com.valvivik.android.data.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileUpdatesFlow(
    private val upstream: Flow<Preferences>
) : Flow<Profile> {

    override suspend fun collect(collector: FlowCollector<Profile>) {
        upstream.collect(ProfileUpdatesCollector(collector))
    }

}
