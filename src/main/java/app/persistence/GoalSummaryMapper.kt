/*
 * Turns each Preferences snapshot into a GoalSummary by decoding the JSON stored under the
 * goal-summary key, and passes the result, which may be null, to the downstream collector.
 */
package app.persistence

import androidx.datastore.preferences.core.Preferences
import app.home.tracking.StorageKeys
import com.valvivik.android.data.GoalSummary
import kotlinx.coroutines.flow.FlowCollector

class GoalSummaryMapper(private val downstream: FlowCollector<GoalSummary?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val jsonValue = value[StorageKeys.userGoalSummary]
        val goalSummary = JsonDeserializer.fromJson(jsonValue, GoalSummary::class.java)
        return downstream.emit(goalSummary)
    }
}
