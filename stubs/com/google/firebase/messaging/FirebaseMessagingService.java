// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), which
// needs Google Play services and Firebase servers to deliver pushes. Nothing arrives here by
// itself: the host (a test) hands each message to onMessageReceived, as Firebase would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that receives push messages (MESSAGING_EVENT) and new registration tokens. */
public class FirebaseMessagingService extends Service {

    /** A push message for this app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** A new registration token for this app. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
