/*
 * Decides whether the running app is marked for APM debugging by reading the system property
 * debug.instabug.apm.app through reflection on android.os.SystemProperties and comparing it with
 * the app's package name. Reflection failures are logged through the settings store and leave the
 * property unread, so the check returns false.
 */
package instabug.apm.debugcheck;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import settings.SettingsStore;
import apm.ApmServiceLocator;

public class DebugPropertyChecker {
    public Context context;
    public SettingsStore logger;

    public DebugPropertyChecker() {
        context = ApmServiceLocator.getContext();
        logger = ApmServiceLocator.getSettingsStore();
    }

    public boolean isDebugAppPackage() {
        String appPackage = "";
        // With no context the package name stays empty, which makes the final check false whatever
        // the property holds.
        if (context != null) {
            appPackage = context.getApplicationContext().getPackageName();
        }
        Class<?> c;
        String v = null;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get;
            try {
                get = c.getDeclaredMethod("get", String.class);
                try {
                    v = (String) get.invoke(null, "debug.instabug.apm.app");
                } catch (IllegalAccessException e) {
                    logger.logError(e.getMessage() != null ? e.getMessage() : "", e);
                } catch (InvocationTargetException e) {
                    logger.logError(e.getMessage() != null ? e.getMessage() : "", e);
                }
            } catch (NoSuchMethodException e) {
                logger.logError(e.getMessage() != null ? e.getMessage() : "", e);
            }
        } catch (ClassNotFoundException e) {
            logger.logError(e.getMessage() != null ? e.getMessage() : "", e);
        }

        // An empty package never matches; v stays null when any reflective step fails, and
        // equals(null) is false.
        return !appPackage.isEmpty() && appPackage.equals(v);
    }
}
