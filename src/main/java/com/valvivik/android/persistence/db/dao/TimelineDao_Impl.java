/*
 * Reads the activity completion timeline from the activity_completion table as a Flow that Room
 * re-queries whenever that table changes. Each row becomes a UserActivityCompletionLocal. Text
 * columns holding nested objects go through UserCompletionConverter, the answer id list goes
 * through Baby2BodyTypeConverters, and nullable integer flags become nullable Booleans. Besides
 * the database handle and the two converter instances the class keeps no state, and it performs no
 * writes.
 */
package com.valvivik.android.persistence.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.valvivik.android.persistence.db.Baby2BodyTypeConverters;
import com.valvivik.android.persistence.db.entity.user_completion.ActivityLocal;
import com.valvivik.android.persistence.db.entity.user_completion.B2BStudioBundleLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ContentLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ContentWeekLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ReferenceLocal;
import com.valvivik.android.persistence.db.entity.user_completion.UnitLocal;
import com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal;
import com.valvivik.android.persistence.db.entity.user_completion.UserCompletionConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;

public final class TimelineDao_Impl implements TimelineDao {
  /**
   * Both converters are created once per DAO and shared by every emission of the timeline flow.
   */
  private final UserCompletionConverter __userCompletionConverter = new UserCompletionConverter();

  private final Baby2BodyTypeConverters __baby2BodyTypeConverters = new Baby2BodyTypeConverters();

  private final RoomDatabase __db;

  public TimelineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<List<UserActivityCompletionLocal>> getTimeline() {
    // The WHERE clause keeps only rows whose isDeleted equals 0. A row whose isDeleted is NULL is
    // left out too, since NULL == 0 is not true in SQL. Each column is aliased to its own name so
    // the index lookups below find it.
    final String _sql = "SELECT `activity_completion`.`id` AS `id`, `activity_completion`.`activity` AS `activity`, `activity_completion`.`reference` AS `reference`, `activity_completion`.`isSystemGenerated` AS `isSystemGenerated`, `activity_completion`.`time` AS `time`, `activity_completion`.`number` AS `number`, `activity_completion`.`unit` AS `unit`, `activity_completion`.`text` AS `text`, `activity_completion`.`imageUrl` AS `imageUrl`, `activity_completion`.`videoUrl` AS `videoUrl`, `activity_completion`.`content` AS `content`, `activity_completion`.`bundle` AS `bundle`, `activity_completion`.`dateCompletion` AS `dateCompletion`, `activity_completion`.`contentWeek` AS `contentWeek`, `activity_completion`.`isDeleted` AS `isDeleted`, `activity_completion`.`userSkipped` AS `userSkipped`, `activity_completion`.`activityAnswerIds` AS `activityAnswerIds` FROM activity_completion WHERE isDeleted == 0";
    // No placeholders, so zero arguments; this pooled query is reused by every re-run of the flow
    // rather than released after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable after each change to activity_completion and emits the new list;
    // the read itself runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"activity_completion"}, new Callable<List<UserActivityCompletionLocal>>() {
      @Override
      public List<UserActivityCompletionLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All seventeen column indexes are resolved once before the loop, so no row repeats a
          // name lookup; any missing alias throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfIsSystemGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemGenerated");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
          final int _cursorIndexOfDateCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCompletion");
          final int _cursorIndexOfContentWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "contentWeek");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfUserSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "userSkipped");
          final int _cursorIndexOfActivityAnswerIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activityAnswerIds");
          // Sized from getCount so the list does not grow while it fills; an empty table yields an
          // empty list, never null.
          final List<UserActivityCompletionLocal> _result = new ArrayList<UserActivityCompletionLocal>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row in turn and
          // returns false after the last.
          while(_cursor.moveToNext()) {
            final UserActivityCompletionLocal _item;
            final int _tmpId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _tmpId = _tmp;
            final ActivityLocal _tmpActivity;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfActivity);
            // Object-valued columns are stored as strings and rebuilt by UserCompletionConverter;
            // a NULL column reaches the converter as null.
            _tmpActivity = __userCompletionConverter.toActivityLocal(_tmp_1);
            final ReferenceLocal _tmpReference;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReference);
            _tmpReference = __userCompletionConverter.toReferenceLocal(_tmp_2);
            final Boolean _tmpIsSystemGenerated;
            final Integer _tmp_3;
            // getInt has no way to report NULL, so the isNull check is what keeps a missing flag
            // as null. A stored 0 then becomes false, and any other integer, such as 1 or 2,
            // becomes true.
            if (_cursor.isNull(_cursorIndexOfIsSystemGenerated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystemGenerated);
            }
            _tmpIsSystemGenerated = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final UnitLocal _tmpUnit;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUnit);
            _tmpUnit = __userCompletionConverter.toUnitLocal(_tmp_4);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final ContentLocal _tmpContent;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfContent);
            _tmpContent = __userCompletionConverter.toContentLocal(_tmp_5);
            final B2BStudioBundleLocal _tmpBundle;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfBundle);
            _tmpBundle = __userCompletionConverter.toB2BStudioBundleLocal(_tmp_6);
            final String _tmpDateCompletion;
            _tmpDateCompletion = _cursor.getString(_cursorIndexOfDateCompletion);
            final ContentWeekLocal _tmpContentWeek;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfContentWeek);
            _tmpContentWeek = __userCompletionConverter.toContentWeekLocal(_tmp_7);
            final Boolean _tmpIsDeleted;
            final Integer _tmp_8;
            // Because the WHERE clause admits only rows whose isDeleted compares equal to 0, every
            // emitted item ends up with isDeleted false and this null branch is not reached for
            // this query.
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            _tmpIsDeleted = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpUserSkipped;
            final Integer _tmp_9;
            // userSkipped follows the same three-way mapping: NULL to null, 0 to false, any other
            // value to true.
            if (_cursor.isNull(_cursorIndexOfUserSkipped)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfUserSkipped);
            }
            _tmpUserSkipped = _tmp_9 == null ? null : _tmp_9 != 0;
            final List<String> _tmpActivityAnswerIds;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfActivityAnswerIds);
            // The answer id list is rebuilt from its stored string by Baby2BodyTypeConverters
            // rather than by UserCompletionConverter.
            _tmpActivityAnswerIds = __baby2BodyTypeConverters.fromPlainStringToStringList(_tmp_10);
            // Constructor arguments follow the SELECT column order, from id through
            // activityAnswerIds.
            _item = new UserActivityCompletionLocal(_tmpId,_tmpActivity,_tmpReference,_tmpIsSystemGenerated,_tmpTime,_tmpNumber,_tmpUnit,_tmpText,_tmpImageUrl,_tmpVideoUrl,_tmpContent,_tmpBundle,_tmpDateCompletion,_tmpContentWeek,_tmpIsDeleted,_tmpUserSkipped,_tmpActivityAnswerIds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a converter throws, and that exception then reaches the
          // flow's collector.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
