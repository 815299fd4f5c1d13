/*
 * Backs a Room database of fifteen data tables by supplying the parts Room's base class asks for:
 * an open helper, an invalidation tracker, a bulk clear, and one lazily built DAO per accessor.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop, validate and open
 * the schema at version 8, then hands that callback to the SQLite helper factory from the
 * configuration. The same fifteen table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding, renaming or removing
 * a table means editing every one of those lists together. Each DAO is built at most once,
 * receives this database instance, and is then shared by all later callers.
 */
package com.valvivik.android.persistence.db;

import android.content.Context;

import com.valvivik.android.persistence.db.dao.B2BActivityDao;
import com.valvivik.android.persistence.db.dao.B2BActivityDao_Impl;
import com.valvivik.android.persistence.db.dao.BundleDao;
import com.valvivik.android.persistence.db.dao.BundleDao_Impl;
import com.valvivik.android.persistence.db.dao.ContentDao;
import com.valvivik.android.persistence.db.dao.ContentDao_Impl;
import com.valvivik.android.persistence.db.dao.CycleStatusDao;
import com.valvivik.android.persistence.db.dao.CycleStatusDao_Impl;
import com.valvivik.android.persistence.db.dao.StoryBundleDao;
import com.valvivik.android.persistence.db.dao.StoryBundleDao_Impl;
import com.valvivik.android.persistence.db.dao.TimelineDao;
import com.valvivik.android.persistence.db.dao.TimelineDao_Impl;
import com.valvivik.android.persistence.db.dao.UserActivityCompletionDao;
import com.valvivik.android.persistence.db.dao.UserActivityCompletionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Concrete Baby2BodyDB whose overrides Room calls while the database is built and opened. Its own
 * state is only the seven cached DAO references below; the connection (mDatabase) and the
 * registered callbacks (mCallbacks) belong to the base class and are read or written here.
 */
public final class Baby2BodyDB_Impl extends Baby2BodyDB {
  /**
   * Cached DAO instances, each null until its accessor first runs and never reset afterwards.
   * volatile lets the unlocked fast-path read in each accessor see an object fully published by
   * another thread inside the synchronized block; without it a reader that skips the lock could
   * see a stale null or an incompletely built DAO.
   */
  private volatile BundleDao _bundleDao;

  private volatile StoryBundleDao _storyBundleDao;

  private volatile ContentDao _contentDao;

  private volatile TimelineDao _timelineDao;

  private volatile CycleStatusDao _cycleStatusDao;

  private volatile UserActivityCompletionDao _userActivityCompletionDao;

