// A stand-in for Firebase's core, FirebaseApp (the real SDK needs Google's servers and a
// google-services config). Initializing it starts Cloud Messaging as the real client does: on a
// fresh install a new random token goes, once, to the app's messaging service (the one declared
// for com.google.firebase.MESSAGING_EVENT) as a NEW_TOKEN intent.
package com.google.firebase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.UUID;

public final class FirebaseApp {

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        SharedPreferences store = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        if (!store.contains("token")) {
            String token = UUID.randomUUID().toString();
            store.edit().putString("token", token).apply();
            Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
            for (ResolveInfo service : context.getPackageManager().queryIntentServices(event, 0)) {
                context.startService(new Intent("com.google.firebase.messaging.NEW_TOKEN")
                        .setClassName(context, service.serviceInfo.name)
                        .putExtra("token", token));
            }
        }
        return new FirebaseApp();
    }
}
