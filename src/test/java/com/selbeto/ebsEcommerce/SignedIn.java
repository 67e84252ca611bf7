package com.selbeto.ebsEcommerce;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.LoginHelper;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.network.RetrofitClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shared.prefs.store.PrefsHelper;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * A signed-in user for tests: the seed account (password 1234) is moved to this device, whose
 * Android id is given, and logged in through LoginHelper against the stand-in, which leaves the
 * prefs and the tblAccount / tableSession rows a login leaves; "remember me" is on.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static void as(String phone, String androidId) throws Exception {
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
        PrefsHelper.getInstance(app).putBoolean(PreferenceKeys.isRemember, true);
    }

    /** The first row of a query on the stand-in's data, or null. */
    public static Map<String, Object> row(String sql, Object... params) throws Exception {
        List<Map<String, Object>> rows = StandIn.server().query(sql, params);
        return rows.isEmpty() ? null : rows.get(0);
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
