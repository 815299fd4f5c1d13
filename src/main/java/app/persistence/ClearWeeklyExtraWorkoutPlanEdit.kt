/*
 * Deletes the weekly extra workout bundle plan entry from mutable preferences and leaves every
 * other key untouched.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys

class ClearWeeklyExtraWorkoutPlanEdit {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(StorageKeys.weeklyExtraWorkoutBundlePlan)
    }

}
