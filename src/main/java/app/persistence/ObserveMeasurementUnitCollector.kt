package app.persistence

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

// Emits empty preferences in place of a failed read.
suspend fun ObserveMeasurementUnitCollector(collector: FlowCollector<Preferences>, cause: Throwable) {
    // The cause is logged before falling back to empty preferences.
    Logger.error(cause, "Error reading measurement unit from data store")
    collector.emit(emptyPreferences())
}
