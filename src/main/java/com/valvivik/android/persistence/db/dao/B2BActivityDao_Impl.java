/*
 * Stores and loads B2BActivityLocal rows in the b2b_activity table through Room. One insertion
 * adapter, built in the constructor, turns an object into the sixteen bound values of an INSERT OR
 * REPLACE. One B2BActivityConverter instance serves both directions, turning enum and list fields
 * into text on write and back on read. saveAll writes a whole list inside one transaction, and
 * getTimelineVisibleActivities reads only rows whose isAllowedOnTimeline column is 1, rebuilding
 * each object column by column. Both methods run their work through CoroutinesRoom.execute and
 * hand its result to the caller's continuation.
 */
package com.valvivik.android.persistence.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvivik.android.persistence.db.entity.user_completion.ActivityAnswerLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ActivityCategoryLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ActivityStageLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ActivityTypeLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ActivityUnitLocal;
import com.valvivik.android.persistence.db.entity.user_completion.B2BActivityConverter;
import com.valvivik.android.persistence.db.entity.user_completion.B2BActivityLocal;
import com.valvivik.android.persistence.db.entity.user_completion.ProgressCalculationMethodLocal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

public final class B2BActivityDao_Impl implements B2BActivityDao {
  private final RoomDatabase __db;

  /**
   * Created once per DAO and reused by every saveAll. It binds values into the statement text
   * returned by createQuery.
   */
  private final EntityInsertionAdapter<B2BActivityLocal> __insertionAdapterOfB2BActivityLocal;

  /**
   * Shared by bind and the read loop, so text written by a from... method has to parse back
   * through the matching to... method for a row to round-trip.
   */
  private final B2BActivityConverter __b2BActivityConverter = new B2BActivityConverter();

