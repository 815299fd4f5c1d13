/*
 * Room access to stories and their content: stories are inserted with replace-on-conflict, read
 * back with their content through transactional relation queries, and marked completed by direct
 * updates.
 */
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
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStoryBundle(story: StoryEntity)

    /**
     * Re-emits the whole list, with content attached, whenever the queried tables change.
     */
    @Transaction
    @Query("SELECT * FROM story")
    fun getStoriesWithContentAsFlow(): Flow<List<StoryWithContentEntity>>

    /**
     * Matches on the story day; returns null when no story is stored for that day.
     */
    @Transaction
    @Query("SELECT * FROM story WHERE day = :day")
    suspend fun getStoryWithContent(day: Int): StoryWithContentEntity?

    @Transaction
    @Query("UPDATE story SET userCompleted = 1 WHERE storyId = :storyId")
    suspend fun markStoryAsCompleted(storyId: Int)

    /**
     * Both bundleId and id must match, so a slide id reused in another story is left unchanged.
     */
    @Transaction
    @Query("UPDATE content SET completed = 1 WHERE bundleId = :storyId AND id = :slideId")
    suspend fun markSlideAsCompleted(storyId: Int, slideId: Int)
}
