package app.persistence

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

// Emits empty preferences in place of a failed read.
suspend fun ObserveMeasurementUnitCollector(collector: FlowCollector<Preferences>, cause: Throwable) {
    // Unlike ProfileReadErrorHandler, nothing is logged here and the cause is dropped.
    collector.emit(emptyPreferences())
}
