/*
 * Declares the Room database over the fifteen entity classes listed, at schema version 8. Room
 * generates the concrete class from this abstract one, and callers reach the tables only through
 * the DAO getters it exposes. The converter classes listed at class level apply to every entity
 * and DAO in this database, so each non-primitive column type must be handled by one of them for
 * the Room build to succeed.
 */
package com.valvivik.android.persistence.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valvivik.android.persistence.db.dao.B2BActivityDao
import com.valvivik.android.persistence.db.dao.BundleDao
import com.valvivik.android.persistence.db.dao.ContentDao
import com.valvivik.android.persistence.db.dao.CycleStatusDao
import com.valvivik.android.persistence.db.dao.StoryBundleDao
import com.valvivik.android.persistence.db.dao.TimelineDao
import com.valvivik.android.persistence.db.dao.UserActivityCompletionDao
import com.valvivik.android.persistence.db.converters.FertileWindowConverter
import com.valvivik.android.persistence.db.converters.PeriodConverter
import com.valvivik.android.persistence.db.converters.PeriodPredictionConverter
import com.valvivik.android.persistence.db.entity.BundleContentEntity
import com.valvivik.android.persistence.db.entity.BundleEntity
import com.valvivik.android.persistence.db.entity.ContentBucketEntity
import com.valvivik.android.persistence.db.entity.ContentCreatorEntity
import com.valvivik.android.persistence.db.entity.ContentEntity
import com.valvivik.android.persistence.db.entity.ContentIngredientEntity
import com.valvivik.android.persistence.db.entity.ContentWeekEntity
import com.valvivik.android.persistence.db.entity.CycleStatusEntity
import com.valvivik.android.persistence.db.entity.EquipmentEntity
import com.valvivik.android.persistence.db.entity.FertileWindowEntity
import com.valvivik.android.persistence.db.entity.PeriodEntity
import com.valvivik.android.persistence.db.entity.PeriodPredictionEntity
import com.valvivik.android.persistence.db.entity.StoryEntity
import com.valvivik.android.persistence.db.entity.user_completion.B2BActivityConverter
import com.valvivik.android.persistence.db.entity.user_completion.B2BActivityLocal
import com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal
import com.valvivik.android.persistence.db.entity.user_completion.UserCompletionConverter

/**
 * Version 8, with no migrations: the generated Baby2BodyDB_Impl holds the schema.
 */
@Database(entities = [
    BundleEntity::class,
    BundleContentEntity::class,
    ContentCreatorEntity::class,
    EquipmentEntity::class,
    StoryEntity::class,
    ContentEntity::class,
    ContentBucketEntity::class,
    ContentIngredientEntity::class,
    ContentWeekEntity::class,
    FertileWindowEntity::class,
    PeriodPredictionEntity::class,
    PeriodEntity::class,
    CycleStatusEntity::class,
    UserActivityCompletionLocal::class,
    B2BActivityLocal::class],
    version = 8,
)
/**
 * Listing a converter class here, instead of on a single entity or DAO, makes its methods
 * available to every entity and DAO in this database.
 */
@TypeConverters(
    Baby2BodyTypeConverters::class,
    FertileWindowConverter::class,
    PeriodConverter::class,
    PeriodPredictionConverter::class,
    UserCompletionConverter::class,
    B2BActivityConverter::class)
/**
 * Kept abstract because Room supplies the implementation of the class and of each DAO getter
 * below; instances come from a Room database builder, not from direct construction.
 */
abstract class Baby2BodyDB : RoomDatabase() {
    /**
     * Each getter returns a DAO tied to this database instance, so all DAOs share its connection
     * and can take part in the same transaction.
     */
    abstract fun timeLineDao(): TimelineDao
    abstract fun b2bActivityDao(): B2BActivityDao
    abstract fun contentDao(): ContentDao
    abstract fun bundleDao(): BundleDao
    abstract fun userActivityCompletionDao(): UserActivityCompletionDao
    abstract fun storyBundleDao(): StoryBundleDao
    abstract fun cycleStatusDao(): CycleStatusDao
}
