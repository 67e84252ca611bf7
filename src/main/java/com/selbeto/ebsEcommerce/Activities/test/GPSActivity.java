/*
 * Shows the device's latitude and longitude in two text views, read from the GPS provider through
 * LocationManager. onCreate asks for fine location permission and stops if it is missing.
 * Otherwise it registers GpsLocationListener for every GPS fix (0 ms, 0 m minimum) and writes a
 * status line. That line is replaced by the last known GPS position when one exists. The listener
 * then overwrites both views on each fix, and onDestroy unregisters the same listener instance.
 */
package com.selbeto.ebsEcommerce.Activities.test;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selbeto.ebsEcommerce.R;

public class GPSActivity extends AppCompatActivity {
    TextView latitudeText;
    TextView longitudeText;
    /**
     * Kept in a field so onDestroy can remove the same instance onCreate registered.
     */
    private LocationListener locationListener;

    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);
        //Component initialisation
        latitudeText=(TextView)findViewById(R.id.textLAT);
        longitudeText=(TextView)findViewById(R.id.textLong);
        //gps service object
        final LocationManager locationManager= (LocationManager)getSystemService(LOCATION_SERVICE);
        //location listener object
        locationListener=new GpsLocationListener();
        // Without the permission it is asked for, and the screen registers on its next start
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        //Resgistering this listener to locationManger
        locationManager
                .requestLocationUpdates(LocationManager.GPS_PROVIDER,0,0,locationListener);
        //displaying status
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            // Status text shown until the first fix arrives or the cached location below replaces
            // it.
            latitudeText.setText("GPS ONLINE (PLEASE WAIT)");
            longitudeText.setText("GPS ONLINE (PLEASE WAIT)");
        }else
        {
            latitudeText.setText("GPS OFFLINE");
            longitudeText.setText("GPS OFFLINE");
        }

        final LocationManager mLocationManager=(LocationManager)getSystemService(LOCATION_SERVICE);
        mLocationManager.getLastKnownLocation(mLocationManager.getBestProvider(new Criteria(),false));
        final Location lastKnownLocation =mLocationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // With a cached GPS fix the coordinate is appended to the status, e.g. latitude 31.5 shows
        // as GPS ONLINE (PLEASE WAIT)31.5.
        if(lastKnownLocation!=null){
            latitudeText.setText("GPS ONLINE (PLEASE WAIT)"+lastKnownLocation.getLatitude());
            longitudeText.setText("GPS ONLINE (PLEASE WAIT)"+lastKnownLocation.getLongitude());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    /**
     * Registered from onCreate without a looper, so its callbacks run on the main thread and can
     * set the text views directly.
     */
    private class GpsLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(final Location location) {
            if(location!=null){
                final double longitude=location.getLongitude();
                final double latitude=location.getLatitude();
                // Each fix replaces the status text with the bare coordinates.
                latitudeText.setText(Double.toString(latitude));
                longitudeText.setText(Double.toString(longitude));
            }
        }

        @Override
        public void onProviderDisabled(final String s) {

        }

        @Override
        public void onProviderEnabled(final String s) {
        }

        @Override
        public void onStatusChanged(final String s,final int i,final Bundle bundle) {

        }
    }
}
