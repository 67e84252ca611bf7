/*
 * The cart screen (layout fragment_cart, bound through ActivityCartBinding). It lists the rows of
 * the local tblCart through CartAdapter, which changes quantities and removes rows itself and
 * writes the total into the static subtotalText held here. Remove-all clears the table, and the
 * order button first asks the server how much of each cart item is in stock (GetItemsDataList):
 * the reply's prices are written to the cart, each item's available quantity is spent on its rows
 * (EcommerceDatabase.updateCartByItem), and rows the stock cannot cover keep state 0, which
 * CartAdapter shows as not available while loaded is true. Only a cart with every row available
 * goes on to PaymentActivity, with the note typed here as PaymentActivity.orderNotes.
 */
package com.selbeto.ebsEcommerce.cart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.CartAdapter;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.app.payment.PaymentActivity;
import com.selbeto.ebsEcommerce.been.Cart;
import com.selbeto.ebsEcommerce.been.ItemsDataList;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.been.ResultItemsDataList;
import com.selbeto.ebsEcommerce.binding.ActivityCartBinding;
import com.selbeto.ebsEcommerce.core.BaseBindingFragment;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.detail.HomeFragment;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shared.prefs.store.PrefsHelper;

public class CartFragment extends BaseBindingFragment<ActivityCartBinding> {
    /**
     * True once the stock check has run and the rows' states are fresh; the adapters set it back
     * to false whenever the cart changes, and CartAdapter marks state-0 rows as not available only
     * while it is true.
     */
    public static boolean loaded = false;
    /**
     * Shown while the stock check runs; on the way to payment it stays up until PaymentActivity
     * pauses and dismisses it.
     */
    public static ProgressDialog stockProgressDialog;
    public static TextView subtotalText;
    public static LinearLayout cartLayout, emptyCartLayout;

