package com.selbeto.ebsEcommerce.fragments;

import static org.junit.Assert.assertEquals;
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
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My orders from the bottom bar, an order's details and rating its delivery, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private MainActivity main;

    /** Customer 1 signed in, my orders open; the newest order's row. */
    private View newestOrder() throws Exception {
        Fixture.signIn("777123456", "checkout-1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav)).setSelectedItemId(R.id.nav_Orders);
        Fixture.await(() -> main.findViewById(R.id.order_recyclerview) != null
                && ((RecyclerView) main.findViewById(R.id.order_recyclerview)).getChildCount() > 0);
        return ((RecyclerView) main.findViewById(R.id.order_recyclerview)).getChildAt(0);
    }

    private DialogFragment dialog() {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Tag");
    }

    @Test
    public void wholeOrderGoesBackToTheCart() throws Exception {
        EcommerceDatabase db = new EcommerceDatabase(RuntimeEnvironment.getApplication()).open();
        db.clearCart();
        View order = newestOrder();
        order.findViewById(R.id.txtdetailOrder).performClick();
        Fixture.await(() -> dialog() != null && ((RecyclerView) dialog().getView().findViewById(R.id.recyclerDetailOrder)).getAdapter() != null);
        String id = dialog().getArguments().getString("orderID");
        assertEquals(id, ((TextView) order.findViewById(R.id.txtorderNumber)).getText().toString());
        String lines = "SELECT COUNT(*) AS N, SUM(Quantity * UnitPrice) AS T FROM tblInv_CustomersOrdersDetailsAndroid WHERE ParentID = ?";
        assertEquals("" + Fixture.row(lines, id).get("N"),
                "" + ((RecyclerView) dialog().getView().findViewById(R.id.recyclerDetailOrder)).getAdapter().getItemCount());

        dialog().getView().findViewById(R.id.btnAddCart).performClick();
        assertEquals("تمت الاضافه الى السلة بنجاح", ShadowToast.getTextOfLatestToast());
        assertEquals("" + Fixture.row(lines, id).get("N"), "" + db.getCartCount());
        assertEquals(((Number) Fixture.row(lines, id).get("T")).doubleValue(), db.getCartTotal(), 0.001);
        assertEquals("" + db.getCartCount(), MainActivity.cartCounterView.getText().toString());
    }

    @Test
    public void deliveryRatingNeedsTextAndReachesTheServer() throws Exception {
        newestOrder().findViewById(R.id.Evaluating).performClick();
        Fixture.await(() -> dialog() != null);
        View rating = dialog().getView();
        rating.findViewById(R.id.btnEvaluate).performClick();
        assertEquals("الرجاء ادخال التقيم ", ShadowToast.getTextOfLatestToast());

        ((EditText) rating.findViewById(R.id.EditEvalute)).setText("وصل بسرعة");
        rating.findViewById(R.id.btnEvaluate).performClick();
        String id = dialog().getArguments().getString("orderID");
        assertTrue(Fixture.await(() -> "وصل بسرعة".equals(Fixture.row("SELECT Evaluate FROM tblInv_CustomersOrdersAndroid WHERE ID = ?", id).get("Evaluate"))));
    }
}
