/*
 * Stores the unit string given at construction under the temperature key, replacing any unit saved
 * before.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys

class UpdatePreferredTemperatureUnitEdit(
    private val unit: String
) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[StorageKeys.temperature] = unit
    }

}
