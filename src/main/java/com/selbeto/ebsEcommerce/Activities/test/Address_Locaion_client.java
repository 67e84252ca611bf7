/*
 * Shows the device's position as a marker on a map. onCreate builds the location request and
 * offers the system location settings when GPS is off. It then creates the fused location client
 * and calls requestLocation, in that order because requestLocation uses both. requestLocation
 * takes the fused client's last location if there is one; otherwise it registers this activity for
 * GPS updates, and each fix reaching onLocationChanged is handled the same way. In both paths the
 * fix is stored in lastLocation before the map loads, because onMapReady reads it to place the
 * marker and move the camera.
 */
package com.selbeto.ebsEcommerce.Activities.test;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public class Address_Locaion_client extends FragmentActivity
        implements OnMapReadyCallback, LocationListener {

    /**
     * Created in onCreate before requestLocation, which calls it to fetch the last location.
     */
    private com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;
    /**
     * Latest fix, set before each getMapAsync call in this class, which is what lets onMapReady
     * read it.
     */
    private Location lastLocation;
    /**
     * Built by createLocationRequest; its interval also serves as the minimum time between GPS
     * updates in the fallback path.
     */
    private LocationRequest mLocationRequest;
    /**
     * Non-cancelable dialog: Yes opens the system location settings screen and No closes it.
     * Startup continues either way.
     */
    private void showGpsDisabledDialog() {
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(getResources().getString(R.string.GPSEnanbled))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        manager.isProviderEnabled(LocationManager.GPS_PROVIDER);


                    }
                })
                .setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder1.create();
        alert.show();
    }
    private void requestLocation() {



        // 1. check Permissions
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Code 101 is matched in onRequestPermissionsResult, which calls this method again
            // once access is granted.
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            return;
        }

        new com.google.android.gms.location.LocationSettingsRequest.Builder();


        LocationServices.getSettingsClient(this);


        // 2. request the last known location and show it on the map
        fusedLocationClient.getLastLocation().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Location>() {
            @Override
            public void onSuccess(final Location location) {
                if (location != null) {
                    lastLocation = location;
                    final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.map);
                    // This activity is the callback, so onMapReady runs when the map is ready.
                    mapFragment.getMapAsync(Address_Locaion_client.this);
                } else {
                    // no cached location: wait for GPS fixes, which onLocationChanged shows
                    ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, mLocationRequest.getInterval(), 0, Address_Locaion_client.this);
                }

            }
        });
    }
    protected void createLocationRequest() {
        mLocationRequest = LocationRequest.create();
        // 10000 ms, which the GPS fallback in requestLocation reads as its minimum update
        // interval.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        // high accuracy priority
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onMapReady(final com.google.android.gms.maps.GoogleMap map) {
        map.getUiSettings().setZoomControlsEnabled(true);

        // lastLocation was assigned before getMapAsync was called, so it holds the fix being
        // shown.
        final LatLng position = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        final com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
        markerOptions.position(position);
        markerOptions.title("\u0639\u0646\u0648\u0627\u0646\u064a \u0647\u0646\u0627");


        map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(position));
        map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(position, 100000));
        // Each call adds another marker, and markers from earlier fixes stay on the map.
        map.addMarker(markerOptions);

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must contain a SupportMapFragment with id map, which both map-loading paths
        // look up and cast.
        setContentView(R.layout.activity_address__locaion_client);

        createLocationRequest();


        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The dialog does not pause startup; requestLocation runs next whether or not GPS is on.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDisabledDialog();


        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        requestLocation();




    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity from the GPS updates that requestLocation registers when no
        // last location exists.
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Each GPS fix replaces lastLocation and asks for the map again, so onMapReady moves the
        // camera to the new position.
        if (location != null) {
            lastLocation = location;
            final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(Address_Locaion_client.this);

        }


    }

    @Override
    public void onProviderDisabled(final String provider) {
        MessageUtils.showToast(getApplicationContext(), "abled");
    }

    @Override
    public void onProviderEnabled(final String provider) {

        MessageUtils.showToast(getApplicationContext(), "Enabled");
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final  String[] permissions, final  int[] grantResults) {
        // Only request 101 from requestLocation is handled: a grant retries the lookup, and a
        // denial does nothing further.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            }
        }
    }
}
