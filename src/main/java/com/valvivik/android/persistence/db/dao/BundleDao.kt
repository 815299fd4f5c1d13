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
     * The type filter compares against the enum ordinal, so reordering BundleType changes which
     * rows match.
     */
    @Transaction
    @Query("SELECT * FROM bundles WHERE type = :type")
    fun getBundlesUpdates(type: Int = BundleType.Fitness.ordinal): Flow<List<BundleEntity>>

    @Transaction
    @Query("SELECT * FROM bundles WHERE type = :type")
    suspend fun getFitnessBundles(type: Int = BundleType.Fitness.ordinal): List<BundleEntity>

    @Transaction
    @Query("SELECT * FROM bundles WHERE id = :id AND type = :type")
    suspend fun getFitnessBundle(id: Int, type: Int = BundleType.Fitness.ordinal): BundleEntity

    @Transaction
    @Query("DELETE FROM bundles WHERE type = :type")
    suspend fun deleteFitnessBundles(type: Int = BundleType.Fitness.ordinal)

    /**
     * Deletes every bundle_contents row, not only those of fitness bundles.
     */
    @Query("DELETE FROM bundle_contents")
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
     * Completing a bundle also clears synced, which marks the row as not synced.
     */
    @Query("UPDATE bundles SET isCompleted=1, synced=0 WHERE id = :id")
    suspend fun updateBundleAsCompleted(id: Int)

    @Query("UPDATE bundles SET synced=0 WHERE id = :id")
    suspend fun updateFitnessBundleAsNotSynced(id: Int)

    @Transaction
    @Query("select * from bundle_contents where id = :contentId AND bundle_id = :bundleId")
    suspend fun getBundleContent(bundleId: Int, contentId: Int): BundleContentEntity

    /**
     * An empty id list matches no rows.
     */
    @Transaction
    @Query("select * from bundle_contents where content_id IN (:contentIds)")
    suspend fun getBundleContents(contentIds: List<Int>): List<BundleContentEntity>

    @Transaction
    @Query("select * from bundle_contents where server_id = :id")
    suspend fun getBundleContent(id: String): BundleContentEntity?

    @Transaction
    @Query("select * from bundle_contents where content_id = :id")
    suspend fun getBundleContent(id: Int): BundleContentEntity?

    @Transaction
    @Query("select * from bundle_contents where server_id IN (:serverId)")
    suspend fun getBundleContentsByServerId(serverId: List<String>): List<BundleContentEntity>

    @Query("SELECT * FROM equipment WHERE bundle_id = :bundleId")
    suspend fun getBundleEquipment(bundleId: Int): EquipmentEntity?

    @Query("SELECT * FROM content_creator WHERE server_id = :id")
    suspend fun getContentCreator(id: Int): ContentCreatorEntity?

    @Transaction
    suspend fun saveBundles(bundles: List<FitnessBundleDataModel>) {
        // Per bundle, creators, equipment and contents are written before the bundle row. All of
        // it runs in one transaction, so a failure rolls back every bundle in the call.
        bundles.forEach { bundle ->
            insertContentCreators(bundle.contentCreator?.map {
                // A null sub-list becomes an empty insert instead of skipping the call.
                it.toEntity()
            } ?: emptyList())

            insertEquipments(bundle.equipment?.map {
                it.toEquipmentEntity()
            } ?: emptyList())

            insertBundleContents(bundle.content?.map {
                it.toBundleContentEntity()
            } ?: emptyList())

            // REPLACE overwrites an existing bundle with the same key, including its isCompleted
            // and synced values.
            insertBundle(bundle.toBundleEntity())
        }
    }
}
