package com.selbeto.ebsEcommerce.app;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selbeto.ebsEcommerce.Extra.NotificationHelper;

import java.util.Map;

/**
 * Receives the app's push messages: a pushed offer becomes the offer notification, with the
 * message's title and the offer id that the sender puts under "key1". A data-only message, such as
 * the new-order push to admins, takes its title from the data's "title" and its text from "message".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        new NotificationHelper(this).showNotification(notification == null ? data.get("title") : notification.getTitle(),
                data.containsKey("key1") ? data.get("key1") : data.get("message"));
    }
}
