/*
 * Room writes and lookups for activity_completion rows; saves replace any row with the same
 * primary key, so saving one completion again updates it in place.
 */
package com.valvivik.android.persistence.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal

@Dao
interface UserActivityCompletionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(completion: UserActivityCompletionLocal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(completions: List<UserActivityCompletionLocal>)

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM activity_completion WHERE id = :id")
    suspend fun getCompletedActivity(id: Int): UserActivityCompletionLocal?
}
