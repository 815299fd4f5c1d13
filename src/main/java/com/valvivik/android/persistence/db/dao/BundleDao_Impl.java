/*
 * Stores fitness bundles, their content items, equipment and content creators in a SQLite database
 * through Room, and rebuilds them as entity objects. Writes go through insert adapters or reusable
 * UPDATE/DELETE statements created once in the constructor. Each write is wrapped in begin/end
 * transaction calls, so a thrown exception rolls back that call's rows. Reads bind their arguments
 * first, then on a database executor they open a cursor, find column indexes by name, rebuild each
 * row through one shared type-converter instance, and release the cursor and query in a finally
 * block. List, enum and nested columns are stored as text or integers made by that converter, so
 * the write and the read of a column must use a matching converter pair. getBundlesUpdates is the
 * only reactive read: its Flow re-runs the query whenever the bundle table changes.
 */
package com.valvivik.android.persistence.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvivik.android.data.ContentBucket;
import com.valvivik.android.data.ContentDay;
import com.valvivik.android.data.ContentTag;
import com.valvivik.android.data.ContentWeek;
import com.valvivik.android.data.FitnessBundleDataModel;
import com.valvivik.android.domain.model.BundleCategory;
import com.valvivik.android.domain.model.BundleType;
import com.valvivik.android.domain.model.FitnessCategory;
import com.valvivik.android.domain.model.FitnessLevel;
import com.valvivik.android.persistence.db.Baby2BodyTypeConverters;
import com.valvivik.android.persistence.db.entity.BundleContentEntity;
import com.valvivik.android.persistence.db.entity.BundleEntity;
import com.valvivik.android.persistence.db.entity.ContentCreatorEntity;
import com.valvivik.android.persistence.db.entity.EquipmentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements BundleDao against a single RoomDatabase. Every adapter, shared statement and the
 * converter is built once per instance and reused by every call, so one instance serves all
 * bundle, content, equipment and creator access for that database.
 */
@SuppressWarnings("unchecked")
public final class BundleDao_Impl implements BundleDao {
  /**
   * Database that every statement, query and transaction in this class runs on. It is also handed
   * to CoroutinesRoom, which uses it to pick an executor and to notice a transaction already open
   * on the calling thread.
   */
  private final RoomDatabase __db;

  /**
   * Holds one compiled INSERT OR REPLACE for the bundle table with 22 placeholders. insertBundle
   * reuses that statement on each call, binding the entity's fields in column order before
   * executing.
   */
  private final EntityInsertionAdapter<BundleEntity> __insertionAdapterOfBundleEntity;

  /**
   * Compiled 30-column INSERT OR REPLACE for bundle_content. insertBundleContent uses it for one
   * entity. insertBundleContents runs it once per list element.
   */
  private final EntityInsertionAdapter<BundleContentEntity> __insertionAdapterOfBundleContentEntity;

  /**
   * Two-column insert for bundle_equipment, used by insertEquipments for each element of the list
   * it is given.
   */
  private final EntityInsertionAdapter<EquipmentEntity> __insertionAdapterOfEquipmentEntity;

  /**
   * Three-column insert for content_creator, used by insertContentCreators. id and contentId are
   * bound as numbers and name as nullable text.
   */
  private final EntityInsertionAdapter<ContentCreatorEntity> __insertionAdapterOfContentCreatorEntity;

  /**
   * Converter shared by every bind and every read in this class. List, enum and nested fields of
   * both entity types pass through it, so its to/from method pairs define how those columns are
   * stored as text or integers.
   */
  private final Baby2BodyTypeConverters __baby2BodyTypeConverters = new Baby2BodyTypeConverters();

