/*
 * Runs the checkout screen. It binds the payment layout, lets the user pick a payment method (1
 * receipt, 2 featured client balance, 3 bank transfer, 4 the rdFloosak option) and a delivery
 * method (1 pickup, 2 home delivery), checks the choice against the cart and the card balance, and
 * posts the order over RetrofitClient. Click and radio listeners write the static paymentMethod
 * and deliveryMethod, and submitOrder reads them. Public static text views and strings such as
 * cardNumber, cardPassword and balanceText are reachable from outside this class. Control runs
 * setListeners, submitOrder, showOrderConfirmDialog, sendOrderRequest, handleOrderResponse and
 * sendOrderNotification, and the success dialogs can clear the cart and return home.
 */
package com.selbeto.ebsEcommerce.app.payment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import androidx.transition.TransitionManager;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.Activities.LoginActivity;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Activities.MapsActivity;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.ValidationUtils;
import com.selbeto.ebsEcommerce.Extra.SpinnerUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.been.Address;
import com.selbeto.ebsEcommerce.been.MasterOrder;
import com.selbeto.ebsEcommerce.been.ResultRES;
import com.selbeto.ebsEcommerce.been.TwoValues;
import com.selbeto.ebsEcommerce.been.changepayment;
import com.selbeto.ebsEcommerce.binding.PaymentBinding;
import com.selbeto.ebsEcommerce.callbacks.DialogCallback;
import com.selbeto.ebsEcommerce.core.SimpleToolbar;
import com.selbeto.ebsEcommerce.core.BaseActivity;
import com.selbeto.ebsEcommerce.core.FragmentListener;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.dialogs.CardBalanceFragment;
import com.selbeto.ebsEcommerce.cart.CartFragment;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.detail.HomeFragment;
import com.example.myfcm.been.DataFCM;
import com.example.myfcm.been.RequstMassegeFirabase;
import com.example.myfcm.been.ResultMesageFirabse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.checkbox.MaterialCheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import shared.prefs.store.PrefsHelper;

public class PaymentActivity extends BaseActivity<PaymentBinding> {

    /**
     * 0 means nothing chosen, 1 is pickup and 2 is home delivery. Because it is static, the value
     * outlives a single activity instance, so resetDefaults sets it to 2 each time the screen
     * binds.
     */
    private static int deliveryMethod;
    /**
     * 1 is receipt, 2 is featured client, 3 is bank transfer and 4 is set only by rdFloosak. While
     * it is 0, submitOrder returns without any message.
     */
    private static int paymentMethod;
    private FragmentActivity activity;
    private CardView mapCardView;
    private MaterialCheckBox floosakCheckBox;
    private LinearLayout floosakLayout;
    private Button transferButton;
    private Button featuredClientButton;
    private Button receiptButton;
    private ImageButton locationButton;
    private Button submitButton;
    private Button pickupButton;
    private LinearLayout pickupLayout;
    private Button deliveryButton;
    private LinearLayout deliveryLayout;
    private LinearLayout extraLayout;
    private ImageButton addPaymentButton;
    private LinearLayout receiptLayout;
    private LinearLayout bankLayout;
    private LinearLayout featuredLayout;
    private LinearLayout deliveryPriceLayout;
    private LinearLayout totalPriceLayout;
    private Spinner addressSpinner;
    private Spinner bankSpinner;
    private WebView marqueeWebView;
    private EditText transferNumberInput;
    /**
     * Copied from the selected address row in AddressSelectedListener and sent unchanged as the
     * order's latitude and longitude.
     */
    public static String latitude;
    public static String longitude;
    public static TextView deliveryCostText;
    public static TextView totalWithDeliveryText;
    public static TextView balanceText;
    public static TextView subtotalText;
    public static TextView discountText;
    public static TextView totalText;
    public static TextView timeText;
    /**
     * Both card values pass through Encrypted.encrypt when the order is built. cardNumber falls
     * back to "00", and submitOrder resets it to "00" for every method except 2.
     */
    public static String cardPassword="";
    public static String cardNumber="00";
    /**
     * Taken from the txtExtr view of the selected address row. Pickup orders ignore it and send
     * "NoAddrss".
     */
    public static String selectedAddress="no_address";
    /**
     * Filled from the bank spinner selection. While it still holds its initial literal,
     * submitOrder refuses method 3.
     */
    public static String bankAccountId="";
    public static String orderNotes;
    /**
     * "-0.0" marks a balance that has not been read yet. submitOrder blocks method 2 while the
     * value contains it, and resetDefaults restores it.
     */
    public static String balanceValue="-0.0";
    private static String fcmTitle = "";
    private static String fcmMessage = "";
    /**
     * Cart total from database.getCartTotal. It is read on bind and read again in submitOrder just
     * before the balance comparison.
     */
    private Double totalPrice = 0.0;
    private ProgressDialog progressDialog;
    private EcommerceDatabase database;
    private ArrayList<Address> addresses;
    private ArrayList<TwoValues> addressValues = new ArrayList<>();
    private ArrayList<TwoValues> bankAccounts;
    /**
     * Distance of the selected address from getSpaceKM. A value of 0 hides the delivery price
     * rows, and any other value is multiplied by the stored per-kilometre price.
     */
    private long distanceKm = 0;
    private PaymentViewModel viewModel;
    /**
     * deliveryTime stays "00" until the time picker sets it, and that string is sent with the
     * order as is.
     */
    private String amPmSuffix, deliveryTime="00";
    private int pickerHour, pickerMinute;

