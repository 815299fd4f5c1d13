/*
 * Stores and reads content rows and their child rows (buckets, creators, ingredients, weeks) in
 * SQLite through the Room library, and exposes each operation as a suspend-style method that takes
 * a Continuation and returns through CoroutinesRoom or withTransaction. Writes use five insertion
 * adapters built once in the constructor, each pairing an INSERT OR REPLACE statement with a bind
 * method that copies entity getters into numbered placeholders, plus one shared UPDATE statement
 * for the bookmark flag. The three readers select content rows and, inside one transaction, first
 * collect every row id into four LongSparseArray maps. They then hand those maps to the private
 * fetch helpers, which run one IN query per child table, and finally walk the cursor a second time
 * to pair each ContentEntity with its filled lists. Enum and tag fields pass through one shared
 * converters instance in both directions, so each bind and each read must use the matching pair of
 * converter methods.
 */
package com.valvivik.android.persistence.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvivik.android.data.BucketType;
import com.valvivik.android.data.ContentDataModel;
import com.valvivik.android.data.ContentNavigation;
import com.valvivik.android.data.ContentTagType;
import com.valvivik.android.data.ContentType;
import com.valvivik.android.domain.model.FitnessCategory;
import com.valvivik.android.persistence.db.Baby2BodyTypeConverters;
import com.valvivik.android.persistence.db.entity.ContentBucketEntity;
import com.valvivik.android.persistence.db.entity.ContentCreatorEntity;
import com.valvivik.android.persistence.db.entity.ContentEntity;
import com.valvivik.android.persistence.db.entity.ContentIngredientEntity;
import com.valvivik.android.persistence.db.entity.ContentPeriodEntity;
import com.valvivik.android.persistence.db.entity.ContentRelationEntity;
import com.valvivik.android.persistence.db.entity.ContentWeekEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import androidx.room.util.CursorUtil;

/**
 * Implements the ContentDao interface; every public method returns Object because it is the Java
 * form of a suspend function, handing its real result to the Continuation argument instead of
 * returning it directly.
 */
public final class ContentDao_Impl implements ContentDao {
  /**
   * Database that every adapter, shared statement and query here is tied to; it also opens, marks
   * successful and ends each transaction, so all reads and writes in this class go through this
   * one instance.
   */
  private final RoomDatabase __db;

  /**
   * Shared converter instance used by the content binder and by all three readers; the bucket,
   * content type, fitness category and navigation fields become Integers and the tag type becomes
   * a String, and a null result from any converter is written as SQL NULL rather than a number or
   * text.
   */
  private final Baby2BodyTypeConverters __baby2BodyTypeConverters = new Baby2BodyTypeConverters();

  /**
   * Adapter for the content table; its bind method fills all 31 placeholders, so adding a column
   * means changing the column list, the VALUES placeholder count and the bind positions together.
   */
  private final EntityInsertionAdapter<ContentEntity> __insertionAdapterOfContentEntity;

  private final EntityInsertionAdapter<ContentBucketEntity> __insertionAdapterOfContentBucketEntity;

  private final EntityInsertionAdapter<ContentIngredientEntity> __insertionAdapterOfContentIngredientEntity;

  /**
   * Adapter for content_week rows, which flattens the nested ContentPeriodEntity into two columns
   * of the same row.
   */
  private final EntityInsertionAdapter<ContentWeekEntity> __insertionAdapterOfContentWeekEntity;

  private final EntityInsertionAdapter<ContentCreatorEntity> __insertionAdapterOfContentCreatorEntity;

