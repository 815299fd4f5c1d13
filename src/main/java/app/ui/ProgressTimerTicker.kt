/*
 * Emits Unit at once, then every 100 ms until cancelled.
 */
package app.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.ProgressTimerTicker() {
    emit(Unit)
    while (true) {
        delay(100)
        emit(Unit)
    }
}
