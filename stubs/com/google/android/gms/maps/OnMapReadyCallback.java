// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps), which needs
// Google Play services.
package com.google.android.gms.maps;

/** Receives the map from SupportMapFragment.getMapAsync. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
