package com.valvivik.android.persistence.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentDataModel
import com.valvivik.android.data.toEntity
import com.valvivik.android.persistence.db.entity.ContentBucketEntity
import com.valvivik.android.persistence.db.entity.ContentCreatorEntity
import com.valvivik.android.persistence.db.entity.ContentEntity
import com.valvivik.android.persistence.db.entity.ContentIngredientEntity
import com.valvivik.android.persistence.db.entity.ContentRelationEntity
import com.valvivik.android.persistence.db.entity.ContentWeekEntity

@Dao
interface ContentDao {
    @Transaction
    @Query("SELECT * FROM contents WHERE bucket_type = :bucketType")
    suspend fun getContents(bucketType: BucketType): List<ContentRelationEntity>

    /**
     * Returns null when no content has this id.
     */
    @Transaction
    @Query("SELECT * FROM contents WHERE id = :id")
    suspend fun getContent(id: Int): ContentRelationEntity?

    @Transaction
    @Query("SELECT * FROM contents WHERE bookmarked = 1")
    suspend fun getBookmarkedContents(): List<ContentRelationEntity>

    /**
     * REPLACE swaps out existing rows with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContents(contents: List<ContentEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContentCreators(creators: List<ContentCreatorEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContentBuckets(buckets: List<ContentBucketEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContentWeeks(weeks: List<ContentWeekEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContentIngredients(ingredients: List<ContentIngredientEntity>)

    // Stores the contents first, then their buckets, creators, ingredients and weeks keyed by content id.
    suspend fun insertContents2(
        contents: List<ContentDataModel>,
        bundleId: Int? = null,
        sectionId: Int? = null,
    ) {
        // toEntity takes sectionId first and bundleId second, the reverse of this function's
        // parameter order.
        insertContents(contents.map { it.toEntity(sectionId, bundleId) })

        // Each content's buckets are mapped with that content's id, then flattened into one batch
        // insert. A null bucket list adds nothing.
        insertContentBuckets(contents.map { content ->
            content.contentBucket?.map { it.toEntity(content.id) } ?: emptyList()
        }.flatten())

        // Each insert commits on its own unless the caller already holds a transaction.
        insertContentCreators(contents.map { content ->
            content.contentCreator?.map { it.toEntity(content.id) } ?: emptyList()
        }.flatten())

        insertContentIngredients(contents.map { content ->
            content.ingredients?.map { it.toEntity(content.id) } ?: emptyList()
        }.flatten())

        insertContentWeeks(contents.map { content ->
            content.contentWeek?.map { it.toEntity(content.id) } ?: emptyList()
        }.flatten())
    }

    /**
     * Changing a bookmark also clears synced, so the row reads as not synced.
     */
    @Query("UPDATE contents SET bookmarked=:value, synced=FALSE WHERE id = :contentId")
    suspend fun updateBookmarkOnContent(contentId: Int, value: Boolean)
}
