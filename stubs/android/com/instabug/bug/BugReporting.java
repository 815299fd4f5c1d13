// Stand-in for Instabug's bug reporter (com.instabug.library:instabug-bug). The served SDK needs
// Instabug.Builder(app, token).build() and its own servers before show() does anything, which it
// cannot have here: this opens a plain report screen instead. See README (stand-ins).
package com.instabug.bug;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** The one call the app makes: show(type) opens the report screen for that report type. */
public final class BugReporting {
    private BugReporting() {
    }

    /** Report types, as the SDK numbers them. */
    public static final class ReportType {
        public static final int BUG = 0;
        public static final int FEEDBACK = 1;
        public static final int QUESTION = 2;

        private ReportType() {
        }
    }

    public static void show(int type) {
        Context context = currentApplication();
        context.startActivity(new Intent(context, BugReportActivity.class)
                .putExtra(BugReportActivity.EXTRA_TYPE, type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to show the bug reporter from", e);
        }
    }
}
