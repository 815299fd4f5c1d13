/*
 * Maps each Preferences snapshot to the list of extra workout bundles. It decodes the JSON array
 * stored under the extra-plan key and always hands a non-null list to the downstream collector.
 */
package app.persistence

import androidx.datastore.preferences.core.Preferences
import app.home.tracking.StorageKeys
import com.valvivik.android.data.WeeklyWorkoutBundle
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class WeeklyExtraBundlePlanMapper(private val downstream: FlowCollector<List<WeeklyWorkoutBundle>>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val jsonValue = value[StorageKeys.weeklyExtraWorkoutBundlePlan]
        // The TypeToken subclass keeps the List element type, which a plain class literal would
        // lose to erasure.
        val token = WeeklyExtraBundleListToken().type
        // An absent key makes Gson return null, which becomes an empty list. Malformed JSON throws
        // out of emit.
        val bundleList: List<WeeklyWorkoutBundle> = Gson().fromJson<List<WeeklyWorkoutBundle>>(jsonValue, token) ?: listOf()
        return downstream.emit(bundleList)
    }
}
