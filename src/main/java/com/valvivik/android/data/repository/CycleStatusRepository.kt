package com.valvivik.android.data.repository

import com.valvivik.android.domain.model.CycleStatus
import com.valvivik.android.domain.model.Period
import kotlinx.coroutines.flow.Flow

/**
 * The user's cycle status (periods, predictions, fertile windows), cached locally and kept in sync
 * with the server.
 */
interface CycleStatusRepository {
    fun getCycleStatus(): Flow<CycleStatus?>

    suspend fun saveCycleChanges(newCycles: List<Period>, deletableCycles: List<Period>): Boolean

    suspend fun syncCycleStatus()
}
