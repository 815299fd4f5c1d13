/*
 * Deletes the weekly workout bundle plan entry from mutable preferences; an absent key is left as
 * is.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys

class ClearWeeklyWorkoutPlanEdit {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(StorageKeys.weeklyWorkoutBundlePlan)
    }

}
