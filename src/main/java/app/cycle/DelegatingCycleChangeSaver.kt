package app.cycle

import com.valvivik.android.domain.model.Period
import repository.CycleRepository

/**
 * Forwards cycle updates to the repository.
 */
class DelegatingCycleChangeSaver(
    private val delegate: CycleRepository,
) : CycleChangeSaver {

    /**
     * Both lists and the Boolean result pass through to the repository unchanged.
     */
    override suspend fun saveCycleChanges(
        originalData: List<Period>,
        updatedData: List<Period>,
    ): Boolean = delegate.saveCycleChanges(originalData, updatedData)
}