  private volatile B2BActivityDao _b2BActivityDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection. The schema logic lives
   * in the anonymous RoomOpenHelper delegate, while the concrete helper comes from
   * configuration.sqliteOpenHelperFactory, so the storage layer is whatever factory the
   * configuration supplies. No file is opened here; the delegate methods run later, when a
   * readable or writable database is first requested.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 8 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // to choose between creating, migrating or just opening, so raising it needs a matching
    // migration or a destructive fallback in the configuration, or the open fails.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // bundle keys on the integer id without AUTOINCREMENT, so a repeated id collides with the
        // existing row and an id freed by a delete may be reused if SQLite picks the value itself.
        // Only id, isSynced and weekBundle are NOT NULL; every other column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bundle` (`id` INTEGER NOT NULL, `equipment` TEXT, `level` INTEGER, `category` TEXT, `tags` TEXT, `content` TEXT, `type` INTEGER, `location` TEXT, `contentDay` TEXT, `contentCreator` TEXT, `placeholderImage` TEXT, `title` TEXT, `sortIndex` INTEGER, `summary` TEXT, `time` TEXT, `createdBy` TEXT, `dateAdded` TEXT, `dateModified` TEXT, `contentWeek` TEXT, `completed` INTEGER, `isSynced` INTEGER NOT NULL, `weekBundle` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // bundle_content is keyed by the text serverId, not by id. The integer id and dupIndex are
        // NOT NULL but carry no unique constraint, so two rows may share an id as long as their
        // serverId differs. completed and duplicated are the other required flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bundle_content` (`serverId` TEXT NOT NULL, `id` INTEGER NOT NULL, `dupIndex` INTEGER NOT NULL, `sortValue` INTEGER, `contentBucket` TEXT, `contentDay` TEXT, `contentDayPostJoined` TEXT, `contentWeek` TEXT, `contentTag` TEXT, `contentCreator` TEXT, `ingredients` TEXT, `fitnessCategory` TEXT, `location` TEXT, `title` TEXT, `videoUrl` TEXT, `contentFile` TEXT, `premiumContent` INTEGER, `premiumPlaceholderImage` TEXT, `slug` TEXT, `summary` TEXT, `content` TEXT, `date_added` TEXT, `date_modified` TEXT, `time` TEXT, `active` INTEGER, `createdBy` TEXT, `contentNavigationPayload` TEXT, `bookmarked` INTEGER, `completed` INTEGER NOT NULL, `duplicated` INTEGER NOT NULL, PRIMARY KEY(`serverId`))");
        // content_creator's contentId is required but has no foreign key, so SQLite does not tie
        // it to any content row and deleting that row leaves the creator in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_creator` (`id` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // bundle_equipment has just the integer key and a nullable name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bundle_equipment` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // story is keyed by storyId; besides the key, only sortIndex and userCompleted are NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `story` (`storyId` INTEGER NOT NULL, `contentDayID` INTEGER, `day` INTEGER, `contentPeriod` TEXT, `location` TEXT, `contentDay` TEXT, `placeholderImage` TEXT, `title` TEXT, `sortIndex` INTEGER NOT NULL, `summary` TEXT, `time` TEXT, `createdBy` TEXT, `dateAdded` TEXT, `dateModified` TEXT, `userCompleted` INTEGER NOT NULL, PRIMARY KEY(`storyId`))");
        // content keys on the integer id and also requires serverId, but without a unique
        // constraint, unlike bundle_content where serverId is the key. It keeps both a
        // date_added/date_modified pair and a dateAdded/dateModified pair as separate nullable
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content` (`id` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `bundleId` INTEGER, `dupIndex` INTEGER NOT NULL, `contentBucket` INTEGER, `contentType` INTEGER, `contentTagType` TEXT, `day` INTEGER, `week` INTEGER, `fitnessCategory` INTEGER, `contentNavigation` INTEGER, `title` TEXT, `videoUrl` TEXT, `contentFile` TEXT, `premiumContent` INTEGER, `premiumPlaceholderImage` TEXT, `slug` TEXT, `summary` TEXT, `content` TEXT, `date_added` TEXT, `date_modified` TEXT, `time` TEXT, `active` INTEGER, `createdBy` TEXT, `contentNavigationPayload` TEXT, `bookmarked` INTEGER, `completed` INTEGER NOT NULL, `duplicated` INTEGER NOT NULL, `dateAdded` TEXT, `dateModified` TEXT, `sortValue` INTEGER, PRIMARY KEY(`id`))");
        // content_bucket requires all three columns; like the other child tables it declares no
        // foreign key or index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_bucket` (`id` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ingredient and content_week use AUTOINCREMENT, so SQLite never reuses an id even after
        // deletes. SQLite keeps a sqlite_sequence row for each such table, and the DELETEs in
        // clearAllTables do not reset it, so new ids keep counting up after a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ingredient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentId` INTEGER NOT NULL, `ingredient` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_week` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentId` INTEGER NOT NULL, `week` INTEGER NOT NULL, `contentPeriodId` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        // fertile_window, period_prediction and period hold their dates as nullable TEXT; SQLite
        // has no date type here, so sorting or comparing them depends on the text format that
        // writers use.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fertile_window` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fertileWindowEnds` TEXT, `peakDate` TEXT, `fertileWindowStarts` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `period_prediction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `periodStart` TEXT, `periodEnd` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `period` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `periodStart` TEXT, `periodEnd` TEXT)");
        // cycle_status keeps fertileWindows, periodPredictions and periods as TEXT columns inside
        // its own row; nothing in the schema links them to the fertile_window, period_prediction
        // or period tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cycle_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fertileWindows` TEXT, `periodPredictions` TEXT, `hintMessage` TEXT, `periods` TEXT)");
        // activity_completion keys on id without AUTOINCREMENT and leaves every other column
        // nullable, including the INTEGER flags isSystemGenerated, isDeleted and userSkipped, so a
        // null there is distinct from 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_completion` (`id` INTEGER NOT NULL, `activity` TEXT, `reference` TEXT, `isSystemGenerated` INTEGER, `time` TEXT, `number` TEXT, `unit` TEXT, `text` TEXT, `imageUrl` TEXT, `videoUrl` TEXT, `content` TEXT, `bundle` TEXT, `dateCompletion` TEXT, `contentWeek` TEXT, `isDeleted` INTEGER, `userSkipped` INTEGER, `activityAnswerIds` TEXT, PRIMARY KEY(`id`))");
        // b2b_activity also keys on id alone. isPremiumActivity is TEXT while isActive,
        // isPreferenceAllowed, isAllowedOnTimeline and userDisabled are INTEGER; the validation
        // map repeats these exact types, so changing one means changing both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `b2b_activity` (`id` INTEGER NOT NULL, `name` TEXT, `key` TEXT, `activityType` TEXT, `isPremiumActivity` TEXT, `stage` TEXT, `isActive` INTEGER, `activityAnswer` TEXT, `isPreferenceAllowed` INTEGER, `unit` TEXT, `sortIndex` INTEGER, `goalPoints` INTEGER, `activityCategory` TEXT, `progressCalculationMethod` TEXT, `isAllowedOnTimeline` INTEGER, `userDisabled` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity. INSERT OR REPLACE with the fixed id 42
        // keeps it at one row, overwriting any earlier value on each run.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The quoted hash must equal the first hash string passed to RoomOpenHelper below; Room
        // reads this row on open and refuses to use a file whose stored value matches neither
        // accepted hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02acd5454c55cb36cf9ccbb565bc7fb2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `bundle`");
        _db.execSQL("DROP TABLE IF EXISTS `bundle_content`");
        _db.execSQL("DROP TABLE IF EXISTS `content_creator`");
        _db.execSQL("DROP TABLE IF EXISTS `bundle_equipment`");
        _db.execSQL("DROP TABLE IF EXISTS `story`");
        _db.execSQL("DROP TABLE IF EXISTS `content`");
        _db.execSQL("DROP TABLE IF EXISTS `content_bucket`");
        _db.execSQL("DROP TABLE IF EXISTS `ingredient`");
        _db.execSQL("DROP TABLE IF EXISTS `content_week`");
        _db.execSQL("DROP TABLE IF EXISTS `fertile_window`");
        _db.execSQL("DROP TABLE IF EXISTS `period_prediction`");
        _db.execSQL("DROP TABLE IF EXISTS `period`");
        _db.execSQL("DROP TABLE IF EXISTS `cycle_status`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_completion`");
        _db.execSQL("DROP TABLE IF EXISTS `b2b_activity`");
        // Walks mCallbacks only to require that no entry is null; a null entry throws
        // NullPointerException here, and no callback method is invoked by this step.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored in the base class before the callbacks below run, so a callback
        // that reaches back through this database finds an open connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection so writes to the tables named in
        // createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Unlike onCreate and dropAllTables, each registered callback's onOpen is actually
            // called here, in list order, with the raw connection.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity 22 matches the 22 columns of bundle; each map below is sized to its
        // own table's column count in the same way.
        final HashMap<String, TableInfo.Column> _columnsBundle = new HashMap<String, TableInfo.Column>(22);
        // TableInfo.Column takes name, declared type, notNull, primary-key position, default value
        // and origin. For id here that is INTEGER, notNull true, key position 1 and no default;
        // every non-key column uses position 0.
        _columnsBundle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("equipment", new TableInfo.Column("equipment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("contentDay", new TableInfo.Column("contentDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("contentCreator", new TableInfo.Column("contentCreator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("placeholderImage", new TableInfo.Column("placeholderImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("dateModified", new TableInfo.Column("dateModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("contentWeek", new TableInfo.Column("contentWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("completed", new TableInfo.Column("completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isSynced and weekBundle are the two required columns besides the key, mirroring their
        // NOT NULL in the CREATE statement for bundle.
        _columnsBundle.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("weekBundle", new TableInfo.Column("weekBundle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for any table, so both sets start empty with
        // capacity 0.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBundle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBundle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBundle = new TableInfo("bundle", _columnsBundle, _foreignKeysBundle, _indicesBundle);
        // TableInfo.read pulls the live columns, foreign keys and indices from the open file; a
        // missing table reads back with no columns, and the comparison below then fails.
        final TableInfo _existingBundle = TableInfo.read(_db, "bundle");
        // A mismatch returns immediately with an expected-versus-found message naming the table
        // and its entity class; Room turns an invalid result into an error instead of opening with
        // the wrong schema.
        if (! _infoBundle.equals(_existingBundle)) {
          return new RoomOpenHelper.ValidationResult(false, "bundle(com.valvivik.android.persistence.db.entity.BundleEntity).\n"
                  + " Expected:\n" + _infoBundle + "\n"
                  + " Found:\n" + _existingBundle);
        }
        final HashMap<String, TableInfo.Column> _columnsBundleContent = new HashMap<String, TableInfo.Column>(30);
        // Here serverId, not id, carries key position 1, matching PRIMARY KEY(`serverId`) in
        // createAllTables; id is required but sits at position 0.
        _columnsBundleContent.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("dupIndex", new TableInfo.Column("dupIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("sortValue", new TableInfo.Column("sortValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("contentBucket", new TableInfo.Column("contentBucket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("contentDay", new TableInfo.Column("contentDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("contentDayPostJoined", new TableInfo.Column("contentDayPostJoined", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("contentWeek", new TableInfo.Column("contentWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("contentTag", new TableInfo.Column("contentTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("contentCreator", new TableInfo.Column("contentCreator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("ingredients", new TableInfo.Column("ingredients", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("fitnessCategory", new TableInfo.Column("fitnessCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("contentFile", new TableInfo.Column("contentFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("premiumContent", new TableInfo.Column("premiumContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("premiumPlaceholderImage", new TableInfo.Column("premiumPlaceholderImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("date_added", new TableInfo.Column("date_added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("date_modified", new TableInfo.Column("date_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("contentNavigationPayload", new TableInfo.Column("contentNavigationPayload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleContent.put("duplicated", new TableInfo.Column("duplicated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBundleContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBundleContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBundleContent = new TableInfo("bundle_content", _columnsBundleContent, _foreignKeysBundleContent, _indicesBundleContent);
        final TableInfo _existingBundleContent = TableInfo.read(_db, "bundle_content");
        if (! _infoBundleContent.equals(_existingBundleContent)) {
          return new RoomOpenHelper.ValidationResult(false, "bundle_content(com.valvivik.android.persistence.db.entity.BundleContentEntity).\n"
                  + " Expected:\n" + _infoBundleContent + "\n"
                  + " Found:\n" + _existingBundleContent);
        }
        // content_creator expects three columns: the key id, a required contentId and an optional
        // name.
        final HashMap<String, TableInfo.Column> _columnsContentCreator = new HashMap<String, TableInfo.Column>(3);
        _columnsContentCreator.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentCreator.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentCreator.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentCreator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentCreator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentCreator = new TableInfo("content_creator", _columnsContentCreator, _foreignKeysContentCreator, _indicesContentCreator);
        final TableInfo _existingContentCreator = TableInfo.read(_db, "content_creator");
        if (! _infoContentCreator.equals(_existingContentCreator)) {
          return new RoomOpenHelper.ValidationResult(false, "content_creator(com.valvivik.android.persistence.db.entity.ContentCreatorEntity).\n"
                  + " Expected:\n" + _infoContentCreator + "\n"
                  + " Found:\n" + _existingContentCreator);
        }
        // bundle_equipment expects only the key and a nullable name; its error message names
        // EquipmentEntity rather than a class named after the table.
        final HashMap<String, TableInfo.Column> _columnsBundleEquipment = new HashMap<String, TableInfo.Column>(2);
        _columnsBundleEquipment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundleEquipment.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBundleEquipment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBundleEquipment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBundleEquipment = new TableInfo("bundle_equipment", _columnsBundleEquipment, _foreignKeysBundleEquipment, _indicesBundleEquipment);
        final TableInfo _existingBundleEquipment = TableInfo.read(_db, "bundle_equipment");
        if (! _infoBundleEquipment.equals(_existingBundleEquipment)) {
          return new RoomOpenHelper.ValidationResult(false, "bundle_equipment(com.valvivik.android.persistence.db.entity.EquipmentEntity).\n"
                  + " Expected:\n" + _infoBundleEquipment + "\n"
                  + " Found:\n" + _existingBundleEquipment);
        }
        // story expects 15 columns with storyId as key and sortIndex and userCompleted required.
        final HashMap<String, TableInfo.Column> _columnsStory = new HashMap<String, TableInfo.Column>(15);
        _columnsStory.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("contentDayID", new TableInfo.Column("contentDayID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("day", new TableInfo.Column("day", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("contentPeriod", new TableInfo.Column("contentPeriod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("contentDay", new TableInfo.Column("contentDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("placeholderImage", new TableInfo.Column("placeholderImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("dateModified", new TableInfo.Column("dateModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStory.put("userCompleted", new TableInfo.Column("userCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStory = new TableInfo("story", _columnsStory, _foreignKeysStory, _indicesStory);
        final TableInfo _existingStory = TableInfo.read(_db, "story");
        if (! _infoStory.equals(_existingStory)) {
          return new RoomOpenHelper.ValidationResult(false, "story(com.valvivik.android.persistence.db.entity.StoryEntity).\n"
                  + " Expected:\n" + _infoStory + "\n"
                  + " Found:\n" + _existingStory);
        }
        // content expects 31 columns, with id at key position 1 and serverId, dupIndex, completed
        // and duplicated required. Both date column pairs are listed, so removing either pair from
        // the table breaks validation.
        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(31);
        _columnsContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("bundleId", new TableInfo.Column("bundleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("dupIndex", new TableInfo.Column("dupIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("contentBucket", new TableInfo.Column("contentBucket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("contentType", new TableInfo.Column("contentType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("contentTagType", new TableInfo.Column("contentTagType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("day", new TableInfo.Column("day", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("week", new TableInfo.Column("week", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("fitnessCategory", new TableInfo.Column("fitnessCategory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("contentNavigation", new TableInfo.Column("contentNavigation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("contentFile", new TableInfo.Column("contentFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("premiumContent", new TableInfo.Column("premiumContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("premiumPlaceholderImage", new TableInfo.Column("premiumPlaceholderImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("date_added", new TableInfo.Column("date_added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("date_modified", new TableInfo.Column("date_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("contentNavigationPayload", new TableInfo.Column("contentNavigationPayload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("duplicated", new TableInfo.Column("duplicated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("dateModified", new TableInfo.Column("dateModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("sortValue", new TableInfo.Column("sortValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContent = new TableInfo("content", _columnsContent, _foreignKeysContent, _indicesContent);
        final TableInfo _existingContent = TableInfo.read(_db, "content");
        if (! _infoContent.equals(_existingContent)) {
          return new RoomOpenHelper.ValidationResult(false, "content(com.valvivik.android.persistence.db.entity.ContentEntity).\n"
                  + " Expected:\n" + _infoContent + "\n"
                  + " Found:\n" + _existingContent);
        }
        // content_bucket marks all three columns required, including name.
        final HashMap<String, TableInfo.Column> _columnsContentBucket = new HashMap<String, TableInfo.Column>(3);
        _columnsContentBucket.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentBucket.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentBucket.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentBucket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentBucket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentBucket = new TableInfo("content_bucket", _columnsContentBucket, _foreignKeysContentBucket, _indicesContentBucket);
        final TableInfo _existingContentBucket = TableInfo.read(_db, "content_bucket");
        if (! _infoContentBucket.equals(_existingContentBucket)) {
          return new RoomOpenHelper.ValidationResult(false, "content_bucket(com.valvivik.android.persistence.db.entity.ContentBucketEntity).\n"
                  + " Expected:\n" + _infoContentBucket + "\n"
                  + " Found:\n" + _existingContentBucket);
        }
        // AUTOINCREMENT from the CREATE statement does not appear here; TableInfo compares columns
        // by name, type, nullability and key position, so the key is just an INTEGER at position
        // 1.
        final HashMap<String, TableInfo.Column> _columnsIngredient = new HashMap<String, TableInfo.Column>(3);
        _columnsIngredient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("ingredient", new TableInfo.Column("ingredient", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIngredient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIngredient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIngredient = new TableInfo("ingredient", _columnsIngredient, _foreignKeysIngredient, _indicesIngredient);
        final TableInfo _existingIngredient = TableInfo.read(_db, "ingredient");
        if (! _infoIngredient.equals(_existingIngredient)) {
          return new RoomOpenHelper.ValidationResult(false, "ingredient(com.valvivik.android.persistence.db.entity.ContentIngredientEntity).\n"
                  + " Expected:\n" + _infoIngredient + "\n"
                  + " Found:\n" + _existingIngredient);
        }
        // content_week expects five columns, all required: the key, contentId, week,
        // contentPeriodId and name.
        final HashMap<String, TableInfo.Column> _columnsContentWeek = new HashMap<String, TableInfo.Column>(5);
        _columnsContentWeek.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentWeek.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentWeek.put("week", new TableInfo.Column("week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentWeek.put("contentPeriodId", new TableInfo.Column("contentPeriodId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentWeek.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentWeek = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentWeek = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentWeek = new TableInfo("content_week", _columnsContentWeek, _foreignKeysContentWeek, _indicesContentWeek);
        final TableInfo _existingContentWeek = TableInfo.read(_db, "content_week");
        if (! _infoContentWeek.equals(_existingContentWeek)) {
          return new RoomOpenHelper.ValidationResult(false, "content_week(com.valvivik.android.persistence.db.entity.ContentWeekEntity).\n"
                  + " Expected:\n" + _infoContentWeek + "\n"
                  + " Found:\n" + _existingContentWeek);
        }
        // fertile_window expects the key plus three nullable TEXT date columns.
        final HashMap<String, TableInfo.Column> _columnsFertileWindow = new HashMap<String, TableInfo.Column>(4);
        _columnsFertileWindow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFertileWindow.put("fertileWindowEnds", new TableInfo.Column("fertileWindowEnds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFertileWindow.put("peakDate", new TableInfo.Column("peakDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFertileWindow.put("fertileWindowStarts", new TableInfo.Column("fertileWindowStarts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFertileWindow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFertileWindow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFertileWindow = new TableInfo("fertile_window", _columnsFertileWindow, _foreignKeysFertileWindow, _indicesFertileWindow);
        final TableInfo _existingFertileWindow = TableInfo.read(_db, "fertile_window");
        if (! _infoFertileWindow.equals(_existingFertileWindow)) {
          return new RoomOpenHelper.ValidationResult(false, "fertile_window(com.valvivik.android.persistence.db.entity.FertileWindowEntity).\n"
                  + " Expected:\n" + _infoFertileWindow + "\n"
                  + " Found:\n" + _existingFertileWindow);
        }
        // period_prediction and period share the same three-column shape but are separate tables,
        // each checked and reported on its own.
        final HashMap<String, TableInfo.Column> _columnsPeriodPrediction = new HashMap<String, TableInfo.Column>(3);
        _columnsPeriodPrediction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodPrediction.put("periodStart", new TableInfo.Column("periodStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodPrediction.put("periodEnd", new TableInfo.Column("periodEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeriodPrediction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeriodPrediction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeriodPrediction = new TableInfo("period_prediction", _columnsPeriodPrediction, _foreignKeysPeriodPrediction, _indicesPeriodPrediction);
        final TableInfo _existingPeriodPrediction = TableInfo.read(_db, "period_prediction");
        if (! _infoPeriodPrediction.equals(_existingPeriodPrediction)) {
          return new RoomOpenHelper.ValidationResult(false, "period_prediction(com.valvivik.android.persistence.db.entity.PeriodPredictionEntity).\n"
                  + " Expected:\n" + _infoPeriodPrediction + "\n"
                  + " Found:\n" + _existingPeriodPrediction);
        }
        final HashMap<String, TableInfo.Column> _columnsPeriod = new HashMap<String, TableInfo.Column>(3);
        _columnsPeriod.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriod.put("periodStart", new TableInfo.Column("periodStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriod.put("periodEnd", new TableInfo.Column("periodEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeriod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeriod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeriod = new TableInfo("period", _columnsPeriod, _foreignKeysPeriod, _indicesPeriod);
        final TableInfo _existingPeriod = TableInfo.read(_db, "period");
        if (! _infoPeriod.equals(_existingPeriod)) {
          return new RoomOpenHelper.ValidationResult(false, "period(com.valvivik.android.persistence.db.entity.PeriodEntity).\n"
                  + " Expected:\n" + _infoPeriod + "\n"
                  + " Found:\n" + _existingPeriod);
        }
        // cycle_status expects the key plus four nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsCycleStatus = new HashMap<String, TableInfo.Column>(5);
        _columnsCycleStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCycleStatus.put("fertileWindows", new TableInfo.Column("fertileWindows", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCycleStatus.put("periodPredictions", new TableInfo.Column("periodPredictions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCycleStatus.put("hintMessage", new TableInfo.Column("hintMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCycleStatus.put("periods", new TableInfo.Column("periods", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCycleStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCycleStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCycleStatus = new TableInfo("cycle_status", _columnsCycleStatus, _foreignKeysCycleStatus, _indicesCycleStatus);
        final TableInfo _existingCycleStatus = TableInfo.read(_db, "cycle_status");
        if (! _infoCycleStatus.equals(_existingCycleStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "cycle_status(com.valvivik.android.persistence.db.entity.CycleStatusEntity).\n"
                  + " Expected:\n" + _infoCycleStatus + "\n"
                  + " Found:\n" + _existingCycleStatus);
        }
        // activity_completion expects 17 columns with only id required.
        final HashMap<String, TableInfo.Column> _columnsActivityCompletion = new HashMap<String, TableInfo.Column>(17);
        _columnsActivityCompletion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("activity", new TableInfo.Column("activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("isSystemGenerated", new TableInfo.Column("isSystemGenerated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("bundle", new TableInfo.Column("bundle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("dateCompletion", new TableInfo.Column("dateCompletion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("contentWeek", new TableInfo.Column("contentWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("userSkipped", new TableInfo.Column("userSkipped", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityCompletion.put("activityAnswerIds", new TableInfo.Column("activityAnswerIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityCompletion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityCompletion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityCompletion = new TableInfo("activity_completion", _columnsActivityCompletion, _foreignKeysActivityCompletion, _indicesActivityCompletion);
        final TableInfo _existingActivityCompletion = TableInfo.read(_db, "activity_completion");
        if (! _infoActivityCompletion.equals(_existingActivityCompletion)) {
          return new RoomOpenHelper.ValidationResult(false, "activity_completion(com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal).\n"
                  + " Expected:\n" + _infoActivityCompletion + "\n"
                  + " Found:\n" + _existingActivityCompletion);
        }
        // b2b_activity expects 16 columns with only id required; each type must match the CREATE
        // statement exactly, for example TEXT for isPremiumActivity.
        final HashMap<String, TableInfo.Column> _columnsB2bActivity = new HashMap<String, TableInfo.Column>(16);
        _columnsB2bActivity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("activityType", new TableInfo.Column("activityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("isPremiumActivity", new TableInfo.Column("isPremiumActivity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("stage", new TableInfo.Column("stage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("activityAnswer", new TableInfo.Column("activityAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("isPreferenceAllowed", new TableInfo.Column("isPreferenceAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("goalPoints", new TableInfo.Column("goalPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("activityCategory", new TableInfo.Column("activityCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("progressCalculationMethod", new TableInfo.Column("progressCalculationMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("isAllowedOnTimeline", new TableInfo.Column("isAllowedOnTimeline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsB2bActivity.put("userDisabled", new TableInfo.Column("userDisabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysB2bActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesB2bActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoB2bActivity = new TableInfo("b2b_activity", _columnsB2bActivity, _foreignKeysB2bActivity, _indicesB2bActivity);
        final TableInfo _existingB2bActivity = TableInfo.read(_db, "b2b_activity");
        if (! _infoB2bActivity.equals(_existingB2bActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "b2b_activity(com.valvivik.android.persistence.db.entity.user_completion.B2BActivityLocal).\n"
                  + " Expected:\n" + _infoB2bActivity + "\n"
                  + " Found:\n" + _existingB2bActivity);
        }
        // Reached only after every one of the fifteen tables has matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "02acd5454c55cb36cf9ccbb565bc7fb2", "4d25368c26814789e1d6fdb10d1d98af");
    // The context is read from the configuration and must be present, so a null fails fast with
    // IllegalArgumentException before any helper or file is created.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Bundles the context, database name and the RoomOpenHelper callback with two false flags; the
    // callback is what links the delegate above to the real create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory from the configuration picks the concrete helper; the returned helper is the one
    // Room hands out later through getOpenHelper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bundle","bundle_content","content_creator","bundle_equipment","story","content","content_bucket","ingredient","content_week","fertile_window","period_prediction","period","cycle_status","activity_completion","b2b_activity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // since the deletes and the VACUUM below are blocking work.
    super.assertNotMainThread();
    // The connection is fetched before the try so the finally block can still run the checkpoint
    // and VACUUM on it when a DELETE fails.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bundle`");
      _db.execSQL("DELETE FROM `bundle_content`");
      _db.execSQL("DELETE FROM `content_creator`");
      _db.execSQL("DELETE FROM `bundle_equipment`");
      _db.execSQL("DELETE FROM `story`");
      _db.execSQL("DELETE FROM `content`");
      _db.execSQL("DELETE FROM `content_bucket`");
      _db.execSQL("DELETE FROM `ingredient`");
      _db.execSQL("DELETE FROM `content_week`");
      _db.execSQL("DELETE FROM `fertile_window`");
      _db.execSQL("DELETE FROM `period_prediction`");
      _db.execSQL("DELETE FROM `period`");
      _db.execSQL("DELETE FROM `cycle_status`");
      _db.execSQL("DELETE FROM `activity_completion`");
      _db.execSQL("DELETE FROM `b2b_activity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, committing or rolling back the transaction
      // opened above.
      super.endTransaction();
      // A FULL WAL checkpoint copies logged changes back into the main file so the VACUUM can
      // shrink it; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller already held
      // an outer transaction and endTransaction above closed only the nested level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BundleDao bundleDao() {
    if (_bundleDao != null) {
      return _bundleDao;
    } else {
      // The lock is this object, shared by all seven accessors, so a first call to one accessor
      // briefly waits while another accessor is building its DAO.
      synchronized(this) {
        if(_bundleDao == null) {
          _bundleDao = new BundleDao_Impl(this);
        }
        return _bundleDao;
      }
    }
  }

  @Override
  public StoryBundleDao storyBundleDao() {
    if (_storyBundleDao != null) {
      return _storyBundleDao;
    } else {
      synchronized(this) {
        if(_storyBundleDao == null) {
          _storyBundleDao = new StoryBundleDao_Impl(this);
        }
        return _storyBundleDao;
      }
    }
  }

  @Override
  public ContentDao contentDao() {
    if (_contentDao != null) {
      return _contentDao;
    } else {
      synchronized(this) {
        if(_contentDao == null) {
          _contentDao = new ContentDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }

  @Override
  public TimelineDao timeLineDao() {
    if (_timelineDao != null) {
      return _timelineDao;
    } else {
      synchronized(this) {
        if(_timelineDao == null) {
          _timelineDao = new TimelineDao_Impl(this);
        }
        return _timelineDao;
      }
    }
  }

  @Override
  public CycleStatusDao cycleStatusDao() {
    if (_cycleStatusDao != null) {
      return _cycleStatusDao;
    } else {
      synchronized(this) {
        if(_cycleStatusDao == null) {
          _cycleStatusDao = new CycleStatusDao_Impl(this);
        }
        return _cycleStatusDao;
      }
    }
  }

  @Override
  public UserActivityCompletionDao userActivityCompletionDao() {
    if (_userActivityCompletionDao != null) {
      return _userActivityCompletionDao;
    } else {
      synchronized(this) {
        if(_userActivityCompletionDao == null) {
          _userActivityCompletionDao = new UserActivityCompletionDao_Impl(this);
        }
        return _userActivityCompletionDao;
      }
    }
  }

  @Override
  public B2BActivityDao b2bActivityDao() {
    if (_b2BActivityDao != null) {
      return _b2BActivityDao;
    } else {
      synchronized(this) {
        if(_b2BActivityDao == null) {
          _b2BActivityDao = new B2BActivityDao_Impl(this);
        }
        return _b2BActivityDao;
      }
    }
  }
}
