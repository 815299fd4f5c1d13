// A stand-in for Firebase Cloud Messaging, a push service not rebuilt here: a delivered message,
// read from the extras FCM uses (gcm.notification.title / gcm.notification.body).
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The notification payload, or null when the message carries none. */
    public Notification getNotification() {
        if (!bundle.containsKey(Notification.TITLE) && !bundle.containsKey(Notification.BODY)) return null;
        return new Notification(bundle.getString(Notification.TITLE), bundle.getString(Notification.BODY));
    }

    public static class Notification {
        static final String TITLE = "gcm.notification.title";
        static final String BODY = "gcm.notification.body";

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        @Override
        public String toString() {
            return "Notification(" + title + ", " + body + ")";
        }
    }
}
