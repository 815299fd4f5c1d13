/*
 * Writes the temperature given at construction to the previous-temperature key inside a
 * preferences edit, replacing any earlier value.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys

class UpdateLoggedTemperatureEdit(
    private val temperature: Double
) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[StorageKeys.prevTemperature] = temperature
    }

}
