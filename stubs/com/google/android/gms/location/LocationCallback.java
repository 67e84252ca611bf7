// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location), which
// needs Google Play services. The app's only subclass overrides nothing, so it has no members.
package com.google.android.gms.location;

/** Receives location updates. */
public class LocationCallback {

    public LocationCallback() {
    }
}
