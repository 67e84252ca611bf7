/*
 * Shows one delivery point on a map, using the address and coordinates passed in the launching
 * Intent. onCreate reads the "Address", "Latitude" and "Longitude" extras and requests the map
 * fragment's map. onMapReady needs fine-location permission: without it, it asks with request code
 * 1 and returns. Otherwise it enables zoom controls, adds the markers and zooms to the point. When
 * permission is granted, onRequestPermissionsResult calls onMapReady again with the stored map.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.utils.gps.GpsHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;


public class MapsDeliveryOder extends FragmentActivity implements OnMapReadyCallback {
    GpsHelper gpsHelper;
    /**
     * Stored on the first map callback so the permission result can set the same map up again.
     */
    private GoogleMap map;
    private double latitude;
    private double longitude;
    private String address = "";

    static {
        new LatLngBounds(
                new LatLng(-57.965341647205726, 144.9987719580531), new LatLng(
                72.77492067739843, -9.998857788741589));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Returns without a marker; onRequestPermissionsResult sets the map up again once
                // the permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                return;
            }

            // Zoom controls are enabled only once the permission check has passed.
            map.getUiSettings().setZoomControlsEnabled(true);
            LatLng deliveryLocation = new LatLng(
                    latitude,
                    longitude
            );
            MarkerOptions marker = new MarkerOptions();
            marker.position(deliveryLocation);
            marker.title("عنواني هنا");


            // Two markers end up at the same point: this one is titled with the passed address,
            // and the one added by googleMap.addMarker(marker) carries the fixed title.
            map.addMarker(new MarkerOptions()
                    .position(deliveryLocation)
                    .title(address)
            ).showInfoWindow();
            // Zoom level 15 centres the camera on the delivery point.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(deliveryLocation, 15));
            googleMap.addMarker(marker);


        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request made in onMapReady. Only the first result is checked
        // because one permission was requested.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            onMapReady(map);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maps_delivery_oder);
        Intent intent = getIntent();
        // A missing "Address" extra leaves the title null. Missing coordinates default to 0.0,
        // which places the marker at latitude 0, longitude 0.
        address = intent.getStringExtra("Address");
        latitude = intent.getDoubleExtra("Latitude", 0.0);
        longitude = intent.getDoubleExtra("Longitude", 0.0);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called once the map is available and reads the fields set just above.
        mapFragment.getMapAsync(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The location lookup runs only when a helper instance exists.
        if (gpsHelper != null)
        gpsHelper.getLastLocation(this);
    }
}
