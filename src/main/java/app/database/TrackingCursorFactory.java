/*
 * Cursor factory that hands each query to a tracker, wrapped as a ProgramHandle, before returning
 * a plain SQLiteCursor over it.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import callbacks.Describable;

public class TrackingCursorFactory implements SQLiteDatabase.CursorFactory {

    public final Describable tracker;

    public TrackingCursorFactory(androidx.sqlite.db.framework.FrameworkSQLiteDatabase initialFactory, Describable tracker) {
        this.tracker = tracker;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        // The tracker sees the query before the cursor is built, and the same query object then
        // backs the cursor.
        tracker.applyTo(new SqliteProgramWrapper(query));
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
