/*
 * Saves the chosen unit into the repository's preference store, using the weight or temperature
 * setting according to the view model's activity type. Any other type throws
 * IllegalStateException, so callers may only use it for those two types.
 */
package app.timeline

import androidx.datastore.preferences.core.edit
import app.persistence.UpdatePreferredTemperatureUnitEdit
import app.persistence.UpdatePreferredWeightUnitEdit
import app.tracking.ActivityType
import com.valvivik.android.ui.timeline.UpdateUserActivityViewModel

suspend fun UpdateUserActivityViewModel.saveUnitChange(unitType: String) {
  when (getActivityType()) {
    ActivityType.Weight -> repository.store.edit { UpdatePreferredWeightUnitEdit(unitType)(it) }
    ActivityType.BodyTemperature -> repository.store.edit { UpdatePreferredTemperatureUnitEdit(unitType)(it) }
    else -> error("no other unit type available for: ${getActivityType()}")
  }
}
