/*
 * Forwards each emitted Unit to the delegate only while the fragment reports isPlaying; other
 * emissions are dropped.
 */
package app.fitness.ui

import com.valvivik.android.ui.fitness.fragment.FitnessStudioBundleFragment
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val delegate: FlowCollector<Unit>,
    private val fragment: FitnessStudioBundleFragment,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        if (fragment.isPlaying) {
            delegate.emit(value)
        }
    }
}
