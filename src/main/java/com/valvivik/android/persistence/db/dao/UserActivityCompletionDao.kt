package com.valvivik.android.persistence.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal

@Dao
interface UserActivityCompletionDao {
    /**
     * REPLACE overwrites any stored completion that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(completion: UserActivityCompletionLocal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(completions: List<UserActivityCompletionLocal>)

    /**
     * Returns null when the activity has no completion; if several rows match, only one is
     * returned.
     */
    @Query("SELECT * FROM user_activity_completions WHERE activityId == :activityId")
    suspend fun getCompletedActivity(activityId: Int): UserActivityCompletionLocal?
}
