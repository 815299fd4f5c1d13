/*
 * Adapts an Android SQLiteProgram to the ProgramHandle interface, keeping the program public and
 * forwarding close to it.
 */
package app.database;

import android.database.sqlite.SQLiteProgram;

import callbacks.ProgramHandle;

public class SqliteProgramWrapper implements ProgramHandle {

    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void close() {
        program.close();
    }
}
