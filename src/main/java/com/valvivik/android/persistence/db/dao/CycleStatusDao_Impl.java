/*
 * Stores and reads cycle status rows in the cycle_status table through Room, turning the fertile
 * window, period prediction and period lists into strings on write and back into lists on read.
 * Inserts and deletes are suspend calls that run inside explicit transactions on the shared
 * RoomDatabase. Reads are exposed as a Flow that Room re-queries whenever cycle_status changes.
 * The insertion adapter and the delete statement are built once in the constructor and reused by
 * every later call.
 */
package com.valvivik.android.persistence.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvivik.android.persistence.db.converters.FertileWindowConverter;
import com.valvivik.android.persistence.db.converters.PeriodConverter;
import com.valvivik.android.persistence.db.converters.PeriodPredictionConverter;
import com.valvivik.android.persistence.db.entity.CycleStatusEntity;
import com.valvivik.android.persistence.db.entity.FertileWindow;
import com.valvivik.android.persistence.db.entity.Period;
import com.valvivik.android.persistence.db.entity.PeriodPrediction;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;

public final class CycleStatusDao_Impl implements CycleStatusDao {
  private final FertileWindowConverter __fertileWindowConverter = new FertileWindowConverter();

  private final PeriodPredictionConverter __periodPredictionConverter = new PeriodPredictionConverter();

  private final PeriodConverter __periodConverter = new PeriodConverter();

  /**
   * Shared database handle; every insert, delete and query here goes through it, and its
   * transaction methods wrap both writes.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CycleStatusEntity> __insertionAdapterOfCycleStatusEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCycleStatuses;

  public CycleStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Holds one compiled INSERT that is rebound for each entity; insert() acquires the statement,
    // calls bind below, executes it and releases it.
    this.__insertionAdapterOfCycleStatusEntity = new EntityInsertionAdapter<CycleStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key collides with an existing one overwrite it instead of
        // failing, and nullif(?, 0) binds an id of 0 as NULL, so a fresh entity with id 0 is never
        // stored under key 0.
        return "INSERT OR REPLACE INTO `cycle_status` (`id`,`fertileWindows`,`periodPredictions`,`hintMessage`,`periods`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CycleStatusEntity value) {
        // Placeholder indexes follow the column order of the INSERT: 1 id, 2 fertileWindows, 3
        // periodPredictions, 4 hintMessage, 5 periods.
        statement.bindLong(1, value.getId());
        final String _tmp = __fertileWindowConverter.fromFertileWindowToString(value.getFertileWindows());
        // A converter may return null, and bindString does not accept null, so that case goes
        // through bindNull; columns 3 to 5 repeat the same check.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __periodPredictionConverter.fromPeriodPredictionsToString(value.getPeriodPredictions());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        if (value.getHintMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getHintMessage());
        }
        // The periods list is turned into text by __periodConverter and written to column 5.
        final String _tmp_2 = __periodConverter.fromPeriodPredictionsToString(value.getPeriods());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteCycleStatuses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from cycle_status";
        return _query;
      }
    };
  }

  @Override
  public Object insertCycleStatus(final CycleStatusEntity cycleStatusEntity,
      final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable on its transaction executor; the returned Object
    // is the suspend result, either Unit or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCycleStatusEntity.insert(cycleStatusEntity);
          // If insert throws, this line is skipped and endTransaction in the finally block rolls
          // the insert back, after which the exception reaches the caller's coroutine.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCycleStatuses(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared DELETE statement is acquired before the transaction and released only after
        // endTransaction, so another caller can reuse the compiled statement once this call is
        // done with it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCycleStatuses.acquire();
        __db.beginTransaction();
        try {
          // Removes every row of cycle_status; on an empty table it affects zero rows and still
          // succeeds.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCycleStatuses.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<CycleStatusEntity> getCycleStatus() {
    final String _sql = "SELECT `cycle_status`.`id` AS `id`, `cycle_status`.`fertileWindows` AS `fertileWindows`, `cycle_status`.`periodPredictions` AS `periodPredictions`, `cycle_status`.`hintMessage` AS `hintMessage`, `cycle_status`.`periods` AS `periods` from cycle_status";
    // No placeholders, so zero arguments; this one pooled query serves every re-run of the flow,
    // which is why it is not released when call() returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow watches cycle_status and re-runs the callable after each write to that table; false
    // means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"cycle_status"}, new Callable<CycleStatusEntity>() {
      @Override
      public CycleStatusEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by alias, and a missing column makes getColumnIndexOrThrow throw
          // rather than read the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFertileWindows = CursorUtil.getColumnIndexOrThrow(_cursor, "fertileWindows");
          final int _cursorIndexOfPeriodPredictions = CursorUtil.getColumnIndexOrThrow(_cursor, "periodPredictions");
          final int _cursorIndexOfHintMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "hintMessage");
          final int _cursorIndexOfPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "periods");
          final CycleStatusEntity _result;
          // Only the first row becomes the result: an empty table emits null and any further rows
          // are ignored. The query has no ORDER BY, so which row comes first is left to SQLite.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final List<FertileWindow> _tmpFertileWindows;
            final String _tmp;
            // A NULL column comes back from getString as null and is handed to the converter
            // unchanged.
            _tmp = _cursor.getString(_cursorIndexOfFertileWindows);
            _tmpFertileWindows = __fertileWindowConverter.fromStringToFertileWindow(_tmp);
            final List<PeriodPrediction> _tmpPeriodPredictions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPeriodPredictions);
            _tmpPeriodPredictions = __periodPredictionConverter.fromStringToPeriodPredictions(_tmp_1);
            final String _tmpHintMessage;
            _tmpHintMessage = _cursor.getString(_cursorIndexOfHintMessage);
            final List<Period> _tmpPeriods;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPeriods);
            _tmpPeriods = __periodConverter.fromStringToPeriodPredictions(_tmp_2);
            _result = new CycleStatusEntity(_tmpId,_tmpFertileWindows,_tmpPeriodPredictions,_tmpHintMessage,_tmpPeriods);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter or the entity constructor
          // throws.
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
