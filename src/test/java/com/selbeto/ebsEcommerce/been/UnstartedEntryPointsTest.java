/*
 * Checks two kinds of app entry point under Robolectric: the WebAppInterface object that a WebView
 * exposes to page script under the name "Android", and screens built straight from an explicit
 * intent. The start helper checks that the manifest resolves a screen before it builds the screen
 * through setup(). The map helper pulls the GoogleMap out of the R.id.map fragment. Location cases
 * grant ACCESS_FINE_LOCATION on the application shadow, switch the GPS provider on and push
 * simulated fixes. Within one test the map screens are expected to centre on a fix simulated
 * earlier, so the order of the steps matters.
 */
package com.selbeto.ebsEcommerce.been;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.selbeto.ebsEcommerce.Activities.address_client;
import com.selbeto.ebsEcommerce.Activities.confirmation_order;
import com.selbeto.ebsEcommerce.Activities.test.Address_Locaion_client;
import com.selbeto.ebsEcommerce.Activities.test.GPSActivity;
import com.selbeto.ebsEcommerce.Fixture;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** The web page's bridge and the screens that only an outside intent starts. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedEntryPointsTest {

    @Test
    public void pageScriptShowsItsToastThroughTheBridge() throws Exception {
        Activity activity = Robolectric.buildActivity(test.class).setup().get();
        WebView page = new WebView(activity);
        // The interface name "Android" is the one page script calls through. The shadow hands back
        // the same object registered here, so the checks below run on the real bridge instance.
        page.addJavascriptInterface(new WebAppInterface(activity), "Android");
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        // Page script can reach only methods that carry @JavascriptInterface, so the annotation is
        // asserted before the method is called.
        assertNotNull(bridge.getClass().getMethod("showToast", String.class).getAnnotation(JavascriptInterface.class));
        // The method is invoked by reflection, as the WebView would invoke it. The same text must
        // come back unchanged as the latest toast.
        bridge.getClass().getMethod("showToast", String.class).invoke(bridge, "من الصفحة");
        assertEquals("من الصفحة", ShadowToast.getTextOfLatestToast());
    }

    /**
     * resolveActivity returns null when no activity in the manifest matches the intent. A screen
     * that is not declared therefore fails here, before Robolectric tries to build it.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static GoogleMap map(FragmentActivity screen) {
        // A one-element array lets the callback hand the map out, because a lambda may only
        // capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Idling the main looper runs any callback posted there, so map[0] is read only after
        // getMapAsync had its chance to fill it.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    @Test
    public void addressClientAsksForLocationOnItsFirstStart() {
        address_client screen = start(address_client.class);
        GoogleMap map = map(screen);
        // No permission has been granted yet, so the my-location layer stays off and the screen
        // asks for fine location instead.
        assertFalse(map.isMyLocationEnabled());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Request code 1 comes back with a denial. The assertSame below shows the screen made no
        // second request after it.
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
        // The permission is granted on the application shadow first, so any check the screen makes
        // inside the callback also passes. The granted result then turns the location layer on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void screensOpenByIntentAndDoWhatTheirCodeSays() throws Exception {
        assertNotNull(start(test.class).findViewById(R.id.btnexeOrder));
        confirmation_order order = start(confirmation_order.class);
        assertNotNull(order.findViewById(R.id.Edit_Order_number_verification));
        // Nothing is typed in the verification field, and the click starts no other screen.
        order.findViewById(R.id.btn_Order_number_verification).performClick();
        assertNull(shadowOf(order).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        // The provider is switched on before GPSActivity starts, so the screen first shows its
        // waiting text until a fix arrives.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GPSActivity gpsScreen = start(GPSActivity.class);
        TextView lat = gpsScreen.findViewById(R.id.textLAT);
        assertEquals("GPS ONLINE (PLEASE WAIT)", lat.getText().toString());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(15.35);
        here.setLongitude(44.2);
        here.setTime(System.currentTimeMillis());
        gps.simulateLocation(here);
        // simulateLocation hands the fix to the registered listeners. Idling the looper lets the
        // update reach both TextViews, where 15.35 and 44.2 appear as the plain string form of
        // each double.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15.35", lat.getText().toString());
        assertEquals("44.2", ((TextView) gpsScreen.findViewById(R.id.textLong)).getText().toString());

        // Address_Locaion_client is expected to centre on the latitude of the fix simulated above,
        // at zoom 21.
        GoogleMap picked = map(start(Address_Locaion_client.class));
        assertEquals(15.35, picked.getCameraPosition().target.latitude, 1e-9);
        assertEquals(21f, picked.getCameraPosition().zoom, 0f);

        // The permission is already granted at this point, so address_client turns on my-location
        // at once, centres on the fix's longitude and later shows a waiting toast.
        GoogleMap client = map(start(address_client.class));
        assertTrue(client.isMyLocationEnabled());
        assertEquals(44.2, client.getCameraPosition().target.longitude, 1e-9);
        assertTrue(Fixture.await(() -> "Waiting for Location".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void locationScreensWaitForPermissionAndAFixAndStopListeningWhenClosed() {
        // Nothing has been granted yet. GPSActivity only asks for permission, and no listener is
        // registered with the location manager.
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        GPSActivity asking = start(GPSActivity.class);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(gps.getLocationUpdateListeners().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The controllers are kept so that both screens can later be driven through pause, stop
        // and destroy.
        ActivityController<Address_Locaion_client> client = Robolectric.buildActivity(Address_Locaion_client.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(15.35);
        here.setLongitude(44.2);
        gps.simulateLocation(here);
        assertEquals(15.35, map(client.get()).getCameraPosition().target.latitude, 1e-9);
        ActivityController<GPSActivity> gpsScreen = Robolectric.buildActivity(GPSActivity.class).setup();
        // There are two listeners, one for each screen still open. The first GPSActivity, which
        // only asked for permission, added none.
        assertEquals(2, gps.getLocationUpdateListeners().size());
        client.pause().stop().destroy();
        gpsScreen.pause().stop().destroy();
        // Once both screens are destroyed no listener is left, which shows each screen removes the
        // listener it registered.
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }
}
