// Stand-in for the AppsFlyer SDK (an attribution and analytics service, not rebuilt here; the real
// SDK reaches its servers): events go to Android's log, and the install keeps one generated id.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String PREFS = "appsflyer_stand_in";

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() { return INSTANCE; }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", "event " + eventName + " " + eventValues);
    }

    /** The install's id, made on first use and kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
