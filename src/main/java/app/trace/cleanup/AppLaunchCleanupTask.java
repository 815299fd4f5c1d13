/*
 * Clears stored app-launch data. It empties the launch attribute and launch tables through the
 * context's database manager, then asks the trace cleaner to clean app launches. Each step is
 * skipped when its manager or cleaner is null.
 */
package app.trace.cleanup;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import launch.LaunchCleanupContext;

import launchdb.LaunchDataHolder;
import launchdb.LaunchDatabaseHolder;

import cleaners.TraceCleaner;

public class AppLaunchCleanupTask implements Runnable {
    public final LaunchCleanupContext launchContext;

    public AppLaunchCleanupTask(LaunchCleanupContext launchContext) {
        this.launchContext = launchContext;
    }

    @Override
    public void run() {
        // Both casts throw ClassCastException if the context holds objects of other types.
        LaunchDataHolder launchDataHolder = (LaunchDataHolder) launchContext.launchDataHolder;

        DatabaseManager databaseManager = ((LaunchDatabaseHolder) launchDataHolder).databaseManager;
        if (databaseManager != null) {
            // Attribute rows are deleted before launch rows, within one open and close of the
            // database.
            SQLiteDatabaseWrapper db = databaseManager.openDatabase();
            db.execSQL("delete from app_launch_attributes");
            db.execSQL("delete from app_launch");
            db.close();
        }

        TraceCleaner traceCleaner = (TraceCleaner) launchContext.traceCleaner;
        if (traceCleaner != null) {
            traceCleaner.cleanAppLaunch();
        }
    }
}
