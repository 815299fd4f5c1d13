/*
 * Writes the extra-workout bundle list as JSON under its own key. This keeps it separate from the
 * regular weekly plan, so saving one never overwrites the other.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys
import com.valvivik.android.data.WeeklyWorkoutBundle
import com.google.gson.Gson

class SaveWeeklyExtraBundlesAction(val bundles:List<WeeklyWorkoutBundle>) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val json = Gson().toJson(bundles)
        prefs[StorageKeys.weeklyExtraWorkoutBundlePlan] = json
    }
}
