/*
 * Room DAO that reads the b2b_activity rows flagged for the timeline and saves activities in bulk.
 */
package com.valvivik.android.persistence.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvivik.android.persistence.db.entity.user_completion.B2BActivityLocal

@Dao
interface B2BActivityDao {
    @Query("SELECT * FROM b2b_activity WHERE isAllowedOnTimeline = 1")
    suspend fun getTimelineVisibleActivities(): List<B2BActivityLocal>

    /**
     * REPLACE overwrites a row whose primary key matches, so saving the same activity again
     * updates it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(activities: List<B2BActivityLocal>)
}
