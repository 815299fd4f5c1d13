/*
 * Writes and reads activity-completion records in the `activity_completion` SQLite table through
 * Room. The constructor builds an insertion adapter whose bind step flattens each record into
 * seventeen statement parameters. It turns nested objects into strings with
 * `UserCompletionConverter`, the answer-id list into one string with `Baby2BodyTypeConverters`,
 * and nullable booleans into 1, 0 or NULL. `getCompletedActivity` reverses that mapping for one
 * row, while `save` and `saveAll` pass one record or a list to the adapter inside a transaction.
 * Each method runs its work through `CoroutinesRoom.execute` with the caller's `Continuation`, so
 * Kotlin callers see it as a suspending function.
 */
package com.valvivik.android.persistence.db.dao;

import android.database.Cursor;

import com.valvivik.android.persistence.db.Baby2BodyTypeConverters;
import com.valvivik.android.persistence.db.entity.user_completion.ActivityLocal;
import com.valvivik.android.persistence.db.entity.user_completion.B2BStudioBundleLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ContentLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ContentWeekLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ReferenceLocal;
import com.valvivik.android.persistence.db.entity.user_completion.UnitLocal;
import com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal;
import com.valvivik.android.persistence.db.entity.user_completion.UserCompletionConverter;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

public final class UserActivityCompletionDao_Impl implements UserActivityCompletionDao {
  /**
   * The single database handle that the insertion adapter and every query in this class run
   * against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by `save` and `saveAll`, so both use the same SQL
   * text and binding logic.
   */
  private final EntityInsertionAdapter<UserActivityCompletionLocal> __insertionAdapterOfUserActivityCompletionLocal;

  /**
   * One converter instance serves both the bind step and the row mapping, so the string form
   * written for a nested object is the form later parsed back.
   */
  private final UserCompletionConverter __userCompletionConverter = new UserCompletionConverter();

  private final Baby2BodyTypeConverters __baby2BodyTypeConverters = new Baby2BodyTypeConverters();

