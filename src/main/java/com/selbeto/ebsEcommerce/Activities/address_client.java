/*
 * Map screen that shows the device position and marks it with a reverse-geocoded address. onCreate
 * asks the map fragment for the map asynchronously. onMapReady stores it, requests fine location
 * permission when neither fine nor coarse is granted, and installs a position-change listener.
 * Each update builds a camera update and a plain marker for the new position, looks up one address
 * with Geocoder off the main thread, adds a second marker with the location icon and shows a toast
 * summary.
 * permissionGranted is shared by the permission request, its result callback and enableMyLocation.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.selbeto.ebsEcommerce.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class address_client extends FragmentActivity
        implements OnMapReadyCallback, LocationListener {



    /**
     * Set in onMapReady; until then it is null and enableMyLocation returns at once.
     */
    private GoogleMap map;
    /**
     * Reset to false at the start of each request and each permission result, and set true only on
     * a confirmed grant.
     */
    private boolean permissionGranted;
    /**
     * If fine location is already granted only the flag is set; otherwise the system dialog opens
     * with request code 1, which onRequestPermissionsResult expects.
     */
    private void requestLocationPermission() {
        permissionGranted = false;

        if (ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        } else {

            ActivityCompat.requestPermissions(
                    this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
        }
    }

    /**
     * Without a grant it asks for permission instead of acting on the map.
     */
    private void enableMyLocation() {
        if (map == null) {
            return;
        }
        try {
            if (permissionGranted) {
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
            } else {
                requestLocationPermission();
            }


        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // A request is made only when both fine and coarse are missing; otherwise (coarse alone
        // too) the grant is taken and my location is enabled.
        if (
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED

        )

        {
            requestLocationPermission();
        } else {
            permissionGranted = true;
            enableMyLocation();
        }
        map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location myLocation) {

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);

                map.clear();
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                markerOptions.title("my position");
                //add marker to map
                map.addMarker(markerOptions);
                map.moveCamera(cameraUpdate);
                map.animateCamera(zoom);

                // The lookups block, so they run on a thread of their own and hand the markers and
                // toasts to the main thread.
                new Thread(() -> {
                    try {

                        String knowName = "";
                        String city = null, address = null, state = null, subAdminArea = null, country, postalCode;


                        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

                        // Asks for at most one address. An IOException here, for example when no
                        // geocoder service answers, reaches the outer catch and is ignored.
                        List<Address> addresses = geocoder.getFromLocation(myLocation.getLatitude(), myLocation.getLongitude(), 1);

                        //Address error
                        if (addresses.isEmpty()) {
                            // An empty lookup result only shows this toast, so no address marker is
                            // added for that update.
                            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Waiting for Location", Toast.LENGTH_LONG).show());
                        } else {
                            if (addresses.size() > 0) {
                                try {
                                    // Repeats the lookup; if it throws, the exception is printed and
                                    // the code below keeps using the list from the first lookup.
                                    addresses = geocoder.getFromLocation(myLocation.getLatitude(), myLocation.getLongitude(), 1);
                                    postalCode = addresses.get(0).getPostalCode();
                                    city = addresses.get(0).getLocality();
                                    address = addresses.get(0).getAddressLine(0);
                                    state = addresses.get(0).getAdminArea();
                                    country = addresses.get(0).getCountryName();
                                    knowName = addresses.get(0).getFeatureName();
                                    subAdminArea = addresses.get(0).getSubAdminArea();

                                    Log.i("Location", "city= " + city);
                                    Log.i("Location", "address =" + address);
                                    Log.i("Location", "state= " + state + " ");
                                    Log.i("Location", "SubAdminArea= " + state + " ");

                                    Log.i("Location", "knownName= " + knowName);

                                    LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                                    MarkerOptions locationMarker = new MarkerOptions();
                                    locationMarker.position(latLng);
                                    // Concatenates state and feature name with no separator, and
                                    // missing parts become "null"; state "Cairo" and feature "12" give
                                    // "Cairo12".
                                    locationMarker.title(state+knowName);
                                    locationMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_on));
                                    runOnUiThread(() -> map.addMarker(locationMarker).showInfoWindow());


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }


                                // Read again from the first address so the toast works even when the
                                // inner lookup failed.
                                String address1 = addresses.get(0).getAddressLine(0);
                                String city1 = addresses.get(0).getLocality();
                                String state1 = addresses.get(0).getAdminArea();
                                String country1 = addresses.get(0).getCountryName();
                                String knownName1 = addresses.get(0).getFeatureName();


                                // Prints the four parts comma-separated, with "null" for any that are
                                // missing.
                                runOnUiThread(() -> Toast.makeText(getApplicationContext(), " " + knownName1 + ", " + city1 + ", " + state1 + ", " + country1, Toast.LENGTH_LONG).show());


                            }
                        }
                    } catch (Exception ex)
                    {

                    }
                }).start();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address_client);


        LocationManager manager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);




        SupportMapFragment mapFragment=
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady on this activity.
        mapFragment.getMapAsync(this);

    }




    /**
     * Left empty; this screen reacts to position through the map listener set in onMapReady.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
    /**
     * Request code 1 matches requestLocationPermission. A cancelled request gives empty arrays, so
     * the flag stays false. On a grant enableMyLocation runs here and again below; a denial, or any
     * other code, asks for nothing again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        permissionGranted = false;
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                    enableMyLocation();

                }
                break;
            }
        }
        if (permissionGranted) enableMyLocation();
    }
}
