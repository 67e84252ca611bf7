// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps), which needs Google Play
// services. Nothing is drawn: markers and the camera are kept in memory.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Process;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map handed out by SupportMapFragment.getMapAsync. Its state (markers, camera target and
 * zoom, my-location layer, UI settings) lives in memory; calls are made on the main thread.
 */
public class GoogleMap {

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    /** Receives the device location while the my-location layer is on. */
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = MIN_ZOOM;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationChangeListener;

    GoogleMap(Context context) {
        this.context = context;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    /** Moves the camera at once (there is no drawing to animate). */
    public void animateCamera(CameraUpdate update) {
        apply(update);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(cameraTarget, cameraZoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Turns the my-location layer on or off. Turning it on needs the fine or coarse location
     * permission (SecurityException without); while on, the device's last known location is
     * handed to the OnMyLocationChangeListener.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        boolean wasEnabled = myLocationEnabled;
        myLocationEnabled = enabled;
        if (enabled && !wasEnabled) {
            reportMyLocation();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
        if (myLocationEnabled) {
            reportMyLocation();
        }
    }

    private void apply(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
    }

    private boolean hasLocationPermission() {
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    private void reportMyLocation() {
        if (myLocationChangeListener == null) {
            return;
        }
        LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                .addOnSuccessListener(location -> {
                    OnMyLocationChangeListener listener = myLocationChangeListener;
                    if (location != null && myLocationEnabled && listener != null) {
                        listener.onMyLocationChange(location);
                    }
                });
    }
}
