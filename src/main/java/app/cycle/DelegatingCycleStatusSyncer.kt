package app.cycle

import com.valvivik.android.data.repository.CycleStatusRepository

/**
 * Delegates the cycle status sync to the repository.
 */
class DelegatingCycleStatusSyncer(
    private val delegate: CycleStatusRepository,
) : CycleStatusSyncer {

    /**
     * Exceptions from the repository sync propagate to the caller unchanged.
     */
    override suspend fun syncCycleStatus() {
        delegate.syncCycleStatus()
    }
}
