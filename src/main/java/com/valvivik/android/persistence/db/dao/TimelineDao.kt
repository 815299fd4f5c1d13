package com.valvivik.android.persistence.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal
import kotlinx.coroutines.flow.Flow

@Dao
interface TimelineDao {
    /**
     * Emits the whole table, unfiltered and in no set order, again after every change.
     */
    @Query("SELECT * FROM user_activity_completions")
    fun getTimeline(): Flow<List<UserActivityCompletionLocal>>
}
