/*
 * Empties the execution trace and dangling trace tables, each through its own database manager,
 * and then runs the trace cleaner's clean-up. A step is skipped when its manager or cleaner is
 * null. Both holders must be non-null.
 */
package app.trace.cleanup;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;

import traces.DanglingTraceDbHolder;
import traces.ExecutionTraceDbHolder;
import database.DatabaseUtils;
import cleaners.TraceCleaner;
import cleanup.CleanupContext;
import cleanup.TraceCleanupContext;

public class TraceCleanupTask implements Runnable {
    public final CleanupContext context;

    public TraceCleanupTask(CleanupContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The context must be a TraceCleanupContext and each holder its expected type, or a cast
        // throws ClassCastException.
        final TraceCleanupContext cleanupContext = (TraceCleanupContext) context;

        //clean execution traces db holder
        final ExecutionTraceDbHolder executionTraceDbHolder = (ExecutionTraceDbHolder) cleanupContext.executionTraceDbHolder;
        final DatabaseManager executionTraceDbManager = executionTraceDbHolder.databaseManager;
        if (executionTraceDbManager != null) {
            DatabaseUtils.executeSql(executionTraceDbManager, "delete from execution_traces");
        }

        //clean dangling traces db holder
        final DanglingTraceDbHolder danglingTraceDbHolder = (DanglingTraceDbHolder) cleanupContext.danglingTraceDbHolder;
        final DatabaseManager danglingTraceDbManager = danglingTraceDbHolder.databaseManager;
        if (danglingTraceDbManager != null) {
            DatabaseUtils.executeSql(danglingTraceDbManager, "delete from dangling_execution_traces");
        }

        // The cleaner runs only after both table deletes have been issued.
        final TraceCleaner traceCleaner = cleanupContext.traceCleaner;
        if (traceCleaner != null) {
            traceCleaner.cleanUp();
        }
    }
}
