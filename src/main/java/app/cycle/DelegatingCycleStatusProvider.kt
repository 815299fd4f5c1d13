/*
 * Adapts the repository's status flow to CycleStatusProvider and drops null emissions, so
 * collectors only receive present statuses.
 */
package app.cycle

import com.valvivik.android.domain.model.CycleStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import com.valvivik.android.data.repository.CycleStatusRepository

/**
 * Exposes the cycle status of the [CycleRepository].
 */
class DelegatingCycleStatusProvider(
    private val delegate: CycleStatusRepository,
) : CycleStatusProvider {

    /**
     * Each read calls getCycleStatus() again and returns a new flow.
     */
    override val cycleStatus: Flow<CycleStatus>
        get() = delegate.getCycleStatus().filterNotNull()
}
