package com.selbeto.ebsEcommerce;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.LoginHelper;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.network.RetrofitClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The state tests start from: a signed-in user, the device's place, the stand-in's data. */
public final class Fixture {

    private Fixture() {
    }

    /**
     * Moves the seed account (password 1234) to this device, whose Android id is given, and logs
     * in through LoginHelper, which leaves the prefs and tblAccount / tableSession rows of a login.
     */
    public static void signIn(String phone, String androidId) throws Exception {
        StandIn.server();
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        JsonObject move = new JsonObject();
        move.addProperty("PhoneNumber", phone);
        move.addProperty("Password", Encrypted.encrypt("1234"));
        move.addProperty("DeviceID", AppController.getDeviceId(app));
        RetrofitClient.createService().changeDevice(move).execute();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] done = {false};
        new LoginHelper(host).login("1234", phone, new ProgressDialog(host), host, () -> done[0] = true);
        await(() -> done[0]);
    }

    /** Location permission granted, GPS on, and the device's last known place. */
    public static void locate(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The first row of a query on the stand-in's data, or null. */
    public static Map<String, Object> row(String sql, Object... params) {
        try {
            List<Map<String, Object>> rows = StandIn.server().query(sql, params);
            return rows.isEmpty() ? null : rows.get(0);
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends the app's next calls to the given service address (a new Retrofit); null: the stand-in's own. */
    public static void serviceAt(String baseUrl) throws ReflectiveOperationException {
        java.lang.reflect.Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        com.selbeto.ebsEcommerce.Extra.ApiConfig.baseUrl = baseUrl != null ? baseUrl : StandIn.server().baseUrl();
    }

    /** Runs the main looper until the condition holds (up to about five seconds). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