  /**
   * Reusable UPDATE that sets completed to 1 for one bundle id. updateBundleAsCompleted acquires
   * it and releases it around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBundleAsCompleted;

  /**
   * Reusable UPDATE that clears isSynced for one bundle id. It is acquired and released by
   * updateFitnessBundleAsNotSynced.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFitnessBundleAsNotSynced;

  /**
   * Reusable DELETE that removes every bundle row with a given integer type code.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFitnessBundles;

  /**
   * Reusable DELETE with no parameters that empties bundle_content completely.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFitnessBundleContents;

  /**
   * Only stores the database and builds the adapter and statement objects. Each one compiles its
   * SQL the first time it is acquired, so constructing the DAO touches no tables.
   */
  public BundleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBundleEntity = new EntityInsertionAdapter<BundleEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here sets the placeholder index each bind call below uses: id is 1 and
        // weekBundle is 22. Adding, removing or reordering a column means renumbering every bind
        // in bind(). OR REPLACE makes a row that conflicts on a key or unique constraint overwrite
        // the stored one instead of failing the insert.
        return "INSERT OR REPLACE INTO `bundle` (`id`,`equipment`,`level`,`category`,`tags`,`content`,`type`,`location`,`contentDay`,`contentCreator`,`placeholderImage`,`title`,`sortIndex`,`summary`,`time`,`createdBy`,`dateAdded`,`dateModified`,`contentWeek`,`completed`,`isSynced`,`weekBundle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BundleEntity value) {
        // id is a primitive and is bound without a null check, so this column never gets NULL from
        // this adapter.
        statement.bindLong(1, value.getId());
        final String _tmp;
        // The equipment id list becomes text through the int-list converter. A null result is
        // stored as SQL NULL, because bindString takes no null value. getFitnessBundle reverses
        // this with fromPlainStringToIntList.
        _tmp = __baby2BodyTypeConverters.fromIntListToPlainString(value.getEquipment());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Integer _tmp_1;
        // The fitness level enum becomes a nullable Integer code, then bindLong stores it. The
        // readers turn it back with fromIntToFitnessLevelEnum after an isNull check, so a NULL
        // level stays distinct from any numeric code.
        _tmp_1 = __baby2BodyTypeConverters.fromFitnessLevelEnum(value.getLevel());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final String _tmp_2;
        // Category is stored as text, unlike level and type, which are stored as integers. It is
        // read back through toBundleCategory, so changing one side of this pair without the other
        // breaks rows that are already stored.
        _tmp_2 = __baby2BodyTypeConverters.fromBundleCategory(value.getCategory());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        // tags here and content just below both use the plain string-list converter. Changing it
        // changes their stored format and also the contentDay, contentDayPostJoined and
        // ingredients columns of bundle_content.
        _tmp_3 = __baby2BodyTypeConverters.fromStringListToPlainString(value.getTags());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __baby2BodyTypeConverters.fromStringListToPlainString(value.getContent());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        final Integer _tmp_5;
        // Type is stored as an integer code. getFitnessBundle, getFitnessBundles,
        // getBundlesUpdates and deleteFitnessBundles filter on this column with a raw int. A
        // caller must pass the same integer this converter produces for the wanted type, or no
        // rows match.
        _tmp_5 = __baby2BodyTypeConverters.fromBundleTypeEnum(value.getType());
        if (_tmp_5 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_5);
        }
        // Plain nullable strings such as location and those from placeholder 11 to 18 are bound as
        // they are. A null becomes SQL NULL and comes back as null through getString in the
        // readers.
        if (value.getLocation() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLocation());
        }
        final String _tmp_6;
        // contentDay holds ContentDay objects serialised to one text value. toListOfContentDay is
        // its read-side counterpart.
        _tmp_6 = __baby2BodyTypeConverters.fromListOfContentDay(value.getContentDay());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        final String _tmp_7;
        // contentCreator uses the same int-list converter as equipment and contentWeek, so all
        // three columns share one text format.
        _tmp_7 = __baby2BodyTypeConverters.fromIntListToPlainString(value.getContentCreator());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_7);
        }
        if (value.getPlaceholderImage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPlaceholderImage());
        }
        if (value.getTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getTitle());
        }
        // sortIndex is a nullable Integer. NULL is stored for null, and the readers keep it null
        // by checking isNull before getInt.
        if (value.getSortIndex() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getSortIndex());
        }
        if (value.getSummary() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getSummary());
        }
        if (value.getTime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getTime());
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getCreatedBy());
        }
        if (value.getDateAdded() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getDateAdded());
        }
        if (value.getDateModified() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getDateModified());
        }
        final String _tmp_8;
        // In this table contentWeek is a plain int list. In bundle_content a column with the same
        // name holds ContentWeek objects through a different converter, so the two are not
        // interchangeable.
        _tmp_8 = __baby2BodyTypeConverters.fromIntListToPlainString(value.getContentWeek());
        if (_tmp_8 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_8);
        }
        final Integer _tmp_9;
        // completed is a nullable Boolean kept in three states: null is stored as NULL, true as 1
        // and false as 0. The readers map NULL back to null and any non-zero value to true.
        if (value.getCompleted() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getCompleted() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_9);
        }
        final int _tmp_10;
        // isSynced is a primitive boolean, so it is always stored as 0 or 1.
        // updateFitnessBundleAsNotSynced later writes 0 to the same column.
        _tmp_10 = value.isSynced() ? 1 : 0;
        statement.bindLong(21, _tmp_10);
        // weekBundle fills the last placeholder, 22, and is always bound because it is a
        // primitive.
        statement.bindLong(22, value.getWeekBundle());
      }
    };
    // Adapter for bundle_content. Its bind sets placeholders 1 to 30 in the column order of the
    // INSERT below.
    this.__insertionAdapterOfBundleContentEntity = new EntityInsertionAdapter<BundleContentEntity>(__db) {
      @Override
      public String createQuery() {
        // serverId comes first and id second, so the bind indexes for this table do not line up
        // with the bundle adapter's. The same OR REPLACE conflict rule applies to rows that
        // collide on a key or unique constraint.
        return "INSERT OR REPLACE INTO `bundle_content` (`serverId`,`id`,`dupIndex`,`sortValue`,`contentBucket`,`contentDay`,`contentDayPostJoined`,`contentWeek`,`contentTag`,`contentCreator`,`ingredients`,`fitnessCategory`,`location`,`title`,`videoUrl`,`contentFile`,`premiumContent`,`premiumPlaceholderImage`,`slug`,`summary`,`content`,`date_added`,`date_modified`,`time`,`active`,`createdBy`,`contentNavigationPayload`,`bookmarked`,`completed`,`duplicated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BundleContentEntity value) {
        // serverId is optional text. getBundleContent(String) and getBundleContentsByServerId look
        // rows up by it, and a NULL here can never match those lookups.
        if (value.getServerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getServerId());
        }
        // id and dupIndex are primitives that are always bound. getBundleContent(int, int) uses
        // this pair to find one row.
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getDupIndex());
        // sortValue is a nullable Integer. The readers check isNull before getInt so NULL stays
        // null.
        if (value.getSortValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getSortValue());
        }
        final String _tmp;
        // The contentBucket list is serialised to text, and toListOfContentBucket reads it back. A
        // null converter result is stored as NULL.
        _tmp = __baby2BodyTypeConverters.fromListOfContentBucket(value.getContentBucket());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1;
        // contentDay here and contentDayPostJoined next use the same string-list converter as the
        // bundle tags, so they share one stored format.
        _tmp_1 = __baby2BodyTypeConverters.fromStringListToPlainString(value.getContentDay());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __baby2BodyTypeConverters.fromStringListToPlainString(value.getContentDayPostJoined());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        // contentWeek in this table is a list of ContentWeek objects written by
        // fromListOfContentWeek. This differs from the int list stored under the same name in
        // bundle.
        _tmp_3 = __baby2BodyTypeConverters.fromListOfContentWeek(value.getContentWeek());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        // contentTag objects are serialised to one text value, and toListOfContentTag reads them
        // back.
        _tmp_4 = __baby2BodyTypeConverters.fromListOfContentTag(value.getContentTag());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5;
        // contentCreator uses the same int-list converter as the bundle table's equipment,
        // contentCreator and contentWeek columns.
        _tmp_5 = __baby2BodyTypeConverters.fromIntListToPlainString(value.getContentCreator());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        final String _tmp_6;
        // Ingredients are a string list stored with the shared plain string-list converter.
        _tmp_6 = __baby2BodyTypeConverters.fromStringListToPlainString(value.getIngredients());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_6);
        }
        final String _tmp_7;
        // The fitnessCategory list is written by fromFitnessCategoryListToString. The readers
        // restore it with fromStringToFitnessCategoryList.
        _tmp_7 = __baby2BodyTypeConverters.fromFitnessCategoryListToString(value.getFitnessCategory());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_7);
        }
        if (value.getLocation() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getLocation());
        }
        if (value.getTitle() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getTitle());
        }
        if (value.getVideoUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getVideoUrl());
        }
        if (value.getContentFile() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getContentFile());
        }
        final Integer _tmp_8;
        // premiumContent is a tri-state Boolean: null is stored as NULL, true as 1 and false as 0.
        // The readers decode NULL to null and any non-zero value to true.
        if (value.getPremiumContent() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getPremiumContent() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_8);
        }
        if (value.getPremiumPlaceholderImage() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getPremiumPlaceholderImage());
        }
        if (value.getSlug() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getSlug());
        }
        if (value.getSummary() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getSummary());
        }
        if (value.getContent() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getContent());
        }
        if (value.getDate_added() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getDate_added());
        }
        if (value.getDate_modified() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getDate_modified());
        }
        if (value.getTime() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getTime());
        }
        final Integer _tmp_9;
        // active follows the same tri-state pattern as premiumContent, so a missing flag survives
        // the round trip as null rather than false.
        if (value.getActive() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getActive() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_9);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getCreatedBy());
        }
        // The navigation payload is stored as opaque text with no conversion. This DAO never
        // parses it.
        if (value.getContentNavigationPayload() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getContentNavigationPayload());
        }
        final Integer _tmp_10;
        // bookmarked is another nullable Boolean stored as NULL, 1 or 0.
        if (value.getBookmarked() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getBookmarked() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_10);
        }
        final int _tmp_11;
        // Here completed is a primitive, always 0 or 1. This differs from BundleEntity's
        // completed, which may be NULL, so the readers of this table use getInt without an isNull
        // check.
        _tmp_11 = value.getCompleted() ? 1 : 0;
        statement.bindLong(29, _tmp_11);
        final int _tmp_12;
        // duplicated is a primitive boolean as well and is always written as 0 or 1 at placeholder
        // 30.
        _tmp_12 = value.getDuplicated() ? 1 : 0;
        statement.bindLong(30, _tmp_12);
      }
    };
    this.__insertionAdapterOfEquipmentEntity = new EntityInsertionAdapter<EquipmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Writes one equipment row. A conflicting row on a key or unique constraint is replaced.
        return "INSERT OR REPLACE INTO `bundle_equipment` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EquipmentEntity value) {
        // id is always bound. name becomes NULL when the entity has none.
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfContentCreatorEntity = new EntityInsertionAdapter<ContentCreatorEntity>(__db) {
      @Override
      public String createQuery() {
        // Writes one creator row. Both numeric ids are always bound, and name may be NULL.
        return "INSERT OR REPLACE INTO `content_creator` (`id`,`contentId`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContentCreatorEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getContentId());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
    this.__preparedStmtOfUpdateBundleAsCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // After this runs for an id, the readers decode completed for that bundle as TRUE. An id
        // with no row changes nothing.
        final String _query = "UPDATE bundle SET completed = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFitnessBundleAsNotSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the stored flag to 0, so isSynced reads back as false on the next fetch of that
        // bundle.
        final String _query = "UPDATE bundle SET isSynced = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFitnessBundles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows of the bundle table. bundle_content, bundle_equipment and
        // content_creator keep their rows.
        final String _query = "DELETE FROM bundle WHERE type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFitnessBundleContents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause and no placeholders, every content row is removed.
        // deleteFitnessBundleContents therefore binds nothing before executing.
        final String _query = "DELETE FROM bundle_content";
        return _query;
      }
    };
  }

  /**
   * Seen from Java, a Kotlin suspend function returns Object and takes a trailing Continuation:
   * the result is Unit or the coroutine-suspended marker. The true flag makes CoroutinesRoom run
   * the callable on the transaction executor, or directly when the calling thread already has a
   * transaction open.
   */
  @Override
  public Object insertBundle(final BundleEntity bundle,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally. The endTransaction
        // in finally then commits, or rolls back when an exception skipped that call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBundleEntity.insert(bundle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same pattern as insertBundle, but for a single bundle_content row through the 30-column
   * adapter.
   */
  @Override
  public Object insertBundleContent(final BundleContentEntity bundle,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBundleContentEntity.insert(bundle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The adapter runs its one compiled statement once per list element inside this single
   * transaction. The whole list commits together, or, if any row throws, none of it is kept. An
   * empty list inserts nothing.
   */
  @Override
  public Object insertBundleContents(final List<BundleContentEntity> bundle,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBundleContentEntity.insert(bundle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces every equipment row in one transaction. If two entries in the list
   * conflict on a key, the later one wins, because OR REPLACE overwrites the earlier row.
   */
  @Override
  public Object insertEquipments(final List<EquipmentEntity> equipment,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEquipmentEntity.insert(equipment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Stores all creators in one transaction with the same all-or-nothing rule and the same
   * later-entry-wins rule for conflicting entries.
   */
  @Override
  public Object insertContentCreators(final List<ContentCreatorEntity> contentCreators,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentCreatorEntity.insert(contentCreators);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the interface's default saveBundles body inside Room's withTransaction, passing this DAO
   * as the receiver. Any call it makes back into this DAO finds a transaction open on its thread,
   * so CoroutinesRoom.execute runs that call directly and it joins the outer transaction instead
   * of committing on its own.
   */
  @Override
  public Object saveBundles(final List<FitnessBundleDataModel> fitnessBundles,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
          @Override
          public Object invoke(final Continuation<? super Unit> __cont) {
            return BundleDao.DefaultImpls.saveBundles(BundleDao_Impl.this, fitnessBundles, __cont);
          }
        }, $completion);
  }

  /**
   * Marks one bundle completed. The number of changed rows from executeUpdateDelete is ignored, so
   * an unknown id completes normally with no effect.
   */
  @Override
  public Object updateBundleAsCompleted(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. If another
        // call still holds it, acquire gives a freshly compiled copy instead.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBundleAsCompleted.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction hands the compiled statement back for reuse. Without
          // this step each later call would compile a new one.
          __preparedStmtOfUpdateBundleAsCompleted.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Clears isSynced for one bundle id, using the same acquire, bind, transaction and release order
   * as updateBundleAsCompleted. An absent id is a silent no-op.
   */
  @Override
  public Object updateFitnessBundleAsNotSynced(final int id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFitnessBundleAsNotSynced.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFitnessBundleAsNotSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes every bundle whose stored type code equals this int. The caller must pass the same
   * integer the type converter writes for that type.
   */
  @Override
  public Object deleteFitnessBundles(final int type, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFitnessBundles.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFitnessBundles.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties bundle_content in one transaction. The shared statement has no arguments, so it is
   * executed straight after being acquired.
   */
  @Override
  public Object deleteFitnessBundleContents(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFitnessBundleContents.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFitnessBundleContents.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns the first bundle whose type and id both match, or null when none does. The query
   * object comes from Room's pool for two arguments and is bound before the callable runs. The
   * false flag runs it on the query executor without opening a transaction.
   */
  @Override
  public Object getFitnessBundle(final int id, final int type,
      final Continuation<? super BundleEntity> $completion) {
    final String _sql = "SELECT `bundle`.`id` AS `id`, `bundle`.`equipment` AS `equipment`, `bundle`.`level` AS `level`, `bundle`.`category` AS `category`, `bundle`.`tags` AS `tags`, `bundle`.`content` AS `content`, `bundle`.`type` AS `type`, `bundle`.`location` AS `location`, `bundle`.`contentDay` AS `contentDay`, `bundle`.`contentCreator` AS `contentCreator`, `bundle`.`placeholderImage` AS `placeholderImage`, `bundle`.`title` AS `title`, `bundle`.`sortIndex` AS `sortIndex`, `bundle`.`summary` AS `summary`, `bundle`.`time` AS `time`, `bundle`.`createdBy` AS `createdBy`, `bundle`.`dateAdded` AS `dateAdded`, `bundle`.`dateModified` AS `dateModified`, `bundle`.`contentWeek` AS `contentWeek`, `bundle`.`completed` AS `completed`, `bundle`.`isSynced` AS `isSynced`, `bundle`.`weekBundle` AS `weekBundle` FROM bundle WHERE type = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // type is bound to placeholder 1 and id to placeholder 2, following the order in the SQL text
    // rather than the method's parameter order. Swapping them would search for the id as a type
    // code.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<BundleEntity>() {
      @Override
      public BundleEntity call() throws Exception {
        // Opens the cursor directly on the database. No copy is made and no cancellation signal is
        // attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every index is looked up once by its alias before any row is read. If a column is
          // missing, the lookup throws IllegalArgumentException and no partial entity is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfContentDay = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDay");
          final int _cursorIndexOfContentCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreator");
          final int _cursorIndexOfPlaceholderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholderImage");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfContentWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "contentWeek");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfWeekBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "weekBundle");
          final BundleEntity _result;
          // An empty result makes moveToFirst return false, so the method completes with null.
          // When several rows match, only the first in cursor order is used, and the query has no
          // ORDER BY to fix that order.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<Integer> _tmpEquipment;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEquipment);
            // The raw text goes straight to the converter with no isNull check. The converter
            // therefore decides what a stored NULL equipment column becomes.
            _tmpEquipment = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp);
            final FitnessLevel _tmpLevel;
            final Integer _tmp_1;
            // Checking isNull before getInt keeps a stored NULL level as a null Integer. The enum
            // converter then receives null instead of a number it might map to a real level.
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLevel);
            }
            _tmpLevel = __baby2BodyTypeConverters.fromIntToFitnessLevelEnum(_tmp_1);
            final BundleCategory _tmpCategory;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
            // Category text is handed to toBundleCategory, the read-side partner of
            // fromBundleCategory used by the insert adapter.
            _tmpCategory = __baby2BodyTypeConverters.toBundleCategory(_tmp_2);
            final List<String> _tmpTags;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_3);
            final List<String> _tmpContent;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfContent);
            _tmpContent = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_4);
            final BundleType _tmpType;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfType);
            }
            // Type takes the same null-preserving path as level before fromIntToBundleTypeEnum
            // turns the code back into the enum.
            _tmpType = __baby2BodyTypeConverters.fromIntToBundleTypeEnum(_tmp_5);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final List<ContentDay> _tmpContentDay;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfContentDay);
            _tmpContentDay = __baby2BodyTypeConverters.toListOfContentDay(_tmp_6);
            final List<Integer> _tmpContentCreator;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfContentCreator);
            _tmpContentCreator = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp_7);
            final String _tmpPlaceholderImage;
            _tmpPlaceholderImage = _cursor.getString(_cursorIndexOfPlaceholderImage);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpSortIndex;
            // sortIndex stays null when the column is NULL, matching how the adapter wrote a null
            // sortIndex.
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            final String _tmpDateAdded;
            _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
            final String _tmpDateModified;
            _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
            final List<Integer> _tmpContentWeek;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfContentWeek);
            _tmpContentWeek = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp_8);
            final Boolean _tmpCompleted;
            final Integer _tmp_9;
            // Two-step decode for the nullable completed flag. A NULL column gives null, a stored
            // 0 gives FALSE and a stored 1 gives TRUE, which is the value written by
            // updateBundleAsCompleted.
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfCompleted);
            }
            if (_tmp_9 == null) {
              _tmpCompleted = null;
            } else {
              _tmpCompleted = _tmp_9 != 0;
            }
            final boolean _tmpIsSynced;
            final int _tmp_10;
            // isSynced is read without an isNull check because the adapter always writes 0 or 1.
            // Any non-zero value counts as true.
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_10 != 0;
            final int _tmpWeekBundle;
            _tmpWeekBundle = _cursor.getInt(_cursorIndexOfWeekBundle);
            // All 22 values are passed by position, so this argument list must follow
            // BundleEntity's constructor order exactly. A swap between two same-typed fields would
            // compile and silently mix them.
            _result = new BundleEntity(_tmpId,_tmpEquipment,_tmpLevel,_tmpCategory,_tmpTags,_tmpContent,_tmpType,_tmpLocation,_tmpContentDay,_tmpContentCreator,_tmpPlaceholderImage,_tmpTitle,_tmpSortIndex,_tmpSummary,_tmpTime,_tmpCreatedBy,_tmpDateAdded,_tmpDateModified,_tmpContentWeek,_tmpCompleted,_tmpIsSynced,_tmpWeekBundle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, then the query goes back to Room's pool. The pooled object
          // may be reused by another query, so nothing here touches _statement afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every bundle with the given type code, in whatever order SQLite yields. With no match
   * the result is an empty list, not null.
   */
  @Override
  public Object getFitnessBundles(final int type,
      final Continuation<? super List<BundleEntity>> $completion) {
    final String _sql = "SELECT `bundle`.`id` AS `id`, `bundle`.`equipment` AS `equipment`, `bundle`.`level` AS `level`, `bundle`.`category` AS `category`, `bundle`.`tags` AS `tags`, `bundle`.`content` AS `content`, `bundle`.`type` AS `type`, `bundle`.`location` AS `location`, `bundle`.`contentDay` AS `contentDay`, `bundle`.`contentCreator` AS `contentCreator`, `bundle`.`placeholderImage` AS `placeholderImage`, `bundle`.`title` AS `title`, `bundle`.`sortIndex` AS `sortIndex`, `bundle`.`summary` AS `summary`, `bundle`.`time` AS `time`, `bundle`.`createdBy` AS `createdBy`, `bundle`.`dateAdded` AS `dateAdded`, `bundle`.`dateModified` AS `dateModified`, `bundle`.`contentWeek` AS `contentWeek`, `bundle`.`completed` AS `completed`, `bundle`.`isSynced` AS `isSynced`, `bundle`.`weekBundle` AS `weekBundle` FROM bundle WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only argument is the raw type code, bound before the callable is scheduled.
    _statement.bindLong(_argIndex, type);
    return CoroutinesRoom.execute(__db, false, new Callable<List<BundleEntity>>() {
      @Override
      public List<BundleEntity> call() throws Exception {
        // One cursor covers the whole result. It is closed in the finally block even if a
        // converter throws partway through.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfContentDay = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDay");
          final int _cursorIndexOfContentCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreator");
          final int _cursorIndexOfPlaceholderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholderImage");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfContentWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "contentWeek");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfWeekBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "weekBundle");
          // The list is presized to the cursor's row count so adding items does not grow it
          // repeatedly.
          final List<BundleEntity> _result = new ArrayList<BundleEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // the loop ends when it returns false.
          while (_cursor.moveToNext()) {
            final BundleEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<Integer> _tmpEquipment;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEquipment);
            // The same int-list converter as in getFitnessBundle, applied row by row. Each entity
            // gets its own list from the converter.
            _tmpEquipment = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp);
            final FitnessLevel _tmpLevel;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLevel);
            }
            _tmpLevel = __baby2BodyTypeConverters.fromIntToFitnessLevelEnum(_tmp_1);
            final BundleCategory _tmpCategory;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = __baby2BodyTypeConverters.toBundleCategory(_tmp_2);
            final List<String> _tmpTags;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_3);
            final List<String> _tmpContent;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfContent);
            _tmpContent = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_4);
            final BundleType _tmpType;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfType);
            }
            // Type is decoded with the same isNull guard as in the single-row read, so a NULL type
            // code becomes whatever the converter returns for null.
            _tmpType = __baby2BodyTypeConverters.fromIntToBundleTypeEnum(_tmp_5);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final List<ContentDay> _tmpContentDay;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfContentDay);
            _tmpContentDay = __baby2BodyTypeConverters.toListOfContentDay(_tmp_6);
            final List<Integer> _tmpContentCreator;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfContentCreator);
            _tmpContentCreator = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp_7);
            final String _tmpPlaceholderImage;
            _tmpPlaceholderImage = _cursor.getString(_cursorIndexOfPlaceholderImage);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            final String _tmpDateAdded;
            _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
            final String _tmpDateModified;
            _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
            final List<Integer> _tmpContentWeek;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfContentWeek);
            _tmpContentWeek = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp_8);
            final Boolean _tmpCompleted;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfCompleted);
            }
            if (_tmp_9 == null) {
              _tmpCompleted = null;
            } else {
              // Decodes the nullable completed flag for this row as NULL to null, 0 to false and
              // any other value to true.
              _tmpCompleted = _tmp_9 != 0;
            }
            final boolean _tmpIsSynced;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_10 != 0;
            final int _tmpWeekBundle;
            _tmpWeekBundle = _cursor.getInt(_cursorIndexOfWeekBundle);
            // The positional constructor call mirrors getFitnessBundle. A change to BundleEntity's
            // parameter order must be made in all three bundle readers.
            _item = new BundleEntity(_tmpId,_tmpEquipment,_tmpLevel,_tmpCategory,_tmpTags,_tmpContent,_tmpType,_tmpLocation,_tmpContentDay,_tmpContentCreator,_tmpPlaceholderImage,_tmpTitle,_tmpSortIndex,_tmpSummary,_tmpTime,_tmpCreatedBy,_tmpDateAdded,_tmpDateModified,_tmpContentWeek,_tmpCompleted,_tmpIsSynced,_tmpWeekBundle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query is released only after every row has been built, because the cursor reads
          // through it until the loop ends.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a cold Flow that runs no query until it is collected. After that it re-queries and
   * emits the full list for this type each time the bundle table is written. Writes to rows of
   * other types also trigger a re-query, so a collector may see identical consecutive lists.
   */
  @Override
  public Flow<List<BundleEntity>> getBundlesUpdates(final int type) {
    final String _sql = "SELECT `bundle`.`id` AS `id`, `bundle`.`equipment` AS `equipment`, `bundle`.`level` AS `level`, `bundle`.`category` AS `category`, `bundle`.`tags` AS `tags`, `bundle`.`content` AS `content`, `bundle`.`type` AS `type`, `bundle`.`location` AS `location`, `bundle`.`contentDay` AS `contentDay`, `bundle`.`contentCreator` AS `contentCreator`, `bundle`.`placeholderImage` AS `placeholderImage`, `bundle`.`title` AS `title`, `bundle`.`sortIndex` AS `sortIndex`, `bundle`.`summary` AS `summary`, `bundle`.`time` AS `time`, `bundle`.`createdBy` AS `createdBy`, `bundle`.`dateAdded` AS `dateAdded`, `bundle`.`dateModified` AS `dateModified`, `bundle`.`contentWeek` AS `contentWeek`, `bundle`.`completed` AS `completed`, `bundle`.`isSynced` AS `isSynced`, `bundle`.`weekBundle` AS `weekBundle` FROM bundle WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is bound once, here, when the method is called. Every later emission reuses that
    // bound value, so a different type needs a new call.
    _statement.bindLong(_argIndex, type);
    // Only the bundle table is watched. Writes to bundle_content, bundle_equipment or
    // content_creator cause no new emission. The false flag runs each query without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {
      "bundle"}, new Callable<List<BundleEntity>>() {
      // The query is re-run on every table change, so the statement is released only with the callable.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<BundleEntity> call() throws Exception {
        // Each re-run opens a fresh cursor on the same bound query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfContentDay = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDay");
          final int _cursorIndexOfContentCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreator");
          final int _cursorIndexOfPlaceholderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholderImage");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfContentWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "contentWeek");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfWeekBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "weekBundle");
          // A new list is built on every run, so lists already emitted to collectors are never
          // changed by later runs.
          final List<BundleEntity> _result = new ArrayList<BundleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BundleEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<Integer> _tmpEquipment;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEquipment);
            _tmpEquipment = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp);
            final FitnessLevel _tmpLevel;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLevel);
            }
            _tmpLevel = __baby2BodyTypeConverters.fromIntToFitnessLevelEnum(_tmp_1);
            final BundleCategory _tmpCategory;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = __baby2BodyTypeConverters.toBundleCategory(_tmp_2);
            final List<String> _tmpTags;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_3);
            final List<String> _tmpContent;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfContent);
            _tmpContent = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_4);
            final BundleType _tmpType;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = __baby2BodyTypeConverters.fromIntToBundleTypeEnum(_tmp_5);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final List<ContentDay> _tmpContentDay;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfContentDay);
            _tmpContentDay = __baby2BodyTypeConverters.toListOfContentDay(_tmp_6);
            final List<Integer> _tmpContentCreator;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfContentCreator);
            _tmpContentCreator = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp_7);
            final String _tmpPlaceholderImage;
            _tmpPlaceholderImage = _cursor.getString(_cursorIndexOfPlaceholderImage);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            final String _tmpDateAdded;
            _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
            final String _tmpDateModified;
            _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
            final List<Integer> _tmpContentWeek;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfContentWeek);
            _tmpContentWeek = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp_8);
            final Boolean _tmpCompleted;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfCompleted);
            }
            if (_tmp_9 == null) {
              _tmpCompleted = null;
            } else {
              _tmpCompleted = _tmp_9 != 0;
            }
            final boolean _tmpIsSynced;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_10 != 0;
            final int _tmpWeekBundle;
            _tmpWeekBundle = _cursor.getInt(_cursorIndexOfWeekBundle);
            // Row mapping is identical to getFitnessBundles. Changes to the bundle columns or
            // converters must be repeated here as well.
            _item = new BundleEntity(_tmpId,_tmpEquipment,_tmpLevel,_tmpCategory,_tmpTags,_tmpContent,_tmpType,_tmpLocation,_tmpContentDay,_tmpContentCreator,_tmpPlaceholderImage,_tmpTitle,_tmpSortIndex,_tmpSummary,_tmpTime,_tmpCreatedBy,_tmpDateAdded,_tmpDateModified,_tmpContentWeek,_tmpCompleted,_tmpIsSynced,_tmpWeekBundle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes only its own cursor. The bound query must stay usable for the next
          // time the table changes.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns the content row matching both id and dupIndex, or null when none does. If several rows
   * match, only the first in cursor order is returned.
   */
  @Override
  public Object getBundleContent(final int id, final int dupIndex,
      final Continuation<? super BundleContentEntity> $completion) {
    final String _sql = "SELECT `bundle_content`.`serverId` AS `serverId`, `bundle_content`.`id` AS `id`, `bundle_content`.`dupIndex` AS `dupIndex`, `bundle_content`.`sortValue` AS `sortValue`, `bundle_content`.`contentBucket` AS `contentBucket`, `bundle_content`.`contentDay` AS `contentDay`, `bundle_content`.`contentDayPostJoined` AS `contentDayPostJoined`, `bundle_content`.`contentWeek` AS `contentWeek`, `bundle_content`.`contentTag` AS `contentTag`, `bundle_content`.`contentCreator` AS `contentCreator`, `bundle_content`.`ingredients` AS `ingredients`, `bundle_content`.`fitnessCategory` AS `fitnessCategory`, `bundle_content`.`location` AS `location`, `bundle_content`.`title` AS `title`, `bundle_content`.`videoUrl` AS `videoUrl`, `bundle_content`.`contentFile` AS `contentFile`, `bundle_content`.`premiumContent` AS `premiumContent`, `bundle_content`.`premiumPlaceholderImage` AS `premiumPlaceholderImage`, `bundle_content`.`slug` AS `slug`, `bundle_content`.`summary` AS `summary`, `bundle_content`.`content` AS `content`, `bundle_content`.`date_added` AS `date_added`, `bundle_content`.`date_modified` AS `date_modified`, `bundle_content`.`time` AS `time`, `bundle_content`.`active` AS `active`, `bundle_content`.`createdBy` AS `createdBy`, `bundle_content`.`contentNavigationPayload` AS `contentNavigationPayload`, `bundle_content`.`bookmarked` AS `bookmarked`, `bundle_content`.`completed` AS `completed`, `bundle_content`.`duplicated` AS `duplicated` FROM bundle_content WHERE id = ? AND dupIndex = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Here the binding order matches the parameter order, because the SQL reads id = ? AND
    // dupIndex = ?.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dupIndex);
    return CoroutinesRoom.execute(__db, false, new Callable<BundleContentEntity>() {
      @Override
      public BundleContentEntity call() throws Exception {
        // Runs on the query executor chosen by the false flag. Like the other reads, it is not
        // wrapped in a transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 30 aliases are resolved up front. A renamed column fails here with
          // IllegalArgumentException before any value is read.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dupIndex");
          final int _cursorIndexOfSortValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sortValue");
          final int _cursorIndexOfContentBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "contentBucket");
          final int _cursorIndexOfContentDay = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDay");
          final int _cursorIndexOfContentDayPostJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDayPostJoined");
          final int _cursorIndexOfContentWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "contentWeek");
          final int _cursorIndexOfContentTag = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTag");
          final int _cursorIndexOfContentCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreator");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
          final int _cursorIndexOfFitnessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessCategory");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfContentFile = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFile");
          final int _cursorIndexOfPremiumContent = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContent");
          final int _cursorIndexOfPremiumPlaceholderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumPlaceholderImage");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfContentNavigationPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "contentNavigationPayload");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfDuplicated = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicated");
          final BundleContentEntity _result;
          // No row means a null result. Otherwise only the first row is turned into an entity.
          if (_cursor.moveToFirst()) {
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpDupIndex;
            _tmpDupIndex = _cursor.getInt(_cursorIndexOfDupIndex);
            final Integer _tmpSortValue;
            if (_cursor.isNull(_cursorIndexOfSortValue)) {
              _tmpSortValue = null;
            } else {
              _tmpSortValue = _cursor.getInt(_cursorIndexOfSortValue);
            }
            final List<ContentBucket> _tmpContentBucket;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentBucket);
            // contentBucket text goes to toListOfContentBucket without an isNull check, so the
            // converter handles a stored NULL.
            _tmpContentBucket = __baby2BodyTypeConverters.toListOfContentBucket(_tmp);
            final List<String> _tmpContentDay;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfContentDay);
            _tmpContentDay = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_1);
            final List<String> _tmpContentDayPostJoined;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfContentDayPostJoined);
            _tmpContentDayPostJoined = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_2);
            final List<ContentWeek> _tmpContentWeek;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfContentWeek);
            // This contentWeek is decoded into ContentWeek objects, unlike the int list that
            // bundle rows keep under the same column name.
            _tmpContentWeek = __baby2BodyTypeConverters.toListOfContentWeek(_tmp_3);
            final List<ContentTag> _tmpContentTag;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfContentTag);
            _tmpContentTag = __baby2BodyTypeConverters.toListOfContentTag(_tmp_4);
            final List<Integer> _tmpContentCreator;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfContentCreator);
            _tmpContentCreator = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp_5);
            final List<String> _tmpIngredients;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIngredients);
            _tmpIngredients = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_6);
            final List<FitnessCategory> _tmpFitnessCategory;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfFitnessCategory);
            // The fitness category list is rebuilt by fromStringToFitnessCategoryList, the partner
            // of the adapter's fromFitnessCategoryListToString.
            _tmpFitnessCategory = __baby2BodyTypeConverters.fromStringToFitnessCategoryList(_tmp_7);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpContentFile;
            _tmpContentFile = _cursor.getString(_cursorIndexOfContentFile);
            final Boolean _tmpPremiumContent;
            final Integer _tmp_8;
            // premiumContent is tri-state on read: NULL gives null, 0 gives false and any non-zero
            // value gives true.
            if (_cursor.isNull(_cursorIndexOfPremiumContent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfPremiumContent);
            }
            if (_tmp_8 == null) {
              _tmpPremiumContent = null;
            } else {
              _tmpPremiumContent = _tmp_8 != 0;
            }
            final String _tmpPremiumPlaceholderImage;
            _tmpPremiumPlaceholderImage = _cursor.getString(_cursorIndexOfPremiumPlaceholderImage);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpDate_added;
            _tmpDate_added = _cursor.getString(_cursorIndexOfDateAdded);
            final String _tmpDate_modified;
            _tmpDate_modified = _cursor.getString(_cursorIndexOfDateModified);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final Boolean _tmpActive;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfActive);
            }
            if (_tmp_9 == null) {
              _tmpActive = null;
            } else {
              _tmpActive = _tmp_9 != 0;
            }
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            final String _tmpContentNavigationPayload;
            _tmpContentNavigationPayload = _cursor.getString(_cursorIndexOfContentNavigationPayload);
            final Boolean _tmpBookmarked;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp_10 == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp_10 != 0;
            }
            // completed and duplicated below are primitives read with getInt and compared with
            // zero. They rely on the adapter always writing 0 or 1.
            final boolean _tmpCompleted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_11 != 0;
            final boolean _tmpDuplicated;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDuplicated);
            _tmpDuplicated = _tmp_12 != 0;
            // All 30 values are passed by position in BundleContentEntity's constructor order.
            // Four content readers repeat this call and must change together.
            _result = new BundleContentEntity(_tmpServerId,_tmpId,_tmpDupIndex,_tmpSortValue,_tmpContentBucket,_tmpContentDay,_tmpContentDayPostJoined,_tmpContentWeek,_tmpContentTag,_tmpContentCreator,_tmpIngredients,_tmpFitnessCategory,_tmpLocation,_tmpTitle,_tmpVideoUrl,_tmpContentFile,_tmpPremiumContent,_tmpPremiumPlaceholderImage,_tmpSlug,_tmpSummary,_tmpContent,_tmpDate_added,_tmpDate_modified,_tmpTime,_tmpActive,_tmpCreatedBy,_tmpContentNavigationPayload,_tmpBookmarked,_tmpCompleted,_tmpDuplicated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, even if building the entity
          // threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up one content row by its serverId text and returns null when nothing matches.
   */
  @Override
  public Object getBundleContent(final String serverId,
      final Continuation<? super BundleContentEntity> $completion) {
    final String _sql = "SELECT `bundle_content`.`serverId` AS `serverId`, `bundle_content`.`id` AS `id`, `bundle_content`.`dupIndex` AS `dupIndex`, `bundle_content`.`sortValue` AS `sortValue`, `bundle_content`.`contentBucket` AS `contentBucket`, `bundle_content`.`contentDay` AS `contentDay`, `bundle_content`.`contentDayPostJoined` AS `contentDayPostJoined`, `bundle_content`.`contentWeek` AS `contentWeek`, `bundle_content`.`contentTag` AS `contentTag`, `bundle_content`.`contentCreator` AS `contentCreator`, `bundle_content`.`ingredients` AS `ingredients`, `bundle_content`.`fitnessCategory` AS `fitnessCategory`, `bundle_content`.`location` AS `location`, `bundle_content`.`title` AS `title`, `bundle_content`.`videoUrl` AS `videoUrl`, `bundle_content`.`contentFile` AS `contentFile`, `bundle_content`.`premiumContent` AS `premiumContent`, `bundle_content`.`premiumPlaceholderImage` AS `premiumPlaceholderImage`, `bundle_content`.`slug` AS `slug`, `bundle_content`.`summary` AS `summary`, `bundle_content`.`content` AS `content`, `bundle_content`.`date_added` AS `date_added`, `bundle_content`.`date_modified` AS `date_modified`, `bundle_content`.`time` AS `time`, `bundle_content`.`active` AS `active`, `bundle_content`.`createdBy` AS `createdBy`, `bundle_content`.`contentNavigationPayload` AS `contentNavigationPayload`, `bundle_content`.`bookmarked` AS `bookmarked`, `bundle_content`.`completed` AS `completed`, `bundle_content`.`duplicated` AS `duplicated` FROM bundle_content WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serverId is bound as SQL NULL. Because serverId = NULL is never true in SQL, null
    // input always yields null, even if rows with a NULL serverId exist.
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<BundleContentEntity>() {
      @Override
      public BundleContentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dupIndex");
          final int _cursorIndexOfSortValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sortValue");
          final int _cursorIndexOfContentBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "contentBucket");
          final int _cursorIndexOfContentDay = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDay");
          final int _cursorIndexOfContentDayPostJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDayPostJoined");
          final int _cursorIndexOfContentWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "contentWeek");
          final int _cursorIndexOfContentTag = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTag");
          final int _cursorIndexOfContentCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreator");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
          final int _cursorIndexOfFitnessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessCategory");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfContentFile = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFile");
          final int _cursorIndexOfPremiumContent = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContent");
          final int _cursorIndexOfPremiumPlaceholderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumPlaceholderImage");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfContentNavigationPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "contentNavigationPayload");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfDuplicated = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicated");
          final BundleContentEntity _result;
          // The first matching row is used, and any others are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpDupIndex;
            _tmpDupIndex = _cursor.getInt(_cursorIndexOfDupIndex);
            final Integer _tmpSortValue;
            if (_cursor.isNull(_cursorIndexOfSortValue)) {
              _tmpSortValue = null;
            } else {
              _tmpSortValue = _cursor.getInt(_cursorIndexOfSortValue);
            }
            final List<ContentBucket> _tmpContentBucket;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentBucket);
            _tmpContentBucket = __baby2BodyTypeConverters.toListOfContentBucket(_tmp);
            final List<String> _tmpContentDay;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfContentDay);
            _tmpContentDay = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_1);
            final List<String> _tmpContentDayPostJoined;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfContentDayPostJoined);
            _tmpContentDayPostJoined = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_2);
            final List<ContentWeek> _tmpContentWeek;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfContentWeek);
            _tmpContentWeek = __baby2BodyTypeConverters.toListOfContentWeek(_tmp_3);
            final List<ContentTag> _tmpContentTag;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfContentTag);
            _tmpContentTag = __baby2BodyTypeConverters.toListOfContentTag(_tmp_4);
            final List<Integer> _tmpContentCreator;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfContentCreator);
            _tmpContentCreator = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp_5);
            final List<String> _tmpIngredients;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIngredients);
            _tmpIngredients = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_6);
            final List<FitnessCategory> _tmpFitnessCategory;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfFitnessCategory);
            // Same decoding as the id-and-dupIndex lookup. This is the partner of
            // fromFitnessCategoryListToString.
            _tmpFitnessCategory = __baby2BodyTypeConverters.fromStringToFitnessCategoryList(_tmp_7);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpContentFile;
            _tmpContentFile = _cursor.getString(_cursorIndexOfContentFile);
            final Boolean _tmpPremiumContent;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPremiumContent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfPremiumContent);
            }
            if (_tmp_8 == null) {
              _tmpPremiumContent = null;
            } else {
              _tmpPremiumContent = _tmp_8 != 0;
            }
            final String _tmpPremiumPlaceholderImage;
            _tmpPremiumPlaceholderImage = _cursor.getString(_cursorIndexOfPremiumPlaceholderImage);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpDate_added;
            _tmpDate_added = _cursor.getString(_cursorIndexOfDateAdded);
            final String _tmpDate_modified;
            _tmpDate_modified = _cursor.getString(_cursorIndexOfDateModified);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final Boolean _tmpActive;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfActive);
            }
            if (_tmp_9 == null) {
              _tmpActive = null;
            } else {
              _tmpActive = _tmp_9 != 0;
            }
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            final String _tmpContentNavigationPayload;
            _tmpContentNavigationPayload = _cursor.getString(_cursorIndexOfContentNavigationPayload);
            final Boolean _tmpBookmarked;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp_10 == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp_10 != 0;
            }
            final boolean _tmpCompleted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_11 != 0;
            final boolean _tmpDuplicated;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDuplicated);
            _tmpDuplicated = _tmp_12 != 0;
            // Construction is identical to the other content readers, so column and constructor
            // order must stay in step across them.
            _result = new BundleContentEntity(_tmpServerId,_tmpId,_tmpDupIndex,_tmpSortValue,_tmpContentBucket,_tmpContentDay,_tmpContentDayPostJoined,_tmpContentWeek,_tmpContentTag,_tmpContentCreator,_tmpIngredients,_tmpFitnessCategory,_tmpLocation,_tmpTitle,_tmpVideoUrl,_tmpContentFile,_tmpPremiumContent,_tmpPremiumPlaceholderImage,_tmpSlug,_tmpSummary,_tmpContent,_tmpDate_added,_tmpDate_modified,_tmpTime,_tmpActive,_tmpCreatedBy,_tmpContentNavigationPayload,_tmpBookmarked,_tmpCompleted,_tmpDuplicated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every content row whose id is in the list. The SQL text is built per call, because the
   * number of placeholders depends on the list size.
   */
  @Override
  public Object getBundleContents(final List<Integer> ids,
      final Continuation<? super List<BundleContentEntity>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM bundle_content WHERE id IN (");
    // The list size sets both the number of placeholders and the pool bucket the query object
    // comes from.
    final int _inputSize = ids.size();
    // Appends one comma-separated question mark per element. For example, three ids give "?,?,?"
    // and the SQL ...WHERE id IN (?,?,?). An empty list gives IN (), which SQLite accepts and
    // which matches no row. A list longer than the SQLite build's limit on bound parameters makes
    // the statement fail to prepare.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No arguments besides the list entries, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each element is bound in turn, starting at index 1. For example, [4, 7, null] binds 4, 7 and
    // NULL. The NULL entry never matches, because NULL in an IN list does not equal any id.
    // Repeating an id does not repeat its rows, because IN only tests membership.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<BundleContentEntity>>() {
      @Override
      public List<BundleContentEntity> call() throws Exception {
        // The query is bound completely before the callable is scheduled, so the callable only
        // reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The query is SELECT *, so indexes are resolved against the table's real columns. A
          // column missing from the table throws here, while extra table columns are ignored.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dupIndex");
          final int _cursorIndexOfSortValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sortValue");
          final int _cursorIndexOfContentBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "contentBucket");
          final int _cursorIndexOfContentDay = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDay");
          final int _cursorIndexOfContentDayPostJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDayPostJoined");
          final int _cursorIndexOfContentWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "contentWeek");
          final int _cursorIndexOfContentTag = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTag");
          final int _cursorIndexOfContentCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreator");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
          final int _cursorIndexOfFitnessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessCategory");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfContentFile = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFile");
          final int _cursorIndexOfPremiumContent = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContent");
          final int _cursorIndexOfPremiumPlaceholderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumPlaceholderImage");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfContentNavigationPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "contentNavigationPayload");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfDuplicated = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicated");
          // The result is presized from the row count. When no id matches, an empty list is
          // returned.
          final List<BundleContentEntity> _result = new ArrayList<BundleContentEntity>(_cursor.getCount());
          // Rows come back in the order SQLite yields them, not in the order of the given ids.
          while (_cursor.moveToNext()) {
            final BundleContentEntity _item_1;
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpDupIndex;
            _tmpDupIndex = _cursor.getInt(_cursorIndexOfDupIndex);
            final Integer _tmpSortValue;
            if (_cursor.isNull(_cursorIndexOfSortValue)) {
              _tmpSortValue = null;
            } else {
              _tmpSortValue = _cursor.getInt(_cursorIndexOfSortValue);
            }
            final List<ContentBucket> _tmpContentBucket;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentBucket);
            _tmpContentBucket = __baby2BodyTypeConverters.toListOfContentBucket(_tmp);
            final List<String> _tmpContentDay;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfContentDay);
            _tmpContentDay = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_1);
            final List<String> _tmpContentDayPostJoined;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfContentDayPostJoined);
            _tmpContentDayPostJoined = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_2);
            final List<ContentWeek> _tmpContentWeek;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfContentWeek);
            _tmpContentWeek = __baby2BodyTypeConverters.toListOfContentWeek(_tmp_3);
            final List<ContentTag> _tmpContentTag;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfContentTag);
            _tmpContentTag = __baby2BodyTypeConverters.toListOfContentTag(_tmp_4);
            final List<Integer> _tmpContentCreator;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfContentCreator);
            _tmpContentCreator = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp_5);
            final List<String> _tmpIngredients;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIngredients);
            _tmpIngredients = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_6);
            final List<FitnessCategory> _tmpFitnessCategory;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfFitnessCategory);
            _tmpFitnessCategory = __baby2BodyTypeConverters.fromStringToFitnessCategoryList(_tmp_7);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpContentFile;
            _tmpContentFile = _cursor.getString(_cursorIndexOfContentFile);
            final Boolean _tmpPremiumContent;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPremiumContent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfPremiumContent);
            }
            if (_tmp_8 == null) {
              _tmpPremiumContent = null;
            } else {
              _tmpPremiumContent = _tmp_8 != 0;
            }
            final String _tmpPremiumPlaceholderImage;
            _tmpPremiumPlaceholderImage = _cursor.getString(_cursorIndexOfPremiumPlaceholderImage);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpDate_added;
            _tmpDate_added = _cursor.getString(_cursorIndexOfDateAdded);
            final String _tmpDate_modified;
            _tmpDate_modified = _cursor.getString(_cursorIndexOfDateModified);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final Boolean _tmpActive;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfActive);
            }
            if (_tmp_9 == null) {
              _tmpActive = null;
            } else {
              _tmpActive = _tmp_9 != 0;
            }
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            final String _tmpContentNavigationPayload;
            _tmpContentNavigationPayload = _cursor.getString(_cursorIndexOfContentNavigationPayload);
            final Boolean _tmpBookmarked;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp_10 == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp_10 != 0;
            }
            final boolean _tmpCompleted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_11 != 0;
            final boolean _tmpDuplicated;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDuplicated);
            _tmpDuplicated = _tmp_12 != 0;
            // Each row becomes a fresh entity using the same positional constructor as the
            // single-row content lookups.
            _item_1 = new BundleContentEntity(_tmpServerId,_tmpId,_tmpDupIndex,_tmpSortValue,_tmpContentBucket,_tmpContentDay,_tmpContentDayPostJoined,_tmpContentWeek,_tmpContentTag,_tmpContentCreator,_tmpIngredients,_tmpFitnessCategory,_tmpLocation,_tmpTitle,_tmpVideoUrl,_tmpContentFile,_tmpPremiumContent,_tmpPremiumPlaceholderImage,_tmpSlug,_tmpSummary,_tmpContent,_tmpDate_added,_tmpDate_modified,_tmpTime,_tmpActive,_tmpCreatedBy,_tmpContentNavigationPayload,_tmpBookmarked,_tmpCompleted,_tmpDuplicated);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released only after every row is built, because the per-call SQL
          // stays attached to it until then.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same shape as getBundleContents, but matches on serverId text. Rows come back in the order
   * SQLite yields them.
   */
  @Override
  public Object getBundleContentsByServerId(final List<String> serverIds,
      final Continuation<? super List<BundleContentEntity>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM bundle_content WHERE serverId IN (");
    // One placeholder per serverId. An empty list gives IN (), which returns an empty result.
    final int _inputSize = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Strings are bound as text and null entries as NULL. A NULL never matches, so rows whose
    // serverId is NULL can't be fetched this way.
    for (String _item : serverIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<BundleContentEntity>>() {
      @Override
      public List<BundleContentEntity> call() throws Exception {
        // Same cursor and converter path as the other content reads. The cursor is closed and the
        // query released in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dupIndex");
          final int _cursorIndexOfSortValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sortValue");
          final int _cursorIndexOfContentBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "contentBucket");
          final int _cursorIndexOfContentDay = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDay");
          final int _cursorIndexOfContentDayPostJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDayPostJoined");
          final int _cursorIndexOfContentWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "contentWeek");
          final int _cursorIndexOfContentTag = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTag");
          final int _cursorIndexOfContentCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreator");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
          final int _cursorIndexOfFitnessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessCategory");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfContentFile = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFile");
          final int _cursorIndexOfPremiumContent = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContent");
          final int _cursorIndexOfPremiumPlaceholderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumPlaceholderImage");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfContentNavigationPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "contentNavigationPayload");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfDuplicated = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicated");
          // Presized to the row count. The list is empty when none of the serverIds is stored.
          final List<BundleContentEntity> _result = new ArrayList<BundleContentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BundleContentEntity _item_1;
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpDupIndex;
            _tmpDupIndex = _cursor.getInt(_cursorIndexOfDupIndex);
            final Integer _tmpSortValue;
            if (_cursor.isNull(_cursorIndexOfSortValue)) {
              _tmpSortValue = null;
            } else {
              _tmpSortValue = _cursor.getInt(_cursorIndexOfSortValue);
            }
            final List<ContentBucket> _tmpContentBucket;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentBucket);
            _tmpContentBucket = __baby2BodyTypeConverters.toListOfContentBucket(_tmp);
            final List<String> _tmpContentDay;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfContentDay);
            _tmpContentDay = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_1);
            final List<String> _tmpContentDayPostJoined;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfContentDayPostJoined);
            _tmpContentDayPostJoined = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_2);
            final List<ContentWeek> _tmpContentWeek;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfContentWeek);
            _tmpContentWeek = __baby2BodyTypeConverters.toListOfContentWeek(_tmp_3);
            final List<ContentTag> _tmpContentTag;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfContentTag);
            _tmpContentTag = __baby2BodyTypeConverters.toListOfContentTag(_tmp_4);
            final List<Integer> _tmpContentCreator;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfContentCreator);
            _tmpContentCreator = __baby2BodyTypeConverters.fromPlainStringToIntList(_tmp_5);
            final List<String> _tmpIngredients;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIngredients);
            _tmpIngredients = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_6);
            final List<FitnessCategory> _tmpFitnessCategory;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfFitnessCategory);
            _tmpFitnessCategory = __baby2BodyTypeConverters.fromStringToFitnessCategoryList(_tmp_7);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpContentFile;
            _tmpContentFile = _cursor.getString(_cursorIndexOfContentFile);
            final Boolean _tmpPremiumContent;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPremiumContent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfPremiumContent);
            }
            if (_tmp_8 == null) {
              _tmpPremiumContent = null;
            } else {
              _tmpPremiumContent = _tmp_8 != 0;
            }
            final String _tmpPremiumPlaceholderImage;
            _tmpPremiumPlaceholderImage = _cursor.getString(_cursorIndexOfPremiumPlaceholderImage);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpDate_added;
            _tmpDate_added = _cursor.getString(_cursorIndexOfDateAdded);
            final String _tmpDate_modified;
            _tmpDate_modified = _cursor.getString(_cursorIndexOfDateModified);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final Boolean _tmpActive;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfActive);
            }
            if (_tmp_9 == null) {
              _tmpActive = null;
            } else {
              _tmpActive = _tmp_9 != 0;
            }
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            final String _tmpContentNavigationPayload;
            _tmpContentNavigationPayload = _cursor.getString(_cursorIndexOfContentNavigationPayload);
            final Boolean _tmpBookmarked;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp_10 == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp_10 != 0;
            }
            final boolean _tmpCompleted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_11 != 0;
            final boolean _tmpDuplicated;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDuplicated);
            _tmpDuplicated = _tmp_12 != 0;
            // The constructor call must keep the same 30-value order as in the other content
            // readers.
            _item_1 = new BundleContentEntity(_tmpServerId,_tmpId,_tmpDupIndex,_tmpSortValue,_tmpContentBucket,_tmpContentDay,_tmpContentDayPostJoined,_tmpContentWeek,_tmpContentTag,_tmpContentCreator,_tmpIngredients,_tmpFitnessCategory,_tmpLocation,_tmpTitle,_tmpVideoUrl,_tmpContentFile,_tmpPremiumContent,_tmpPremiumPlaceholderImage,_tmpSlug,_tmpSummary,_tmpContent,_tmpDate_added,_tmpDate_modified,_tmpTime,_tmpActive,_tmpCreatedBy,_tmpContentNavigationPayload,_tmpBookmarked,_tmpCompleted,_tmpDuplicated);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches one equipment row by id and returns null when absent. The name may be null if it was
   * stored as NULL.
   */
  @Override
  public Object getBundleEquipment(final int id,
      final Continuation<? super EquipmentEntity> $completion) {
    final String _sql = "SELECT `bundle_equipment`.`id` AS `id`, `bundle_equipment`.`name` AS `name` FROM bundle_equipment WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<EquipmentEntity>() {
      @Override
      public EquipmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final EquipmentEntity _result;
          // Only the first row is read if several match. An empty result gives null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // id and name are passed by position to EquipmentEntity.
            _result = new EquipmentEntity(_tmpId,_tmpName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches one creator by its own id, not by contentId, and returns null when no row has that id.
   */
  @Override
  public Object getContentCreator(final int id,
      final Continuation<? super ContentCreatorEntity> $completion) {
    final String _sql = "SELECT `content_creator`.`id` AS `id`, `content_creator`.`contentId` AS `contentId`, `content_creator`.`name` AS `name` FROM content_creator WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<ContentCreatorEntity>() {
      @Override
      public ContentCreatorEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final ContentCreatorEntity _result;
          // An empty cursor gives null. Otherwise the first row's three columns are read.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpContentId;
            _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // Values are passed positionally as id, contentId, name, matching the insert adapter's
            // column order.
            _result = new ContentCreatorEntity(_tmpId,_tmpContentId,_tmpName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
