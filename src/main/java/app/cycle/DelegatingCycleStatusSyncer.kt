package app.cycle

import repository.CycleRepository

/**
 * Delegates the cycle status sync to the repository.
 */
class DelegatingCycleStatusSyncer(
    private val delegate: CycleRepository,
) : CycleStatusSyncer {

    /**
     * Exceptions from the repository sync propagate to the caller unchanged.
     */
    override suspend fun syncCycleStatus() {
        delegate.syncCycleStatus()
    }
}
