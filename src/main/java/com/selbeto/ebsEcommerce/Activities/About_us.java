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

import androidx.fragment.app.d_2;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.core.SimpleToolbar;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.e_2;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class About_us extends d_2 implements e_2 {
    String address = "";
    private SimpleToolbar toolbar;
    private c_2 map;
    private boolean locationPermissionGranted;
    private final LatLng defaultLocation = new LatLng(15.397889, 44.176253);
    private com.google.android.gms.location.a fusedLocationClient;


    /**
     * Returns true only when Play services reports 0 (available). For errors the user can resolve,
     * it shows the dialog with request code 1.
     */
    private boolean checkPlayServices() {
        d.b.a.b.c.d_2 googleAPI = d.b.a.b.c.d_2.n();
        int result = googleAPI.f(getApplicationContext());
        if (result != 0) {
            if (googleAPI.i(result)) {
                googleAPI.k(this, result, 1).show();
            }
            return false;
        }
        return true;
    }

    private void getDeviceLocation() {

        try {
            if (locationPermissionGranted) {
                // Passes when either fine or coarse location is granted; this check is needed
                // before asking for the last location.
                if (c.g.e.a.a(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        c.g.e.a.a(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    return;
                }

                fusedLocationClient.o().f(this, new d.b.a.b.j.e_2<Location>() {
                    @Override
                    public void b(Location location) {

                        // The location that comes back is never used. The camera, geocoder lookup
                        // and marker all use the fixed coordinates that match defaultLocation.
                        map.e(com.google.android.gms.maps.b_2.b(new LatLng(15.397889, 44.176253), 15));

                        LatLng latlang = new LatLng(15.397889, 44.176253);
                        try {
                            // Geocoder does a blocking lookup inside this callback, and any
                            // exception it throws is swallowed below.
                            List<Address> locationList = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(
                                    15.397889, 44.176253, 1);

                            if (locationList.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "Waiting for Location", Toast.LENGTH_LONG).show();
                            } else {
                                if (locationList.size() > 0) {
                                    // Fills in address. The marker in h was already built with the
                                    // earlier value, so its title does not change.
                                    address = locationList.get(0).getFeatureName() + ", " + locationList.get(0).getLocality() + ", " + locationList.get(0).getAdminArea();
                                }
                                map.a(new com.google.android.gms.maps.model.d_2()
                                        .w0(latlang)
                                        .y0("" + getResources().getString(R.string.aboutUSMap))
                                        .s0(com.google.android.gms.maps.model.b_2.a(R.drawable.ic_location_on))
                                ).a();
                                map.e(com.google.android.gms.maps.b_2.b(latlang, 15));
                            }
                        } catch (Exception e) {
                        }
                        // This is logged on every callback, even when the lookup succeeded.
                        Log.d("", "Current location is null. Using defaults.  ");

                    }

                });

            }
        } catch (Exception e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    private void requestLocationPermission() {
        // Cleared first, so a denied or pending request leaves the flag false until
        // onRequestPermissionsResult runs.
        locationPermissionGranted = false;
        if (c.g.e.a.a(this.getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true;
        } else {
            // Request code 1 must match the check in onRequestPermissionsResult.
            androidx.core.app.a.n(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }


    }

    /**
     * Shows the device location if location permission is granted; otherwise places a default
     * marker and asks for the permission.
     */
    private void updateMapLocation() {
        // The map arrives asynchronously in h. When this runs from onCreate before that, map is
        // still null and the method returns without doing anything.
        if (map == null) {
            return;
        }
        if (locationPermissionGranted) {
            getDeviceLocation();
        } else {
            Log.i("", "The user did not grant location permission.  ");
            map.a(new com.google.android.gms.maps.model.d_2()
                    .y0(getString(R.string.default_info_title))
                    .w0(defaultLocation)
                    .s0(com.google.android.gms.maps.model.b_2.a(R.drawable.ic_location_on))
                    .x0(getString(R.string.default_info_snippet))
            ).a();
            requestLocationPermission();
        }
    }

    public void configureToolbar(SimpleToolbar tool,
                                 String title, int btnbackvisi) {
        tool.setMainTitle(title);
        tool.setBtnBackVisibility(btnbackvisi);

    }

    @Override
    public void h(c_2 c2) {
        this.map = c2;

        LatLng newLatLng = new LatLng(15.397889, 44.176253);
        c_2 mMap = this.map;

        mMap.a(new com.google.android.gms.maps.model.d_2()
                .w0(newLatLng)
                .y0(getResources().getString(R.string.aboutUSMap) + "\n" +address)
        ).a();
        this.map.e(com.google.android.gms.maps.b_2.b(newLatLng, 15));

        this.map.d().b(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        int sdkVersion = Build.VERSION.SDK_INT;
        // The nested checks mean the bar colours are set only on API 23 and up, since
        // getColor(int) needs M.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            if (sdkVersion >= Build.VERSION_CODES.M) {

                getWindow().setStatusBarColor(getColor(R.color.backAPP));
                getWindow().setNavigationBarColor(getColor(R.color.backAPP));

            }
        }
        toolbar = findViewById(R.id.Toolbar);
        configureToolbar(toolbar, getString(R.string.app_name), View.VISIBLE);
        toolbar.setBtnBackClickListener(v -> {
            finish();
        });


        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setText(" اصدر التطبيق 2.1");

        // s() and X look up the map fragment in the layout; if R.id.map is missing, googleMap is
        // null and I1 throws.
        SupportMapFragment googleMap = (SupportMapFragment) s().X(R.id.map);
        googleMap.I1(this);

        // Runs before fusedLocationClient is set below. Because map is still null here,
        // getDeviceLocation is not reached yet.
        updateMapLocation();

        // Asks for the permission a second time, after updateMapLocation may already have asked.
        requestLocationPermission();

        checkPlayServices();

        fusedLocationClient =  com.google.android.gms.location.c_2.a(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        locationPermissionGranted = false;
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGranted = true;
            }
        }
    }

}