    private FragmentActivity hostActivity;
    private EcommerceDatabase database;
    private CartAdapter adapter;
    private ArrayList<Cart> carts = new ArrayList<>();
    private Call<ResultItemsDataList> stockCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hostActivity = getActivity();
        try {
            database = new EcommerceDatabase(hostActivity);
            database.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            subtotalText = getBinding().totalText;
            cartLayout = getBinding().cartLayout;
            emptyCartLayout = getBinding().noCartLayout;
            getBinding().cartRecycler.setLayoutManager(new LinearLayoutManager(hostActivity));

            getBinding().removeButton.setOnClickListener(v -> clearCart());
            getBinding().shoppingNowButton.setOnClickListener(v -> openHome());
            getBinding().nowOrderButton.setOnClickListener(v -> placeOrder());
            // The note field opens and closes under its title row.
            getBinding().noteLayout.setOnClickListener(v -> getBinding().noteEdit.setVisibility(
                    getBinding().noteEdit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

            showCart();
        } catch (IndexOutOfBoundsException | NullPointerException | IllegalStateException e) {
            Log.d("FrgCart", "initView: " + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads tblCart again and rebuilds the list, the total and the counters. An empty cart swaps
     * the list for the empty layout with its shop-now button.
     */
    public void showCart() {
        carts = database.getCartList();
        if (carts.size() == 0) {
            cartLayout.setVisibility(View.GONE);
            emptyCartLayout.setVisibility(View.VISIBLE);
        } else {
            cartLayout.setVisibility(View.VISIBLE);
            emptyCartLayout.setVisibility(View.GONE);
        }
        adapter = new CartAdapter(hostActivity, carts, false);
        adapter.setCartListener(new CartChangeListener() {
            @Override
            public void onCartChanged(boolean cartChanged) {
                showCart();
            }
        });
        getBinding().cartRecycler.setAdapter(adapter);
        subtotalText.setText(database.getCartTotal().intValue() + " ر.ي ");
        updateCounter();
    }

    private void updateCounter() {
        int count = database.getCartCount();
        if (MainActivity.cartCounterView != null)
            MainActivity.cartCounterView.setText(Integer.toString(count));
    }

    private void clearCart() {
        database.clearCart();
        loaded = false;
        showCart();
    }

    private void openHome() {
        try {
            ((MainActivity) hostActivity).switchContent(HomeFragment.newInstance(), "home_fragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void placeOrder() {
        if (database.getCartCount() == 0) {
            MessageUtils.showToast(hostActivity, getString(R.string.emptyCart));
            return;
        }
        checkStock();
    }

    /**
     * Sends the ids of the cart's ordinary items (ProductType 'null'; service and kilo items are
     * not counted in stock) with the session, phone number and device id, as a comma list in
     * Itemid. The reply is the usual ResultCode/ResultBody envelope around a list of items with
     * ItemID, UnitName, UnitPrice, Barcode and Quantity, the quantity in stock in the smallest
     * unit; "No Rows Found" means none of them is in stock.
     */
    private void checkStock() {
        if (!NetworkUtils.isConnected(hostActivity)) {
            MessageUtils.showToast(hostActivity, getString(R.string.tips_NoConectWifi));
            return;
        }
        ArrayList<String> itemIds = database.getCartItemIds();
        if (itemIds.size() == 0) {
            database.markKiloItemsAsService();
            loaded = true;
            showCart();
            onStockChecked();
            return;
        }
        getBinding().refreshLayout.setVisibility(View.VISIBLE);
        stockProgressDialog = new ProgressDialog(hostActivity);
        stockProgressDialog.setMessage(getString(R.string.Loading));
        stockProgressDialog.setCancelable(false);
        stockProgressDialog.show();

        ItemsDataList body = new ItemsDataList(AppState.getSessionId(),
                "" + PrefsHelper.getInstance(hostActivity).get(PreferenceKeys.phoneNumber),
                AppController.getDeviceId(hostActivity),
                TextUtils.join(",", new HashSet<>(itemIds)));
        stockCall = RetrofitClient.createService().getItemsDataList(body);
        stockCall.enqueue(new Callback<ResultItemsDataList>() {
            @Override
            public void onResponse(Call<ResultItemsDataList> call, Response<ResultItemsDataList> response) {
                if (!isAdded())
                    return;
                if (!response.isSuccessful() || response.body() == null) {
                    dismissStockProgress();
                    MessageUtils.showToast(hostActivity, getString(R.string.errorConnectServer));
                    return;
                }
                try {
                    String reply = response.body().toString();
                    List<Product> stock = new ArrayList<>();
                    if (!reply.contains("No Rows Found")) {
                        // strip the response wrapper so that only the JSON array remains
                        String str = reply.replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{");
                        str = str.replace("}]}}", "}]}");
                        str = str.replace("{\"ResultBody\":", "");
                        str = str.replace("}]}", "}]");
                        stock = new Gson().fromJson(str, new TypeToken<List<Product>>() {
                        }.getType());
                    }
                    // The states are reset only once the reply has been read, so a reply that
                    // cannot be read leaves the cart as it was.
                    database.resetCartStates();
                    for (Product product : stock)
                        database.updateCartPrice(product);
                    // The stock of an item is spent once over all its cart rows, largest unit
                    // first, whichever unit the reply lists it under.
                    HashSet<Integer> spent = new HashSet<>();
                    for (Product product : stock) {
                        if (spent.add(product.getItemID())) {
                            EcommerceDatabase.availableQuantity = (int) product.getQuantity();
                            database.updateCartByItem(String.valueOf(product.getItemID()), product.getUnitName(), 0);
                        }
                    }
                    database.markKiloItemsAsService();
                    loaded = true;
                    showCart();
                    onStockChecked();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissStockProgress();
                }
            }

            @Override
            public void onFailure(Call<ResultItemsDataList> call, Throwable t) {
                Log.d("FrgCart", "onFailure: " + t.toString());
                dismissStockProgress();
                if (isAdded())
                    MessageUtils.showToast(hostActivity, getString(R.string.errorConnectServer));
            }
        });
    }

    /**
     * With a row the stock does not cover, the screen stays with the rows marked; otherwise
     * payment opens with the note.
     */
    private void onStockChecked() {
        int notAvailable = 0;
        for (Cart cart : carts) {
            if (database.getCartItemState(cart.getItemNumber(), cart.getUnitName()) == 0)
                notAvailable++;
        }
        if (notAvailable > 0) {
            dismissStockProgress();
            MessageUtils.showToast(hostActivity, getString(R.string.cartNotAvailable));
            return;
        }
        getBinding().refreshLayout.setVisibility(View.GONE);
        PaymentActivity.orderNotes = getBinding().noteEdit.getText().toString();
        startActivity(new Intent(hostActivity, PaymentActivity.class));
    }

    private void dismissStockProgress() {
        if (getBinding() != null)
            getBinding().refreshLayout.setVisibility(View.GONE);
        if (stockProgressDialog != null && stockProgressDialog.isShowing())
            stockProgressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        if (stockCall != null)
            stockCall.cancel();
        super.onDestroyView();
    }
}
