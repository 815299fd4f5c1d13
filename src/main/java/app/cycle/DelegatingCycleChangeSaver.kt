package app.cycle

import com.valvivik.android.domain.model.Period
import com.valvivik.android.data.repository.CycleStatusRepository

/**
 * Forwards cycle updates to the repository.
 */
class DelegatingCycleChangeSaver(
    private val delegate: CycleStatusRepository,
) : CycleChangeSaver {

    /**
     * The repository gets the periods added (only in updatedData) and the ones removed (only in
     * originalData); its Boolean result passes through unchanged.
     */
    override suspend fun saveCycleChanges(
        originalData: List<Period>,
        updatedData: List<Period>,
    ): Boolean = delegate.saveCycleChanges(updatedData - originalData.toSet(), originalData - updatedData.toSet())
}
