// Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps), which needs
// Google Play services.
package com.google.android.gms.maps.model;

/** Where the map's camera looks: its target and zoom level. */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
