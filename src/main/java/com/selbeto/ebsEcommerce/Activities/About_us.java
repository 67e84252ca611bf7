/*
 * Shows an about screen with a toolbar, version text and a map centred on fixed coordinates at
 * zoom 15. onCreate requests the map asynchronously, and onMapReady then stores it and places the
 * first marker. Location permission is requested with request code 1, and
 * onRequestPermissionsResult sets locationPermissionGranted. updateMapLocation reads that flag to
 * choose between getDeviceLocation and a default marker. getDeviceLocation reverse-geocodes the
 * same fixed point to fill address and add a second marker.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.core.SimpleToolbar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class About_us extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Empty until getDeviceLocation geocodes a result; onMapReady appends it to the marker title.
     */
    String address = "";
    private SimpleToolbar toolbar;
    private GoogleMap map;
    /**
     * Starts false and is set by requestLocationPermission when fine location is already granted
     * and by onRequestPermissionsResult.
     */
    private boolean locationPermissionGranted;
    /**
     * Same coordinates as the literals in onMapReady and getDeviceLocation; only the no-permission
     * marker uses this field.
     */
    private final LatLng defaultLocation = new LatLng(15.397889, 44.176253);
    /**
     * Assigned at the end of onCreate, so getDeviceLocation must not run before then.
     */
    private com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;


    /**
     * Returns true only when Play services report SUCCESS; on a user-resolvable error it also
     * shows the platform dialog with request code 1 before returning false.
     */
    private boolean checkPlayServices() {
        com.google.android.gms.common.GoogleApiAvailability googleAPI = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getApplicationContext());
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 1).show();
            }
            return false;
        }
        return true;
    }

    private void getDeviceLocation() {

        try {
            if (locationPermissionGranted) {
                // Rechecks at call time because the flag can be stale; it returns only if fine and
                // coarse are both denied, so coarse alone is enough to continue.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    return;
                }

                // Registered with this activity, so the listener is removed when the activity
                // stops.
                fusedLocationClient.getLastLocation().addOnSuccessListener(this, new com.google.android.gms.tasks.OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {

                        // The location argument is not read; the camera and geocoding always use
                        // the fixed point.
                        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(15.397889, 44.176253), 15));

                        LatLng latlang = new LatLng(15.397889, 44.176253);
                        try {
                            // Asks for at most one address; an IOException or any other failure
                            // lands in the empty catch below and skips the marker.
                            List<Address> locationList = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(
                                    15.397889, 44.176253, 1);

                            if (locationList.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "Waiting for Location", Toast.LENGTH_LONG).show();
                            } else {
                                if (locationList.size() > 0) {
                                    // Fills in address. The marker in onMapReady was already built with the
                                    // earlier value, so its title does not change.
                                    address = locationList.get(0).getFeatureName() + ", " + locationList.get(0).getLocality() + ", " + locationList.get(0).getAdminArea();
                                }
                                // This marker's title is the plain string resource, without the
                                // geocoded address.
                                map.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                                        .position(latlang)
                                        .title("" + getResources().getString(R.string.aboutUSMap))
                                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_location_on))
                                ).showInfoWindow();
                                map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latlang, 15));
                            }
                        } catch (Exception e) {
                        }
                        Log.d("", "Current location is null. Using defaults.  ");

                    }

                });

            }
        } catch (Exception e) {
            // Any exception from the permission check or the location request is logged here with
            // only its message.
            Log.e("Exception: %s", e.getMessage());
        }
    }

    private void requestLocationPermission() {
        locationPermissionGranted = false;
        // Only fine location is checked and requested, although getDeviceLocation also accepts
        // coarse.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true;
        } else {
            // Asynchronous: the flag stays false until onRequestPermissionsResult delivers the
            // answer under request code 1.
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }


    }

    /**
     * Shows the device location if location permission is granted; otherwise places a default
     * marker and asks for the permission.
     */
    private void updateMapLocation() {
        // The map arrives asynchronously in onMapReady. When this runs from onCreate before that, map is
        // still null and the method returns without doing anything.
        if (map == null) {
            return;
        }
        if (locationPermissionGranted) {
            getDeviceLocation();
        } else {
            Log.i("", "The user did not grant location permission.  ");
            // Placed before the permission request, so the map shows a marker even if the user
            // refuses.
            map.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                    .title(getString(R.string.default_info_title))
                    .position(defaultLocation)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_location_on))
                    .snippet(getString(R.string.default_info_snippet))
            ).showInfoWindow();
            requestLocationPermission();
        }
    }

    public void configureToolbar(SimpleToolbar tool,
                                 String title, int btnbackvisi) {
        tool.setMainTitle(title);
        tool.setBtnBackVisibility(btnbackvisi);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first so that updateMapLocation and getDeviceLocation can use it.
        this.map = googleMap;

        LatLng newLatLng = new LatLng(15.397889, 44.176253);

        // The title joins the string resource, a newline and address, which is empty unless
        // geocoding has already run.
        this.map.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                .position(newLatLng)
                .title(getResources().getString(R.string.aboutUSMap) + "\n" +address)
        ).showInfoWindow();
        this.map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(newLatLng, 15));

        this.map.getUiSettings().setZoomControlsEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // getColor(int) needs API 23, so both bar colours are set only from M up, and older
            // devices keep the theme's bars.
            if (sdkVersion >= Build.VERSION_CODES.M) {

                getWindow().setStatusBarColor(getColor(R.color.backAPP));
                getWindow().setNavigationBarColor(getColor(R.color.backAPP));

            }
        }
        toolbar = findViewById(R.id.Toolbar);
        configureToolbar(toolbar, getString(R.string.app_name), View.VISIBLE);
        // The back button closes this activity.
        toolbar.setBtnBackClickListener(v -> {
            finish();
        });


        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setText(" اصدر التطبيق 2.1");

        // If R.id.map is missing from the layout, mapFragment is null and getMapAsync throws.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        updateMapLocation();

        // Runs after the updateMapLocation call above, which returns early, so the permission
        // prompt comes from here; its result only updates the flag.
        requestLocationPermission();

        checkPlayServices();

        fusedLocationClient =  com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reset first, so a denial or a cancelled request with empty grantResults leaves the flag
        // false. The map is not refreshed here; the flag only affects later updateMapLocation
        // calls.
        locationPermissionGranted = false;
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGranted = true;
            }
        }
    }

}
