/*
 * Writes the weight given at construction to the previous-weight key, overwriting any value stored
 * earlier.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys

class UpdateLoggedWeightEdit(
    private val weight: Double
) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[StorageKeys.prevWeight] = weight
    }

}
