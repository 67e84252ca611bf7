/*
 * Lets the customer pick a delivery address from the device's current location and save it to the
 * local address database. onBindingReady checks connectivity, asks for fine-location permission,
 * opens the database and creates the location client, then either fetches a location or asks the
 * user to turn on GPS. Each non-null location is stored as latitude and longitude strings and
 * requests the map, which onMapReady marks and measures from defaultLatLng. A background thread
 * reverse-geocodes the same location into the address text. btnSave stores these values, passes
 * the coordinates to PaymentActivity's static fields and finishes.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.DialogHelper;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.ValidationUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.app.payment.PaymentActivity;
import com.selbeto.ebsEcommerce.binding.LocationBaseBinding;
import com.selbeto.ebsEcommerce.core.BaseActivity;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.utils.gps.GpsUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.tasks.Task;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import shared.prefs.store.PrefsHelper;

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in the location callback comes back to
 * onMapReady.
 */
public class MapsActivity extends BaseActivity<LocationBaseBinding> implements OnMapReadyCallback {

    /**
     * The first geocoded address line, written on the geocoding thread. onMapReady can run before
     * that thread finishes, so the marker title may still be empty or hold the previous location's
     * address.
     */
    public String address = "";
    /**
     * Assigned at the start of onMapReady. resolveAddress checks it for null because geocoding can
     * finish before the map is ready.
     */
    private GoogleMap map;
    /**
     * Set only in the location success callback, before getMapAsync is called. On that path
     * onMapReady reads a non-null value.
     */
    private Location lastLocation;
    private FusedLocationProviderClient locationClient;
    /**
     * Opened in onBindingReady. If construction fails, it stays null and btnSave's insert ends in
     * its catch block, which shows the exception text as a toast.
     */
    private EcommerceDatabase addressDao;
    /**
     * Holds the GPS prompt so that fetchCurrentLocation can close it once a fetch is attempted.
     */
    private AlertDialog dialog;
    /**
     * Reference point that every saved address is measured from; distanceKm is the distance
     * from here to the picked location.
     */
    private LatLng defaultLatLng = new LatLng(15.397889, 44.176253);
    /**
     * Limits failure retries in fetchCurrentLocation to one. It is not reset afterwards.
     */
    private int retryCount = 0;
    /**
     * Latitude and longitude stay empty strings until a location arrives, and btnSave stores them
     * as they are.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Whole kilometres, rounded from computeDistanceKm in onMapReady.
     */
    private long distanceKm = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_maps;
    }

    @Override
    public void onBindingReady() {
        try {
            // The no-internet message does not stop setup; everything below still runs.
            if (!hasInternetConnection())
                DialogHelper.showMessage(this, "الرجاء الاتصال بالانترنت", "لا يوجد اتصال بالانترنت", false);
            // Request code 101 matches the check in onRequestPermissionsResult. Setup continues
            // while the request is pending: fetchCurrentLocation does nothing until permission is
            // granted, and the permission result then starts the fetch.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
            // A failed preference read leaves AppState.userId at its previous value.
            try {
                AppState.userId = PrefsHelper.getInstance(this).getInt(PreferenceKeys.userId, 0);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
            try {
                addressDao = new EcommerceDatabase(this);
                addressDao.open();
            } catch (Exception ignored) {

            }

            // The result is ignored. When Play services are missing, a resolvable error dialog is
            // shown but the location setup below still runs.
            isPlayServicesAvailable();
            // locationClient must be assigned before fetchCurrentLocation runs, because it calls
            // locationClient.getLastLocation() directly.
            locationClient = LocationServices.getFusedLocationProviderClient(MapsActivity.this);
            if (GpsUtil.isGpsEnabled(MapsActivity.this)) fetchCurrentLocation();
            else promptEnableGps();
        } catch (IndexOutOfBoundsException |ArithmeticException| NullPointerException  ex) {
            // Exceptions from setup are logged or swallowed here, so the screen stays open with
            // whatever state was reached.
            Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + ex.toString());
            System.out.println("NullPointerException thrown!");

        } catch (IllegalStateException ex) {
        } catch (RuntimeException ex) {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + ex.toString());
            ex.printStackTrace();
        } catch (Exception e) {
        }

    }

    // Haversine distance in kilometres
    public double computeDistanceKm(LatLng markerOrigen, LatLng markerDestino) {

        try {
            double lat1 = markerOrigen.latitude;
            double lat2 = markerDestino.latitude;
            double lon1 = markerOrigen.longitude;
            double lon2 = markerDestino.longitude;
            // Haversine: a = sin²(dLat/2) + cos(lat1)·cos(lat2)·sin²(dLon/2), c = 2·asin(√a), and
            // km = c·6371. For example, two points one degree of latitude apart on the same
            // meridian give dLat ≈ 0.017453 rad, a ≈ 7.615e-5, c ≈ 0.017453 and km ≈ 111.19.
            double dLat = Math.toRadians(lat2 - lat1);
            double dLon = Math.toRadians(lon2 - lon1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                    Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                            Math.sin(dLon / 2) * Math.sin(dLon / 2);
            double c = 2 * Math.asin(Math.sqrt(a));
            double R = 6371;
            double km = c * R;
            // The formatted string below is only written to the log. The method returns the
            // unformatted km value.
            DecimalFormat df = new DecimalFormat("####");
            double meters = km / 1;
            String distanceStr = km + "   KM  " +
                    Integer.valueOf(df.format(meters)) + " Meter   "


                    + Integer.valueOf(df.format(km % 1000));
            Log.i("Radius Value", "" + distanceStr);
            return km;
        } catch (IndexOutOfBoundsException |ArithmeticException| NullPointerException  ex) {
            Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + ex.toString());
            System.out.println("NullPointerException thrown!");

        } catch (IllegalStateException ex) {
        } catch (RuntimeException ex) {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + ex.toString());
            ex.printStackTrace();
        } catch (Exception e) {
        }
        // Reached only when an exception was caught, so a failure looks the same as a zero
        // distance to the caller.
        return 0;
    }

    public void btnSave(View view) {
        try {
                // An empty detail field puts an error on the field and inserts nothing.
                if (ValidationUtils.isEmpty(getBinding().detailAddress)) {
                    getBinding().detailAddress.setError("الرجاء ادخل تفاصيل  العنوان");
                    getBinding().detailAddress.requestFocus();
                } else {
                    com.selbeto.ebsEcommerce.been.Address address = new com.selbeto.ebsEcommerce.been.Address();

                    // Type and free-text address are stored as empty strings. The map address is
                    // whatever the geocoder last put in txtCustomerLocating.
                    address.setTypeAdrress("");
                    address.setAdrress("");
                    address.setDetailAdrress(getBinding().detailAddress.getText().toString());
                    address.setMapAdrress(getBinding().txtCustomerLocating.getText().toString());
                    // The customer id is read again from preferences here and does not use
                    // AppState.userId.
                    address.setCustomerid(PrefsHelper.getInstance(this).getInt(PreferenceKeys.userId, 0));
                    address.setLatitude(latitude);
                    address.setLongitude(longitude);
                    // Stays 0 if onMapReady has not yet computed a distance for the current
                    // location.
                    address.setSpaceKM(distanceKm);


                    // Only a positive result counts as success. Any other value leaves the screen
                    // open with no message.
                    long status = addressDao.insertAddress(address);


                    if (status > 0) {
                        // The coordinates reach the payment screen through static fields, not
                        // through an Intent.
                        PaymentActivity.latitude=latitude;
                        PaymentActivity. longitude=longitude;
                        Log.i("add",PaymentActivity.latitude+"FragmentEXEOrder.Longitude="+PaymentActivity.longitude);
                        finish();
                    }
                }

        } catch (Exception ex) {
            // Any failure while building or inserting the row is shown to the user as the raw
            // exception text.
            Log.i("sql", ex.toString());
            Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }

    }

    public void clickCustomerLocating(View view) {
        // Lets the user refresh the location on demand, subject to the same permission check as
        // every other fetch.
        fetchCurrentLocation();
    }

    /**
     * Uses only the first geocoder result. The coordinates are recorded by the location callback,
     * so a location with no address still updates latitude and longitude.
     */
    private void resolveAddress(Location lastLocation) {
        // Runs on the background thread started in fetchCurrentLocation, so it must not touch
        // views directly.
        try {
            float dist = lastLocation.getSpeed();
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            // getFromLocation is a blocking network lookup and runs on the calling thread, which the
            // location success callback starts for it.
            List<Address> addressList = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
            // With no result the method returns, and the address text keeps its previous content.
            if (addressList.isEmpty()) {
                if (map != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 200);
                }
                return;
            }

            if (addressList.size() > 0) {
                String addressFragments = "";
                // A failure while reading the address still updates the text below
                try {
                    // Only the first address line is used for the displayed and saved address.
                    addressFragments = addressList.get(0).getAddressLine(0);
                    String locality = addressList.get(0).getLocality();//regin
                    String adminArea = addressList.get(0).getAdminArea();//Province
                    String name = addressList.get(0).getFeatureName();
                    String state = addressList.get(0).getCountryName();
                    String Postal = addressList.get(0).getPostalCode();
                } catch (IndexOutOfBoundsException |ArithmeticException| NullPointerException  ex) {
                    Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + ex.toString());
                    System.out.println("NullPointerException thrown!");

                } catch (IllegalStateException ex) {
                } catch (RuntimeException ex) {
                    Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + ex.toString());
                    ex.printStackTrace();
                } catch (Exception e) {
                }

                // The field is written before the UI update is posted. That UI update reads the
                // field when it runs, not the value at posting time.
                address = addressFragments;

                // View updates must happen on the main thread, so the text is set through
                // runOnUiThread.
                runOnUiThread(() -> {
                    getBinding().txtCustomerLocating.setText(address);
                    Log.i("txtCustomerLocating", address);
                    if (getBinding().txtCustomerLocating.getText().toString().contains("اليَمَن"))
                    {
                    }
                });

            } else {
                fetchCurrentLocation();
                MessageUtils.showToast(getApplicationContext(), "حاول مرة اخر");


            }
        } catch (IndexOutOfBoundsException |ArithmeticException| NullPointerException  ex) {
            Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + ex.toString());
            System.out.println("NullPointerException thrown!");

        } catch (IllegalStateException ex) {
        } catch (RuntimeException ex) {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + ex.toString());
            ex.printStackTrace();
        } catch (Exception e) {
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Assigned before the try block so that resolveAddress's null check sees the map even if
        // marking fails.
        map = googleMap;
        try {

            // lastLocation was set before getMapAsync was requested. If it is somehow null, the
            // outer catch logs the NullPointerException and no marker or distance is set.
            LatLng lastKnownLocationLatLng = new LatLng(
                    lastLocation.getLatitude(),
                    lastLocation.getLongitude()
            );
            MarkerOptions marker = new MarkerOptions();
            marker.position(lastKnownLocationLatLng);
            marker.title(address);

            // Markers are added without clearing the map, so each new location leaves its own
            // marker.
            map.animateCamera(CameraUpdateFactory.newLatLng(lastKnownLocationLatLng));
            map.addMarker(marker);


            try {
                // Math.round turns the double distance into a long for the field. For example,
                // 111.19 km is stored as 111.
                distanceKm = Math.round(computeDistanceKm(defaultLatLng, lastKnownLocationLatLng));
            } catch (IndexOutOfBoundsException |ArithmeticException| NullPointerException  ex) {
                Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + ex.toString());
                System.out.println("NullPointerException thrown!");

            } catch (IllegalStateException ex) {
            } catch (RuntimeException ex) {
                Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + ex.toString());
                ex.printStackTrace();
            } catch (Exception e) {
            }

        } catch (NullPointerException ex) {
            Log.i("NullPointerException", ex.toString());
        }

    }

    public void onBack(View view) {
        // Handler for an on-screen back control; it follows the same path as the system back
        // button.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 101 is the code used in onBindingReady. Only the first result is checked because one
        // permission was requested. If GPS is off here, nothing is fetched and the user is not
        // prompted.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (GpsUtil.isGpsEnabled(MapsActivity.this)) fetchCurrentLocation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refetches whenever the screen resumes. This picks up a location after the user
            // returns from the location settings opened by promptEnableGps.
            if (GpsUtil.isGpsEnabled(MapsActivity.this)) fetchCurrentLocation();

        } catch (IndexOutOfBoundsException |ArithmeticException| NullPointerException  ex) {
            Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + ex.toString());
            System.out.println("NullPointerException thrown!");

        } catch (IllegalStateException ex) {
        } catch (RuntimeException ex) {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + ex.toString());
            ex.printStackTrace();
        } catch (Exception e) {
        }
    }

    private boolean isPlayServicesAvailable() {

        try {
            int status;
            com.google.android.gms.common.GoogleApiAvailability googleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
            // Any status other than SUCCESS returns false. A caught exception falls through to
            // return true.
            status = googleApiAvailability.isGooglePlayServicesAvailable(getApplicationContext());
            if (status != ConnectionResult.SUCCESS){
                if (googleApiAvailability.isUserResolvableError(status)) {
                    googleApiAvailability.getErrorDialog(this, status, 101).show();
                }
                return false;
            }
        } catch (IndexOutOfBoundsException |ArithmeticException| NullPointerException  ex) {
            Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + ex.toString());
            System.out.println("NullPointerException thrown!");

        } catch (IllegalStateException ex) {
        } catch (RuntimeException ex) {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + ex.toString());
            ex.printStackTrace();
        } catch (Exception e) {
        }
        return true;
    }


    private void fetchCurrentLocation() {
        try {

            // Closes a GPS prompt that is still showing, so it does not stay on screen over a
            // fresh fetch.
            if (dialog != null) {
                if (dialog.isShowing()) dialog.dismiss();
            }
            // Without fine-location permission the method does nothing and reports nothing to the
            // user.
            if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                // The last known location can be null. In that case the callback below ignores it
                // and leaves the coordinates unchanged.
                Task<Location> task = locationClient.getLastLocation();
                task.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {

                        if (location != null) {

                            try {
                                // lastLocation must be set before getMapAsync, because onMapReady
                                // reads it to place the marker.
                                MapsActivity.this.lastLocation = location;
                                latitude = String.valueOf(location.getLatitude());
                                longitude = String.valueOf(location.getLongitude());
                                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                                mapFragment.getMapAsync(MapsActivity.this);
                                new Thread(() -> resolveAddress(location)).start();
                            } catch (NullPointerException ignored) {
                            }
                        }
                    }
                });
                // On the first failure the fetch is repeated once. Later failures, including any
                // in a later fetch, are ignored because retryCount stays 1.
                task.addOnFailureListener(e -> {
                    if (retryCount == 0) {
                        // retry once
                        fetchCurrentLocation();
                        retryCount = 1;
                    }
                });
            }
        } catch (IndexOutOfBoundsException |ArithmeticException| NullPointerException  ex) {
            Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + ex.toString());
            System.out.println("NullPointerException thrown!");

        } catch (IllegalStateException ex) {
        } catch (RuntimeException ex) {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + ex.toString());
            ex.printStackTrace();
        } catch (Exception e) {
        }

    }


    private void promptEnableGps() {
        try {

            // Checked again here so the dialog is not shown when GPS was enabled in the meantime.
            if (!GpsUtil.isGpsEnabled(this)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("تفعيل GPS");
                builder.setMessage("لم يتم تفعيل الجي بي اس يرجى تفعيله في قائمة الاعدادات ")
                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // Opens the system location settings. When the user comes back,
                                // onResume fetches the location if GPS is now on.
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        })
                        .setNegativeButton("لا", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes through the field, which holds this same dialog after
                                // dialog = builder.create().
                                MapsActivity.this.dialog.dismiss();
                            }
                        });
                // Kept in the field so that fetchCurrentLocation and the negative button can close
                // it.
                dialog = builder.create();
                dialog.show();

            }

        } catch (IndexOutOfBoundsException |ArithmeticException| NullPointerException | IllegalStateException ex) {
        } catch(RuntimeException ex) {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + ex.toString());
            ex.printStackTrace();
        } catch (Exception e) {
        }
    }


}
