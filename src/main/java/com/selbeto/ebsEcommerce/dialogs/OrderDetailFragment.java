/*
 * Shows the lines of one order in a full-screen dialog and can copy them into the local cart.
 * onCreate reads the order id and a flag for the add-to-cart button from the arguments.
 * onCreateView hides that button when asked, then starts an asynchronous query whose reply is
 * turned into priced lines, stored in orderDetails and shown in the RecyclerView. The add-to-cart
 * button writes whatever orderDetails holds at that moment into EcommerceDatabase, updates the
 * cart counter on MainActivity and closes the dialog.
 */
package com.selbeto.ebsEcommerce.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.OrderDetailAdapter;
import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.been.orderDetailApi;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.github.ybq.android.spinkit.SpinKitView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailFragment extends DialogFragment {

    /**
     * Starts empty and is replaced, not appended to, when the reply arrives; the add-to-cart
     * handler reads it, so a tap before the reply adds nothing.
     */
    private ArrayList<orderDetailApi> orderDetails = new ArrayList<>();
    private RecyclerView detailList;
    private FragmentActivity activity;
    /**
     * True by default, so the add-to-cart button shows unless the arguments turn it off.
     */
    private boolean showAddToCart = true;
    private EcommerceDatabase cart;
    private String orderId = "",currentItemType;
    private Button btnAddCart, btnCancel;
    private SpinKitView spin_kit;
    private void bindViews(View view) {
        detailList = view.findViewById(R.id.recyclerDetailOrder);
        btnAddCart = view.findViewById(R.id.btnAddCart);
        spin_kit = view.findViewById(R.id.spin_kit);

        btnCancel = view.findViewById(R.id.btncancel);

    }

    /**
     * Sends a SQL text for up to 20 detail rows of the order, encrypted and paired with the
     * request key, through getList, then fills detailList and hides spin_kit from the reply.
     */
    private void getOrdersDetails(final String orderNumber, final RecyclerView recyclerView) {
        try {
            Log.i("orderNumber", "orderNumber=" +orderNumber);
            // orderNumber goes into the WHERE clause without quotes, so it must be numeric text,
            // which is what newInstance produces from an int. The image column keeps the URL from
            // its 'ItemImage' part onward.
            String sqlQuery = "select top 20 ItemID ,ItemName,UnitName,Quantity,UnitPrice,SUBSTRING(ItemImageURL, CHARINDEX('ItemImage',ItemImageURL),LEN(ItemImageURL)-4) AS ItemImageURL,Barcode,ItemType from vewInv_CustomersOrdersDetailsAndroid    where ParentID=" + orderNumber + " ";
            final GetList getList=new GetList((Encrypted.encrypt(sqlQuery)), AppState.getRequestKey());
            Call<Result> call = RetrofitClient.createService().getList(getList);
            call.enqueue(new retrofit2.Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    Log.i("retrofitDetials", String.valueOf(response.body()));

                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            // An empty result is recognised only by this phrase in the body text;
                            // it hides the loading spinner and shows the no-data message.
                            if (response.body().toString().contains("No Rows Found")) {
                                MessageUtils.showToast(activity, getResources().getString(R.string.NoData));
                                spin_kit.setVisibility(View.GONE);
                            } else {
                                Gson gson = new Gson();
                                // strips the wrapper so that only the ResultBody array remains
                                String json = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{").replace("}]}}", "}]}").replace("{\"ResultBody\":", "").replace("}]}", "}]");
                                try {
                                    Type type = new TypeToken<List<Product>>() {
                                    }.getType();
                                    // The array is read as Product objects and then copied field
                                    // by field into orderDetailApi rows for the adapter and the
                                    // cart.
                                    List<Product> orderItems = gson.fromJson(json, type);

                                    ArrayList<orderDetailApi> orders = new ArrayList<>();
                                    Log.i("retrofitItem", new Gson().toJson(orderItems));

                                    for (int i = 0; i < orderItems.size(); i++) {
                                        Product products = orderItems.get(i);
                                        orderDetailApi productAbout = new orderDetailApi();
                                        productAbout.setItemID(products.getItemID() + "");
                                        productAbout.setItemName(products.getItemName());
                                        productAbout.setUnitPrice(products.getUnitPrice());
                                        // The line total is unit price times quantity, so 2.5 × 4
                                        // gives 10.
                                        productAbout.setSubTotal(products.getUnitPrice() * products.getQuantity());
                                        productAbout.setBarcode(products.getBarcode());
                                        productAbout.setQuantity(products.getQuantity());
                                        // The type is kept only when the product type contains the
                                        // service-items label; every other product gets the
                                        // literal text "null", not a null reference. A missing
                                        // product type throws, and the catch below then drops the
                                        // whole list.
                                        if (products.getProductType().contains("اصناف خدمية"))
                                            productAbout.setItemType("اصناف خدمية");
                                        else productAbout.setItemType("null");
                                        productAbout.setUnitName(products.getUnitName());
                                        productAbout.setItemImage(products.getItemImageURL());

                                        // Rows priced at zero or below are dropped, so the list
                                        // can be shorter than the reply.
                                        if (productAbout.getUnitPrice() > 0) {
                                            orders.add(productAbout);
                                        }
                                    }
                                    orderDetails = orders;
                                    Log.i("orderDetailApis", new Gson().toJson(orderDetails) + "");

                                    // The adapter and layout manager are built on
                                    // MainActivity.currentActivity, not on this fragment's
                                    // activity.
                                    OrderDetailAdapter mAdapter = new OrderDetailAdapter(MainActivity.currentActivity, orderDetails);
                                    detailList.setLayoutManager(new LinearLayoutManager(MainActivity.currentActivity));
                                    detailList.setHasFixedSize(true);
                                    detailList.setAdapter(mAdapter);
                                    spin_kit.setVisibility(View.GONE);
                                    spin_kit.setVisibility(View.GONE);

                                } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException ie) {
                                    Log.i("retrofitItem1", ie.toString());
                                } catch (IllegalStateException ise) {
                                } catch (Exception e) {
                                    Log.i("retrofitItem1", e.toString());
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // A failed call is only logged; orderDetails stays empty and the loading spinner
                // keeps its current visibility.
                @Override
                public void onFailure(Call<Result> call, Throwable error) {
                    Log.i("retrofit2", error.toString());

                }
            });

        } catch (Exception err) {
        }


    }

    /**
     * The order id is stored as decimal text because the query inserts it into the SQL as a bare
     * number.
     */
    public static OrderDetailFragment newInstance(int orderID, boolean visibleButton) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderID", String.valueOf(orderID));
        bundle.putBoolean("VisibleBtnAddCart", visibleButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Gives the dialog the full-screen, no-action-bar style.
     */
    @Override
    public int getTheme() {
        return R.style.AppTheme_NoActionBar_FullScreenDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (getArguments() != null) {
            orderId = getArguments().getString("orderID", "");
            // The flag defaults to true when its key is absent.
            showAddToCart = getArguments().getBoolean("VisibleBtnAddCart", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_order_detail, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        bindViews(view);

        // Hiding the button changes only its visibility; its click listener is still set below.
        if (!showAddToCart)
            btnAddCart.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Called after bindViews, so detailList and spin_kit are already bound when the reply
        // arrives.
        getOrdersDetails(orderId, detailList);
        btnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new database helper is created and opened on each tap.
                    cart = new EcommerceDatabase(MainActivity.currentActivity);
                    cart.open();
                    // Rows are inserted one at a time, in list order, from the orderDetails held
                    // at the moment of the tap.
                    for (int i = 0; i < orderDetails.size(); i++) {
                        orderDetailApi productAbout = orderDetails.get(i);
                        currentItemType = (orderDetails.get(i).getQuantity() < 1) ? "اصناف خدمية" : "null";
                        cart.insertToCart(orderDetails.get(i).getItemID(),
                                orderDetails.get(i).getBarcode(),
                                orderDetails.get(i).getItemName(),
                                orderDetails.get(i).getQuantity(),
                                orderDetails.get(i).getUnitPrice(),
                                orderDetails.get(i).getSubTotal(),
                                orderDetails.get(i).getItemImage(), 1, productAbout.getUnitName(), orderDetails.get(i).getItemType());
                    }
                    // The count covers the whole cart, not just the rows added now, so the success
                    // message also shows when this order added nothing but the cart already held
                    // items.
                    int cartItems = cart.getCartCount();
                    MainActivity.cartCounterView.setText(Integer.toString(cartItems));
                    if (cartItems > 0) {
                        MessageUtils.showToast(activity, "تمت الاضافه الى السلة بنجاح");
                    }
                    dismiss();
                    MainActivity.cartCounterView.setText(Integer.toString(cartItems));
                } catch (Exception e) {
                    // Any failure while opening the database or inserting shows the exception
                    // message, and because dismiss is skipped the dialog stays open.
                    MessageUtils.showToast(activity, e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
