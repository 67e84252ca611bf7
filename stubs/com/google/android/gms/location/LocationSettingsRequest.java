// Stand-in for com.google.android.gms.location.LocationSettingsRequest (play-services-location),
// which needs Google Play services. The app only makes a Builder (its result is unused).
package com.google.android.gms.location;

/** The location needs that a settings check is made for. */
public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
