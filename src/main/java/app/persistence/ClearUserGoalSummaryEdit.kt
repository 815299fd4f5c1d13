/*
 * Deletes the user goal summary entry from mutable preferences; removing an absent key changes
 * nothing.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys

class ClearUserGoalSummaryEdit {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(StorageKeys.userGoalSummary)
    }

}
