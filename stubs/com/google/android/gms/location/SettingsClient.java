// Stand-in for com.google.android.gms.location.SettingsClient (play-services-location), which needs
// Google Play services. The app only makes one (its result is unused), so it has no calls.
package com.google.android.gms.location;

/** The client for checking the device's location settings. */
public class SettingsClient {

    SettingsClient() {
    }
}
