// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth), which needs Google Play
// services and Firebase servers. The app only asks for the instance; no sign-in is offered.
package com.google.firebase.auth;

/** The sign-in entry point; only the instance is there. */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
