/*
 * When invoked on mutable preferences, serializes the held GoalSummary to JSON with Gson and
 * stores it under the goal-summary key, replacing any earlier value.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys
import com.valvivik.android.data.GoalSummary
import com.google.gson.Gson

class SaveGoalSummaryAction(val summary: GoalSummary) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val json = Gson().toJson(summary)
        prefs[StorageKeys.userGoalSummary] = json
    }
}
