/*
 * Walks the delivery employee's screens with PlaceGeocoder installed as a Robolectric shadow, so
 * address lookups give PlaceGeocoder.PLACE. The main test follows one order, order 12, through
 * several steps. It shows the drawer entry, opens the list, opens the order's map from the address
 * link, opens the status dialog tagged "Tag" from the row, and checks the sent status in the
 * server table through Fixture.row. It then records a traced location in tblTraceLocationOrder.
 * Fixture.serviceAt points requests at failing addresses for error cases and is always reset to
 * null in a finally block, because later steps depend on the usual address.
 */
package com.selbeto.ebsEcommerce.deliveryservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.navigation.NavigationView;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Activities.MapsDeliveryOder;
import com.selbeto.ebsEcommerce.Activities.PlaceGeocoder;
import com.selbeto.ebsEcommerce.Fixture;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.StandIn;
import com.selbeto.ebsEcommerce.app.traceLocation.TraceLocationActivity;
import com.selbeto.ebsEcommerce.been.OrderDeliveryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The delivery staff's screens for delivery employee 1 (customer 5), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class DeliveryTest {

    @Test
    public void employeeListsChangesShowsAndTracesAnOrder() throws Exception {
        // The position set here is the 15.36, 44.21 that reappears later in the traced-location
        // row.
        Fixture.locate(15.36, 44.21);
        Fixture.signIn("771593995", "delivery-5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The test first waits for the delivery flag to reach the preferences. Even then the
        // drawer entry shows only after the home button has been handled, as the two assertions
        // check.
        Fixture.await(() -> shared.prefs.store.PrefsHelper.getInstance(main).getBoolean(com.selbeto.ebsEcommerce.Extra.PreferenceKeys.allowDeliveryService, false));
        assertFalse(drawer.getMenu().findItem(R.id.nav_DeliverOder).isVisible());
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(drawer.getMenu().findItem(R.id.nav_DeliverOder).isVisible());

        // the first tab lists the orders in delivery, newest first: seed order 12 is the last
        drawer.getMenu().performIdentifierAction(R.id.nav_DeliverOder, 0);
        Fixture.await(() -> main.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerview)).getAdapter() != null);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // The list is newest first, so the last adapter position holds seed order 12.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        // A view holder exists only for a row that has been laid out, so the test scrolls first
        // and then waits for the row to appear.
        Fixture.await(() -> list.findViewHolderForAdapterPosition(last) != null);
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        row.findViewById(R.id.txtaddAddress).performClick();
        // The intent that the address link started is used to build MapsDeliveryOder, which
        // centres on the order's stored coordinates, 15.345 and 44.201.
        MapsDeliveryOder place = Robolectric.buildActivity(MapsDeliveryOder.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GoogleMap[] map = {null};
        ((SupportMapFragment) place.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Fixture.await(() -> map[0] != null);
        // Both coordinates go into one string, so the comparison covers the whole target at once.
        assertEquals("15.345 44.201", map[0].getCameraPosition().target.latitude + " " + map[0].getCameraPosition().target.longitude);

        // Tapping the row itself, not the address link, opens the status dialog for order 12.
        row.performClick();
        Fixture.await(() -> main.getSupportFragmentManager().findFragmentByTag("Tag") != null);
        View change = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Tag")).getView();
        assertEquals("12", ((TextView) change.findViewById(R.id.txtOrderID)).getText().toString());
        ((Spinner) change.findViewById(R.id.spinner)).setSelection(1);
        Fixture.await(() -> true);
        // a server answering with an error status, or with no body, closes the waiting dialog and says so
        String noServer = main.getString(R.string.errorConnectServer);
        // Port 0 lets the system pick a free port. A length of -1 in sendResponseHeaders sends the
        // 204 with no response body.
        com.sun.net.httpserver.HttpServer empty = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        empty.start();
        try {
            // There are two failing addresses: a path on the StandIn server that answers with an
            // error status, and the local server that returns no body. Each must toast
            // errorConnectServer and close the waiting dialog.
            for (String address : new String[] {StandIn.server().baseUrl() + "none/", "http://127.0.0.1:" + empty.getAddress().getPort() + "/"}) {
                // The toast is reset so that a toast from the previous pass cannot satisfy this
                // pass's wait.
                ShadowToast.reset();
                Fixture.serviceAt(address);
                change.findViewById(R.id.btnSend).performClick();
                assertTrue(Fixture.await(() -> noServer.equals(ShadowToast.getTextOfLatestToast())));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            Fixture.serviceAt(null);
            empty.stop(0);
        }
        // With the usual address back, the same send now succeeds, and order 12's OrderStatus in
        // the server table becomes the chosen status.
        change.findViewById(R.id.btnSend).performClick();
        String order12 = "SELECT OrderStatus FROM tblInv_CustomersOrdersAndroid WHERE ID = 12";
        assertTrue(Fixture.await(() -> "زائف".equals(Fixture.row(order12).get("OrderStatus"))));

        TraceLocationActivity trace = Robolectric.buildActivity(TraceLocationActivity.class, new Intent().putExtra("OrderID", "12")).setup().get();
        // Waits for the geocoded address from the PlaceGeocoder shadow, so the send below has an
        // address to include.
        Fixture.await(() -> trace.customerAddress.equals(PlaceGeocoder.PLACE));
        EditText note = trace.findViewById(R.id.detailAddress);
        // The detail field is still empty, so the send is refused with an error message on the
        // field.
        trace.findViewById(R.id.btnSendLocation).performClick();
        assertEquals("الرجاء ادخل تفاصيل  العنوان", note.getError().toString());
        note.setText("عند البوابة");
        trace.findViewById(R.id.btnSendLocation).performClick();
        // The query matches on the note text, so only the row made by this send is found.
        String sent = "SELECT Latitude, Longitude, AddressMap FROM tblTraceLocationOrder WHERE OrderID = 12 AND DetialAddress = 'عند البوابة'";
        assertTrue(Fixture.await(() -> Fixture.row(sent) != null));
        // The latitude and longitude are those given to Fixture.locate, and the map address is the
        // geocoded PLACE.
        assertEquals("{Latitude=15.36, Longitude=44.21, AddressMap=" + PlaceGeocoder.PLACE + "}", Fixture.row(sent).toString());

        // a tab whose list the server answers with an error status says so
        Fixture.serviceAt(StandIn.server().baseUrl() + "none/");
        try {
            ((ViewPager2) main.findViewById(R.id.ViewPager)).setCurrentItem(1, false);
            assertTrue(Fixture.await(() -> noServer.equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            Fixture.serviceAt(null);
        }
    }

    @Test
    public void mapsGoOnOnceLocationIsGrantedAndTheGpsOn() throws Exception {
        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // The GPS provider is switched off first, so the screens start with no way to get a fix.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MapsDeliveryOder place = Robolectric.buildActivity(MapsDeliveryOder.class,
                new Intent().putExtra("Latitude", 15.345).putExtra("Longitude", 44.201)).setup().get();
        GoogleMap[] map = {null};
        ((SupportMapFragment) place.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Fixture.await(() -> map[0] != null);
        ActivityController<TraceLocationActivity> trace = Robolectric.buildActivity(TraceLocationActivity.class,
                new Intent().putExtra("OrderID", "12")).setup();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(fine);
        // Request code 1 is the map screen's. After the grant, the camera stays at the coordinates
        // passed in the intent.
        place.onRequestPermissionsResult(1, fine, granted);
        assertEquals("15.345 44.201", map[0].getCameraPosition().target.latitude + " " + map[0].getCameraPosition().target.longitude);
        // the phone knows no place yet
        trace.get().onRequestPermissionsResult(101, fine, granted);
        assertTrue(Fixture.await(() -> "حاول مرة اخر".equals(ShadowToast.getTextOfLatestToast())));
        // the GPS turned on in the settings the screen sent the user to
        Fixture.locate(15.36, 44.21);
        // Pausing and resuming the screen, as coming back from the settings would, makes it look
        // again. It then finds the position set just above and geocodes it to PLACE.
        trace.pause().resume();
        assertTrue(Fixture.await(() -> PlaceGeocoder.PLACE.equals(trace.get().customerAddress)));
    }

    @Test
    public void aPageAppendedToTheListNotifiesItsOwnRows() {
        com.selbeto.ebsEcommerce.adapters.DeliveryServiceAdapter adapter = new com.selbeto.ebsEcommerce.adapters.DeliveryServiceAdapter(RuntimeEnvironment.getApplication());
        int[] inserted = {0};
        // The observer keeps only the count of the latest inserted range.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = count;
            }
        });
        adapter.appendOrders(java.util.Arrays.asList(new OrderDeliveryService(), new OrderDeliveryService()));
        adapter.appendOrders(java.util.Collections.singletonList(new OrderDeliveryService()));
        // Two orders and then one are appended. The second append must report a range of 1,
        // covering only its own row and not all 3.
        assertEquals(1, inserted[0]);
    }
}
