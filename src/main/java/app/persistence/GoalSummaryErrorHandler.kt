package app.persistence

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import androidx.datastore.preferences.core.emptyPreferences

class GoalSummaryErrorHandler(){
    // Logs the read failure and continues the flow with fallback preferences.
    suspend operator fun invoke(collector: FlowCollector<Preferences>, error: Throwable) {
        // error.message may be null, and concatenation then logs the text "null".
        Logger.error("Error reading Goal Summary from data store. " + error.message)
        // Emitting instead of rethrowing keeps collectors running.
        collector.emit(emptyPreferences())
    }
}
