/*
 * Stores the given bundle list as one JSON array string under the weekly plan key. An empty list
 * is written as an empty array rather than removing the key.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys
import com.valvivik.android.data.WeeklyWorkoutBundle
import com.google.gson.Gson

class SaveWeeklyBundlesAction(val bundles:List<WeeklyWorkoutBundle>) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val json = Gson().toJson(bundles)
        prefs[StorageKeys.weeklyWorkoutBundlePlan] = json
    }
}
