// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a push message
// as Firebase hands it over, a Bundle of the sender's data keys and, under "gcm.notification.",
// the notification's fields.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A received push message: its data map and its notification, if it has one. */
public class RemoteMessage {

    private static final String NOTIFICATION = "gcm.notification.";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    /** The sender's key/value pairs, without the keys that Firebase itself sets. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key"))
                data.put(key, (String) value);
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION))
                return new Notification(bundle.getString(NOTIFICATION + "title"));
        }
        return null;
    }

    /** The notification that the sender set. */
    public static class Notification {

        private final String title;

        Notification(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
