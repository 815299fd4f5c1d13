/*
 * Handles a failed profile read by logging the exception message and emitting empty preferences,
 * so the collector receives an empty value in place of the error.
 */
package app.persistence

import androidx.datastore.preferences.core.Preferences
import logging.Logger
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

class ProfileReadErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<Preferences>, exception: Throwable) {
        Logger.log("Error reading Profile from data store. ".plus(exception.message))
        collector.emit(emptyPreferences())
    }

}
