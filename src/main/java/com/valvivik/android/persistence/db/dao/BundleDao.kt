/*
 * Room DAO for bundles and their contents, equipment and content creators. Reads filter the bundle
 * table by a type column whose default is the Fitness ordinal of BundleType, so the enum's
 * declaration order decides which rows match. saveBundles writes each bundle's children and then
 * the bundle itself inside one transaction, and every insert replaces rows on key conflict.
 * Completion and sync flags are changed by id through separate update queries.
 */
package com.valvivik.android.persistence.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valvivik.android.data.FitnessBundleDataModel
import com.valvivik.android.data.toBundleContentEntity
import com.valvivik.android.data.toBundleEntity
import com.valvivik.android.data.toEntity
import com.valvivik.android.data.toEquipmentEntity
import com.valvivik.android.domain.model.BundleType
import com.valvivik.android.persistence.db.entity.BundleContentEntity
import com.valvivik.android.persistence.db.entity.BundleEntity
import com.valvivik.android.persistence.db.entity.ContentCreatorEntity
import com.valvivik.android.persistence.db.entity.EquipmentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BundleDao {

    /**
     * Returns a Flow that Room re-queries and re-emits whenever the bundle table changes, unlike
     * the one-shot suspend reads below.
     */
    @Transaction
    @Query("SELECT * FROM bundle WHERE type = :type")
    fun getBundlesUpdates(type: Int = BundleType.Fitness.ordinal): Flow<List<BundleEntity>>

    @Transaction
    @Query("SELECT * FROM bundle WHERE type = :type")
    suspend fun getFitnessBundles(type: Int = BundleType.Fitness.ordinal): List<BundleEntity>

    /**
     * Yields null when no bundle has this id under the given type, e.g. an id that exists only
     * with another type value.
     */
    @Transaction
    @Query("SELECT * FROM bundle WHERE type = :type AND id = :id")
    suspend fun getFitnessBundle(id: Int, type: Int = BundleType.Fitness.ordinal): BundleEntity?

    @Transaction
    @Query("DELETE FROM bundle WHERE type = :type")
    suspend fun deleteFitnessBundles(type: Int = BundleType.Fitness.ordinal)

    /**
     * Clears every bundle_content row with no type filter, unlike deleteFitnessBundles, which
     * filters by type.
     */
    @Query("DELETE FROM bundle_content")
    suspend fun deleteFitnessBundleContents()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEquipments(equipments: List<EquipmentEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContentCreators(creators: List<ContentCreatorEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBundleContents(contents: List<BundleContentEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBundleContent(content: BundleContentEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBundle(bundle: BundleEntity)

    /**
     * Sets only completed; isSynced is left as it is (updateFitnessBundleAsNotSynced clears it).
     */
    @Query("UPDATE bundle SET completed = 1 WHERE id = :id")
    suspend fun updateBundleAsCompleted(id: Int)

    @Query("UPDATE bundle SET isSynced = 0 WHERE id = :id")
    suspend fun updateFitnessBundleAsNotSynced(id: Int)

    /**
     * Both id and dupIndex must match; the result is null when no such row exists.
     */
    @Transaction
    @Query("SELECT * FROM bundle_content WHERE id = :id AND dupIndex = :dupIndex")
    suspend fun getBundleContent(id: Int, dupIndex: Int): BundleContentEntity?

    @Transaction
    @Query("SELECT * FROM bundle_content WHERE id IN (:ids)")
    suspend fun getBundleContents(ids: List<Int>): List<BundleContentEntity>

    /**
     * Looks up by server id rather than local id; if several rows share a serverId, Room returns
     * only the first.
     */
    @Transaction
    @Query("SELECT * FROM bundle_content WHERE serverId = :serverId")
    suspend fun getBundleContent(serverId: String): BundleContentEntity?

    @Transaction
    @Query("SELECT * FROM bundle_content WHERE serverId IN (:serverIds)")
    suspend fun getBundleContentsByServerId(serverIds: List<String>): List<BundleContentEntity>

    @Query("SELECT * FROM bundle_equipment WHERE id = :id")
    suspend fun getBundleEquipment(id: Int): EquipmentEntity?

    @Query("SELECT * FROM content_creator WHERE id = :id")
    suspend fun getContentCreator(id: Int): ContentCreatorEntity?

    @Transaction
    suspend fun saveBundles(bundles: List<FitnessBundleDataModel>) {
        // For each bundle, creators, equipment and contents go in before the bundle row, and
        // @Transaction makes the whole batch commit or roll back together.
        bundles.forEach { bundle ->
            insertContentCreators(bundle.contentCreator?.map {
                it.toEntity()
            } ?: emptyList())

            insertEquipments(bundle.equipment?.map {
                it.toEquipmentEntity()
            } ?: emptyList())

            insertBundleContents(bundle.content?.map {
                it.toBundleContentEntity()
            } ?: emptyList())

            insertBundle(bundle.toBundleEntity())
        }
    }
}
