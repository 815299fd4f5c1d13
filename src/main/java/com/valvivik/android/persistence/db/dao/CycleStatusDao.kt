/*
 * Room data access for the cycle_status table: rows are written with replace-on-conflict, observed
 * as a Flow, and cleared all at once.
 */
package com.valvivik.android.persistence.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvivik.android.persistence.db.entity.CycleStatusEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CycleStatusDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCycleStatus(cycleStatus: CycleStatusEntity)

    /**
     * The select has no filter and is read as one nullable row, which emits null while the table
     * is empty.
     */
    @Query("SELECT * FROM cycle_status")
    fun getCycleStatus(): Flow<CycleStatusEntity?>

    @Query("DELETE FROM cycle_status")
    suspend fun deleteCycleStatuses()
}
