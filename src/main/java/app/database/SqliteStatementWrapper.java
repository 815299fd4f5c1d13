/*
 * Wraps a compiled SQLiteStatement that closes through the parent and that callers run as an
 * insert or an update/delete.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

import callbacks.StatementHandle;

public class SqliteStatementWrapper extends SqliteProgramWrapper implements StatementHandle {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public long insert() {
        // Yields the new row id, or -1 when no row was inserted.
        return statement.executeInsert();
    }

    public int updateOrDelete() {
        return statement.executeUpdateDelete();
    }
}
