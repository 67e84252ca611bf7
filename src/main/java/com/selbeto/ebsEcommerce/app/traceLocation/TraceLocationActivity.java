/*
 * Shows the device's last known position on a map, looks up a street address for it, and sends
 * that position with a typed address note for an order. Setup in onBindingReady asks for
 * fine-location permission, then either requests the location or, with GPS off, shows a dialog
 * that leads to location settings; onRequestPermissionsResult and onResume request it again later.
 * A successful fix is stored in currentLocation, starts the map load that ends in onMapReady, and
 * starts a worker thread that reverse-geocodes it into customerAddress. sendSave reads both
 * fields, so it needs a fix first, and hands the JSON body to the view model.
 */
package com.selbeto.ebsEcommerce.app.traceLocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.DialogHelper;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.ValidationUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.binding.AddressBinding;
import com.selbeto.ebsEcommerce.core.BaseActivity;
import com.selbeto.ebsEcommerce.core.SimpleToolbar;
import com.selbeto.ebsEcommerce.helper.gps.GpsUtil;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import shared.prefs.store.PrefsHelper;

/**
 * Binds the AddressBinding layout and receives the loaded map through OnMapReadyCallback, since it
 * passes itself to getMapAsync.
 */
public class TraceLocationActivity extends BaseActivity<AddressBinding> implements OnMapReadyCallback
{

    private SimpleToolbar toolbar;
    private TraceLocationViewModel viewModel;
    private AlertDialog gpsDialog;
    /**
     * Created in onBindingReady before the first requestLocation call.
     */
    private FusedLocationProviderClient fusedLocationClient; //current location
    /**
     * Set only in onMapReady, so it stays null until the map has loaded.
     */
    private GoogleMap googleMap;

    /**
     * Holds the fix from the last successful getLastLocation. It stays null until then, and both
     * onMapReady and sendSave read it.
     */
    private Location currentLocation;
    private LatLng ho = new LatLng(15.397889, 44.176253);


    /**
     * Stores the first address line of the nearest geocoded result in customerAddress, which
     * becomes the marker title and the AddressMap field that sendSave sends. An empty result
     * returns with customerAddress unchanged. Every exception is caught, so a failed lookup keeps
     * the previous value, which starts as the empty string.
     */
    private void updateAddress(Location mLocation)
    {
        try
        {
            String mSpeed = String.valueOf(mLocation.getSpeed());

            Geocoder geoCoder = new Geocoder(this.getApplicationContext(), Locale.getDefault());
            List<Address> address = null;

            String txtLatitude = String.valueOf(mLocation.getLatitude());
            String txtLongitude = String.valueOf(mLocation.getLongitude());
            String txtLocation = "";


            // Asks for at most one result; this is a blocking call, made on a worker thread started
            // where the fix arrives, and a null list would throw here and be swallowed by the
            // outer NullPointerException catch.
            address = geoCoder.getFromLocation(

                    mLocation.getLatitude(),
                    mLocation.getLongitude(), 1);

            if (address.isEmpty())
            {

                if (googleMap != null)
                {
                    Handler handler = new Handler(getMainLooper());
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                        }

                    }, 200);


                }


