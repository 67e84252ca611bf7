// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps), which needs Google
// Play services.
package com.google.android.gms.maps.model;

/** A marker on a map, made by GoogleMap.addMarker from its options. */
public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private boolean infoWindowShown;

    /** Used by the stand-in GoogleMap.addMarker; apps get markers from addMarker. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    /** Opens the marker's info window (its title and snippet). */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
