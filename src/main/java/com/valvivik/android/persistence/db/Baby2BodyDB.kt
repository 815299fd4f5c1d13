package com.valvivik.android.persistence.db

import androidx.room.AutoMigration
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

/**
 * Version 8 has one auto migration, from 4 straight to 8. Room builds it from the exported schemas
 * of both versions, so a database at version 5, 6 or 7 is not covered by it. Raising the version
 * needs a new schema export.
 */
@Database(entities = [
    TransitionEntity::class,
    BundleEntity::class,
    ContentTempEntity::class,
    ActivityEntity::class,
    JournalEntity::class,
    UserActivityCompletionEntity::class,
    CycleStatusEntity::class],
    views = [TimelinePoint::class, MostRecentJournalEntries::class, StoryBundlePosition::class, BundleActivityCompletion::class],
    version = 8,
    autoMigrations = [
        AutoMigration(from = 4, to = 8)
    ],
)
/**
 * Every non-primitive column type in the entities and views needs a converter from one of these
 * classes, or Room fails at compile time.
 */
@TypeConverters(
    ArrayListConverter::class,
    BucketTypeConverter::class,
    BundleTypeConverter::class,
    ContentNavigationConverter::class,
    ContentTypeConverter::class,
    ContentDayConverter::class,
    ContentBucketConverter::class,
    ContentWeekConverter::class,
    ContentTagConverter::class,
    ContentTagTypeConverter::class,
    BundleCategoryConverter::class,
    FitnessLevelConverter::class,
    FitnessCategoryListConverter::class,
    FitnessCategoryConverter::class)
abstract class Baby2BodyDB : RoomDatabase() {
    abstract fun timeLineDao(): TimelineDao
    abstract fun b2bActivityDao(): B2BActivityDao
    abstract fun contentDao(): ContentDao
    abstract fun bundleDao(): BundleDao
    abstract fun userActivityCompletionDao(): UserActivityCompletionDao
    abstract fun storyBundleDao(): StoryBundleDao
    abstract fun cycleStatusDao(): CycleStatusDao
}