  public UserActivityCompletionDao_Impl(RoomDatabase __db1) {
    this.__db = __db1;
    // The adapter supplies the SQL and the per-record binding, and Room calls `bind` once for each
    // record it inserts.
    this.__insertionAdapterOfUserActivityCompletionLocal = new EntityInsertionAdapter<UserActivityCompletionLocal>(__db1) {
      @Override
      public String createQuery() {
        // `OR REPLACE` makes SQLite replace a conflicting row instead of failing when a uniqueness
        // constraint clashes. The column order here fixes the meaning of parameter indices 1 to 17
        // used in `bind`.
        return "INSERT OR REPLACE INTO `activity_completion` (`id`,`activity`,`reference`,`isSystemGenerated`,`time`,`number`,`unit`,`text`,`imageUrl`,`videoUrl`,`content`,`bundle`,`dateCompletion`,`contentWeek`,`isDeleted`,`userSkipped`,`activityAnswerIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserActivityCompletionLocal value) {
        // Statement parameters are 1-based, so index 1 is the first listed column, `id`.
        stmt.bindLong(1, value.getId());
        // When the converter returns null, the column gets SQL NULL instead of a string.
        final String _tmp = __userCompletionConverter.fromActivityLocal(value.getActivity());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __userCompletionConverter.fromReferenceLocal(value.getReference());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // A three-state Boolean is kept: null binds NULL, `true` binds 1 and `false` binds 0.
        final Integer _tmp_2;
        if (value.isSystemGenerated() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isSystemGenerated() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        // Plain string fields are bound as they are, with null becoming SQL NULL.
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNumber());
        }
        // The unit object goes through the same converter path as activity and reference, so a
        // null result leaves column 7 NULL.
        final String _tmp_3 = __userCompletionConverter.fromUnitLocal(value.getUnit());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoUrl());
        }
        final String _tmp_4 = __userCompletionConverter.fromContentLocal(value.getContent());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = __userCompletionConverter.fromB2BStudioBundleLocal(value.getBundle());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getDateCompletion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDateCompletion());
        }
        final String _tmp_6 = __userCompletionConverter.fromContentWeekLocal(value.getContentWeek());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        // `isDeleted` uses the same null, 1 or 0 encoding as `isSystemGenerated`.
        final Integer _tmp_7;
        if (value.isDeleted() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isDeleted() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_7);
        }
        // `userSkipped` follows the same three-state encoding and lands in parameter 16.
        final Integer _tmp_8;
        if (value.getUserSkipped() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getUserSkipped() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_8);
        }
        // The list is stored as one string, and `fromPlainStringToStringList` in
        // `getCompletedActivity` turns it back into a list.
        final String _tmp_9 = __baby2BodyTypeConverters.fromStringListToPlainString(value.getActivityAnswerIds());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
      }
    };
  }

  @Override
  public Object getCompletedActivity(final int id,
      Continuation<? super UserActivityCompletionLocal> continuation) {
    // Each column is aliased to its own name, so the lookups below find it by that name. The
    // single `?` takes the requested id.
    final String _sql = "SELECT `activity_completion`.`id` AS `id`, `activity_completion`.`activity` AS `activity`, `activity_completion`.`reference` AS `reference`, `activity_completion`.`isSystemGenerated` AS `isSystemGenerated`, `activity_completion`.`time` AS `time`, `activity_completion`.`number` AS `number`, `activity_completion`.`unit` AS `unit`, `activity_completion`.`text` AS `text`, `activity_completion`.`imageUrl` AS `imageUrl`, `activity_completion`.`videoUrl` AS `videoUrl`, `activity_completion`.`content` AS `content`, `activity_completion`.`bundle` AS `bundle`, `activity_completion`.`dateCompletion` AS `dateCompletion`, `activity_completion`.`contentWeek` AS `contentWeek`, `activity_completion`.`isDeleted` AS `isDeleted`, `activity_completion`.`userSkipped` AS `userSkipped`, `activity_completion`.`activityAnswerIds` AS `activityAnswerIds` FROM ACTIVITY_COMPLETION WHERE id = ?";
    final int _argCount = 1;
    // Takes a statement from Room's shared pool sized for one argument, and it must be released
    // after use, which the `finally` block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The int id is widened to long for binding at parameter 1.
    _statement.bindLong(_argIndex, id);
    // `false` runs the read outside a transaction. The callable runs off the caller's coroutine
    // and its result resumes the `continuation`.
    return CoroutinesRoom.execute(__db, false, new Callable<UserActivityCompletionLocal>() {
      @Override
      public UserActivityCompletionLocal call() throws Exception {
        // Opens a cursor for the bound query with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the named column is absent from the result, so a schema mismatch
          // fails here instead of reading a wrong column.
          final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _indexActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
          final int _indexReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _indexIsSystemGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemGenerated");
          final int _indexTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _indexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _indexUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _indexText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _indexImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _indexVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _indexContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _indexBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
          final int _indexDateCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCompletion");
          final int _indexContentWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "contentWeek");
          final int _indexIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _indexUserSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "userSkipped");
          final int _indexActivityAnswerIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activityAnswerIds");
          final UserActivityCompletionLocal _result;
          // Only the first row is read. When no row matches the id, the method yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_indexId);
            final ActivityLocal _tmpActivity;
            final String _tmp;
            // The cursor string for the nested column is handed straight to the converter, which
            // decides how a missing value maps.
            _tmp = _cursor.getString(_indexActivity);
            _tmpActivity = __userCompletionConverter.toActivityLocal(_tmp);
            final ReferenceLocal _tmpReference;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_indexReference);
            _tmpReference = __userCompletionConverter.toReferenceLocal(_tmp_1);
            final Boolean _tmpIsSystemGenerated;
            final Integer _tmp_2;
            // NULL is checked before reading the int, so a NULL column stays null instead of being
            // read as a number.
            if (_cursor.isNull(_indexIsSystemGenerated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_indexIsSystemGenerated);
            }
            // Any nonzero stored value reads as true, for example 1 becomes `true`, 0 becomes
            // `false` and NULL stays null.
            _tmpIsSystemGenerated = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpTime;
            _tmpTime = _cursor.getString(_indexTime);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_indexNumber);
            final UnitLocal _tmpUnit;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_indexUnit);
            _tmpUnit = __userCompletionConverter.toUnitLocal(_tmp_3);
            final String _tmpText;
            _tmpText = _cursor.getString(_indexText);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_indexImageUrl);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_indexVideoUrl);
            final ContentLocal _tmpContent;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_indexContent);
            _tmpContent = __userCompletionConverter.toContentLocal(_tmp_4);
            final B2BStudioBundleLocal _tmpBundle;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_indexBundle);
            _tmpBundle = __userCompletionConverter.toB2BStudioBundleLocal(_tmp_5);
            final String _tmpDateCompletion;
            _tmpDateCompletion = _cursor.getString(_indexDateCompletion);
            final ContentWeekLocal _tmpContentWeek;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_indexContentWeek);
            _tmpContentWeek = __userCompletionConverter.toContentWeekLocal(_tmp_6);
            final Boolean _tmpIsDeleted;
            final Integer _tmp_7;
            // Same null check as for `isSystemGenerated`, so a NULL `isDeleted` column gives a
            // null Boolean.
            if (_cursor.isNull(_indexIsDeleted)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_indexIsDeleted);
            }
            _tmpIsDeleted = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpUserSkipped;
            final Integer _tmp_8;
            // `userSkipped` is decoded the same way, keeping the stored NULL distinct from 0.
            if (_cursor.isNull(_indexUserSkipped)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_indexUserSkipped);
            }
            _tmpUserSkipped = _tmp_8 == null ? null : _tmp_8 != 0;
            final List<String> _tmpActivityAnswerIds;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_indexActivityAnswerIds);
            // Reverses the list-to-string encoding applied in `bind` at parameter 17.
            _tmpActivityAnswerIds = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_9);
            // The arguments follow the entity constructor's parameter order, which matches the
            // column order of the insert.
            _result = new UserActivityCompletionLocal(_tmpId,_tmpActivity,_tmpReference,_tmpIsSystemGenerated,_tmpTime,_tmpNumber,_tmpUnit,_tmpText,_tmpImageUrl,_tmpVideoUrl,_tmpContent,_tmpBundle,_tmpDateCompletion,_tmpContentWeek,_tmpIsDeleted,_tmpUserSkipped,_tmpActivityAnswerIds);
          } else  {
            _result = null;
          }
          return _result;
        } finally {
          // Runs even if mapping throws, so the cursor is closed and the pooled statement is
          // returned on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object save(final UserActivityCompletionLocal activityCompletion,
      Continuation<? super Unit> continuation) {
    // `true` asks `CoroutinesRoom` to run the callable as a write inside a transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If `insert` throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls the
        // write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserActivityCompletionLocal.insert(activityCompletion);
          __db.setTransactionSuccessful();
          // Kotlin's `Unit` is the value the suspending caller receives once the write is
          // committed.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object saveAll(final List<UserActivityCompletionLocal> activityCompletions,
      Continuation<? super Unit> continuation) {
    // This is the same write path as `save`, taking a whole list instead of one record.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All records go in one transaction, so a failure on any row commits none of them. An
          // empty list inserts nothing and still commits.
          __insertionAdapterOfUserActivityCompletionLocal.insert(activityCompletions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always ends the transaction, committing only when it was marked successful above.
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
