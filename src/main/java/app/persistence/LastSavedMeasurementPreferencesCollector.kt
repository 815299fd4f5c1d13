package app.persistence

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

// Emits empty preferences in place of a failed read.
suspend fun LastSavedMeasurementPreferencesCollector(collector: FlowCollector<Preferences>, cause: Throwable) {
    // The cause is neither logged nor rethrown, so downstream never sees it.
    collector.emit(emptyPreferences())
}
