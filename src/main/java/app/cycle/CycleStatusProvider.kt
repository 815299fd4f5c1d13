package app.cycle

import com.valvivik.android.domain.model.CycleStatus
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the current [CycleStatus] as a [Flow].
 */
interface CycleStatusProvider {
    /**
     * Collectors receive status emissions from this flow, which may emit repeatedly over time.
     */
    val cycleStatus: Flow<CycleStatus>
}
