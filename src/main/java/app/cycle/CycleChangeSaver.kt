package app.cycle

import com.valvivik.android.domain.model.Period

/**
 * Saves changes to the cycle's periods.
 */
interface CycleChangeSaver {
    /**
     * The Boolean result's meaning is defined by implementations; callers pass both snapshots.
     */
    suspend fun saveCycleChanges(
        originalData: List<Period>,
        updatedData: List<Period>,
    ): Boolean
}