  public B2BActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfB2BActivityLocal = new EntityInsertionAdapter<B2BActivityLocal>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that conflicts on a unique or primary
        // key before inserting, so saving an activity again overwrites it instead of failing. The
        // sixteen placeholders are numbered left to right, and bind must use the same numbers for
        // the same columns.
        return "INSERT OR REPLACE INTO `b2b_activity` (`id`,`name`,`key`,`activityType`,`isPremiumActivity`,`stage`,`isActive`,`activityAnswer`,`isPreferenceAllowed`,`unit`,`sortIndex`,`goalPoints`,`activityCategory`,`progressCalculationMethod`,`isAllowedOnTimeline`,`userDisabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each field to its column number from createQuery. Nullable values become SQL NULL
      // rather than a default, so a null field reads back as null.
      @Override
      public void bind(SupportSQLiteStatement stmt, B2BActivityLocal value) {
        final long _tmp;
        // getId() is widened to long for bindLong; the read path takes the same column back with
        // getInt.
        _tmp = value.getId();
        stmt.bindLong(1, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        final String _tmp_1;
        // Converter output is bound as text, and a null result stores NULL whatever the input was.
        _tmp_1 = __b2BActivityConverter.fromActivityTypeLocal(value.getActivityType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // isPremiumActivity is a String on this entity and is stored as text, not as the 1/0
        // integer used for the other flags.
        if (value.isPremiumActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.isPremiumActivity());
        }
        final String _tmp_2;
        _tmp_2 = __b2BActivityConverter.fromActivityStageLocal(value.getStage());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // A nullable Boolean becomes 1, 0 or NULL: true stores 1, false stores 0, and null stays
        // NULL, so a three-state flag survives the round trip.
        final Integer _tmp_3;
        if (value.isActive() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isActive() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __b2BActivityConverter.fromActivityAnswerLocal(value.getActivityAnswer());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isPreferenceAllowed() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isPreferenceAllowed() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __b2BActivityConverter.fromActivityUnitLocal(value.getUnit());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        // sortIndex and goalPoints are Integer boxes. The null test runs before unboxing into
        // bindLong, which would otherwise throw NullPointerException.
        if (value.getSortIndex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSortIndex());
        }
        if (value.getGoalPoints() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getGoalPoints());
        }
        final String _tmp_7;
        _tmp_7 = __b2BActivityConverter.fromActivityCategoryLocal(value.getActivityCategory());
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __b2BActivityConverter.fromProgressCalculationMethodLocal(value.getProgressCalculationMethod());
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isAllowedOnTimeline() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isAllowedOnTimeline() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getUserDisabled() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getUserDisabled() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_10);
        }
      }
    };
  }

  /**
   * Reads every row whose isAllowedOnTimeline equals 1; rows holding 0 or NULL there are left out.
   * For example, a table with flags 1, 0 and NULL yields a one-element list. No match gives an
   * empty list, not null.
   */
  @Override
  public Object getTimelineVisibleActivities(
      Continuation<? super List<B2BActivityLocal>> continuation) {
    final String _sql = "SELECT `b2b_activity`.`id` AS `id`, `b2b_activity`.`name` AS `name`, `b2b_activity`.`key` AS `key`, `b2b_activity`.`activityType` AS `activityType`, `b2b_activity`.`isPremiumActivity` AS `isPremiumActivity`, `b2b_activity`.`stage` AS `stage`, `b2b_activity`.`isActive` AS `isActive`, `b2b_activity`.`activityAnswer` AS `activityAnswer`, `b2b_activity`.`isPreferenceAllowed` AS `isPreferenceAllowed`, `b2b_activity`.`unit` AS `unit`, `b2b_activity`.`sortIndex` AS `sortIndex`, `b2b_activity`.`goalPoints` AS `goalPoints`, `b2b_activity`.`activityCategory` AS `activityCategory`, `b2b_activity`.`progressCalculationMethod` AS `progressCalculationMethod`, `b2b_activity`.`isAllowedOnTimeline` AS `isAllowedOnTimeline`, `b2b_activity`.`userDisabled` AS `userDisabled` FROM B2B_ACTIVITY WHERE isAllowedOnTimeline = 1";
    // No arguments are bound, hence the count of 0. The query object comes from Room's pool and is
    // given back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction is opened for this single read.
    return CoroutinesRoom.execute(__db, false, new Callable<List<B2BActivityLocal>>() {
      @Override
      public List<B2BActivityLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
          // fails at once if the result set lacks a column, rather than inside the loop.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfIsPremiumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremiumActivity");
          final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfActivityAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "activityAnswer");
          final int _cursorIndexOfIsPreferenceAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferenceAllowed");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfGoalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "goalPoints");
          final int _cursorIndexOfActivityCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "activityCategory");
          final int _cursorIndexOfProgressCalculationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "progressCalculationMethod");
          final int _cursorIndexOfIsAllowedOnTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedOnTimeline");
          final int _cursorIndexOfUserDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "userDisabled");
          // Sized from the row count so the list does not need to grow while it fills.
          final List<B2BActivityLocal> _result = new ArrayList<B2BActivityLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final B2BActivityLocal _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final ActivityTypeLocal _tmpActivityType;
            final String _tmp;
            // getString yields null for a NULL column, and the converter decides what null
            // becomes.
            _tmp = _cursor.getString(_cursorIndexOfActivityType);
            _tmpActivityType = __b2BActivityConverter.toActivityTypeLocal(_tmp);
            final String _tmpIsPremiumActivity;
            _tmpIsPremiumActivity = _cursor.getString(_cursorIndexOfIsPremiumActivity);
            final List<ActivityStageLocal> _tmpStage;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStage);
            _tmpStage = __b2BActivityConverter.toActivityStageLocal(_tmp_1);
            final Boolean _tmpIsActive;
            final Integer _tmp_2;
            // isNull is tested first so that a NULL flag stays null instead of depending on what
            // getInt returns for NULL. After that, any nonzero value, such as 2, reads back as
            // true and only 0 reads as false.
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            if (_tmp_2 == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmp_2 != 0;
            }
            final List<ActivityAnswerLocal> _tmpActivityAnswer;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfActivityAnswer);
            _tmpActivityAnswer = __b2BActivityConverter.toActivityAnswerLocal(_tmp_3);
            final Boolean _tmpIsPreferenceAllowed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsPreferenceAllowed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsPreferenceAllowed);
            }
            if (_tmp_4 == null) {
              _tmpIsPreferenceAllowed = null;
            } else {
              _tmpIsPreferenceAllowed = _tmp_4 != 0;
            }
            final ActivityUnitLocal _tmpUnit;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfUnit);
            _tmpUnit = __b2BActivityConverter.toActivityUnitLocal(_tmp_5);
            final Integer _tmpSortIndex;
            // The same null guard applies to plain numbers, keeping NULL apart from a stored 0.
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final Integer _tmpGoalPoints;
            if (_cursor.isNull(_cursorIndexOfGoalPoints)) {
              _tmpGoalPoints = null;
            } else {
              _tmpGoalPoints = _cursor.getInt(_cursorIndexOfGoalPoints);
            }
            final ActivityCategoryLocal _tmpActivityCategory;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfActivityCategory);
            _tmpActivityCategory = __b2BActivityConverter.toActivityCategoryLocal(_tmp_6);
            final ProgressCalculationMethodLocal _tmpProgressCalculationMethod;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfProgressCalculationMethod);
            _tmpProgressCalculationMethod = __b2BActivityConverter.toProgressCalculationMethodLocal(_tmp_7);
            final Boolean _tmpIsAllowedOnTimeline;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsAllowedOnTimeline)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsAllowedOnTimeline);
            }
            if (_tmp_8 == null) {
              _tmpIsAllowedOnTimeline = null;
            } else {
              _tmpIsAllowedOnTimeline = _tmp_8 != 0;
            }
            final Boolean _tmpUserDisabled;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserDisabled)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfUserDisabled);
            }
            if (_tmp_9 == null) {
              _tmpUserDisabled = null;
            } else {
              _tmpUserDisabled = _tmp_9 != 0;
            }
            // Constructor arguments follow the SELECT column order. Reordering either side without
            // the other would swap values of the same type, such as name and key, with no error.
            _item = new B2BActivityLocal(_tmpId,_tmpName,_tmpKey,_tmpActivityType,_tmpIsPremiumActivity,_tmpStage,_tmpIsActive,_tmpActivityAnswer,_tmpIsPreferenceAllowed,_tmpUnit,_tmpSortIndex,_tmpGoalPoints,_tmpActivityCategory,_tmpProgressCalculationMethod,_tmpIsAllowedOnTimeline,_tmpUserDisabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Writes the whole list as one transaction. If any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the rows already written, so either every activity is
   * stored or none is. An empty list commits with nothing written.
   */
  @Override
  public Object saveAll(final List<B2BActivityLocal> b2BActivities,
      Continuation<? super Unit> continuation) {
    // true makes Room run the block on its transaction executor; the explicit begin and end below
    // still mark the transaction's bounds.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfB2BActivityLocal.insert(b2BActivities);
          // Marked successful only after insert returns; an exception skips this and goes straight
          // to the finally block.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