  /**
   * Reusable UPDATE statement for the bookmark flag; callers must acquire it, bind both arguments
   * and release it afterwards so the next caller can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmarkOnContent;

  /**
   * Builds every adapter and the shared statement up front, so each later call only binds values
   * and runs; nothing here touches the database beyond handing it to the adapters.
   */
  public ContentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentEntity = new EntityInsertionAdapter<ContentEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE means a row whose key or unique value clashes with an existing row
        // replaces that row instead of failing, so re-inserting content with the same id
        // overwrites all 31 columns, including local flags such as bookmarked and completed.
        return "INSERT OR REPLACE INTO `content` (`id`,`serverId`,`bundleId`,`dupIndex`,`contentBucket`,`contentType`,`contentTagType`,`day`,`week`,`fitnessCategory`,`contentNavigation`,`title`,`videoUrl`,`contentFile`,`premiumContent`,`premiumPlaceholderImage`,`slug`,`summary`,`content`,`date_added`,`date_modified`,`time`,`active`,`createdBy`,`contentNavigationPayload`,`bookmarked`,`completed`,`duplicated`,`dateAdded`,`dateModified`,`sortValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final ContentEntity entity) {
        // Placeholder numbers must follow the column order in the INSERT text above: position 1 is
        // id, 2 is serverId, and so on up to 31 for sortValue.
        statement.bindLong(1, entity.getId());
        // Each nullable getter is checked before binding because the bind calls take non-null
        // values; a null field therefore becomes SQL NULL in its column.
        if (entity.getServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServerId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBundleId());
        }
        statement.bindLong(4, entity.getDupIndex());
        // The bucket enum is turned into an Integer by the converter; if the converter yields
        // null, the column is stored as NULL and the readers later pass that null back through
        // fromOrdinalToBucketType.
        final Integer _tmp = __baby2BodyTypeConverters.fromBucketTypeToOrdinal(entity.getContentBucket());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1 = __baby2BodyTypeConverters.fromContentTypeToOrdinal(entity.getContentType());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        // Unlike the other enum-like fields, the tag type is stored as text, so its reader uses
        // getString and fromStringToContentTag rather than an integer converter.
        final String _tmp_2 = __baby2BodyTypeConverters.fromContentTagToString(entity.getContentTagType());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (entity.getDay() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDay());
        }
        if (entity.getWeek() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getWeek());
        }
        final Integer _tmp_3 = __baby2BodyTypeConverters.fromFitnessCategoryEnum(entity.getFitnessCategory());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
        final Integer _tmp_4 = __baby2BodyTypeConverters.fromContentNavigationEnumToOrdinal(entity.getContentNavigation());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_4);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTitle());
        }
        if (entity.getVideoUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getVideoUrl());
        }
        if (entity.getContentFile() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getContentFile());
        }
        // Nullable Booleans are stored as 1 or 0, with null kept as NULL; for example
        // premiumContent true binds 1, false binds 0, and an unknown value leaves the column NULL.
        final Integer _tmp_5;
        if (entity.getPremiumContent() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getPremiumContent() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_5);
        }
        if (entity.getPremiumPlaceholderImage() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPremiumPlaceholderImage());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSlug());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getSummary());
        }
        if (entity.getContent() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getContent());
        }
        if (entity.getDate_added() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDate_added());
        }
        if (entity.getDate_modified() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getDate_modified());
        }
        if (entity.getTime() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTime());
        }
        // The active flag follows the same three-way encoding as premiumContent: true as 1, false
        // as 0, null as NULL.
        final Integer _tmp_6;
        if (entity.getActive() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getActive() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_6);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCreatedBy());
        }
        if (entity.getContentNavigationPayload() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getContentNavigationPayload());
        }
        // Bookmarked uses the three-way encoding too, which matters because getBookmarkedContents
        // matches only the stored value 1, so a row saved with a null flag never appears in the
        // bookmark list.
        final Integer _tmp_7;
        if (entity.getBookmarked() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getBookmarked() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_7);
        }
        // Completed and duplicated are primitive booleans, so they are never NULL and always bind
        // 1 or 0.
        final int _tmp_8 = entity.getCompleted() ? 1 : 0;
        statement.bindLong(27, _tmp_8);
        final int _tmp_9 = entity.getDuplicated() ? 1 : 0;
        statement.bindLong(28, _tmp_9);
        if (entity.getDateAdded() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getDateAdded());
        }
        if (entity.getDateModified() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getDateModified());
        }
        if (entity.getSortValue() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getSortValue());
        }
      }
    };
    // Adapter for content_bucket rows; the id is bound as given, so a bucket with id 0 is stored
    // under id 0 and a second bucket with the same id replaces the first.
    this.__insertionAdapterOfContentBucketEntity = new EntityInsertionAdapter<ContentBucketEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `content_bucket` (`id`,`contentId`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final ContentBucketEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getContentId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
      }
    };
    // Adapter for ingredient rows; unlike the bucket and creator adapters, it wraps the id in
    // nullif.
    this.__insertionAdapterOfContentIngredientEntity = new EntityInsertionAdapter<ContentIngredientEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL before it reaches the id column, so an
        // ingredient built with id 0 is written without the literal 0 key; any other id, such as
        // 7, is stored unchanged.
        return "INSERT OR REPLACE INTO `ingredient` (`id`,`contentId`,`ingredient`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ContentIngredientEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getContentId());
        if (entity.getIngredient() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIngredient());
        }
      }
    };
    this.__insertionAdapterOfContentWeekEntity = new EntityInsertionAdapter<ContentWeekEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same nullif handling of id 0 as the ingredient adapter; the week number and the two
        // period columns follow the id and contentId.
        return "INSERT OR REPLACE INTO `content_week` (`id`,`contentId`,`week`,`contentPeriodId`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final ContentWeekEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getContentId());
        statement.bindLong(3, entity.getWeek());
        // The period is a nested object stored in the same row, so its id and name go into
        // positions 4 and 5 instead of a separate table.
        final ContentPeriodEntity _tmpContentPeriod = entity.getContentPeriod();
        // With a period present, its id is always bound as a number, even when it is 0, and its
        // name may still be NULL.
        if (_tmpContentPeriod != null) {
          statement.bindLong(4, _tmpContentPeriod.getContentPeriodId());
          if (_tmpContentPeriod.getName() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpContentPeriod.getName());
          }
        } else {
          // A missing period stores NULL in both period columns; the week reader rebuilds a period
          // only when at least one of those columns is non-NULL, so null round-trips as null.
          statement.bindNull(4);
          statement.bindNull(5);
        }
      }
    };
    // Adapter for content_creator rows, laid out like the bucket adapter: id bound as given,
    // contentId, then a nullable name.
    this.__insertionAdapterOfContentCreatorEntity = new EntityInsertionAdapter<ContentCreatorEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `content_creator` (`id`,`contentId`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ContentCreatorEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getContentId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
      }
    };
    // Shared UPDATE statement for the bookmark flag, reused by updateBookmarkOnContent through
    // acquire and release.
    this.__preparedStmtOfUpdateBookmarkOnContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new flag value and placeholder 2 is the content id; the bind order
        // in updateBookmarkOnContent depends on this order.
        final String _query = "UPDATE content SET bookmarked = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertContents(final List<ContentEntity> contents,
      final Continuation<? super Unit> arg1) {
    // CoroutinesRoom.execute runs the callable on a database executor (the true flag asks for the
    // transaction executor) and resumes the continuation with its return value.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Wrapping the whole list in one transaction means either every content row is written or,
        // if any insert throws, none of them are.
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentEntity.insert(contents);
          // Marking success before the finally block is what lets endTransaction commit; an
          // exception skips this line, so endTransaction rolls everything back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always ends the transaction, even after an exception, so the connection is never left
          // inside an open transaction.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Inserts all buckets in one transaction with the same commit-or-roll-back rule as
   * insertContents; an empty list commits a transaction that wrote nothing.
   */
  @Override
  public Object insertContentBuckets(final List<ContentBucketEntity> buckets,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentBucketEntity.insert(buckets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Inserts all ingredients in one transaction; each id of 0 is turned into NULL by the adapter's
   * nullif before it reaches the table.
   */
  @Override
  public Object insertContentIngredients(final List<ContentIngredientEntity> ingredients,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentIngredientEntity.insert(ingredients);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Inserts all week rows, with their flattened periods, in one transaction.
   */
  @Override
  public Object insertContentWeeks(final List<ContentWeekEntity> weeks,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentWeekEntity.insert(weeks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Inserts all creator rows in one transaction with the same pattern as the other insert methods.
   */
  @Override
  public Object insertContentCreators(final List<ContentCreatorEntity> creators,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentCreatorEntity.insert(creators);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Sets the bookmark flag of a single content row; an id that matches no row changes nothing and
   * does not throw.
   */
  @Override
  public Object updateBookmarkOnContent(final int id, final boolean bookmarked,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquires the shared compiled statement; it is released in the finally block below, so
        // every call returns it whether the update succeeds or fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarkOnContent.acquire();
        int _argIndex = 1;
        // The flag is written as 1 or 0, never NULL, so after this call the row matches the
        // bookmarked = 1 filter exactly when bookmarked is true.
        final int _tmp = bookmarked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // Binding happens before the transaction opens; only the execution itself runs inside the
        // transaction.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement is handed back only once the
          // update has been committed or rolled back.
          __preparedStmtOfUpdateBookmarkOnContent.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Delegates to the interface's default implementation, so the multi-table insert logic lives in
   * ContentDao itself; this class only supplies the enclosing transaction.
   */
  @Override
  public Object insertContentsWithRelations(final List<ContentDataModel> contents, final Integer week,
      final Integer bundleId, final Continuation<? super Unit> arg3) {
    // withTransaction runs the whole block in one database transaction, so the several inserts the
    // default method performs commit together or, on failure, none of them persist.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      @Nullable
      public Object invoke(@NonNull final Continuation<? super Unit> __cont) {
        // Passes this DAO as the receiver so the default method's calls to insertContents and the
        // other insert methods run against this instance inside the same transaction.
        return ContentDao.DefaultImpls.insertContentsWithRelations(ContentDao_Impl.this, contents, week, bundleId, __cont);
      }
    }, arg3);
  }

  /**
   * Returns every content row in the given bucket, each paired with its buckets, creators,
   * ingredients and weeks; an empty list is returned when nothing matches.
   */
  @Override
  public Object getContents(final BucketType bucket,
      final Continuation<? super List<ContentRelationEntity>> arg1) {
    // Selects every content column under an alias equal to its column name, so the column lookups
    // below can find each one by that name.
    final String _sql = "SELECT `content`.`id` AS `id`, `content`.`serverId` AS `serverId`, `content`.`bundleId` AS `bundleId`, `content`.`dupIndex` AS `dupIndex`, `content`.`contentBucket` AS `contentBucket`, `content`.`contentType` AS `contentType`, `content`.`contentTagType` AS `contentTagType`, `content`.`day` AS `day`, `content`.`week` AS `week`, `content`.`fitnessCategory` AS `fitnessCategory`, `content`.`contentNavigation` AS `contentNavigation`, `content`.`title` AS `title`, `content`.`videoUrl` AS `videoUrl`, `content`.`contentFile` AS `contentFile`, `content`.`premiumContent` AS `premiumContent`, `content`.`premiumPlaceholderImage` AS `premiumPlaceholderImage`, `content`.`slug` AS `slug`, `content`.`summary` AS `summary`, `content`.`content` AS `content`, `content`.`date_added` AS `date_added`, `content`.`date_modified` AS `date_modified`, `content`.`time` AS `time`, `content`.`active` AS `active`, `content`.`createdBy` AS `createdBy`, `content`.`contentNavigationPayload` AS `contentNavigationPayload`, `content`.`bookmarked` AS `bookmarked`, `content`.`completed` AS `completed`, `content`.`duplicated` AS `duplicated`, `content`.`dateAdded` AS `dateAdded`, `content`.`dateModified` AS `dateModified`, `content`.`sortValue` AS `sortValue` FROM content WHERE contentBucket = ?";
    // The acquired query holds one bind slot for the bucket value and is released in the
    // callable's finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The bucket is converted with the same converter the content binder uses, so the comparison
    // matches how rows were stored; a null result binds NULL, and since contentBucket = NULL is
    // never true in SQL, that case returns an empty list.
    final Integer _tmp = __baby2BodyTypeConverters.fromBucketTypeToOrdinal(bucket);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return CoroutinesRoom.execute(__db, true, new Callable<List<ContentRelationEntity>>() {
      @Override
      @NonNull
      public List<ContentRelationEntity> call() throws Exception {
        // The main query and all four child queries run in one transaction, so child rows reflect
        // the same database state as the content rows they are attached to.
        __db.beginTransaction();
        try {
          // DBUtil.query runs the bound query; the cursor is closed and the query released in the
          // inner finally block.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow throws if a column is missing, unlike the fetch helpers, which
            // fall back to defaults for absent columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleId");
            final int _cursorIndexOfDupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dupIndex");
            final int _cursorIndexOfContentBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "contentBucket");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContentTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTagType");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
            final int _cursorIndexOfFitnessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessCategory");
            final int _cursorIndexOfContentNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "contentNavigation");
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
            // The table has both date_added and dateAdded columns; the _1 suffix keeps the
            // camel-case pair apart from the underscore pair, so each value goes to its own
            // constructor argument.
            final int _cursorIndexOfDateAdded_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
            final int _cursorIndexOfDateModified_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            final int _cursorIndexOfSortValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sortValue");
            // Four maps from content id to the list that will hold that content's child rows; the
            // same id becomes the key in all four.
            final LongSparseArray<ArrayList<ContentBucketEntity>> _collectionContentBucketAsC = new LongSparseArray<ArrayList<ContentBucketEntity>>();
            final LongSparseArray<ArrayList<ContentCreatorEntity>> _collectionContentCreatorAsC = new LongSparseArray<ArrayList<ContentCreatorEntity>>();
            final LongSparseArray<ArrayList<ContentIngredientEntity>> _collectionContentIngredientAsC = new LongSparseArray<ArrayList<ContentIngredientEntity>>();
            final LongSparseArray<ArrayList<ContentWeekEntity>> _collectionContentWeekAsC = new LongSparseArray<ArrayList<ContentWeekEntity>>();
            // First pass: registers an empty list for each content id so the fetch helpers know
            // which ids to query and where to put what they find.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentBucketEntity> _tmpContentBucketCollection = _collectionContentBucketAsC.get(_tmpKey);
              // A repeated id, which the query would only produce if ids were not unique, reuses
              // the list already in the map instead of replacing it.
              if (_tmpContentBucketCollection == null) {
                _tmpContentBucketCollection = new ArrayList<ContentBucketEntity>();
                _collectionContentBucketAsC.put(_tmpKey, _tmpContentBucketCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentCreatorEntity> _tmpContentCreatorCollection = _collectionContentCreatorAsC.get(_tmpKey_1);
              if (_tmpContentCreatorCollection == null) {
                _tmpContentCreatorCollection = new ArrayList<ContentCreatorEntity>();
                _collectionContentCreatorAsC.put(_tmpKey_1, _tmpContentCreatorCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentIngredientEntity> _tmpIngredientCollection = _collectionContentIngredientAsC.get(_tmpKey_2);
              if (_tmpIngredientCollection == null) {
                _tmpIngredientCollection = new ArrayList<ContentIngredientEntity>();
                _collectionContentIngredientAsC.put(_tmpKey_2, _tmpIngredientCollection);
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentWeekEntity> _tmpContentWeekCollection = _collectionContentWeekAsC.get(_tmpKey_3);
              if (_tmpContentWeekCollection == null) {
                _tmpContentWeekCollection = new ArrayList<ContentWeekEntity>();
                _collectionContentWeekAsC.put(_tmpKey_3, _tmpContentWeekCollection);
              }
            }
            // Rewinds to before the first row so the second pass can use moveToNext again from the
            // start.
            _cursor.moveToPosition(-1);
            // Each helper fills the lists already stored in its map in place; when this step
            // finishes, every list holds that content's child rows, or stays empty if it has none.
            __fetchRelationshipcontentBucketAscomValvivikAndroidPersistenceDbEntityContentBucketEntity(_collectionContentBucketAsC);
            __fetchRelationshipcontentCreatorAscomValvivikAndroidPersistenceDbEntityContentCreatorEntity(_collectionContentCreatorAsC);
            __fetchRelationshipingredientAscomValvivikAndroidPersistenceDbEntityContentIngredientEntity(_collectionContentIngredientAsC);
            __fetchRelationshipcontentWeekAscomValvivikAndroidPersistenceDbEntityContentWeekEntity(_collectionContentWeekAsC);
            // Sizing the list to the cursor count avoids regrowth, since the second pass adds
            // exactly one item per row.
            final List<ContentRelationEntity> _result = new ArrayList<ContentRelationEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ContentEntity _tmpContentEntity_1;
              // A content entity is built unless every column is NULL; in that case the relation
              // item still gets added, but with a null content.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfBundleId) && _cursor.isNull(_cursorIndexOfDupIndex) && _cursor.isNull(_cursorIndexOfContentBucket) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContentTagType) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfWeek) && _cursor.isNull(_cursorIndexOfFitnessCategory) && _cursor.isNull(_cursorIndexOfContentNavigation) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfContentFile) && _cursor.isNull(_cursorIndexOfPremiumContent) && _cursor.isNull(_cursorIndexOfPremiumPlaceholderImage) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDateAdded) && _cursor.isNull(_cursorIndexOfDateModified) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfContentNavigationPayload) && _cursor.isNull(_cursorIndexOfBookmarked) && _cursor.isNull(_cursorIndexOfCompleted) && _cursor.isNull(_cursorIndexOfDuplicated) && _cursor.isNull(_cursorIndexOfDateAdded_1) && _cursor.isNull(_cursorIndexOfDateModified_1) && _cursor.isNull(_cursorIndexOfSortValue))) {
                // Id is read as int for the entity, while the map lookups below read it as long,
                // matching the long keys used in the first pass.
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                  _tmpServerId = null;
                } else {
                  _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                final Integer _tmpBundleId;
                if (_cursor.isNull(_cursorIndexOfBundleId)) {
                  _tmpBundleId = null;
                } else {
                  _tmpBundleId = _cursor.getInt(_cursorIndexOfBundleId);
                }
                final int _tmpDupIndex;
                // dupIndex is read without a null check because the entity takes a primitive int
                // for it.
                _tmpDupIndex = _cursor.getInt(_cursorIndexOfDupIndex);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContentBucket)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfContentBucket);
                }
                final BucketType _tmpContentBucket;
                // The Integer read from the cursor, or null, is turned back into a BucketType by
                // the converter paired with fromBucketTypeToOrdinal in the binder.
                _tmpContentBucket = __baby2BodyTypeConverters.fromOrdinalToBucketType(_tmp_1);
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfContentType);
                }
                final ContentType _tmpContentType;
                _tmpContentType = __baby2BodyTypeConverters.fromOrdinalToContentType(_tmp_2);
                final String _tmp_3;
                // Tag text is read without a null check; fromStringToContentTag receives whatever
                // getString returns for that column.
                _tmp_3 = _cursor.getString(_cursorIndexOfContentTagType);
                final ContentTagType _tmpContentTagType;
                _tmpContentTagType = __baby2BodyTypeConverters.fromStringToContentTag(_tmp_3);
                final Integer _tmpDay;
                if (_cursor.isNull(_cursorIndexOfDay)) {
                  _tmpDay = null;
                } else {
                  _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                }
                final Integer _tmpWeek;
                if (_cursor.isNull(_cursorIndexOfWeek)) {
                  _tmpWeek = null;
                } else {
                  _tmpWeek = _cursor.getInt(_cursorIndexOfWeek);
                }
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFitnessCategory)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfFitnessCategory);
                }
                final FitnessCategory _tmpFitnessCategory;
                _tmpFitnessCategory = __baby2BodyTypeConverters.fromIntToFitnessCategoryEnum(_tmp_4);
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfContentNavigation)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfContentNavigation);
                }
                final ContentNavigation _tmpContentNavigation;
                _tmpContentNavigation = __baby2BodyTypeConverters.fromOrdinalToContentNavigationEnum(_tmp_5);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpVideoUrl;
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpContentFile;
                _tmpContentFile = _cursor.getString(_cursorIndexOfContentFile);
                final Boolean _tmpPremiumContent;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfPremiumContent)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfPremiumContent);
                }
                // Rebuilds the nullable Boolean: NULL stays null and any nonzero number reads as
                // true, so a stored 2 would read as true just like 1.
                if (_tmp_6 == null) {
                  _tmpPremiumContent = null;
                } else {
                  _tmpPremiumContent = _tmp_6 != 0;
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
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfActive);
                }
                if (_tmp_7 == null) {
                  _tmpActive = null;
                } else {
                  _tmpActive = _tmp_7 != 0;
                }
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                final String _tmpContentNavigationPayload;
                _tmpContentNavigationPayload = _cursor.getString(_cursorIndexOfContentNavigationPayload);
                final Boolean _tmpBookmarked;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfBookmarked)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfBookmarked);
                }
                if (_tmp_8 == null) {
                  _tmpBookmarked = null;
                } else {
                  _tmpBookmarked = _tmp_8 != 0;
                }
                final boolean _tmpCompleted;
                final int _tmp_9;
                // Completed is rebuilt as a primitive boolean, 0 giving false and any other value
                // true.
                _tmp_9 = _cursor.getInt(_cursorIndexOfCompleted);
                _tmpCompleted = _tmp_9 != 0;
                final boolean _tmpDuplicated;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfDuplicated);
                _tmpDuplicated = _tmp_10 != 0;
                final String _tmpDateAdded;
                _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded_1);
                final String _tmpDateModified;
                _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified_1);
                final Integer _tmpSortValue;
                if (_cursor.isNull(_cursorIndexOfSortValue)) {
                  _tmpSortValue = null;
                } else {
                  _tmpSortValue = _cursor.getInt(_cursorIndexOfSortValue);
                }
                // Argument order must match the ContentEntity constructor exactly; the underscore
                // date pair goes before the camel-case pair, just as in the INSERT column list.
                _tmpContentEntity_1 = new ContentEntity(_tmpId,_tmpServerId,_tmpBundleId,_tmpDupIndex,_tmpContentBucket,_tmpContentType,_tmpContentTagType,_tmpDay,_tmpWeek,_tmpFitnessCategory,_tmpContentNavigation,_tmpTitle,_tmpVideoUrl,_tmpContentFile,_tmpPremiumContent,_tmpPremiumPlaceholderImage,_tmpSlug,_tmpSummary,_tmpContent,_tmpDate_added,_tmpDate_modified,_tmpTime,_tmpActive,_tmpCreatedBy,_tmpContentNavigationPayload,_tmpBookmarked,_tmpCompleted,_tmpDuplicated,_tmpDateAdded,_tmpDateModified,_tmpSortValue);
              } else  {
                _tmpContentEntity_1 = null;
              }
              // Looks up the lists that the first pass registered and the helpers filled; the
              // empty-list fallback only applies if the id is not in the map.
              ArrayList<ContentBucketEntity> _tmpContentBucketCollection_1 = _collectionContentBucketAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpContentBucketCollection_1 == null) {
                _tmpContentBucketCollection_1 = new ArrayList<ContentBucketEntity>();
              }
              ArrayList<ContentCreatorEntity> _tmpContentCreatorCollection_1 = _collectionContentCreatorAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpContentCreatorCollection_1 == null) {
                _tmpContentCreatorCollection_1 = new ArrayList<ContentCreatorEntity>();
              }
              ArrayList<ContentIngredientEntity> _tmpIngredientCollection_1 = _collectionContentIngredientAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpIngredientCollection_1 == null) {
                _tmpIngredientCollection_1 = new ArrayList<ContentIngredientEntity>();
              }
              ArrayList<ContentWeekEntity> _tmpContentWeekCollection_1 = _collectionContentWeekAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpContentWeekCollection_1 == null) {
                _tmpContentWeekCollection_1 = new ArrayList<ContentWeekEntity>();
              }
              // One ContentRelationEntity per cursor row, so the result keeps the row order the
              // query returned.
              final ContentRelationEntity _item = new ContentRelationEntity(_tmpContentEntity_1,_tmpContentBucketCollection_1,_tmpContentCreatorCollection_1,_tmpIngredientCollection_1,_tmpContentWeekCollection_1);
              _result.add(_item);
            }
            // Marks the read transaction successful so endTransaction commits instead of rolling
            // back; nothing is written here, so this only ends the transaction normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes the cursor and releases the query before the transaction ends, on success or
            // failure alike.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Returns the content row with the given id together with its four child lists, or null when no
   * row has that id.
   */
  @Override
  public Object getContent(final int id,
      final Continuation<? super ContentRelationEntity> arg1) {
    final String _sql = "SELECT `content`.`id` AS `id`, `content`.`serverId` AS `serverId`, `content`.`bundleId` AS `bundleId`, `content`.`dupIndex` AS `dupIndex`, `content`.`contentBucket` AS `contentBucket`, `content`.`contentType` AS `contentType`, `content`.`contentTagType` AS `contentTagType`, `content`.`day` AS `day`, `content`.`week` AS `week`, `content`.`fitnessCategory` AS `fitnessCategory`, `content`.`contentNavigation` AS `contentNavigation`, `content`.`title` AS `title`, `content`.`videoUrl` AS `videoUrl`, `content`.`contentFile` AS `contentFile`, `content`.`premiumContent` AS `premiumContent`, `content`.`premiumPlaceholderImage` AS `premiumPlaceholderImage`, `content`.`slug` AS `slug`, `content`.`summary` AS `summary`, `content`.`content` AS `content`, `content`.`date_added` AS `date_added`, `content`.`date_modified` AS `date_modified`, `content`.`time` AS `time`, `content`.`active` AS `active`, `content`.`createdBy` AS `createdBy`, `content`.`contentNavigationPayload` AS `contentNavigationPayload`, `content`.`bookmarked` AS `bookmarked`, `content`.`completed` AS `completed`, `content`.`duplicated` AS `duplicated`, `content`.`dateAdded` AS `dateAdded`, `content`.`dateModified` AS `dateModified`, `content`.`sortValue` AS `sortValue` FROM content  WHERE id = ?";
    // A single bind slot for the id; the query is released in the callable's finally block like
    // the other readers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return CoroutinesRoom.execute(__db, true, new Callable<ContentRelationEntity>() {
      @Override
      @Nullable
      public ContentRelationEntity call() throws Exception {
        // As in getContents, the main select and the child selects share one transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleId");
            final int _cursorIndexOfDupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dupIndex");
            final int _cursorIndexOfContentBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "contentBucket");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContentTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTagType");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
            final int _cursorIndexOfFitnessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessCategory");
            final int _cursorIndexOfContentNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "contentNavigation");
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
            final int _cursorIndexOfDateAdded_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
            final int _cursorIndexOfDateModified_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            final int _cursorIndexOfSortValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sortValue");
            final LongSparseArray<ArrayList<ContentBucketEntity>> _collectionContentBucketAsC = new LongSparseArray<ArrayList<ContentBucketEntity>>();
            final LongSparseArray<ArrayList<ContentCreatorEntity>> _collectionContentCreatorAsC = new LongSparseArray<ArrayList<ContentCreatorEntity>>();
            final LongSparseArray<ArrayList<ContentIngredientEntity>> _collectionContentIngredientAsC = new LongSparseArray<ArrayList<ContentIngredientEntity>>();
            final LongSparseArray<ArrayList<ContentWeekEntity>> _collectionContentWeekAsC = new LongSparseArray<ArrayList<ContentWeekEntity>>();
            // Same first pass as getContents; for an id lookup the cursor normally holds zero or
            // one row, so each map ends up with at most one key when ids are unique.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentBucketEntity> _tmpContentBucketCollection = _collectionContentBucketAsC.get(_tmpKey);
              if (_tmpContentBucketCollection == null) {
                _tmpContentBucketCollection = new ArrayList<ContentBucketEntity>();
                _collectionContentBucketAsC.put(_tmpKey, _tmpContentBucketCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentCreatorEntity> _tmpContentCreatorCollection = _collectionContentCreatorAsC.get(_tmpKey_1);
              if (_tmpContentCreatorCollection == null) {
                _tmpContentCreatorCollection = new ArrayList<ContentCreatorEntity>();
                _collectionContentCreatorAsC.put(_tmpKey_1, _tmpContentCreatorCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentIngredientEntity> _tmpIngredientCollection = _collectionContentIngredientAsC.get(_tmpKey_2);
              if (_tmpIngredientCollection == null) {
                _tmpIngredientCollection = new ArrayList<ContentIngredientEntity>();
                _collectionContentIngredientAsC.put(_tmpKey_2, _tmpIngredientCollection);
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentWeekEntity> _tmpContentWeekCollection = _collectionContentWeekAsC.get(_tmpKey_3);
              if (_tmpContentWeekCollection == null) {
                _tmpContentWeekCollection = new ArrayList<ContentWeekEntity>();
                _collectionContentWeekAsC.put(_tmpKey_3, _tmpContentWeekCollection);
              }
            }
            // Rewinds after the first pass; the moveToFirst call below would reposition the cursor
            // anyway, but this keeps the same shape as the list readers.
            _cursor.moveToPosition(-1);
            // With an empty cursor all four maps are empty, so each helper returns at once without
            // running a query.
            __fetchRelationshipcontentBucketAscomValvivikAndroidPersistenceDbEntityContentBucketEntity(_collectionContentBucketAsC);
            __fetchRelationshipcontentCreatorAscomValvivikAndroidPersistenceDbEntityContentCreatorEntity(_collectionContentCreatorAsC);
            __fetchRelationshipingredientAscomValvivikAndroidPersistenceDbEntityContentIngredientEntity(_collectionContentIngredientAsC);
            __fetchRelationshipcontentWeekAscomValvivikAndroidPersistenceDbEntityContentWeekEntity(_collectionContentWeekAsC);
            final ContentRelationEntity _result;
            // Only the first row is used; if the cursor is empty, the method returns null instead
            // of an empty relation.
            if(_cursor.moveToFirst()) {
              final ContentEntity _tmpContentEntity_1;
              // Same all-NULL check as getContents, so a row with every column NULL gives a
              // relation whose content is null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfBundleId) && _cursor.isNull(_cursorIndexOfDupIndex) && _cursor.isNull(_cursorIndexOfContentBucket) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContentTagType) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfWeek) && _cursor.isNull(_cursorIndexOfFitnessCategory) && _cursor.isNull(_cursorIndexOfContentNavigation) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfContentFile) && _cursor.isNull(_cursorIndexOfPremiumContent) && _cursor.isNull(_cursorIndexOfPremiumPlaceholderImage) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDateAdded) && _cursor.isNull(_cursorIndexOfDateModified) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfContentNavigationPayload) && _cursor.isNull(_cursorIndexOfBookmarked) && _cursor.isNull(_cursorIndexOfCompleted) && _cursor.isNull(_cursorIndexOfDuplicated) && _cursor.isNull(_cursorIndexOfDateAdded_1) && _cursor.isNull(_cursorIndexOfDateModified_1) && _cursor.isNull(_cursorIndexOfSortValue))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                  _tmpServerId = null;
                } else {
                  _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                final Integer _tmpBundleId;
                if (_cursor.isNull(_cursorIndexOfBundleId)) {
                  _tmpBundleId = null;
                } else {
                  _tmpBundleId = _cursor.getInt(_cursorIndexOfBundleId);
                }
                final int _tmpDupIndex;
                _tmpDupIndex = _cursor.getInt(_cursorIndexOfDupIndex);
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfContentBucket)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfContentBucket);
                }
                final BucketType _tmpContentBucket;
                _tmpContentBucket = __baby2BodyTypeConverters.fromOrdinalToBucketType(_tmp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfContentType);
                }
                final ContentType _tmpContentType;
                _tmpContentType = __baby2BodyTypeConverters.fromOrdinalToContentType(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfContentTagType);
                final ContentTagType _tmpContentTagType;
                _tmpContentTagType = __baby2BodyTypeConverters.fromStringToContentTag(_tmp_2);
                final Integer _tmpDay;
                if (_cursor.isNull(_cursorIndexOfDay)) {
                  _tmpDay = null;
                } else {
                  _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                }
                final Integer _tmpWeek;
                if (_cursor.isNull(_cursorIndexOfWeek)) {
                  _tmpWeek = null;
                } else {
                  _tmpWeek = _cursor.getInt(_cursorIndexOfWeek);
                }
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfFitnessCategory)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfFitnessCategory);
                }
                final FitnessCategory _tmpFitnessCategory;
                _tmpFitnessCategory = __baby2BodyTypeConverters.fromIntToFitnessCategoryEnum(_tmp_3);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfContentNavigation)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfContentNavigation);
                }
                final ContentNavigation _tmpContentNavigation;
                _tmpContentNavigation = __baby2BodyTypeConverters.fromOrdinalToContentNavigationEnum(_tmp_4);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpVideoUrl;
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpContentFile;
                _tmpContentFile = _cursor.getString(_cursorIndexOfContentFile);
                final Boolean _tmpPremiumContent;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfPremiumContent)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfPremiumContent);
                }
                if (_tmp_5 == null) {
                  _tmpPremiumContent = null;
                } else {
                  _tmpPremiumContent = _tmp_5 != 0;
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
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
                }
                if (_tmp_6 == null) {
                  _tmpActive = null;
                } else {
                  _tmpActive = _tmp_6 != 0;
                }
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                final String _tmpContentNavigationPayload;
                _tmpContentNavigationPayload = _cursor.getString(_cursorIndexOfContentNavigationPayload);
                final Boolean _tmpBookmarked;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfBookmarked)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfBookmarked);
                }
                if (_tmp_7 == null) {
                  _tmpBookmarked = null;
                } else {
                  _tmpBookmarked = _tmp_7 != 0;
                }
                final boolean _tmpCompleted;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfCompleted);
                _tmpCompleted = _tmp_8 != 0;
                final boolean _tmpDuplicated;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfDuplicated);
                _tmpDuplicated = _tmp_9 != 0;
                final String _tmpDateAdded;
                _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded_1);
                final String _tmpDateModified;
                _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified_1);
                final Integer _tmpSortValue;
                if (_cursor.isNull(_cursorIndexOfSortValue)) {
                  _tmpSortValue = null;
                } else {
                  _tmpSortValue = _cursor.getInt(_cursorIndexOfSortValue);
                }
                _tmpContentEntity_1 = new ContentEntity(_tmpId,_tmpServerId,_tmpBundleId,_tmpDupIndex,_tmpContentBucket,_tmpContentType,_tmpContentTagType,_tmpDay,_tmpWeek,_tmpFitnessCategory,_tmpContentNavigation,_tmpTitle,_tmpVideoUrl,_tmpContentFile,_tmpPremiumContent,_tmpPremiumPlaceholderImage,_tmpSlug,_tmpSummary,_tmpContent,_tmpDate_added,_tmpDate_modified,_tmpTime,_tmpActive,_tmpCreatedBy,_tmpContentNavigationPayload,_tmpBookmarked,_tmpCompleted,_tmpDuplicated,_tmpDateAdded,_tmpDateModified,_tmpSortValue);
              } else  {
                _tmpContentEntity_1 = null;
              }
              // Attaches the filled child lists to the single result, using the same fallback to a
              // new empty list as the list readers.
              ArrayList<ContentBucketEntity> _tmpContentBucketCollection_1 = _collectionContentBucketAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpContentBucketCollection_1 == null) {
                _tmpContentBucketCollection_1 = new ArrayList<ContentBucketEntity>();
              }
              ArrayList<ContentCreatorEntity> _tmpContentCreatorCollection_1 = _collectionContentCreatorAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpContentCreatorCollection_1 == null) {
                _tmpContentCreatorCollection_1 = new ArrayList<ContentCreatorEntity>();
              }
              ArrayList<ContentIngredientEntity> _tmpIngredientCollection_1 = _collectionContentIngredientAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpIngredientCollection_1 == null) {
                _tmpIngredientCollection_1 = new ArrayList<ContentIngredientEntity>();
              }
              ArrayList<ContentWeekEntity> _tmpContentWeekCollection_1 = _collectionContentWeekAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpContentWeekCollection_1 == null) {
                _tmpContentWeekCollection_1 = new ArrayList<ContentWeekEntity>();
              }
              _result = new ContentRelationEntity(_tmpContentEntity_1,_tmpContentBucketCollection_1,_tmpContentCreatorCollection_1,_tmpIngredientCollection_1,_tmpContentWeekCollection_1);
            } else {
              // No row for this id, so the continuation receives null.
              _result = null;
            }
            // Commits the read-only transaction so that null and non-null results both end it
            // normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Returns every content row whose bookmarked column is exactly 1, each with its four child
   * lists.
   */
  @Override
  public Object getBookmarkedContents(
      final Continuation<? super List<ContentRelationEntity>> arg0) {
    // The filter compares with 1, so NULL and 0 are excluded; updateBookmarkOnContent and the
    // content binder only ever store 1, 0 or NULL in this column.
    final String _sql = "SELECT `content`.`id` AS `id`, `content`.`serverId` AS `serverId`, `content`.`bundleId` AS `bundleId`, `content`.`dupIndex` AS `dupIndex`, `content`.`contentBucket` AS `contentBucket`, `content`.`contentType` AS `contentType`, `content`.`contentTagType` AS `contentTagType`, `content`.`day` AS `day`, `content`.`week` AS `week`, `content`.`fitnessCategory` AS `fitnessCategory`, `content`.`contentNavigation` AS `contentNavigation`, `content`.`title` AS `title`, `content`.`videoUrl` AS `videoUrl`, `content`.`contentFile` AS `contentFile`, `content`.`premiumContent` AS `premiumContent`, `content`.`premiumPlaceholderImage` AS `premiumPlaceholderImage`, `content`.`slug` AS `slug`, `content`.`summary` AS `summary`, `content`.`content` AS `content`, `content`.`date_added` AS `date_added`, `content`.`date_modified` AS `date_modified`, `content`.`time` AS `time`, `content`.`active` AS `active`, `content`.`createdBy` AS `createdBy`, `content`.`contentNavigationPayload` AS `contentNavigationPayload`, `content`.`bookmarked` AS `bookmarked`, `content`.`completed` AS `completed`, `content`.`duplicated` AS `duplicated`, `content`.`dateAdded` AS `dateAdded`, `content`.`dateModified` AS `dateModified`, `content`.`sortValue` AS `sortValue` FROM content  WHERE bookmarked = 1";
    // Zero bind slots because the filter is a literal; the acquired query is still released in the
    // callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<ContentRelationEntity>>() {
      @Override
      @NonNull
      public List<ContentRelationEntity> call() throws Exception {
        // Runs the main select and the four child selects in one transaction, like the other
        // readers.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleId");
            final int _cursorIndexOfDupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "dupIndex");
            final int _cursorIndexOfContentBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "contentBucket");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContentTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTagType");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
            final int _cursorIndexOfFitnessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "fitnessCategory");
            final int _cursorIndexOfContentNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "contentNavigation");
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
            final int _cursorIndexOfDateAdded_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
            final int _cursorIndexOfDateModified_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            final int _cursorIndexOfSortValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sortValue");
            final LongSparseArray<ArrayList<ContentBucketEntity>> _collectionContentBucketAsC = new LongSparseArray<ArrayList<ContentBucketEntity>>();
            final LongSparseArray<ArrayList<ContentCreatorEntity>> _collectionContentCreatorAsC = new LongSparseArray<ArrayList<ContentCreatorEntity>>();
            final LongSparseArray<ArrayList<ContentIngredientEntity>> _collectionContentIngredientAsC = new LongSparseArray<ArrayList<ContentIngredientEntity>>();
            final LongSparseArray<ArrayList<ContentWeekEntity>> _collectionContentWeekAsC = new LongSparseArray<ArrayList<ContentWeekEntity>>();
            // First pass registers one empty list per bookmarked content id in each of the four
            // maps.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentBucketEntity> _tmpContentBucketCollection = _collectionContentBucketAsC.get(_tmpKey);
              if (_tmpContentBucketCollection == null) {
                _tmpContentBucketCollection = new ArrayList<ContentBucketEntity>();
                _collectionContentBucketAsC.put(_tmpKey, _tmpContentBucketCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentCreatorEntity> _tmpContentCreatorCollection = _collectionContentCreatorAsC.get(_tmpKey_1);
              if (_tmpContentCreatorCollection == null) {
                _tmpContentCreatorCollection = new ArrayList<ContentCreatorEntity>();
                _collectionContentCreatorAsC.put(_tmpKey_1, _tmpContentCreatorCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentIngredientEntity> _tmpIngredientCollection = _collectionContentIngredientAsC.get(_tmpKey_2);
              if (_tmpIngredientCollection == null) {
                _tmpIngredientCollection = new ArrayList<ContentIngredientEntity>();
                _collectionContentIngredientAsC.put(_tmpKey_2, _tmpIngredientCollection);
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ContentWeekEntity> _tmpContentWeekCollection = _collectionContentWeekAsC.get(_tmpKey_3);
              if (_tmpContentWeekCollection == null) {
                _tmpContentWeekCollection = new ArrayList<ContentWeekEntity>();
                _collectionContentWeekAsC.put(_tmpKey_3, _tmpContentWeekCollection);
              }
            }
            // Rewinds before the building pass, which starts again with moveToNext.
            _cursor.moveToPosition(-1);
            // These four calls must finish before the second pass, because that pass only reads
            // the lists and never queries child tables itself.
            __fetchRelationshipcontentBucketAscomValvivikAndroidPersistenceDbEntityContentBucketEntity(_collectionContentBucketAsC);
            __fetchRelationshipcontentCreatorAscomValvivikAndroidPersistenceDbEntityContentCreatorEntity(_collectionContentCreatorAsC);
            __fetchRelationshipingredientAscomValvivikAndroidPersistenceDbEntityContentIngredientEntity(_collectionContentIngredientAsC);
            __fetchRelationshipcontentWeekAscomValvivikAndroidPersistenceDbEntityContentWeekEntity(_collectionContentWeekAsC);
            // One result item per bookmarked row, in cursor order.
            final List<ContentRelationEntity> _result = new ArrayList<ContentRelationEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ContentEntity _tmpContentEntity_1;
              // Same all-NULL check as the other readers; in practice the bookmarked = 1 filter
              // guarantees at least one column is non-null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfBundleId) && _cursor.isNull(_cursorIndexOfDupIndex) && _cursor.isNull(_cursorIndexOfContentBucket) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContentTagType) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfWeek) && _cursor.isNull(_cursorIndexOfFitnessCategory) && _cursor.isNull(_cursorIndexOfContentNavigation) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfContentFile) && _cursor.isNull(_cursorIndexOfPremiumContent) && _cursor.isNull(_cursorIndexOfPremiumPlaceholderImage) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDateAdded) && _cursor.isNull(_cursorIndexOfDateModified) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfContentNavigationPayload) && _cursor.isNull(_cursorIndexOfBookmarked) && _cursor.isNull(_cursorIndexOfCompleted) && _cursor.isNull(_cursorIndexOfDuplicated) && _cursor.isNull(_cursorIndexOfDateAdded_1) && _cursor.isNull(_cursorIndexOfDateModified_1) && _cursor.isNull(_cursorIndexOfSortValue))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                  _tmpServerId = null;
                } else {
                  _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                final Integer _tmpBundleId;
                if (_cursor.isNull(_cursorIndexOfBundleId)) {
                  _tmpBundleId = null;
                } else {
                  _tmpBundleId = _cursor.getInt(_cursorIndexOfBundleId);
                }
                final int _tmpDupIndex;
                _tmpDupIndex = _cursor.getInt(_cursorIndexOfDupIndex);
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfContentBucket)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfContentBucket);
                }
                final BucketType _tmpContentBucket;
                _tmpContentBucket = __baby2BodyTypeConverters.fromOrdinalToBucketType(_tmp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfContentType);
                }
                final ContentType _tmpContentType;
                _tmpContentType = __baby2BodyTypeConverters.fromOrdinalToContentType(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfContentTagType);
                final ContentTagType _tmpContentTagType;
                _tmpContentTagType = __baby2BodyTypeConverters.fromStringToContentTag(_tmp_2);
                final Integer _tmpDay;
                if (_cursor.isNull(_cursorIndexOfDay)) {
                  _tmpDay = null;
                } else {
                  _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                }
                final Integer _tmpWeek;
                if (_cursor.isNull(_cursorIndexOfWeek)) {
                  _tmpWeek = null;
                } else {
                  _tmpWeek = _cursor.getInt(_cursorIndexOfWeek);
                }
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfFitnessCategory)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfFitnessCategory);
                }
                final FitnessCategory _tmpFitnessCategory;
                _tmpFitnessCategory = __baby2BodyTypeConverters.fromIntToFitnessCategoryEnum(_tmp_3);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfContentNavigation)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfContentNavigation);
                }
                final ContentNavigation _tmpContentNavigation;
                _tmpContentNavigation = __baby2BodyTypeConverters.fromOrdinalToContentNavigationEnum(_tmp_4);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpVideoUrl;
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                final String _tmpContentFile;
                _tmpContentFile = _cursor.getString(_cursorIndexOfContentFile);
                final Boolean _tmpPremiumContent;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfPremiumContent)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfPremiumContent);
                }
                if (_tmp_5 == null) {
                  _tmpPremiumContent = null;
                } else {
                  _tmpPremiumContent = _tmp_5 != 0;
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
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
                }
                if (_tmp_6 == null) {
                  _tmpActive = null;
                } else {
                  _tmpActive = _tmp_6 != 0;
                }
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                final String _tmpContentNavigationPayload;
                _tmpContentNavigationPayload = _cursor.getString(_cursorIndexOfContentNavigationPayload);
                final Boolean _tmpBookmarked;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfBookmarked)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfBookmarked);
                }
                if (_tmp_7 == null) {
                  _tmpBookmarked = null;
                } else {
                  _tmpBookmarked = _tmp_7 != 0;
                }
                final boolean _tmpCompleted;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfCompleted);
                _tmpCompleted = _tmp_8 != 0;
                final boolean _tmpDuplicated;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfDuplicated);
                _tmpDuplicated = _tmp_9 != 0;
                final String _tmpDateAdded;
                _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded_1);
                final String _tmpDateModified;
                _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified_1);
                final Integer _tmpSortValue;
                if (_cursor.isNull(_cursorIndexOfSortValue)) {
                  _tmpSortValue = null;
                } else {
                  _tmpSortValue = _cursor.getInt(_cursorIndexOfSortValue);
                }
                // Builds the entity from the values read above; the same positional order as in
                // getContents applies.
                _tmpContentEntity_1 = new ContentEntity(_tmpId,_tmpServerId,_tmpBundleId,_tmpDupIndex,_tmpContentBucket,_tmpContentType,_tmpContentTagType,_tmpDay,_tmpWeek,_tmpFitnessCategory,_tmpContentNavigation,_tmpTitle,_tmpVideoUrl,_tmpContentFile,_tmpPremiumContent,_tmpPremiumPlaceholderImage,_tmpSlug,_tmpSummary,_tmpContent,_tmpDate_added,_tmpDate_modified,_tmpTime,_tmpActive,_tmpCreatedBy,_tmpContentNavigationPayload,_tmpBookmarked,_tmpCompleted,_tmpDuplicated,_tmpDateAdded,_tmpDateModified,_tmpSortValue);
              } else  {
                _tmpContentEntity_1 = null;
              }
              // Each child list comes from the map filled by the helpers; rows with no children
              // keep the empty list from the first pass.
              ArrayList<ContentBucketEntity> _tmpContentBucketCollection_1 = _collectionContentBucketAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpContentBucketCollection_1 == null) {
                _tmpContentBucketCollection_1 = new ArrayList<ContentBucketEntity>();
              }
              ArrayList<ContentCreatorEntity> _tmpContentCreatorCollection_1 = _collectionContentCreatorAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpContentCreatorCollection_1 == null) {
                _tmpContentCreatorCollection_1 = new ArrayList<ContentCreatorEntity>();
              }
              ArrayList<ContentIngredientEntity> _tmpIngredientCollection_1 = _collectionContentIngredientAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpIngredientCollection_1 == null) {
                _tmpIngredientCollection_1 = new ArrayList<ContentIngredientEntity>();
              }
              ArrayList<ContentWeekEntity> _tmpContentWeekCollection_1 = _collectionContentWeekAsC.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpContentWeekCollection_1 == null) {
                _tmpContentWeekCollection_1 = new ArrayList<ContentWeekEntity>();
              }
              final ContentRelationEntity _item = new ContentRelationEntity(_tmpContentEntity_1,_tmpContentBucketCollection_1,_tmpContentCreatorCollection_1,_tmpIngredientCollection_1,_tmpContentWeekCollection_1);
              // Adds the paired entity and lists; the returned list is never null, only empty when
              // no row is bookmarked.
              _result.add(_item);
            }
            // Marks success so the transaction ends normally; the returned list is complete before
            // the cursor is closed.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  /**
   * Fills the bucket lists in the map with content_bucket rows whose contentId matches a key; the
   * lists are changed in place and nothing is returned.
   */
  private void __fetchRelationshipcontentBucketAscomValvivikAndroidPersistenceDbEntityContentBucketEntity(
      @NonNull final LongSparseArray<ArrayList<ContentBucketEntity>> _map) {
    // No keys means no ids to query, so the method returns at once and runs no SQL.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement's bind limit, so the map is split into chunks and this
    // method calls itself on each chunk.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk holds the same list objects as the caller's map, so rows added while handling a
      // chunk end up in the caller's lists without any copying back.
      LongSparseArray<ArrayList<ContentBucketEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ContentBucketEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // With a limit of 999, for example, 2,500 keys are sent as chunks of 999, 999 and 502;
        // each full chunk is sent as soon as it fills, and a fresh map starts the next one.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcontentBucketAscomValvivikAndroidPersistenceDbEntityContentBucketEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ContentBucketEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the key count is an exact multiple of the limit, the
      // counter is 0 here and nothing more is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshipcontentBucketAscomValvivikAndroidPersistenceDbEntityContentBucketEntity(_tmpInnerMap);
      }
      // Returns after chunking so the oversized map is never bound in a single statement.
      return;
    }
    // Builds an IN list with one placeholder per key, such as three placeholders for three keys.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`contentId`,`name` FROM `content_bucket` WHERE `contentId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list has the only placeholders, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in map index order; a LongSparseArray keeps its keys sorted, but IN does not
    // depend on order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No cancellation signal is passed and copying is disabled; the cursor is closed in the
    // finally block below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
      // Without a contentId column, no row can be matched to a list, so the lists stay as they
      // are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndex(_cursor, "contentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The contentId of each row picks which list it joins; a contentId that is not a key here
        // is skipped.
        final ArrayList<ContentBucketEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ContentBucketEntity _item_1;
          final int _tmpId;
          // A missing id column gives 0 instead of an exception, since this helper looks columns
          // up with getColumnIndex rather than the throwing variant.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpContentId;
          if (_cursorIndexOfContentId == -1) {
            _tmpContentId = 0;
          } else {
            _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          // Bucket rows are appended in the order the child query returns them.
          _item_1 = new ContentBucketEntity(_tmpId,_tmpContentId,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the creator lists in the map from content_creator rows, using the same chunking, IN
   * query and in-place filling as the bucket helper.
   */
  private void __fetchRelationshipcontentCreatorAscomValvivikAndroidPersistenceDbEntityContentCreatorEntity(
      @NonNull final LongSparseArray<ArrayList<ContentCreatorEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ContentCreatorEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ContentCreatorEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunks share list objects with the caller's map, so the recursive calls fill the
        // caller's lists directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcontentCreatorAscomValvivikAndroidPersistenceDbEntityContentCreatorEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ContentCreatorEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipcontentCreatorAscomValvivikAndroidPersistenceDbEntityContentCreatorEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects only the three creator columns the constructor below needs.
    _stringBuilder.append("SELECT `id`,`contentId`,`name` FROM `content_creator` WHERE `contentId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
      // A missing contentId column leaves every creator list unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndex(_cursor, "contentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose contentId is not a key are ignored; matching rows are appended to that
        // content's list.
        final ArrayList<ContentCreatorEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ContentCreatorEntity _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpContentId;
          if (_cursorIndexOfContentId == -1) {
            _tmpContentId = 0;
          } else {
            _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item_1 = new ContentCreatorEntity(_tmpId,_tmpContentId,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the ingredient lists from the ingredient table by contentId, with the same empty check,
   * chunking and in-place filling as the other helpers.
   */
  private void __fetchRelationshipingredientAscomValvivikAndroidPersistenceDbEntityContentIngredientEntity(
      @NonNull final LongSparseArray<ArrayList<ContentIngredientEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ContentIngredientEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ContentIngredientEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies key and list reference into the chunk, so what the chunk gathers lands in the
        // caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipingredientAscomValvivikAndroidPersistenceDbEntityContentIngredientEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ContentIngredientEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipingredientAscomValvivikAndroidPersistenceDbEntityContentIngredientEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The text column is called ingredient, the same as the table, and is mapped to the entity's
    // third constructor argument.
    _stringBuilder.append("SELECT `id`,`contentId`,`ingredient` FROM `ingredient` WHERE `contentId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
      // Without a contentId column nothing can be matched, so all ingredient lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndex(_cursor, "contentId");
      final int _cursorIndexOfIngredient = CursorUtil.getColumnIndex(_cursor, "ingredient");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The contentId column value selects the target list; unmatched rows are dropped.
        final ArrayList<ContentIngredientEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ContentIngredientEntity _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpContentId;
          if (_cursorIndexOfContentId == -1) {
            _tmpContentId = 0;
          } else {
            _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          }
          final String _tmpIngredient;
          if (_cursorIndexOfIngredient == -1) {
            _tmpIngredient = null;
          } else {
            _tmpIngredient = _cursor.getString(_cursorIndexOfIngredient);
          }
          // Ingredient ids read back here are the values the database stored, including any key it
          // assigned when nullif turned an id of 0 into NULL.
          _item_1 = new ContentIngredientEntity(_tmpId,_tmpContentId,_tmpIngredient);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the week lists from content_week rows by contentId and rebuilds each row's nested
   * period, reversing the flattening done by the week adapter.
   */
  private void __fetchRelationshipcontentWeekAscomValvivikAndroidPersistenceDbEntityContentWeekEntity(
      @NonNull final LongSparseArray<ArrayList<ContentWeekEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ContentWeekEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ContentWeekEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk maps reuse the caller's list objects, so recursion fills the original lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcontentWeekAscomValvivikAndroidPersistenceDbEntityContentWeekEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ContentWeekEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipcontentWeekAscomValvivikAndroidPersistenceDbEntityContentWeekEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects the week columns plus the two flattened period columns written by the week adapter.
    _stringBuilder.append("SELECT `id`,`contentId`,`week`,`contentPeriodId`,`name` FROM `content_week` WHERE `contentId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
      // Without a contentId column, no week row can be attached, so the method returns and leaves
      // the lists empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndex(_cursor, "contentId");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndex(_cursor, "week");
      final int _cursorIndexOfContentPeriodId = CursorUtil.getColumnIndex(_cursor, "contentPeriodId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose contentId is not a key in this map or chunk are skipped.
        final ArrayList<ContentWeekEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ContentWeekEntity _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpContentId;
          if (_cursorIndexOfContentId == -1) {
            _tmpContentId = 0;
          } else {
            _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          }
          final int _tmpWeek;
          if (_cursorIndexOfWeek == -1) {
            // A missing week column reads as 0, matching the primitive int in the week entity.
            _tmpWeek = 0;
          } else {
            _tmpWeek = _cursor.getInt(_cursorIndexOfWeek);
          }
          final ContentPeriodEntity _tmpContentPeriod;
          // A period is rebuilt when either period column is present and non-NULL; for example, a
          // stored period id of 0 with a NULL name still gives a period with id 0 and a null name.
          if ((_cursorIndexOfContentPeriodId != -1 && !_cursor.isNull(_cursorIndexOfContentPeriodId)) || (_cursorIndexOfName != -1 && !_cursor.isNull(_cursorIndexOfName))) {
            final int _tmpContentPeriodId;
            if (_cursorIndexOfContentPeriodId == -1) {
              _tmpContentPeriodId = 0;
            } else {
              _tmpContentPeriodId = _cursor.getInt(_cursorIndexOfContentPeriodId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // When only the name is present, the period id falls back to the cursor's int value
            // for that column, or 0 if the column is absent.
            _tmpContentPeriod = new ContentPeriodEntity(_tmpContentPeriodId,_tmpName);
          } else  {
            // Both period columns NULL or absent means the week had no period, matching the
            // adapter binding NULL for both columns when the period is null.
            _tmpContentPeriod = null;
          }
          // Week rows are appended in query order, each with its rebuilt period or null.
          _item_1 = new ContentWeekEntity(_tmpId,_tmpContentId,_tmpWeek,_tmpContentPeriod);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
