/*
 * Room DAO for content rows and their child tables. Reads return ContentRelationEntity and are
 * marked @Transaction, so their queries see one consistent state. insertContentsWithRelations maps
 * data models to entities and writes the content rows first. It then writes buckets, creators,
 * ingredients and weeks, each child tagged with its parent content id. All inserts replace rows on
 * key conflict.
 */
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
    /**
     * Only rows whose contentBucket column equals the given BucketType are returned; if none
     * match, the list is empty.
     */
    @Transaction
    @Query("SELECT * FROM content WHERE contentBucket = :bucket")
    suspend fun getContents(bucket: BucketType): List<ContentRelationEntity>

    @Transaction
    @Query("SELECT * FROM content WHERE id = :id")
    suspend fun getContent(id: Int): ContentRelationEntity?

    @Transaction
    @Query("SELECT * FROM content WHERE bookmarked = 1")
    suspend fun getBookmarkedContents(): List<ContentRelationEntity>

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
    suspend fun insertContentsWithRelations(
        contents: List<ContentDataModel>,
        week: Int? = null,
        bundleId: Int? = null,
    ) {
        // toEntity takes the week first and bundleId second, as this function does.
        insertContents(contents.map { it.toEntity(week, bundleId) })

        // Each content's bucket list becomes entities tagged with content.id, and all of them are
        // flattened into one insert; e.g. one content with two buckets and one with null give two
        // rows.
        insertContentBuckets(contents.map { content ->
            content.contentBucket?.map { it.toEntity(content.id) } ?: emptyList()
        }.flatten())

        // Creators follow the same pattern; a null contentCreator list adds no rows for that
        // content.
        insertContentCreators(contents.map { content ->
            content.contentCreator?.map { it.toEntity(content.id) } ?: emptyList()
        }.flatten())

        insertContentIngredients(contents.map { content ->
            content.ingredients?.map { it.toEntity(content.id) } ?: emptyList()
        }.flatten())

        // Weeks are written last, and their rows carry the content id, not the week argument
        // passed to this function.
        insertContentWeeks(contents.map { content ->
            content.contentWeek?.map { it.toEntity(content.id) } ?: emptyList()
        }.flatten())
    }

    /**
     * Sets the bookmark flag of one content row; an unknown id updates nothing.
     */
    @Query("UPDATE content SET bookmarked = :bookmarked WHERE id = :id")
    suspend fun updateBookmarkOnContent(id: Int, bookmarked: Boolean)
}
