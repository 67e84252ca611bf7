package com.selbeto.ebsEcommerce.app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.Display_Location;
import com.selbeto.ebsEcommerce.Activities.LoginActivity;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Activities.MapsActivity;
import com.selbeto.ebsEcommerce.Activities.PlaceGeocoder;
import com.selbeto.ebsEcommerce.Activities.readBarcode;
import com.selbeto.ebsEcommerce.Fixture;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.StandIn;
import com.selbeto.ebsEcommerce.been.Address;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Checkout (PaymentActivity, as the cart opens it) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class PaymentTest {

    private EcommerceDatabase db;
    private ActivityController<PaymentActivity> screen;
    private PaymentActivity pay;

    /** Customer 1 signed in, a cart of 13000, checkout open with the banks and the km price loaded. */
    private void openCheckout(String note) throws Exception {
        Fixture.signIn("777123456", "checkout-1");
        db = new EcommerceDatabase(RuntimeEnvironment.getApplication()).open();
        // Quantity 2 at 6500 gives the 13000 total the later sums start from.
        db.insertToCart("1", "6281000000012", "أرز", 2, 6500.0, 13000.0, "ItemImage1.jpg", 1, "كيس", "null");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both are static fields of PaymentActivity, set here before the screen is built.
        PaymentActivity.orderNotes = note;
        PaymentActivity.bankAccountId = "";
        screen = Robolectric.buildActivity(PaymentActivity.class).setup();
        pay = screen.get();
        Fixture.await(() -> db.getBankOptions().size() > 0
                && shared.prefs.store.PrefsHelper.getInstance(pay).getInt("PriceKileMetr", 0) == 100);
    }

    private void tap(int id) throws Exception {
        pay.findViewById(id).performClick();
        // A condition already true just idles the looper once and returns.
        Fixture.await(() -> true);
    }

    /** Submits and confirms; the stand-in's order with this note, once the success dialog shows. */
    private Map<String, Object> order(String note) throws Exception {
        tap(R.id.btnexeOrder);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Fixture.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk) != null);
        // LIKE with note% matches any order whose Notes begin with the note; only the first row is
        // returned.
        return Fixture.row("SELECT * FROM tblInv_CustomersOrdersAndroid WHERE Notes LIKE ?", note + "%");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void deliveryOrderByTransferIsStoredAnnouncedAndTheCartEmptied() throws Exception {
        openCheckout("J14");
        // An address 4 km away and a second cart line of 2201; pause and resume let the screen
        // pick both up.
        Address address = new Address(0, 0, "", "", "قرب الجامع", PlaceGeocoder.PLACE);
        address.setSpaceKM(4);
        db.insertAddress(address);
        db.insertToCart("3", "6281000000043", "زيت", 2, 1100.5, 2201.0, "ItemImage3.jpg", 1, "حبة", "null");
        screen.pause().resume();
        // Two hours in turn, each checked in the field; the later one, 9:30, is what the order
        // stores.
        for (int hour : new int[] {12, 9}) {
            tap(R.id.txtTime);
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(hour, 30);
            picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
            assertEquals(hour == 12 ? "12:30 م " : "9:30 ص ", text(pay, R.id.txtTime));
        }
        tap(R.id.btnChangeMony);
        ((EditText) pay.findViewById(R.id.EdittxtchangeNumber)).setText("7788990");

        Map<String, Object> o = order("J14");
        // Worked total: 13000 + 2201 + 4 km × 100 = 15601, with 400 as CostDelivery; the fields
        // are joined so one assertion shows them all.
        assertEquals("2 3 1 7788990 9:30 ص  4 400 15601 قرب الجامع" + PlaceGeocoder.PLACE, o.get("DeliveryMethod") + " "
                + o.get("PaymentMethod") + " " + o.get("BankAccountID") + " " + o.get("ChangeNumber") + " " + o.get("DeliveryTime")
                + " " + o.get("SpaceKM") + " " + o.get("CostDelivery") + " " + o.get("Total") + " " + o.get("CustomerAddress"));
        // The first details row of the order holds quantity 2.
        assertEquals("2", "" + Fixture.row("SELECT Quantity FROM tblInv_CustomersOrdersDetailsAndroid WHERE ParentID = ?", o.get("ID")).get("Quantity"));
        // The order also leaves a push message, matched by its id as a string.
        assertEquals("/topics/AdminAndroid", Fixture.row("SELECT SendTo FROM tblPushMessages WHERE OrderID = ?", "" + o.get("ID")).get("SendTo"));

        // The success dialog comes first and its OK leads to the question about emptying the cart;
        // confirming that leaves 0 lines, a counter of 0 and a finishing screen.
        assertEquals(pay.getString(R.string.SeccessOrder), dialogText(R.id.text_dialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertEquals("هل تريد تفريغ السلة ؟", dialogText(R.id.text_dialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertEquals("0 0", db.getCartCount() + " " + MainActivity.cartCounterView.getText());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void storeCardFromAScanPaysTheOrder() throws Exception {
        openCheckout("J15");
        // Choosing btnbring shows the store-card button.
        tap(R.id.btnbring);
        assertTrue(pay.findViewById(R.id.imgbtnclientCard).isShown());
        tap(R.id.imgbtnclientCard);
        DialogFragment card = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("Tag");
        TextView number = card.getView().findViewById(R.id.EditCardNumber);
        EditText password = card.getView().findViewById(R.id.EditPassword);
        card.getView().findViewById(R.id.btnGetBlance).performClick();
        // With both fields empty the number is checked first.
        assertEquals("الرجاء ادخل الاسم", number.getError().toString());
        number.performClick();
        // Clicking the number starts readBarcode, which starts a scanner for a result; feeding
        // back SCAN_RESULT fills the field.
        readBarcode reader = Robolectric.buildActivity(readBarcode.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        Intent scan = shadowOf(reader).getNextStartedActivityForResult().intent;
        shadowOf(reader).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "100200399"));
        assertEquals("100200399", number.getText().toString());
        card.getView().findViewById(R.id.btnGetBlance).performClick();
        // With a number present, the password error comes next.
        assertEquals("الرجاء ادخل كلمة السر ", password.getError().toString());

        // Each row is number, password and expected toast; null means the pair is accepted and the
        // card dialog closes.
        String[][] refusals = {{"100200399", "4321", "رقم البطاقة المدخل غير موجود"}, {"100200300", "9999", "كلمة المرور غير صحيحة"},
                {"100200300", "4321", null}};
        for (String[] refusal : refusals) {
            number.setText(refusal[0]);
            password.setText(refusal[1]);
            card.getView().findViewById(R.id.btnGetBlance).performClick();
            assertTrue(Fixture.await(() -> refusal[2] == null ? card.getDialog() == null : refusal[2].equals(ShadowToast.getTextOfLatestToast())));
        }
        String balance = "SELECT Balance FROM tblCustomerCards WHERE CardNumber = '100200300'";
        int before = ((Number) Fixture.row(balance).get("Balance")).intValue();
        // The balance shows as the stored integer followed by .0 and a suffix.
        assertEquals(before + ".0ريال", text(pay, R.id.txtAccount_balance));
        assertEquals("100200300", order("J15").get("CardNumber"));
        // Paying by card takes the 13000 cart total from the stored balance.
        assertEquals(before - 13000, ((Number) Fixture.row(balance).get("Balance")).intValue());
    }

    @Test
    public void floosakChoiceOpensItsScreen() throws Exception {
        openCheckout("J16");
        // Pay on receipt shows its group of choices; ticking the Floosak option starts
        // CheckUserFloosakActivity.
        tap(R.id.rdReceipt);
        assertTrue(pay.findViewById(R.id.LinearLayoutPaymentDelivery).isShown());
        tap(R.id.rdFloosak);
        tap(R.id.ch_paymentFloosak);
        Activity floosak = Robolectric.buildActivity(CheckUserFloosakActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals(pay.getString(R.string.checkUser), text(floosak, R.id.txt_main_title));
        // Its back arrow finishes it.
        floosak.findViewById(R.id.btn_arrow_back).performClick();
        assertTrue(floosak.isFinishing());
    }

    @Test
    public void addressFromTheMapIsListedAndOfferedAtCheckout() throws Exception {
        // Set before checkout so the map screen finds permission, GPS and a last known place.
        Fixture.locate(15.35, 44.20);
        openCheckout("J17");
        tap(R.id.imgbtnAddressDelivery);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        Fixture.await(() -> text(maps, R.id.txtCustomerLocating).equals(PlaceGeocoder.PLACE));
        // The place lookup ran off the main thread.
        assertNotEquals(android.os.Looper.getMainLooper().getThread(), PlaceGeocoder.lookupThread);
        EditText detail = maps.findViewById(R.id.detailAddress);
        maps.findViewById(R.id.btnSaveAddress).performClick();
        // Saving without details is refused with an error on the field.
        assertEquals("الرجاء ادخل تفاصيل  العنوان", detail.getError().toString());
        detail.setText("قرب الجامع");
        maps.findViewById(R.id.btnSaveAddress).performClick();
        assertTrue(maps.isFinishing());

        // A fresh Display_Location lists the one saved address.
        RecyclerView rows = Robolectric.buildActivity(Display_Location.class).setup().get().findViewById(R.id.recyclerAddress);
        Fixture.await(() -> rows.getChildCount() == 1);
        assertEquals(PlaceGeocoder.PLACE, ((TextView) rows.getChildAt(0).findViewById(R.id.lblMapAddress)).getText().toString());
        // about 5.9 km from the store point, kept in whole kilometres
        assertEquals("6 كم", ((TextView) rows.getChildAt(0).findViewById(R.id.lblSpaceKM)).getText().toString());
        screen.pause().resume();
        // The 6 km kept gives 6 × 100 = 600 for delivery, so the total is 13000 + 600 = 13600.
        assertTrue(Fixture.await(() -> text(pay, R.id.tv_costD).equals("600 ريال ")));
        ViewGroup total = pay.findViewById(R.id.linerTotallAll);
        assertEquals("الاجمالي مع التوصيل 13600 ريال ", ((TextView) total.getChildAt(0)).getText() + " " + ((TextView) total.getChildAt(1)).getText());

        // a place with no address is saved with its coordinates all the same
        Fixture.locate(0, 44.20);
        MapsActivity sea = Robolectric.buildActivity(MapsActivity.class).setup().get();
        Fixture.await(() -> true);
        ((EditText) sea.findViewById(R.id.detailAddress)).setText("في البحر");
        sea.findViewById(R.id.btnSaveAddress).performClick();
        // The coordinates reach PaymentActivity's static fields even with latitude 0.
        assertEquals("0.0 44.2", PaymentActivity.latitude + " " + PaymentActivity.longitude);
    }

    @Test
    public void refusalsComeInTheirOrder() throws Exception {
        openCheckout("J14 refused");
        tap(R.id.btnChangeMony);
        // Refusals in order: an empty number, then 5 digits, too few, then a 7-digit number passes
        // on to the missing-address check.
        String[][] steps = {{"", "الرجاء ادخال رقم الحوالة"}, {"12345", "الرجاء ادخال  اكثر من 6 ارقام الحوالة"},
                {"1234567", "الرجاء تحديد عنوان التوصيل "}};
        for (String[] step : steps) {
            ((EditText) pay.findViewById(R.id.EdittxtchangeNumber)).setText(step[0]);
            tap(R.id.btnexeOrder);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        tap(R.id.btnbring);
        // An empty bankAccountId with the btnbring choice gives the no-bank-account message.
        PaymentActivity.bankAccountId = "";
        tap(R.id.btnexeOrder);
        assertEquals("لايوجد حساب لشركة في البنوك ", ShadowToast.getTextOfLatestToast());

        tap(R.id.btnFeaturedClient);
        // The balance values -0.0, 0.0 and 12000 (below the 13000 total) each give their own
        // dialog message.
        String[][] cards = {{"-0.0", " الرجاء الضغط على زر (+)"}, {"0.0ريال", " رصيدك صفر"}, {"12000.0ريال", " رصيدك لايسمح"}};
        for (String[] card : cards) {
            PaymentActivity.balanceValue = card[0];
            PaymentActivity.balanceText.setText(card[0]);
            tap(R.id.btnexeOrder);
            assertTrue(dialogText(android.R.id.message).startsWith(card[1]));
        }
        // With an empty cart and pay on receipt the order is not sent.
        db.clearCart();
        tap(R.id.btnReceipt);
        tap(R.id.btnexeOrder);
        assertEquals("لم يتم ارسال الطلب", dialogText(android.R.id.message));

        // signed out, with a line in the cart: the login screen opens
        db.deleteAccounts();
        db.insertToCart("3", "6281000000043", "زيت", 1, 2200.0, 2200.0, "ItemImage3.jpg", 1, "حبة", "null");
        // A new screen built after the accounts are deleted.
        PaymentActivity signedOut = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        signedOut.findViewById(R.id.btnbring).performClick();
        signedOut.findViewById(R.id.btnexeOrder).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean waiting() {
        // True while any shown ProgressDialog is still showing, that is while a request's wait is
        // open.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void cardCheckAndOrderWithoutAnAnswerCloseTheirWaitWithAMessage() throws Exception {
        openCheckout("J18");
        tap(R.id.btnbring);
        tap(R.id.imgbtnclientCard);
        View card = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("Tag")).getView();
        ((TextView) card.findViewById(R.id.EditCardNumber)).setText("100200300");
        ((EditText) card.findViewById(R.id.EditPassword)).setText("4321");
        tap(R.id.btnChangeMony);
        ((EditText) pay.findViewById(R.id.EdittxtchangeNumber)).setText("7788990");
        try {
            // nothing listening, then an address the stand-in answers with 404
            for (String url : new String[] {"http://127.0.0.1:1/TraderService/", StandIn.server().baseUrl() + "none/"}) {
                // serviceAt clears the cached Retrofit so the next call is built against this
                // address.
                Fixture.serviceAt(url);
                ShadowToast.reset();
                card.findViewById(R.id.btnGetBlance).performClick();
                // The card check must close its wait and show the connection-error toast.
                assertTrue(Fixture.await(() -> !waiting() && pay.getString(R.string.errorConnectServer).equals(ShadowToast.getTextOfLatestToast())));
                tap(R.id.btnexeOrder);
                ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
                // The order's wait then closes on the not-sent dialog.
                assertTrue(Fixture.await(() -> !waiting()));
                assertEquals("لم يتم ارسال الطلب", dialogText(android.R.id.message));
            }
        } finally {
            Fixture.serviceAt(null);
        }
    }
}
