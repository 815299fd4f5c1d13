package app.allevik

import com.valvivik.android.ui.allevik.AlleVikExerciseFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that only forwards emissions while the fragment's playing flag is set.
 */
class AlleVikFilterCollector(
    private val upstream: FlowCollector<Unit>,
    private val fragment: AlleVikExerciseFragment,
) : FlowCollector<Unit> {

    /**
     * Emissions arriving while the flag is false are dropped, not buffered or replayed later.
     */
    override suspend fun emit(value: Unit) {
        // The flag is read at each emission, so toggling it takes effect immediately.
        if (fragment.isPlaying) {
            upstream.emit(value)
        }
    }
}
