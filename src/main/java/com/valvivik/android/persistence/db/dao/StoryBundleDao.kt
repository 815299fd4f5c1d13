package com.valvivik.android.persistence.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valvivik.android.persistence.db.entity.StoryEntity
import com.valvivik.android.persistence.db.entity.StoryWithContentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StoryBundleDao {
    /**
     * REPLACE overwrites any stored story that has the same primary key.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStoryBundle(story: StoryEntity)

    @Transaction
    @Query("SELECT * FROM stories")
    fun getStoriesWithContentAsFlow(): Flow<List<StoryWithContentEntity>>

    /**
     * Matches on serverId, not the primary key; returns null when no story has that serverId.
     */
    @Transaction
    @Query("SELECT * FROM stories where serverId = :storyId")
    suspend fun getStoryWithContent(storyId: Int): StoryWithContentEntity?

    @Transaction
    @Query("UPDATE stories SET completed = 1 WHERE serverId = :storyId")
    suspend fun markStoryAsCompleted(storyId: Int)

    /**
     * Both ids must match, so a slideId under another story updates nothing and raises no error.
     */
    @Transaction
    @Query("UPDATE slides SET completed = 1 WHERE serverId = :slideId AND storyId = :storyId")
    suspend fun markSlideAsCompleted(storyId: Int, slideId: Int)
}
