/*
 * Shows a full-screen dialog for one product, with a vertical list of its unit, price and barcode
 * rows and a horizontal strip of similar items that can be added to the cart. newInstance stores
 * the product and a cart listener in static fields and passes the image and item ID through the
 * arguments; onCreate opens the local database and reads those arguments; onCreateView binds the
 * views and picks a loading path. Each loader first shows rows cached in EcommerceDatabase under
 * productId, then enqueues a Retrofit call. A successful reply is unwrapped as text, parsed with
 * Gson, shown, and written back to the cache. When the dialog is destroyed the listener is told
 * that the cart changed.
 */
package com.selbeto.ebsEcommerce.dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Animations.FlayAnimations;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import shared.prefs.store.PrefsHelper;
import com.selbeto.ebsEcommerce.adapters.MoreSellerAdapter;
import com.selbeto.ebsEcommerce.adapters.ProductAdapter;
import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.been.ResultSimilarItems;
import com.selbeto.ebsEcommerce.been.SendItem;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.listeners.AddToCartListener;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ProductDetailDialog extends DialogFragment {
    /**
     * Static, so it is shared by every instance; newInstance must set it before the dialog is
     * shown, because bindViews, createFractionVariants and onCreateView all read it.
     */
    private static Product currentProduct;
    /**
     * Holds the detail rows shown in productsRecycler. onCreateView creates it, loadProductDetails
     * replaces it with cached rows, and that method's response clears and refills it.
     */
    private static List<Product> products;
    /**
     * Reassigned by every cache read and by every parsed similar-items reply; each assignment is
     * followed by a new MoreSellerAdapter over the new list.
     */
    private static ArrayList<Product> similarItems;
    /**
     * Static target of the fly animation for cached similar items in reloadSimilarItems; it is
     * looked up again on each bindViews call.
     */
    private static ImageButton counterButton;
    /**
     * Static, so the most recent listener passed to newInstance is the one notified in onDestroy.
     */
    private static CartChangeListener listener;
    /**
     * Item ID as text, read from the arguments. Several methods pass it to Integer.parseInt, so
     * the empty default would throw NumberFormatException there.
     */
    private String productId = "";
    private EcommerceDatabase database;
    private Context context;
    private ImageView productImageView;
    private ImageButton backButton;
    private SpinKitView loadingSpinner;
    private RecyclerView productsRecycler;
    private LinearLayout similarItemsLayout;
    private LinearLayout detailsLayout;
    private RecyclerView similarItemsRecycler;
    /**
     * Call for the similar-items search endpoint enqueued by reloadSimilarItems.
     */
    private retrofit2.Call<ResultSimilarItems> similarItemsCall;
    private FragmentActivity activity;
    private int theme = 0;
    private Bitmap productImage;
    /**
     * The literal text "null" is the default when the productType preference is absent, so the
     * later contains check simply fails.
     */
    private String productType = "null";
    /**
     * Shared by loadSimilarItems and loadProductDetails; it holds whichever getList call was
     * enqueued last.
     */
    private retrofit2.Call<Result> productCall = null;
    private MoreSellerAdapter similarItemsAdapter;

    // Replaces every digit with its Arabic-Indic form
    public static String localizeDigits(String input) {
        // Builds the result one character at a time; every character that is not a digit is copied
        // unchanged.
        String normalized = "";
        for (char ch : input.toCharArray()) {
            if (TextUtils.isDigitsOnly(String.valueOf(ch))) {
                // Worked example: '5' has code 53, and 53 + 1584 = 1637, which is U+0665, the
                // Arabic-Indic five. '0' (48) maps to U+0660.
                ch += 1584;
            }
            normalized += String.valueOf(ch);
        }
        return normalized;
    }

    /**
     * Similar-items loader used on the service-product path. It shows cached rows at once, then
     * sends a raw query through the generic getList endpoint and, on a usable reply, replaces both
     * the strip and the cache.
     */
    private void loadSimilarItems() {
        similarItems = database.getSimilarItems(Integer.parseInt(this.productId));
        Log.d("DilgDetailProduct", "GetSimilarItems: " + new com.google.gson.Gson().toJson(similarItems));
        // If the cache is empty the strip stays hidden until a reply brings rows.
        if (similarItems.size() > 0) {
            similarItemsLayout.setVisibility(View.VISIBLE);
            similarItemsRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.currentActivity, RecyclerView.HORIZONTAL, false));

            similarItemsAdapter = new MoreSellerAdapter(activity, similarItems);
            // Tapping add-to-cart in the strip flies the tapped image toward
            // MainActivity.cartButton, passing the current cart count from the database.
            similarItemsAdapter.setCartListener(imageView -> {

                int cartCount = database.getCartCount();

                FlayAnimations.makeFlyAnimation(imageView, getActivity(), MainActivity.cartButton, cartCount);
            });
            similarItemsRecycler.setAdapter(similarItemsAdapter);
            similarItemsAdapter.notifyDataSetChanged();
            similarItemsAdapter.setCartListener(imageView -> {

                int cartCount = database.getCartCount();

                FlayAnimations.makeFlyAnimation(imageView, getActivity(), MainActivity.cartButton, cartCount);
            });
        } else {

            similarItemsLayout.setVisibility(View.GONE);
        }
        Log.d("DilgDetailProduct", "GetSimilarItemsService: ");
        try {
            // Selects up to 20 rows, ordered by ID, for items listed as alternatives of productId
            // that have exchange factor 1 and are not stopped. The text is encrypted and sent
            // together with the connection key.
            String sql = "Select top 20 ID,ItemID,Barcode,UnitName,replace((SUBSTRING(ItemImageURL, CHARINDEX('ItemImage',ItemImageURL),LEN(ItemImageURL)-4) ),'.jpg','')  AS ItemImageURL,UnitPrice,ItemName,vewPOS_ItemsWeightAndroid.ISStop ,ExchangeFactor from vewPOS_ItemsWeightAndroid where ExchangeFactor=1  and ItemID in (select ItemID from tblInv_ItemsUnits where ExchangeFactor=1)  and   ItemID in(SELECT [AlternativeItemID] FROM [dbo].[tblInv_AlternativeItems] where ItemID=" + productId + ")   and vewPOS_ItemsWeightAndroid.ISStop =0 order by ID ";
            sql = Encrypted.encrypt(sql);
            GetList getList = new GetList(sql, AppState.getConnectionKey());

            productCall = RetrofitClient.createService().getList(getList);
            productCall.enqueue(new retrofit2.Callback<Result>() {
                @Override
                public void onResponse(retrofit2.Call<Result> call, Response<Result> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Log.d("DilgDetailProduct", "onResponse: service " + new com.google.gson.Gson().toJson(response.body().toString()));

                        // A "No Rows Found" reply leaves the cached strip as it is.
                        if (response.body().toString().contains("No Rows Found")) {

                        } else {
                            // The unwrapping works only on the exact text Result.toString
                            // produces.
                            // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{..}]}}
                            // becomes {"ResultBody":[{..}]}}, then {"ResultBody":[{..}]}, then
                            // [{..}]}, and finally [{..}]. Any other code or description stays in
                            // the text, and Gson then fails.
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            // Unwraps the service result into a plain JSON array
                            String json = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{").replace("}]}}", "}]}").replace("{\"ResultBody\":", "").replace("}]}", "}]");
                            try {

                                // If parsing fails, the method returns early, so the cached strip
                                // and cache stay unchanged.
                                similarItems = gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<Product>>() {
                                }.getType());

                            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException nf1) {

                                Log.i("retrofitItem1", nf1.toString());
                                return;
                            } catch (IllegalStateException isc) {
                                return;
                            } catch (Exception e) {

                                Log.i("retrofitItem1", e.toString());

                                e.printStackTrace();
                                return;
                            }

                            try {
                                // An empty parsed list hides the strip but does not clear the
                                // cache.
                                if (similarItems.size() == 0) {
                                    similarItemsLayout.setVisibility(View.GONE);
                                } else {
                                    similarItemsLayout.setVisibility(View.VISIBLE);

                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity.currentActivity, RecyclerView.HORIZONTAL, false);
                                    GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false);

                                    similarItemsRecycler.setLayoutManager(layoutManager);
                                    similarItemsAdapter = new MoreSellerAdapter(activity, similarItems);

                                    similarItemsRecycler.setAdapter(similarItemsAdapter);
                                    if (similarItems.size() > 0) {
                                        // Deletes the old cached rows for this product before
                                        // inserting each new row, so the cache mirrors the last
                                        // non-empty reply.
                                        database.deleteSimilarItems(productId);
                                        int total = similarItems.size();
                                        for (int i = 0; i < total; i++) {
                                            Log.d("DilgDetailProduct", "onResponse: toJson" + i + "  =" + new com.google.gson.Gson().toJson(similarItems.get(i)));

                                            database.insertSimilarItem(similarItems.get(i), Integer.parseInt(productId));
                                        }
                                    }
                                }
                            } catch (Exception ignored) {

                            }
                            try {

                                Log.i("SizeList", String.valueOf(products.size()));

                            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException nf1) {

                                Log.i("retrofitItem1", nf1.toString());
                            } catch (IllegalStateException ignored) {

                            } catch (Exception e) {

                                Log.i("retrofitItem1", e.toString());

                                e.printStackTrace();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(retrofit2.Call<Result> call, Throwable t) {

                    Log.d("DilgDetailProduct", "onFailure: " + t.toString());

                    try {

                        if (activity instanceof MainActivity) {
                            isAdded();
                        }
                    } catch (Exception e) {

                    }
                }
            });


        } catch (
                RuntimeException eg) {

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views and sets the item name. The language preference defaults to the system
     * locale text, so "ar_EG" contains "ar" and the name's digits are localized, while "en_US"
     * shows the name as is.
     */
    private void bindViews(View view) {
        similarItemsLayout = view.findViewById(R.id.LinearLayoutProductInstead);
        detailsLayout = view.findViewById(R.id.linearLayoutDetails);
        TextView itemName = view.findViewById(R.id.lblItemName);
        TextView counter
                = view.findViewById(R.id.counter);
        counterButton = view.findViewById(R.id.btnCounter);
        Configuration config = Resources.getSystem().getConfiguration();
        String language = PrefsHelper.getInstance(activity).getString(PreferenceKeys.language, config.locale + "");
        if (!language.contains("العربية") && !language.contains("ar"))
            itemName.setText(currentProduct.getItemName());
        else itemName.setText(localizeDigits(currentProduct.getItemName()));
        productImageView = view.findViewById(R.id.imgItem);

        productsRecycler = view.findViewById(R.id.recyclerview);
        similarItemsRecycler = view.findViewById(R.id.recyclerviewProductInstead);

        loadingSpinner = view.findViewById(R.id.spin_kit);
        backButton = view.findViewById(R.id.imgbtnback);
    }

    /**
     * Detail loader for ordinary products. It sets up the recycler, shows cached detail rows, then
     * queries the units of clickedItem and refreshes the similar items on every outcome.
     */
    private void loadProductDetails(Product clickedItem, RecyclerView mRecyclerView0, SpinKitView progressBar) {

        Log.d("DilgDetailProduct", "getDetilsProduct: " + "");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity.currentActivity);
        mRecyclerView0.setLayoutManager(layoutManager);
        mRecyclerView0.setHasFixedSize(true);
        mRecyclerView0.addItemDecoration(new DividerItemDecoration(MainActivity.currentActivity, DividerItemDecoration.VERTICAL));
        // Cached rows for this product replace the list; if any exist, they are shown before the
        // network reply.
        products = database.getDetailItems(Integer.parseInt(this.productId));
        if (products.size() > 0) {
            Log.d("DilgDetailProduct", "getDetilsProduct: listsql lite" + new com.google.gson.Gson().toJson(products));
            RecyclerView.Adapter<ProductAdapter.ProductViewHolder> mAdapter = new ProductAdapter(MainActivity.currentActivity, products);
            detailsLayout.setVisibility(View.VISIBLE);
            mRecyclerView0.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

        // For the clicked ItemID, returns unit, price, exchange factor and barcode, keeping only
        // the highest-ID barcode row for each unit.
        String sql = "select ItemID ,UnitName,UnitPrice,ExchangeFactor ,Barcode from vewPOS_ItemsBarcodesAndroid where ItemID=" + clickedItem.getItemID() + "  and ID in(select max(ID) from tblPOS_ItemsBarcodes where ItemID=vewPOS_ItemsBarcodesAndroid.ItemID and UnitID=vewPOS_ItemsBarcodesAndroid.UnitID) ";

        sql = Encrypted.encrypt(sql);
        GetList getList = new GetList(sql, AppState.getConnectionKey());


        productCall = RetrofitClient.createService().getList(getList);
        productCall.enqueue(new retrofit2.Callback<Result>() {
            @Override
            public void onResponse(retrofit2.Call<Result> call, Response<Result> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.i("retrofitDeR", response.body().toString());
                    // With no remote rows the details section is hidden; the no-data toast appears
                    // only when the cache was empty as well.
                    if (response.body().toString().contains("No Rows Found")) {
                        detailsLayout.setVisibility(View.GONE);
                        if (products.size() == 0)
                            MessageUtils.showToast(activity, getResources().getString(R.string.NoData));
                        reloadSimilarItems();
                    } else {
                        // Unwraps the reply the same way as in loadSimilarItems before parsing.
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        // Unwraps the service result into a plain JSON array
                        String json = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{").replace("}]}}", "}]}").replace("{\"ResultBody\":", "").replace("}]}", "}]");
                        try {
                            List<Product> items = gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<Product>>() {
                            }.getType());
                            Log.i("retrofitDeL", new com.google.gson.Gson().toJson(items));
                            // Clears the list that the cached adapter also uses before refilling
                            // it.
                            products.clear();
                            for (int i = 0; i < items.size(); i++) {
                                Log.d("DilgDetailProduct", "onResponse: for" + i);
                                Product item = items.get(i);
                                // The query returns only unit data, so each row takes the clicked
                                // item's ID, name and image, with quantity 1.
                                item.setItemID(clickedItem.getItemID());
                                item.setItemName(clickedItem.getItemName());
                                item.setItemImageURL(clickedItem.getItemImageURL());
                                item.setQuantity(1);
                                item.setExchangeFactor(item.getExchangeFactor());
                                // Rows whose unit name contains the clicked product's unit are
                                // skipped. If the clicked unit is "Box", rows "Box" and "Piece"
                                // leave only "Piece".
                                if (!item.getUnitName().contains(clickedItem.getUnitName()))
                                    products.add(item);
                            }
                            Log.d("DilgDetailProduct", "onResponse: remote " + new com.google.gson.Gson().toJson(products));

                            detailsLayout.setVisibility(View.VISIBLE);
                            RecyclerView.Adapter<ProductAdapter.ProductViewHolder> mAdapter = new ProductAdapter(MainActivity.currentActivity, products);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity.currentActivity);
                            mRecyclerView0.setLayoutManager(layoutManager);
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView0.setHasFixedSize(true);
                            mRecyclerView0.addItemDecoration(new DividerItemDecoration(MainActivity.currentActivity, DividerItemDecoration.VERTICAL));
                            mRecyclerView0.setAdapter(mAdapter);

                            if (products.size() > 0) {
                                // Replaces the cached detail rows for productId only when at least
                                // one row remains after filtering.
                                database.deleteDetailItems(productId);
                                int total = products.size();
                                for (int i = 0; i < total; i++) {
                                    Log.d("DilgDetailProduct", "onResponse: " + i + "  =" + total);

                                    database.insertDetailItem(products.get(i), Integer.parseInt(productId));
                                }
                            }
                            Log.i("retrofitList", new com.google.gson.Gson().toJson(products));

                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException nf) {

                            Log.i("retrofitItem1", nf.toString());
                        } catch (IllegalStateException isc) {

                        } catch (Exception e) {

                            Log.i("retrofitItem1", e.toString());

                            e.printStackTrace();
                        } finally {
                            // Runs whether parsing succeeded or threw, so the similar strip is
                            // refreshed in both cases.
                            reloadSimilarItems();
                        }
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<Result> call, Throwable t) {

                Log.d("DilgDetailProduct", "onFailure: " + t.toString());
                // On failure the details section is hidden, even if cached rows were shown.
                detailsLayout.setVisibility(View.GONE);
                reloadSimilarItems();
            }
        });
        // When connected, the similar items are also requested right away, so a later reply
        // triggers a second refresh from its callback.
        if (NetworkUtils.isConnected(getActivity()))
            reloadSimilarItems();
    }

    /**
     * Builds three copies of currentProduct with quantities 0.5, 0.25 and 0.125 and matching
     * fraction-of-a-kilo unit names. Price, IDs, name and exchange factor are copied; the image
     * URL is not. Each loop pass adds exactly one row.
     */
    private List<Product> createFractionVariants() {
        List<Product> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Product product = new Product();
            product.setUnitPrice(currentProduct.getUnitPrice());
            product.setID(currentProduct.getID());
            product.setItemID(currentProduct.getItemID());
            product.setItemName(currentProduct.getItemName());
            product.setExchangeFactor(currentProduct.getExchangeFactor());

            if (i == 0) {
                product.setQuantity(0.5);
                product.setUnitName("نصف كيلو");
                list.add(product);
            }
            if (i == 1) {
                product.setQuantity(0.25);
                product.setUnitName(" ربع كيلو");
                list.add(product);
            }
            if (i == 2) {
                product.setQuantity(0.125);
                product.setUnitName(" ثمن كيلو ");
                list.add(product);
            }
        }
        return list;
    }

    /**
     * Stores the clicked product and listener in static fields and passes only the bitmap and the
     * item ID as text through the arguments. For example, an item ID of 42 becomes "42".
     */
    public static ProductDetailDialog newInstance(byte[] byteArray, Bitmap image, Product clickedItem, CartChangeListener listener0) {
        listener = listener0;
        ProductDetailDialog dialog = new ProductDetailDialog();
        currentProduct = clickedItem;
        Bundle args = new Bundle();

        args.putParcelable("productImage", image);
        args.putString("productID", clickedItem.getItemID() + "");
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onPause() {
        // The dialog is dismissed whenever the host pauses, so it does not survive the app going
        // to the background; onStop does the same.
        dismiss();
        super.onPause();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onStop() {
        dismiss();
        super.onStop();
    }

    @Override
    public int getTheme() {
        // Always returns the full-screen, no-action-bar dialog style.
        theme = R.style.AppTheme_NoActionBar_FullScreenDialog;
        return theme;
    }

    /**
     * Shows cached similar items, then asks the similar-items search endpoint for up to the count
     * in SendItem (here 10). Cached rows animate toward counterButton, while rows from the reply
     * animate toward MainActivity.cartButton.
     */
    public void reloadSimilarItems() {
        similarItems = database.getSimilarItems(Integer.parseInt(this.productId));
        if (similarItems.size() > 0) {
            similarItemsLayout.setVisibility(View.VISIBLE);
            similarItemsRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.currentActivity, RecyclerView.HORIZONTAL, false));

            similarItemsAdapter = new MoreSellerAdapter(activity, similarItems);
            similarItemsRecycler.setAdapter(similarItemsAdapter);
            similarItemsAdapter.notifyDataSetChanged();
            similarItemsAdapter.setCartListener(new AddToCartListener() {
                @Override
                public void onAddToCart(ImageView imageView) {
                    int cartCount = database.getCartCount();
                    FlayAnimations.makeFlyAnimation(imageView, getActivity(), counterButton, cartCount);
                }
            });
        } else {
            similarItemsLayout.setVisibility(View.GONE);
        }
        try {
            SendItem sendItem = new SendItem(Integer.parseInt(productId), AppState.getConnectionKey(), 10);

            similarItemsCall = RetrofitClient.createService().getListSearchSimilarItems(sendItem);
            similarItemsCall.enqueue(new retrofit2.Callback<ResultSimilarItems>() {
                @Override
                public void onResponse(retrofit2.Call<ResultSimilarItems> call, Response<ResultSimilarItems> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A reply whose text reports no rows deletes this product's cached similar
                        // items and hides the strip.
                        if (response.toString().contains("No Rows Found")) {

                            database.deleteSimilarItems(productId);
                            similarItemsLayout.setVisibility(View.GONE);
                        } else {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            // Unwraps the service result into a plain JSON array
                            String json = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{").replace("}]}}", "}]}").replace("{\"ResultBody\":", "").replace("}]}", "}]");
                            try {
                                similarItems = gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<Product>>() {
                                }.getType());
                            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException nf1) {

                                Log.i("retrofitItem1", nf1.toString());
                                // If parsing fails, the callback returns early and leaves the
                                // cached strip in place.
                                return;
                            } catch (IllegalStateException isc) {
                                return;
                            } catch (Exception e) {

                                Log.i("retrofitItem1", e.toString());

                                e.printStackTrace();
                                return;
                            }
                            try {
                                if (similarItems.size() == 0) {
                                    similarItemsLayout.setVisibility(View.GONE);
                                } else {
                                    similarItemsLayout.setVisibility(View.VISIBLE);

                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity.currentActivity, RecyclerView.HORIZONTAL, false);

                                    similarItemsRecycler.setLayoutManager(layoutManager);
                                    similarItemsAdapter = new MoreSellerAdapter(activity, similarItems);

                                    similarItemsRecycler.setAdapter(similarItemsAdapter);
                                    similarItemsAdapter.notifyDataSetChanged();

                                    similarItemsAdapter.setCartListener(new AddToCartListener() {
                                        @Override
                                        public void onAddToCart(ImageView imageView) {
                                            int cartCount = database.getCartCount();
                                            FlayAnimations.makeFlyAnimation(imageView, getActivity(), MainActivity.cartButton, cartCount);
                                        }
                                    });
                                    if (similarItems.size() > 0) {

                                        // The cache is rewritten only when the reply holds at
                                        // least one row.
                                        database.deleteSimilarItems(productId);
                                        int total = similarItems.size();
                                        for (int i = 0; i < total; i++) {

                                            database.insertSimilarItem(similarItems.get(i), Integer.parseInt(productId));
                                        }
                                    }
                                }
                            } catch (Exception ignored) {

                            }
                        }

                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResultSimilarItems> call, Throwable t) {
                    // On failure only a log entry is written; the cached strip remains.
                    Log.i("retrofit2", t.toString());
                }
            });

        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException nf1) {

            Log.d("DilgDetailProduct", "GetSimilarItems: " + nf1.toString());
        } catch (IllegalStateException isc) {

        } catch (RuntimeException eg) {

            Log.d("DilgDetailProduct", "GetSimilarItems: " + eg.toString());

        } catch (Exception e) {
            Log.d("DilgDetailProduct", "GetSimilarItems: " + e.toString());

            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host activity is cast to MainActivity and kept as context; any other host throws
        // ClassCastException here.
        super.onAttach(this.context = (MainActivity) getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is opened once per fragment; if opening throws, the exception is swallowed.
        activity = getActivity();
        try {
            database = new EcommerceDatabase(getActivity());
            database.open();

        } catch (java.lang.Exception ignored) {

        }
        if (getArguments() != null) {
            // Defaults to the empty string when the ID was not supplied.
            productId = getArguments().getString("productID", "");

            productImage = getArguments().getParcelable("productImage");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialg_detailproduct, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A fully transparent background and no title bar, so only the inflated layout is
            // visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        }
        bindViews(view);

        // This stored product type decides whether details are built locally or loaded remotely.
        productType = PrefsHelper.getInstance(activity).getString(PreferenceKeys.productType, "null");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A fresh list is created on each view creation, before either loader runs.
        products = new ArrayList<>();
        // For the service product type, details are built locally: kilo-based units get three
        // fraction rows, and other units get an empty but visible list. Similar items then come
        // from loadSimilarItems.
        if (productType.contains("اصناف خدمية")) {
            {
                if (currentProduct.getUnitName().contains("كيلو")) {

                    products.addAll(createFractionVariants());

                }
            }
            {
                detailsLayout.setVisibility(View.VISIBLE);
                RecyclerView.Adapter<ProductAdapter.ProductViewHolder> mAdapter = new ProductAdapter(MainActivity.currentActivity, products);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity.currentActivity);
                productsRecycler.setLayoutManager(layoutManager);
                mAdapter.notifyDataSetChanged();
                productsRecycler.setHasFixedSize(true);
                productsRecycler.addItemDecoration(new DividerItemDecoration(MainActivity.currentActivity, DividerItemDecoration.VERTICAL));
                productsRecycler.setAdapter(mAdapter);
            }
            loadSimilarItems();
        } else {
            loadProductDetails(currentProduct, productsRecycler, loadingSpinner);
        }
        // The bitmap from the arguments is shown when present; otherwise the layout's image stays.
        if (productImage != null) {
            productImageView.setImageBitmap(productImage);
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports a cart change to the last listener given to newInstance, so the host can update
        // its cart display.
        if (listener != null)
            listener.onCartChanged(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
