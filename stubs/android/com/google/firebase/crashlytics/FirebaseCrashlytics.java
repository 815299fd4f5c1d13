// Stand-in for Firebase Crashlytics (not served here; a crash-report service is not rebuilt):
// it keeps the user id that reports would carry.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private String userId;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void setUserId(String id) { userId = id; }
}
