package app.persistence

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import androidx.datastore.preferences.core.emptyPreferences

class WeeklyExtraBundlePlanErrorHandler() {
    // Logs the read failure and continues the flow with fallback preferences.
    suspend operator fun invoke(collector: FlowCollector<Preferences>, error: Throwable) {
        // error.message may be null, and concatenation then logs the text "null" here.
        Logger.error("Error reading Weekly Extra Workout Bundle Plan from data store. " + error.message)
        collector.emit(emptyPreferences())
    }
}
