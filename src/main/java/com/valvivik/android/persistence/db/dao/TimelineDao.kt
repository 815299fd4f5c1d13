/*
 * Room read of the activity-completion timeline, observed as a Flow that leaves out rows flagged
 * isDeleted.
 */
package com.valvivik.android.persistence.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal
import kotlinx.coroutines.flow.Flow

@Dao
interface TimelineDao {
    @Query("SELECT * FROM activity_completion WHERE isDeleted == 0")
    fun getTimeline(): Flow<List<UserActivityCompletionLocal>>
}
