package app.ui

import com.valvivik.android.core.ui.Baby2BodyStoryProgress
import kotlinx.coroutines.flow.FlowCollector

// Forwards ticks only while the story is playing
public class FilteredFlowCollector(
    val next: FlowCollector<Unit>,
    val progress: Baby2BodyStoryProgress
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Ticks that arrive while paused are dropped, not held for later.
        if (progress.playing) {
            next.emit(value)
        }
    }
}
