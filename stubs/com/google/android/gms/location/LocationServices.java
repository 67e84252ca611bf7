// Stand-in for com.google.android.gms.location.LocationServices (play-services-location), which
// needs Google Play services.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

/** Makes the location clients. */
public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    /**
     * The activity is ignored; the library builds the client on it.
     */
    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient();
    }
}
