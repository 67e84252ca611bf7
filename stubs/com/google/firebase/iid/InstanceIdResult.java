// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid), which needs Google Play
// services and Firebase servers.
package com.google.firebase.iid;

/** The result of FirebaseInstanceId.getInstanceId: the push token. */
public interface InstanceIdResult {
    String getToken();
}
