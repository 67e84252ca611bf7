package com.selbeto.ebsEcommerce.app;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selbeto.ebsEcommerce.Extra.NotificationHelper;

/**
 * Receives the app's push messages: a pushed offer becomes the offer notification, with the
 * message's title and the offer id that the sender puts under "key1". A data-only message, such as
 * the new-order push to admins, takes its title from the data's "title" and its text from "message".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        new NotificationHelper(this).showNotification(notification == null ? remoteMessage.getData().get("title") : notification.getTitle(),
                remoteMessage.getData().containsKey("key1") ? remoteMessage.getData().get("key1") : remoteMessage.getData().get("message"));
    }
}
