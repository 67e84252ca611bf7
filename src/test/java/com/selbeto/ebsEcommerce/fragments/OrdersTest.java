/*
 * Opens the orders tab of MainActivity as customer 1 and checks an order's details, putting the
 * order back in the local cart, rating its delivery, and fractional numbers. The expected values
 * are read from the server tables through Fixture.row. newestOrder signs in, builds the activity,
 * selects the orders tab and waits for the first row. It fills the main and controller fields that
 * dialog() and the recreate step rely on, so each test calls it before using them. Every dialog is
 * found under the tag "Tag" in main's fragment manager.
 */
package com.selbeto.ebsEcommerce.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Fixture;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.StandIn;
import com.selbeto.ebsEcommerce.been.Cart;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders from the bottom bar, an order's details and rating its delivery, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Set by newestOrder and read by dialog(). It is replaced when the activity is recreated.
     */
    private MainActivity main;
    /**
     * Kept so that a test can recreate the activity as a rotation would.
     */
    private ActivityController<MainActivity> controller;

    /** Customer 1 signed in, my orders open; the newest order's row. */
    private View newestOrder() throws Exception {
        Fixture.signIn("777123456", "checkout-1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.nav)).setSelectedItemId(R.id.nav_Orders);
        Fixture.await(() -> main.findViewById(R.id.order_recyclerview) != null
                && ((RecyclerView) main.findViewById(R.id.order_recyclerview)).getChildCount() > 0);
        // Child 0 is the top row of the list, which is the newest order.
        return ((RecyclerView) main.findViewById(R.id.order_recyclerview)).getChildAt(0);
    }

    private DialogFragment dialog() {
        // Returns null until a dialog has been shown under the tag "Tag".
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Tag");
    }

    @Test
    public void wholeOrderGoesBackToTheCart() throws Exception {
        EcommerceDatabase db = new EcommerceDatabase(RuntimeEnvironment.getApplication()).open();
        // The cart starts empty, so after "add to cart" its row count and total equal the order's
        // line count and value.
        db.clearCart();
        View order = newestOrder();
        order.findViewById(R.id.txtdetailOrder).performClick();
        // Waits for both the dialog and its details adapter, because the details arrive after the
        // dialog shows.
        Fixture.await(() -> dialog() != null && ((RecyclerView) dialog().getView().findViewById(R.id.recyclerDetailOrder)).getAdapter() != null);
        String id = dialog().getArguments().getString("orderID");
        assertEquals(id, ((TextView) order.findViewById(R.id.txtorderNumber)).getText().toString());
        // The query gives N, the order's line count, and T, its total of quantity × price, from
        // the server's detail table for that order.
        String lines = "SELECT COUNT(*) AS N, SUM(Quantity * UnitPrice) AS T FROM tblInv_CustomersOrdersDetailsAndroid WHERE ParentID = ?";
        // Both sides are turned into strings, because the server count and the adapter count are
        // not of the same boxed type and would not be equal as objects.
        assertEquals("" + Fixture.row(lines, id).get("N"),
                "" + ((RecyclerView) dialog().getView().findViewById(R.id.recyclerDetailOrder)).getAdapter().getItemCount());

        dialog().getView().findViewById(R.id.btnAddCart).performClick();
        assertEquals("تمت الاضافه الى السلة بنجاح", ShadowToast.getTextOfLatestToast());
        // Each order line becomes one cart row, and the total below matches T within 0.001.
        assertEquals("" + Fixture.row(lines, id).get("N"), "" + db.getCartCount());
        assertEquals(((Number) Fixture.row(lines, id).get("T")).doubleValue(), db.getCartTotal(), 0.001);
        // The badge shows the new cart count.
        assertEquals("" + db.getCartCount(), MainActivity.cartCounterView.getText().toString());
        for (Cart line : db.getCartList()) {
            // Every cart line keeps its total equal to price × quantity.
            assertEquals(line.getPrice() * line.getQuantity(), line.getTotal(), 0.001);
        }
    }

    @Test
    public void deliveryRatingNeedsTextAndReachesTheServer() throws Exception {
        newestOrder().findViewById(R.id.Evaluating).performClick();
        Fixture.await(() -> dialog() != null);
        // a rotation keeps the rating open
        main = controller.recreate().get();
        Fixture.await(() -> dialog() != null && dialog().getView() != null);
        View rating = dialog().getView();
        // With no text typed, the rating is refused with a toast.
        rating.findViewById(R.id.btnEvaluate).performClick();
        assertEquals("الرجاء ادخال التقيم ", ShadowToast.getTextOfLatestToast());

        ((EditText) rating.findViewById(R.id.EditEvalute)).setText("وصل بسرعة");
        // a server answering with an error status closes the waiting dialog and says so
        Fixture.serviceAt(StandIn.server().baseUrl() + "none/");
        try {
            rating.findViewById(R.id.btnEvaluate).performClick();
            assertTrue(Fixture.await(() -> "لم يتم ارسال تقيمك".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Fixture.serviceAt(null);
        }
        // With the usual address back, the rating is stored in the Evaluate column of the order
        // row.
        rating.findViewById(R.id.btnEvaluate).performClick();
        // The order id comes from the dialog's arguments, which survived the recreate.
        String id = dialog().getArguments().getString("orderID");
        assertTrue(Fixture.await(() -> "وصل بسرعة".equals(Fixture.row("SELECT Evaluate FROM tblInv_CustomersOrdersAndroid WHERE ID = ?", id).get("Evaluate"))));
    }

    @Test
    public void detailsStillLoadingAddNoLineOfTheOrderSeenBefore() throws Exception {
        EcommerceDatabase db = new EcommerceDatabase(RuntimeEnvironment.getApplication()).open();
        db.clearCart();
        View newest = newestOrder();
        ((RecyclerView) main.findViewById(R.id.order_recyclerview)).getChildAt(1).findViewById(R.id.txtdetailOrder).performClick();
        Fixture.await(() -> dialog() != null && ((RecyclerView) dialog().getView().findViewById(R.id.recyclerDetailOrder)).getAdapter() != null);
        dialog().dismiss();
        newest.findViewById(R.id.txtdetailOrder).performClick();
        // This only runs the pending show, so the dialog's view exists while its details may still
        // be loading when add to cart is tapped.
        main.getSupportFragmentManager().executePendingTransactions();
        dialog().getView().findViewById(R.id.btnAddCart).performClick();
        String id = ((TextView) newest.findViewById(R.id.txtorderNumber)).getText().toString();
        // Every cart line must be a line of the newest order. An older order's line left in the
        // list must not be added, and a failure message names the item.
        for (Cart line : db.getCartList()) {
            assertNotNull(line.getItemName(), Fixture.row("SELECT ItemID FROM tblInv_CustomersOrdersDetailsAndroid"
                    + " WHERE ParentID = ? AND ItemID = ?", id, line.getItemNumber()));
        }
    }

    @Test
    public void ordersShowCentsAndHalfUnits() throws Exception {
        Fixture.signIn("777123456", "checkout-1");
        // Builds an order straight through the service call, using the session id that signIn
        // stored. The order becomes the newest, with one line of 2.5 units at 900.5.
        com.google.gson.JsonObject order = new com.google.gson.JsonObject();
        order.addProperty("SessionID", shared.prefs.store.PrefsHelper.getInstance(RuntimeEnvironment.getApplication())
                .get(com.selbeto.ebsEcommerce.Extra.PreferenceKeys.sessionId));
        order.addProperty("Name", "CreateCustomerOrder");
        order.addProperty("_Args", "{'Master':[{'CustomerID':1}],'Details':[{'ItemID':6,'ItemName':'تونة','UnitName':'علبة',"
                + "'Quantity':2.5,'UnitPrice':900.5,'Barcode':'6281000000098','ItemType':'اصناف مخزنية'}]}");
        com.selbeto.ebsEcommerce.network.RetrofitClient.createService().callMethod(order).execute();
        View row = newestOrder();
        // 2.5 × 900.5 = 2251.25. The "0.##" pattern keeps two decimals, and building the text with
        // DecimalFormat matches the separator of the default locale.
        assertEquals(new java.text.DecimalFormat("0.##").format(2251.25) + "  ر.ي  ", ((TextView) row.findViewById(R.id.txttotall)).getText().toString());
        row.findViewById(R.id.txtdetailOrder).performClick();
        Fixture.await(() -> dialog() != null && ((RecyclerView) dialog().getView().findViewById(R.id.recyclerDetailOrder)).getChildCount() > 0);
        View line = ((RecyclerView) dialog().getView().findViewById(R.id.recyclerDetailOrder)).getChildAt(0);
        // The half unit shows as "2.5", not rounded to a whole number.
        assertEquals("2.5", ((TextView) line.findViewById(R.id.lblQuantity)).getText().toString());
    }
}