    private AlertDialog alertDialog;
    /**
     * Builds a non-cancelable yes/no dialog. Yes opens the system location settings under request
     * code 1888. The GPS check right after that launch reflects the state at tap time, not after
     * the user returns; the return is handled in onActivityResult.
     */
    private void showGpsDisabledDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(getResources().getString(R.string.GPSEnanbled));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1888);
                LocationManager locationManager = (LocationManager) activity.getSystemService(LOCATION_SERVICE);
                if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                } else {
                    boolean isVPN=false;
                    try {
                        // If the check throws, isVPN stays false and the map screen opens.
                        isVPN = ValidationUtils.isNetworkAvailable(activity);
                    } catch (Exception e) {}

                    if(isVPN) {
                        MessageUtils.showToast(activity, "جهازك مثبت VPN ..الرجاء حذف VPN من اجل تحديد موقعك");
                    }else {
                        startActivityForResult(new Intent(activity, MapsActivity.class), 1);
                    }
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private SimpleToolbar toolbar;

    /**
     * Shows one panel (receipt, bank or featured) and highlights the chosen button while resetting
     * the others. Cases 1 to 3 break to the shared tail, which applies the map card layout params
     * and hides extraLayout. Case 4 applies its own params, shows extraLayout and returns early.
     * Any other value returns and leaves the view unchanged.
     */
    private void updatePaymentMethodView(int selectedMethod) {
        LinearLayout.LayoutParams layoutParams;
        switch (selectedMethod) {
            case 1:
                receiptLayout.setVisibility(View.VISIBLE);
                bankLayout.setVisibility(View.GONE);
                featuredLayout.setVisibility(View.GONE);
                receiptButton.setBackgroundResource(R.drawable.receipt_click);
                transferButton.setBackgroundResource(R.drawable.transfer_change_normal_app);
                transferButton.setTextColor(getResources().getColor(R.color.white));
                featuredClientButton.setTextColor(this.getResources().getColor(R.color.white));
                receiptButton.setTextColor(this.getResources().getColor(R.color.blue));
                featuredClientButton.setBackgroundColor(getResources().getColor(R.color.backAPP));

                // Cases 1 and 3 make the map card wrap its content at full width. Case 2 changes
                // only the height.
                layoutParams = (LinearLayout.LayoutParams) mapCardView.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                break;

            case 2:
                receiptLayout.setVisibility(View.GONE);
                bankLayout.setVisibility(View.GONE);
                featuredLayout.setVisibility(View.VISIBLE);
                receiptButton.setBackgroundResource(R.drawable.bckraceipt);
                receiptButton.setTextColor(this.getResources().getColor(R.color.white));
                transferButton.setBackgroundResource(R.drawable.transfer_change_normal_app);
                transferButton.setTextColor(this.getResources().getColor(R.color.white));
                featuredClientButton.setBackgroundResource(R.drawable.featured_client_click);
                featuredClientButton.setTextColor(this.getResources().getColor(R.color.blue));

                DisplayMetrics dimension = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dimension);
                int height = dimension.heightPixels / 3;

                layoutParams = (LinearLayout.LayoutParams) mapCardView.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                break;
            case 3:
                receiptLayout.setVisibility(View.GONE);
                bankLayout.setVisibility(View.VISIBLE);
                featuredLayout.setVisibility(View.GONE);
                receiptButton.setBackgroundResource(R.drawable.bckraceipt);
                receiptButton.setTextColor(this.getResources().getColor(R.color.white));
                transferButton.setBackgroundResource(R.drawable.transfer_chenge_white);
                transferButton.setTextColor(this.getResources().getColor(R.color.blue));
                featuredClientButton.setBackgroundColor(getResources().getColor(R.color.backAPP));
                featuredClientButton.setTextColor(this.getResources().getColor(R.color.white));

                DisplayMetrics dimension1 = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dimension1);
                int height1 = dimension1.heightPixels / 4;
                layoutParams = (LinearLayout.LayoutParams) mapCardView.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                break;
            case 4:
                receiptLayout.setVisibility(View.GONE);
                bankLayout.setVisibility(View.GONE);
                featuredLayout.setVisibility(View.GONE);
                receiptButton.setBackgroundResource(R.drawable.bckraceipt);
                receiptButton.setTextColor(getResources().getColor(R.color.white));
                transferButton.setBackgroundResource(R.drawable.transfer_chenge_white);
                transferButton.setTextColor(getResources().getColor(R.color.blue));
                featuredClientButton.setBackgroundColor(getResources().getColor(R.color.backAPP));
                featuredClientButton.setTextColor(getResources().getColor(R.color.white));
                DisplayMetrics dimension2 = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dimension2);
                int height2 = dimension2.heightPixels / 4;
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mapCardView.getLayoutParams();
                layoutParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams2.width = LinearLayout.LayoutParams.MATCH_PARENT;
                mapCardView.setLayoutParams(layoutParams2);
                extraLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }

        // Reached only from cases 1 to 3, which is why extraLayout is hidden for every method
        // except 4.
        mapCardView.setLayoutParams(layoutParams);
        extraLayout.setVisibility(View.GONE);
    }

    /**
     * Must run before resetDefaults, setListeners or any listener. Every view field, including the
     * public static text views, is null until this assigns it.
     */
    private void bindViews() {
        transferNumberInput = getBinding().EdittxtchangeNumber;
        deliveryCostText  = getBinding().tvCostD;
        totalWithDeliveryText  = getBinding().tvTotallAll;
        deliveryPriceLayout = getBinding().priceDelivery;
        totalPriceLayout = getBinding().linerTotallAll;
        submitButton = getBinding().btnexeOrder;
        floosakCheckBox = getBinding().ch_paymentFloosak;
        floosakLayout = getBinding().linerfloosak;

        timeText = getBinding().txtTime;

        totalText = getBinding().lblTotallAll;
        subtotalText = getBinding().lblTotall;
        discountText = getBinding().lblserviceDelivery;

        receiptLayout = getBinding().LinearLayoutPaymentDelivery;
        receiptButton = getBinding().btnReceipt;
        featuredClientButton = getBinding().btnFeaturedClient;
        transferButton = getBinding().btnChangeMony;
        pickupButton = getBinding().btnbring;
        deliveryButton = getBinding().btnserviceHouse;
        pickupLayout = getBinding().linearLayoutbring;
        deliveryLayout = getBinding().linearLayoutDelivery;
        bankLayout = getBinding().controlOverviewChangeMony;
        featuredLayout = getBinding().controlOverviewMyMony;
        addressSpinner = getBinding().spinnerAddress;
        bankSpinner = getBinding().spinnerchange;
        addPaymentButton = getBinding().imgbtnclientCard;
        ImageButton showFloosakButton = getBinding().imgShowFloosak;
        locationButton = getBinding().imgbtnAddressDelivery;
        balanceText =  getBinding().txtAccountBalance;
        mapCardView = getBinding().CardViewPayment;
        marqueeWebView = getBinding().webView;
        extraLayout = getBinding().linMainFloosak;

    }

    /**
     * Walks a chain of guards, and the first one that fails ends the call. A method of 0 returns
     * silently. Method 3 needs a transfer number of at least 6 characters: "12345" shows a toast
     * and "123456" passes. Home delivery needs at least one address. A total that is not positive
     * returns silently, and with no account row the user is sent to login. Method 2 adds balance
     * checks. Only when every guard passes does the confirmation dialog appear.
     */
    private void submitOrder() {
        if (paymentMethod == 0 || deliveryMethod == 0) return;

        if (paymentMethod == 3) {
            String transferNumber = transferNumberInput.getText().toString().trim();
            if (transferNumber.length() == 0) {
                MessageUtils.showToast(activity, "الرجاء ادخال رقم الحوالة");
                transferNumberInput.requestFocus();
                return;
            }
            if (transferNumberInput.getText().toString().trim().length() < 6) {
                MessageUtils.showToast(activity, "الرجاء ادخال  اكثر من 6 ارقام الحوالة");
                transferNumberInput.requestFocus();
                return;
            }
        }

        if (deliveryMethod == 2) {
            // A null addressValues skips this check. Only a list that exists and is empty stops
            // the order.
            if (addressValues != null && addressValues.size() == 0) {
                MessageUtils.showToast(activity, "الرجاء تحديد عنوان التوصيل ");
                addressSpinner.requestFocus();
                transferNumberInput.setFocusable(false);
                transferNumberInput.setFocusable(true);
                return;
            }
        }


        // 0.0 and negative totals stop here without a message, so an empty cart never reaches the
        // dialogs below.
        if (!(totalPrice > 0)) return;
        // An empty tblAccount means no signed-in account. The user is sent to LoginActivity and no
        // order is built.
        Cursor cursor = database.rawCursor("select * from  tblAccount");

        if (cursor.getCount() < 1) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            try {
                String cardNum = "00";

                // The card number is sent only with method 2. Every other method sends "00" and
                // clears the static copy too.
                if (paymentMethod == 2) {

                    cardNum = cardNumber;

                } else {
                    cardNumber = "00";
                }

                String address = "no_address";
                // Pickup sends the fixed "NoAddrss" marker. Home delivery sends the spinner's
                // selectedAddress.
                if (deliveryMethod == 1) {
                    address = "NoAddrss";
                } else {
                    address = selectedAddress;
                }

                String bankNom="";
                String bankId="0";

                if(paymentMethod == 3){
                    bankNom = transferNumberInput.getText().toString().trim();
                    bankId=bankAccountId;
                    // This compares references, so it is true only while bankAccountId still holds
                    // its initial "" literal, which means no bank spinner selection has run.
                    if(bankAccountId=="") {
                        MessageUtils.showToast(activity, "لايوجد حساب لشركة في البنوك ");
                        return;
                    }
                }

                if(paymentMethod == 2){
                    bankNom = "00";
                }

                if(totalPrice == 0 ){
                    showMessageDialog("  إجمالي السلة يساوي صفر...  لا يسمح بتنفيذ الطلب !", "ملاحظة", null);
                    return;
                }

                // Fills the order from the screen state. The customer ID and phone number come
                // from PrefsHelper with a default of 0, and the distance is sent as text.
                MasterOrder order = new MasterOrder();
                order.setCustomerID(""+PrefsHelper.getInstance(activity).getInt(PreferenceKeys.userId,0));
                order.setChangeNumber(bankNom);
                order.setPaymentMethod(paymentMethod);
                order.setDeliveryMethod(deliveryMethod);
                order.setCustomerAddress(address);
                order.setCardNumber(Encrypted.encrypt(cardNum));
                order.setCardPassword(Encrypted.encrypt(cardPassword));
                order.setBankAccountID(bankId);
                order.setLatitude(latitude);
                order.setLongitude(longitude);
                order.setSpaceKM(String.valueOf(distanceKm));

                order.setNotes(orderNotes+" "+PrefsHelper.getInstance(activity).getInt(PreferenceKeys.phoneNumber, 0));
                order.setDeliveryTime(deliveryTime);

                String orderMSG;
                new Gson().toJson(order);
                // Reads the cart total again so the balance comparison below uses the cart as it
                // is now.
                totalPrice = database.getCartTotal();
                if(paymentMethod == 2){
                    if(balanceValue.contains("-0.0")){
                        showMessageDialog(" الرجاء الضغط على زر (+)  تحت العميل المميز وقراة الباركود وادخال كلمة السر", "ملاحظة", null);
                        return;
                    }
                    // The balance is parsed from the displayed text after the currency word is
                    // stripped. Text that cannot be parsed becomes 0 and gets the zero-balance
                    // message. For example, "1500 ريال" gives 1500.0. A total of 1200 passes, and
                    // a total of 1600 shows the insufficient-balance dialog. A total of exactly
                    // 1500 is neither less nor greater, so it returns with no message.
                    if (balanceText.getText().toString().contains("ريال")) {
                        String bl = balanceText.getText().toString().replace("ريال", "").trim();
                        Double blValue = 0.0;
                        try {
                            blValue = Double.valueOf(bl);
                        } catch (Exception ex) {
                        }

                        if(blValue == 0){
                            showMessageDialog(" رصيدك صفر لايسمح بالشراء", "ملاحظة", null);
                            return;
                        }

                        if(blValue < totalPrice){
                            showMessageDialog(" رصيدك لايسمح بالشراء", "ملاحظة", null);
                            return;
                        }

                        if(!(blValue > totalPrice)){
                            return;
                        }
                    } else {
                        // Balance text without the currency word, such as a value never filled in,
                        // ends the call silently.
                        return;
                    }

                    ArrayList<MasterOrder> entries = new ArrayList<>();
                    entries.add(order);
                    // buildOrderJson serializes the order with its cart lines. This check only
                    // matches a single-quoted empty Details array.
                    orderMSG = database.buildOrderJson(entries);
                    if(orderMSG.contains("'Details':[]")){
                        showMessageDialog("لم يتم ارسال الطلب", "عد المحاولة", null);
                        return;
                    }
                }else{
                    ArrayList<MasterOrder> entries = new ArrayList<>();
                    entries.add(order);
                    orderMSG = database.buildOrderJson(entries);
                    if(orderMSG.contains("'Details':[]")){
                        showMessageDialog("لم يتم ارسال الطلب", "عد المحاولة", null);
                        return;
                    }
                }
                // Nothing is sent yet. The request goes out only if the user confirms this dialog.
                showOrderConfirmDialog("هل تريد تنفيذ الطلب", "ملاحظة", orderMSG);
            } catch (Exception e) {
                // Any exception thrown while building the order ends the call with a generic
                // toast.
                showToast("error");
            }

        }
    }

    /**
     * Starts every bind on home delivery and the featured client method. It must run after
     * bindViews because both view updates touch the bound views.
     */
    private void resetDefaults() {
        balanceValue="-0.0";
        deliveryMethod = 2;
        updateDeliveryView(2);

        paymentMethod = 2;
        updatePaymentMethodView(2);
    }

    /**
     * Fills the spinner from getAddressOptions and keeps the full rows from tblAddress, newest id
     * first. AddressSelectedListener indexes addresses by spinner position, so both queries must
     * return rows in the same order and count.
     */
    private void loadAddresses() {
        addressValues = database.getAddressOptions();
        addresses = database.getAddressList("select *from tblAddress order by id DESC");
        asContext();
        SpinnerUtils.setSpinnerItemsAlt(this,addressSpinner, addressValues);
        addressSpinner.setOnItemSelectedListener(new AddressSelectedListener());
    }

    /**
     * Marks the home screen as current and asks MainActivity.mainContext, cast to
     * FragmentListener, to show HomeFragment. The finally block ends this activity even if the
     * cast or call throws, so finish can run twice on success.
     */
    private void returnToHome() {
        AppState.currentScreen = "home_fragment";
        try {

            ((FragmentListener) MainActivity.mainContext).onFragmentAction(new HomeFragment(), "home_fragment");
            finish();

           } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "retunHome() returned: pp=" + e.toString());
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    /**
     * Sends the notification request and ignores it. Both callbacks are empty, so neither success
     * nor failure changes the screen.
     */
    private void sendOrderNotification(RequstMassegeFirabase requstMassegeFirabase) {
        com.example.myfcm.api.ApiClientFirebase.getApi().sendMessage(requstMassegeFirabase).enqueue(new retrofit2.Callback<ResultMesageFirabse>() {
            @Override
            public void onResponse(retrofit2.Call<ResultMesageFirabse> call, retrofit2.Response<ResultMesageFirabse> response) {
            }

            @Override
            public void onFailure(retrofit2.Call<ResultMesageFirabse> call, Throwable t) {

            }
        });
    }

    /**
     * Replaces the shared alertDialog with a non-cancelable dialog that has one positive button.
     * callback may be null; when it is set, onClosed runs after dismissal.
     */
    private void showMessageDialog(String message, String title, final DialogCallback callback) {

        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setMessage(message);
        alertDialog.setTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                "نعم",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null)
                            callback.onClosed();
                    }
                });
        alertDialog.show();
    }
    private retrofit2.Call<String> pendingCall = null;
    public PaymentActivity() {

        LatLng sanaaCoordinates = new LatLng(15.397889, 44.176253);
    }
    /**
     * Each button and its matching radio button set the same payment code. The radio listeners act
     * only when a button becomes checked, so the uncheck event from the previous radio does not
     * overwrite the new method.
     */
    private void setListeners() {
        floosakCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LinearLayout layout = floosakLayout;
                if (isChecked) {
                    layout.setVisibility(View.VISIBLE);
                    // Checking the box reveals floosakLayout and opens CheckUserFloosakActivity.
                    // Unchecking only hides the layout.
                    startActivity(new Intent(getApplicationContext(), CheckUserFloosakActivity.class));
                } else
                    layout.setVisibility(View.GONE);

            }
        });
        getBinding().imgShowFloosak.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), CheckUserFloosakActivity.class));
        });
        receiptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                paymentMethod = 1;
                updatePaymentMethodView(paymentMethod);
            }
        });


        getBinding().rdReceipt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                paymentMethod = 1;
                updatePaymentMethodView(1);
            }
        });

        featuredClientButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                paymentMethod = 2;
                updatePaymentMethodView(paymentMethod);
            }
        });

        getBinding().rdFeaturedClient.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                paymentMethod = 2;
                updatePaymentMethodView(2);

            }
        });

        transferButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                paymentMethod = 3;
                updatePaymentMethodView(paymentMethod);
            }
        });

        getBinding().rdChangeMony.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                paymentMethod = 3;
                updatePaymentMethodView(3);
            }
        });

        getBinding().rdFloosak.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                paymentMethod = 4;
                updatePaymentMethodView(4);
            }
        });

        pickupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                deliveryMethod = 1;
                updateDeliveryView(deliveryMethod);
            }
        });

        deliveryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                deliveryMethod = 2;
                updateDeliveryView(deliveryMethod);
            }
        });

        // Opens CardBalanceFragment as a dialog inside this activity's fragment manager.
        addPaymentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                CardBalanceFragment.newInstance().show(transaction, "Tag");
            }
        });

        // Opens the map only when GPS is on and ValidationUtils.isNetworkAvailable returns false.
        // GPS off leads to the settings dialog, and a true check shows a warning instead. The map
        // is started under request code 11, with the extra "ActivitName" set to
        // "FragmentEXEOrder".
        locationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LocationManager locationManager = (LocationManager) activity.getSystemService(LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    showGpsDisabledDialog();
                else {
                    if (ValidationUtils.isNetworkAvailable(activity)) {
                        showAlertDialog("جهازك مثبت  تطبيق VPN ..الرجاء حذف او توقيف VPN من اجل تحديد موقعك", "تنبيه", false);
                    } else {
                        Intent intent = new Intent(activity, MapsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ActivitName", "FragmentEXEOrder");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 11);
                    }
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                submitOrder();
            }
        });
    }

    /**
     * Shows the pickup or delivery panel and highlights the chosen button. `button` ends up as the
     * unchosen one, and the shared tail turns its text white. Any other value returns without
     * changes.
     */
    private void updateDeliveryView(int selectedMethod) {
        Button button;
        switch (selectedMethod) {
            case 1:
                // Pickup Delivery
                pickupLayout.setVisibility(View.VISIBLE);
                deliveryLayout.setVisibility(View.GONE);
                deliveryPriceLayout.setVisibility(View.GONE);
                totalPriceLayout.setVisibility(View.GONE);
                pickupButton.setBackgroundResource(R.drawable.receipt_click);
                pickupButton.setTextColor(this.getResources().getColor(R.color.blue));
                deliveryButton.setBackgroundResource(R.drawable.transfer_change_normal_app);
                button = deliveryButton;
                break;
            case 2:
                if(distanceKm == 0){
                    totalPriceLayout.setVisibility(View.GONE);
                    deliveryPriceLayout.setVisibility(View.GONE);
                }else{
                    deliveryPriceLayout.setVisibility(View.VISIBLE);
                    totalPriceLayout.setVisibility(View.VISIBLE);
                }

                // Home Delivery
                pickupLayout.setVisibility(View.GONE);
                deliveryLayout.setVisibility(View.VISIBLE);
                // This runs after the distance check, so for home delivery totalPriceLayout is
                // always visible and only deliveryPriceLayout follows distanceKm.
                totalPriceLayout.setVisibility(View.VISIBLE);
                deliveryButton.setBackgroundResource(R.drawable.transfer_chenge_white);
                deliveryButton.setTextColor(this.getResources().getColor(R.color.blue));
                pickupButton.setBackgroundResource(R.drawable.bckraceipt);
                button = pickupButton;
                break;
            default:
                return;
        }
        button.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Shows a progress dialog, wraps the order JSON in the server call envelope and posts it
     * asynchronously. Every callback branch dismisses the dialog before reporting its result.
     */
    private void sendOrderRequest(String json) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("الرجاء الانتظار  ...");
        progressDialog.setTitle("جار تنفيذ الطلب");

        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
        // Swaps every double quote for a single quote and blanks string-null barcodes. For
        // example, {"Barcode":"null"} becomes {'Barcode':''}.
        json = json.replaceAll("\"", "'").replace("'Barcode':'null'", "'Barcode':''");
        JsonObject loginRequest = new JsonObject();
        // The envelope carries the stored session ID, a fixed form name, the method name
        // "CreateCustomerOrder" and the rewritten order JSON as _Args.
        loginRequest.addProperty("SessionID", PrefsHelper.getInstance(activity).get(PreferenceKeys.sessionId));
        loginRequest.addProperty("FormName", "EBS.Accounts.wndInv_AndroidApp");
        loginRequest.addProperty("Name", "CreateCustomerOrder");
        loginRequest.addProperty("_Args", json);
        RetrofitClient.createService().callMethod(loginRequest).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            Log.d("PaymentActivity", "onResponse() returned:toodt= " + response.body().toString());
                            Gson gson = new Gson();

                            // Success is detected by the substring "OK" anywhere in the body.
                            if (response.body().contains("OK")) {
                                progressDialog.dismiss();
                                // Removes backslashes and unwraps quoted braces, so a nested value
                                // sent as the string "{\"x\":1}" becomes the object {"x":1} before
                                // Gson parses it.
                                String resultJson = response.body().toString().replace("\\", "").replace("\"{", "{").replace("}\"", "}");
                                handleOrderResponse(resultJson);
                                // The success dialog leads to a second question. Yes clears the
                                // cart, updates MainActivity.cartCounterView and returns home, and
                                // No returns home with the cart kept.
                                showSuccessDialog(activity, activity.getString(R.string.SeccessOrder), new DialogCallback() {
                                    @Override
                                    public void onPositiveClick() {
                                        showConfirmDialog(activity, "هل تريد تفريغ السلة ؟", new DialogCallback() {
                                            @Override
                                            public void onPositiveClick() {
                                                try {
                                                    database.clearCart();
                                                    int cartItemCount = database.getCartCount();
                                                    MainActivity.cartCounterView.setText(Integer.toString(cartItemCount));
                                                    returnToHome();
                                                } catch (Exception e) {

                                                }
                                            }

                                            @Override
                                            public void onNegativeClick() {
                                                returnToHome();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                });
                            } else if (response.body().contains(getString(R.string.InvalidSession))) {
                                // The session check compares against the InvalidSession string
                                // resource and only shows a toast. The order is not retried.
                                progressDialog.dismiss();
                                showToast(getString(R.string.NoSesssion));
                            } else {
                                progressDialog.dismiss();
                                // Both branches show the same message dialog, so the null
                                // ResultBody case does not change what the user sees.
                                if (response.body().contains("\"ResultBody\\\":null}\"")) {
                                    showMessageDialog("الرجاء التواصل مع خدمة التوصيل ", getResources().getString(R.string.NoOrder), new DialogCallback() {
                                        @Override
                                        public void onClosed() {
                                        }
                                    });

                                } else {
                                    showMessageDialog("الرجاء التواصل مع خدمة التوصيل ", getResources().getString(R.string.NoOrder), new DialogCallback() {
                                        @Override
                                        public void onClosed() {

                                        }
                                    });
                                }
                            }

                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                            // These exceptions are only logged. An IllegalStateException is
                            // swallowed without a log, and the progress dialog may already be
                            // dismissed by then.
                            Log.i("retrofitItem1", e.toString());
                        } catch (final IllegalStateException e) {
                        } catch (final Exception e) {
                            Log.i("retrofitItem1", e.toString());
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A non-2xx HTTP response reports that the order was not sent.
                    progressDialog.dismiss();
                    showMessageDialog("لم يتم ارسال الطلب", "عد المحاولة", null);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                // A network failure gets the same not-sent dialog as an HTTP error.
                progressDialog.dismiss();
                showMessageDialog("لم يتم ارسال الطلب", "عد المحاولة", null);
            }
        });
    }

    /**
     * Flattens each account's name and extra name into one comma-separated line. It serializes the
     * list to JSON and strips quotes and brackets, so ["A","1","B","2"] becomes A,1,B,2. Quotes or
     * brackets inside the names are stripped too. The text is HTML-escaped, wrapped in a scrolling
     * marquee tag, Base64-encoded and loaded into the WebView.
     */
    private void showMarquee(List<TwoValues> accounts) {
        List<String> items = new ArrayList<>();
        for (TwoValues item:accounts){
           items.add(item.getName());
           items.add(item.getExtraName());
        }
        String json = new Gson().toJson(items);
        json = json.replace("\"","");
        json = json.replace("[","");
        json = json.replace("]","");

        String html = "<marquee direction=\"right\">  " + TextUtils.htmlEncode(json) +"</marquee>";
        String base64marquee = Base64.encodeToString(html.getBytes(), Base64.NO_PADDING);
        WebSettings webSetting = marqueeWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        marqueeWebView.loadData(base64marquee, "text/html; charset=UTF-8", "base64");
    }

    /**
     * Parses the unescaped response and sends a fixed new-order notification to one topic. A
     * positive integer in data becomes the order ID, 0 or a negative value becomes "10", and a
     * missing value becomes "50". For example, data 0 gives "10". Any parse error shows as a
     * toast.
     */
    private void handleOrderResponse(String resultJson) {
        try {
            ResultRES<Integer> result = new Gson().fromJson(resultJson, new com.google.gson.reflect.TypeToken<ResultRES<Integer>>() {
            }.getType());
            Object data = result.getData();
            fcmTitle = "يوجد طلب جديد ";
            fcmMessage = "الرجاء تجهيز الطلب الجديد";

            DataFCM msg = new DataFCM();
            msg.setTitle(fcmTitle);
            msg.setMessage(fcmMessage);
            String orderID;
            if (data instanceof Integer) {
                 orderID = (((int) data) > 0) ? String.valueOf(
                        (int) data) : String.valueOf(10);
            } else {
                 orderID = String.valueOf(50);
            }
            msg.setOrderID(orderID);
            RequstMassegeFirabase main = new RequstMassegeFirabase();
            main.setData(msg);
            main.setTo("/topics/AdminAndroid");
            sendOrderNotification(main);
        } catch (Exception e) {
            showToast(e.toString());
        }
    }

    /**
     * position indexes bankAccounts, which onBindingReady and the payments observer reload
     * together with the spinner items. An ID of "0" is replaced by the first account's ID.
     * Exceptions, such as a position outside the list, are only printed.
     */
    class BankAccountSelectedListener implements AdapterView.OnItemSelectedListener {
        BankAccountSelectedListener() {
        }

        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                TextView extra = (view.findViewById(R.id.txtExtr));
                TextView value = (view.findViewById(R.id.txtName));
                bankAccountId = String.valueOf(bankAccounts.get(position).getID());
               if("0".equals(bankAccountId)) bankAccountId = String.valueOf(bankAccounts.get(0).getID());
                extra.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Stores the chosen address key, the coordinates and the distance, then shows the delivery
     * cost as distanceKm times priceKiloMeter (default 300). For example, 4 km at 300 costs 1200,
     * and with a cart of 5000.75 the total shows 6200, because totalPrice.intValue drops the
     * fraction.
     */
    class AddressSelectedListener implements AdapterView.OnItemSelectedListener {
        AddressSelectedListener() {
        }

        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            TextView extra = (view.findViewById(R.id.txtExtr));
            TextView value = (view.findViewById(R.id.txtName));
            selectedAddress = extra.getText().toString();
            // This is false only when addresses is null. In that case the coordinates and cost are
            // left unchanged.
            if (addresses instanceof ArrayList) {
                latitude= addresses.get(position).getLatitude();
                longitude = addresses.get(position).getLongitude();

                distanceKm = addresses.get(position).getSpaceKM();
                if(distanceKm == 0){

                    totalPriceLayout.setVisibility(View.GONE);
                    deliveryPriceLayout.setVisibility(View.GONE);

                }else{
                    deliveryPriceLayout.setVisibility(View.VISIBLE);
                    totalPriceLayout.setVisibility(View.VISIBLE);
                }
                deliveryCostText.setText(String.valueOf(distanceKm * PrefsHelper.getInstance(getApplicationContext()).getInt(PreferenceKeys.priceKiloMeter,300))+" ريال ");
                totalWithDeliveryText.setText((distanceKm * PrefsHelper.getInstance(getApplicationContext()).getInt(PreferenceKeys.priceKiloMeter,300)) + totalPrice.intValue() +" ريال ");
            }
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Opens a 12-hour picker set to the current time. The chosen time is kept in deliveryTime and
     * shown in timeText, so 15:30 becomes "3:30 م ".
     */
    @SuppressLint("WrongConstant")
    public void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        pickerHour  = calendar.get(Calendar.HOUR_OF_DAY);
        pickerMinute = calendar.get(Calendar.MINUTE);
        // Create a TimePickerDialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                if (hour >= 0 && hour <= 12) {
                    amPmSuffix = " ص ";
                }
                // Hour 12 passes both checks and stays 12 with the PM suffix; hour 0 stays 0 with
                // the AM suffix. Minutes are not zero-padded, so 9:05 is shown as "9:5".
                if (hour >= 0 && hour >= 12) {
                    amPmSuffix = " م ";
                    if (hour > 12) hour = (hour - 12);
                }
                deliveryTime = hour+":"+minute+amPmSuffix;
                timeText.setGravity(Gravity.LEFT);
                timeText.setBackgroundColor(getResources().getColor(R.color.white));
                timeText.setText(hour+":"+minute+amPmSuffix);
            }
        }, pickerHour, pickerMinute, false);

        // Show the TimePickerDialog
        timePickerDialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment;
    }

    /**
     * Setup order matters: views are bound first, then defaults, the database, banks, the view
     * model, prices, totals, addresses and finally listeners. Listeners are attached last so they
     * only fire on fully built state.
     */
    @Override
    public void onBindingReady() {

        activity = this;
        int sdkVersion = Build.VERSION.SDK_INT;
        // The second test implies the first, so the bar colours change only on API 23 and later.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP && sdkVersion >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getColor(R.color.backAPP));
            getWindow().setNavigationBarColor(getColor(R.color.backAPP));
        }
        toolbar = getBinding().Toolbar;

        setupToolbar(getBinding().Toolbar, getString(R.string.paymentAndDelivery), 0);
        toolbar.setBtnBackClickListener(v1 -> finish());

        bindViews();
        resetDefaults();

        // A SQLException from open is caught and ignored, and setup continues with the queries
        // below.
        try {
            database = new EcommerceDatabase(this);
            database.open();
        } catch (SQLException e) {

        }


        bankAccounts = database.getBankOptions();
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   showTimePicker();
            }
        });

        SpinnerUtils.setSpinnerItems(activity, bankSpinner, database.getBankOptions());
        bankSpinner.setOnItemSelectedListener(new BankAccountSelectedListener());

        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        // The payments observer below reloads the bank spinner and marquee from the local table
        // each time the list changes.
        viewModel.syncBankAccounts(activity);

        // The marquee appears at startup only when tblchangePayment already has rows. Otherwise it
        // waits for the observer.
        Cursor cursor = database.rawCursor("select * from  tblchangePayment");
        if(cursor.getCount() > 0){
            getBinding().linearLayoutWebView.setVisibility(View.VISIBLE);
            showMarquee(database.getBankOptions());
        }

        viewModel.payments.observe(activity, new Observer<ArrayList<changepayment>>() {
            @Override
            public void onChanged(ArrayList<changepayment> list) {
                bankAccounts = database.getBankOptions();
                SpinnerUtils.setSpinnerItems(activity, bankSpinner, database.getBankOptions());
                bankSpinner.setOnItemSelectedListener(new BankAccountSelectedListener());
                getBinding().linearLayoutWebView.setVisibility(View.VISIBLE);
                showMarquee(bankAccounts);
            }
        });
        viewModel.loadKiloPrices(activity);
        // Stores the first entry's kilometre price in PrefsHelper under priceKiloMeter. An empty
        // list throws an exception that is caught, so the previously stored price stays.
        viewModel.kiloPrices.observe(activity, list -> {
            if (list != null) {
                try {
                    int price=0;
                    if(list.get(0).getKiloPriceDelivery() > 0) { price = list.get(0).getKiloPriceDelivery(); }
                    PrefsHelper.getInstance(getApplicationContext()).putInt(PreferenceKeys.priceKiloMeter,list.get(0).getKiloPriceDelivery());
            }catch (Exception ex){ }
            }
        });

        // The totals are shown as whole numbers, and the discount label is always "00".
        totalPrice  = database.getCartTotal();

        subtotalText.setText(totalPrice.intValue()+" ريال ");
        discountText.setText("00 ريال ");
        totalText.setText(totalPrice.intValue()+" ريال ");

        // Animates the next layout changes inside the map card, such as the parameter changes from
        // later method switches.
        TransitionManager.beginDelayedTransition(mapCardView);

        loadAddresses();

        setListeners();

    }


    /**
     * Yes sends the prepared JSON through sendOrderRequest and then closes the dialog. No only
     * closes it, and the order is dropped.
     */
    public void showOrderConfirmDialog(String message, String title, String json) {

        asContext();
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(message);
        alertDialog.setTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                "نعم",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendOrderRequest(json);
                        dialog.dismiss();
                    }
                });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "لا",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // start GPS result settings
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location settings result is handled here. If GPS is now on, the map opens under
        // request code 1. Other request codes only reach super.
        if (requestCode == 1888) {
            LocationManager locationManager = (LocationManager) activity.getSystemService(LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            } else {
                startActivityForResult(new Intent(activity, MapsActivity.class), 1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
        // The instanceof test also rules out null, so the cart's stock dialog is dismissed only if
        // it exists. Errors are ignored.
        if (CartFragment.stockProgressDialog instanceof ProgressDialog ) {
            CartFragment.stockProgressDialog.dismiss();
            }
        } catch (Exception ex){}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the address spinner, the address list and the listener together each time the
        // screen comes back, so positions stay aligned.
        loadAddresses();
    }


}
