package app.timeline

import androidx.datastore.preferences.core.edit
import app.persistence.UpdatePreferredTemperatureUnitEdit
import app.persistence.UpdatePreferredWeightUnitEdit
import app.tracking.ActivityType
import com.valvivik.android.ui.timeline.UpdateUserActivityViewModel

/**
 * Stores the chosen unit for the view model's activity type. Only weight and body temperature have
 * units; any other type throws IllegalStateException.
 */
suspend fun UpdateUserActivityViewModel.saveUnitChange(unitType: String) {
  when (activityType) {
    ActivityType.Weight -> store.dataStore.edit(UpdatePreferredWeightUnitEdit(unitType))
    ActivityType.BodyTemperature -> store.dataStore.edit(UpdatePreferredTemperatureUnitEdit(unitType))
    else -> error("no other unit type available for: $activityType")
  }
}