                return;
            }

            if (address.size() > 0)
            {
                try
                {
                    // If reading the line throws one of the caught exceptions, txtLocation stays
                    // empty and the next block still stores that empty string in customerAddress.
                    txtLocation = address.get(0).getAddressLine(0);

                    String sublocal = address.get(0).getLocality();

                    String subAR = address.get(0).getAdminArea();
                    String subfn = address.get(0).getFeatureName();
                    String subcountryname = address.get(0).getCountryName();
                    String subPostalCode = address.get(0).getPostalCode();
                }
                catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e)
                {
                    Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());
                    System.out.println("NullPointerException thrown!");
                }
                catch (IllegalStateException ee)
                {

                }
                catch (RuntimeException eee)
                {
                    Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + eee.toString());
                    eee.printStackTrace();
                }
                catch (Exception el){}


                if (address.size() > 0)

                {
                    try
                    {
                        // Written on the worker thread; the UI thread reads it later in onMapReady
                        // and sendSave.
                        customerAddress = txtLocation;
                        Log.i("txtCustomerLocating", txtLocation);
                    }
                    catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e)
                    {
                        Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());
                        System.out.println("NullPointerException thrown!");
                    }
                    catch (IllegalStateException ee)
                    {

                    }
                    catch (RuntimeException eee)
                    {
                        Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + eee.toString());
                        eee.printStackTrace();
                    }
                    catch (Exception el){}
                }
            }
            else
            {
                requestLocation();
                MessageUtils.showToast(this.getApplicationContext(), "حاول مرة اخر");
            }
        }
        catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e)
        {
            Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());
            System.out.println("NullPointerException thrown!");
        }
        catch (IllegalStateException e)
        {

        }catch (RuntimeException eee)
        {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + eee.toString());
            eee.printStackTrace();
        }
        catch (Exception el){}
    }

    /**
     * Guards the single retry in requestLocation's failure listener. The first failure sees 0,
     * retries and sets 1; any later failure sees 1 and stops. It is never reset, so the activity
     * retries at most once in its lifetime.
     */
    private int locationRetried = 0;

    /**
     * Asks the fused provider for its last known location only while fine-location permission is
     * held. Without permission it does nothing, and onRequestPermissionsResult calls it again once
     * permission is granted.
     */
    private void requestLocation()
    {
        try
        {
            if (gpsDialog != null && gpsDialog.isShowing())
                gpsDialog.dismiss();


            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                // getLastLocation returns a cached fix and can succeed with null when none is
                // cached; it does not start new location updates.
                Task<Location> task = fusedLocationClient.getLastLocation();
                task.addOnSuccessListener(new OnSuccessListener<Location>()
                {
                    @Override
                    public void onSuccess(Location location)
                    {
                        // A null fix (no last-known location) leaves currentLocation unset and
                        // the map unloaded, and asks the user to try again.
                        if (location != null)
                        {
                            //Logic to handle location object

                            try
                            {
                                currentLocation = location;

                                SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                                // The map is loaded only after a fix exists, so onMapReady can
                                // read currentLocation. If no fragment has the id R.id.map, the
                                // null reference ends in the caught NullPointerException.
                                // Geocoding then runs on its own thread alongside the map load, so
                                // either one may finish first.
                                supportMapFragment.getMapAsync(TraceLocationActivity.this);
                                new Thread(() -> updateAddress(location)).start();
                            }
                            catch (NullPointerException e) {}
                        }
                        else MessageUtils.showToast(getApplicationContext(), "حاول مرة اخر");
                    }
                });

                // Retry the location request once if it fails
                task.addOnFailureListener(e ->
                {
                    if (locationRetried == 0)
                    {
                        requestLocation();
                        locationRetried = 1;
                    }
                });
            }
        }
        catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e)
        {
            Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());
            System.out.println("NullPointerException thrown!");
        }
        catch (IllegalStateException e)
        {

        }
        catch (RuntimeException eee)
        {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + eee.toString());
            eee.printStackTrace();
        }
        catch (Exception el){}
    }



    /**
     * Empty until updateAddress finds an address; it is sent as AddressMap and used as the marker
     * title.
     */
    public String customerAddress = "";

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_trace_location;
    }



    /**
     * Hides the action bar and uses the layout's own toolbar instead, whose back button finishes
     * the activity.
     */
    private void setupToolbar()
    {
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // finally change the color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Context.getColor(int) exists only from API 23, hence the M check; below that
                // level the system bar colors stay as themed.
                getWindow().setStatusBarColor(getColor(R.color.backAPP));
                getWindow().setNavigationBarColor(getColor(R.color.backAPP));
            }
        }

        this.toolbar = getBinding().Toolbar;
        setupToolbar(getBinding().Toolbar, getString(R.string.tips_traceLocation), 0);
        this.toolbar.setBtnBackClickListener(v -> finish());
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // ViewModelProvider returns the same instance to this activity on every resume, so
        // repeated calls create no new view model. sendSave sends nothing while this field is
        // still null.
        this.viewModel = new ViewModelProvider(this).get(TraceLocationViewModel.class);
        // Back from the location settings the GPS prompt led to: the fix is asked for now.
        if (gpsDialog != null && currentLocation == null && GpsUtil.isGpsEnabled(this)) requestLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the request code passed in onBindingReady. Only grantResults[0] is read because
        // that request names a single permission, and an empty array means the request was
        // cancelled.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            requestLocation();
    }

    /**
     * Runs setup in this order: toolbar, connectivity alert, permission request, saved user id,
     * location client, then either the location request or the GPS prompt. The no-internet alert
     * does not stop the steps after it.
     */
    @Override
    public void onBindingReady()
    {
        setupToolbar();
        try
        {
            if (!hasInternetConnection())
            {

                DialogHelper.showAlert(this, "الرجاء الاتصال بالانترنت", "لا يوجد اتصال بالانترنت", false);

            }
            // The permission request is asynchronous, so the location request further down still
            // runs now and is skipped if permission is not yet granted; onRequestPermissionsResult
            // requests again once it is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
            {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);

            }

            try
            {
                // Copies the saved user id into AppState, or 0 when none is saved. A failure is
                // printed and setup continues.
                AppState.userId = PrefsHelper.getInstance(this)
                        .getInt(PreferenceKeys.userId, 0);
            }
            catch (Exception el)
            {
                el.printStackTrace();
            }

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // When GPS is off only the dialog is shown; onResume requests the location once GPS is
            // on after the user returns from the settings screen.
            if (GpsUtil.isGpsEnabled(this)) requestLocation();
            else showGpsDialog();

        }
        catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e)
        {
            Log.d("MapsActivity", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());
            System.out.println("NullPointerException thrown!");
        }
        catch (IllegalStateException e)
        {

        }
        catch (RuntimeException eee)
        {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + eee.toString());
            eee.printStackTrace();
        }
        catch (Exception el){}
    }

    /**
     * An empty detail note puts an error on the field and focuses it without sending anything.
     * Otherwise the request body goes to the view model, and the result shows as a toast.
     */
    public void sendSave(View view)
    {
        try
        {
            if (ValidationUtils.isEmpty(getBinding().detailAddress))
            {
                getBinding().detailAddress.setError("الرجاء ادخل تفاصيل  العنوان");
                getBinding().detailAddress.requestFocus();

                return;
            }

            JsonObject requestBody = new JsonObject();
            // The address found for the current fix, the typed note, the order handed in as the
            // "OrderID" extra and the current coordinates (no fix yet: nothing is sent).
            requestBody.addProperty("AddressMap", customerAddress);
            requestBody.addProperty("DetialAddress", getBinding().detailAddress.getText().toString());
            requestBody.addProperty("OrderID", getIntent().getStringExtra("OrderID"));
            requestBody.addProperty("Latitude", currentLocation.getLatitude());
            requestBody.addProperty("Longitude", currentLocation.getLongitude());
            if (viewModel != null)
            {
                viewModel.sendLocation(requestBody).observe(this, ret ->
                {
                    Log.d("MapsActivity", "sendSave() returned: " + new Gson().toJson(ret));

                    // Any non-null result shows the success message, whatever its result code;
                    // only a null value shows the failure text.
                    if (ret != null)
                    {
                        showToastRes(R.string.processSeccess);

                    }
                    else
                        showToast("فشل في إضافة المواقع");

                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Centers the map on currentLocation and adds one marker titled with customerAddress as it
     * stands at that moment. The title is still empty if the geocoding thread has not finished. A
     * null currentLocation is caught and only logged.
     */
    @Override
    @SuppressLint("NewApi")
    public void onMapReady(GoogleMap map)
    {
        googleMap = map;

        try
        {
            LatLng coordinate = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            MarkerOptions options = new MarkerOptions();
            options.position(coordinate);
            options.title(customerAddress);
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(coordinate));
            googleMap.addMarker(options);

        }
        catch (NullPointerException eee)
        {
            Log.i("NullPointerException", eee.toString());
        }

    }

    /**
     * Offers to open the system location settings when GPS is off. Keeping the dialog in gpsDialog
     * lets requestLocation dismiss it, and lets onResume tell, on return from settings, that the
     * prompt was shown.
     */
    private void showGpsDialog()
    {
        try
        {
            if (!GpsUtil.isGpsEnabled(this))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("تفعيل GPS");
                builder.setMessage("لم يتم تفعيل الجي بي اس يرجى تفعيله في قائمة الاعدادات ");
                String positiveText = "نعم";
                builder.setPositiveButton(positiveText, (dialog, which) ->
                {

                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                });
                String negativeText = "لا";
                builder.setNegativeButton(negativeText, (dialog, which) -> gpsDialog.dismiss());
                gpsDialog = builder.create();
                gpsDialog.show();
            }
        }
        catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException | IllegalStateException e)
        {

        }catch (RuntimeException eee)
        {
            Log.d("MapsActivity", "onBindViewHolder: RuntimeException" + eee.toString());
            eee.printStackTrace();
        }
        catch (Exception e){}
    }
}
