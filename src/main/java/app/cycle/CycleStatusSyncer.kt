package app.cycle

/**
 * Synchronises the cycle status.
 */
interface CycleStatusSyncer {
    /**
     * Suspends the caller until the sync completes or throws.
     */
    suspend fun syncCycleStatus()
}
