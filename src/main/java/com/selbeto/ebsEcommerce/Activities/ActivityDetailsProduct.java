/*
 * Shows one product's details screen: the product arrives as JSON in the launching intent, and its
 * name, the shared selected bitmap and the cart count from the local database fill the views. The
 * stored product type picks the branch. One branch builds the units locally as kilo fractions and
 * loads similar items with an encrypted SQL query; the other fetches the item's barcode units from
 * the server and then refreshes similar items through a search service. Each remote list is first
 * shown from the local database cache, then replaced by the server result. That result's response
 * text is trimmed to a bare JSON array before Gson parses it. Views must be bound by initViews
 * before any loader runs, and the cart badge hands control to the cart fragment in the main
 * activity.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Animations.FlayAnimations;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.ProductAdapter;
import com.selbeto.ebsEcommerce.adapters.ProductAdapter2;
import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.been.ResultSimilarItems;
import com.selbeto.ebsEcommerce.been.SendItem;
import com.selbeto.ebsEcommerce.core.FragmentListener;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.cart.CartFragment;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener2;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.github.ybq.android.spinkit.SpinKitView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import shared.prefs.store.PrefsHelper;

import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDetailsProduct extends AppCompatActivity {
    private ImageView itemImage;
    /**
     * Product ID kept as text; every database call and request parses it back with
     * Integer.parseInt, so it must hold the numeric ID taken from the intent's product.
     */
    private String itemId="";
    /**
     * Static, so the badge label is reachable without an instance; initViews rebinds it on each
     * onCreate and onCreate sets it from the cart count.
     */
    public static TextView counterLabel;
    /**
     * Unit rows for the current product, filled from the fraction builder, the detail-item cache
     * or the server; later sources replace earlier ones.
     */
    private static List<Product> units;
    private LinearLayout similarLayout, detailsLayout;
    /**
     * Product type read from preferences; the text "null" is also the preference default, so a
     * missing value falls into the server-units branch.
     */
    private String category= "null";
    private SpinKitView loadingView;
    /**
     * Product parsed from the launching intent; static, so each new instance overwrites it, and
     * initViews, createFractionUnits and the units callback all read it.
     */
    private static Product product;
    private  static ImageButton counterButton;
    private EcommerceDatabase cartDatabase;
    private ProductAdapter2 similarAdapter;
    private ImageButton backButton;
    private retrofit2.Call<ResultSimilarItems> similarItemsCall;
    /**
     * Holds whichever GetList request the chosen branch made; only one of loadSimilarItems or
     * loadUnits runs per onCreate.
     */
    private retrofit2.Call<Result> resultCall = null;
    private RecyclerView unitRecycler,similarRecycler;
    /**
     * First holds cached rows from the database, then the parsed server list that also replaces
     * the cache.
     */
    private static ArrayList<Product> similarItems;

    @Override
    public void onBackPressed()
    {
        // Ends the activity before the default back handling runs, which would end it as well.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_product);

        // Open failures are swallowed, but later steps call cartDatabase without checks, so the
        // database has to open for the screen to work.
        try {
            cartDatabase = new EcommerceDatabase(this);
            cartDatabase.open();
        }
        catch (Exception ignored) { }

        // Relies on a theme that provides an action bar; getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().hide();

        com.google.gson.Gson gson = new com.google.gson.Gson();
        java.lang.reflect.Type type  = new com.google.gson.reflect.TypeToken<Product>(){}.getType();
        // Caller contract: the intent must carry the "productList" extra holding one Product as
        // JSON, because the parsed result is dereferenced on the next line.
        String json = getIntent().getStringExtra("productList");
        product = gson.fromJson(json, type);
        itemId=String.valueOf(product.getItemID());
        String imgURL="";
        if (product.getItemImageURL()!=null)
        {
             imgURL=  product.getItemImageURL();
        }

        // initViews writes the product's item name, so it must run after parsing; counterButton
        // and the layouts used below stay null until it runs.
        initViews();
        // The badge shows the number of cart rows in the local database; tapping it opens the
        // cart.
        int count =cartDatabase.getCartCount();
        if (counterLabel != null) {
            counterLabel.setText(Integer.toString(count));
        }
        counterButton.setOnClickListener(v -> openCart());


        // The image comes from a bitmap another screen left in AppState rather than from the
        // product's image URL; with none set, the layout's default image stays.
        Bitmap bitmapImage1 = AppState.selectedBitmap;
        if (bitmapImage1 != null) {
            itemImage.setImageBitmap(bitmapImage1);
        }


        category =  PrefsHelper.getInstance(getApplicationContext())
                .getString(PreferenceKeys.productType, "null");



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reset on every onCreate so a previous product's units, held in the static field, never
        // leak into this screen.
        units=new ArrayList<>();
        // Service-type products get locally built units instead of a server query; only a unit
        // name containing the kilo text gets the three fractions, otherwise the list stays empty
        // and the details panel keeps its layout visibility.
        if (category.contains("اصناف خدمية"))
        {

            if (product.getUnitName().contains("كيلو"))
            {

                units.addAll(createFractionUnits());
            }

            if (units.size()>0)
            {
                detailsLayout.setVisibility(View.VISIBLE);
            }
            ProductAdapter unitAdapter = new ProductAdapter(getApplicationContext(), units);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            unitRecycler.setLayoutManager(mLayoutManager);
            unitAdapter.notifyDataSetChanged();
            unitRecycler.setHasFixedSize(true);
            unitRecycler.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getApplicationContext(), RecyclerView.VERTICAL));
            unitRecycler.setAdapter(unitAdapter);
            // In this branch similar items come from loadSimilarItems' SQL query; the other branch
            // reaches refreshSimilarItems through loadUnits.
            loadSimilarItems();
        }
        else {

            loadUnits(product,unitRecycler,this.loadingView);

        }


    }

    private void loadSimilarItems()
    {
        // Cached rows are shown first so the section appears before the network answers; the
        // server result below replaces them.
        similarItems=  cartDatabase.getSimilarItems(Integer.parseInt(itemId));

        Log.d("ActivityDetailsProduct", "GetSimilarItems: "+new Gson().toJson(similarItems));

        if (similarItems.size()>0) {
            similarLayout.setVisibility(View.VISIBLE);

            similarRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            similarAdapter = new ProductAdapter2(similarRecycler,getApplicationContext(), similarItems,false,"ee");
            // Each add-to-cart tap plays the fly animation toward the cart badge, passing the cart
            // count read from the database at that moment.
            similarAdapter.setClickListener(view -> {

                int count =cartDatabase.getCartCount();
                FlayAnimations.makeFlyAnimation(view, this, counterButton,count);

            });
            similarRecycler.setAdapter(similarAdapter);
            similarAdapter.notifyDataSetChanged();
            similarAdapter.setClickListener(view -> {

                 int count =cartDatabase.getCartCount();
                FlayAnimations.makeFlyAnimation(view, this, counterButton,count);


            });



        } else {
            similarLayout.setVisibility(View.GONE);
        }
        Log.d("ActivityDetailsProduct", "GetSimilarItemsService: ");

        try {

            // Asks for up to 20 active items (ISStop = 0) with exchange factor 1 that are listed
            // as alternatives of this item, ordered by ID; the image column is cut to the part
            // starting at "ItemImage", with ".jpg" removed.
            String query="Select top 20 ID,ItemID,Barcode,UnitName,replace((SUBSTRING(ItemImageURL, CHARINDEX('ItemImage',ItemImageURL),LEN(ItemImageURL)-4) ),'.jpg','')  AS ItemImageURL,UnitPrice,ItemName,vewPOS_ItemsWeightAndroid.ISStop ,ExchangeFactor from vewPOS_ItemsWeightAndroid where ExchangeFactor=1  and ItemID in (select ItemID from tblInv_ItemsUnits where ExchangeFactor=1)  " +
                    "and   ItemID in(SELECT [AlternativeItemID] FROM [dbo].[tblInv_AlternativeItems] where ItemID="+itemId+")   and vewPOS_ItemsWeightAndroid.ISStop =0 order by ID ";
            // The encrypted query travels with the session ID in a GetList body; the server runs
            // it and returns the rows wrapped in a result envelope.
            String encrypt= Encrypted.encrypt(query);
            GetList getList =new GetList(encrypt, AppState.getSessionId());

            // Retrofit's enqueue runs the call off the main thread and delivers the callbacks on
            // the main thread, which is why the callbacks can touch views directly.
            resultCall = RetrofitClient.createService()
                    .getList( getList);




            resultCall.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(retrofit2.Call<Result> call, Response<Result> response)
                {
                    if (response.isSuccessful() && response.body() != null)
                    {


                        Log.d("ActivityDetailsProduct", "onResponse: service "+new Gson().toJson(response.body().toString()));
                        String json = response.body().toString();
                        // An empty server answer leaves both the shown list and the cached rows in
                        // the database as they are.
                        if (response.body().toString().contains("No Rows Found"))
                        {

                            return;
                        }

                        com.google.gson.Gson gson = new com.google.gson.Gson();

                        // Strip the response envelope so the body parses as a product list
                        json = json.replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",","{");
                        // Worked trace:
                        // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{...}]}}
                        // becomes {"ResultBody":[{...}]}} after the first replace,
                        // {"ResultBody":[{...}]} after this one, [{...}]} after the next, and
                        // [{...}] after the last. If the body does not start with that exact
                        // prefix, the replacements don't line up and Gson throws into the catches
                        // below.
                        json = json.replace("}]}}", "}]}");
                        json = json.replace("{\"ResultBody\":", "");
                        json = json.replace("}]}", "}]");

                        try {

                            java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<Product>>() {}.getType();

                            // A parse failure jumps to the outer catches, leaving the cached view
                            // and the database untouched.
                            similarItems = gson.fromJson(json, type);


                            try {
                                if (similarItems.size() == 0) {

                                    similarLayout.setVisibility(View.GONE);
                                } else {
                                    similarLayout.setVisibility(View.VISIBLE);

                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
                                    GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.HORIZONTAL, false);

                                    similarRecycler.setLayoutManager(mLayoutManager);
                                    similarAdapter = new ProductAdapter2(similarRecycler, getApplicationContext(), similarItems, false, "ee");
                                    similarRecycler.setAdapter(similarAdapter);
                                    similarAdapter.setClickListener(view -> {
                                        int count =cartDatabase.getCartCount();
                                        FlayAnimations.makeFlyAnimation(view, ActivityDetailsProduct.this, counterButton,count);
                                    });
                                    if (similarItems.size() > 0) {
                                        // The cache for this item is deleted and rewritten from
                                        // the parsed list, so a later visit shows this result
                                        // before the network answers.
                                        cartDatabase.deleteSimilarItems(itemId);
                                        for (int i = 0; i < similarItems.size(); i++) {
                                            Log.d("ActivityDetailsProduct", "onResponse: toJson" + i + "  =" + new Gson().toJson(similarItems.get(i)));
                                            cartDatabase.insertSimilarItem(similarItems.get(i), Integer.parseInt(itemId));

                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }

                            try {

                                Log.i("SizeList", String.valueOf(units.size()));

                            }catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e1) {

                                Log.i("retrofitItem1", e1.toString());
                            } catch (IllegalStateException ignored) {
                            } catch (Exception ex) {
                                Log.i("retrofitItem1", ex.toString());
                                ex.printStackTrace();
                            }
                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e1) {

                            Log.i("retrofitItem1", e1.toString());
                        } catch (IllegalStateException ignored) {
                        } catch (Exception ex) {
                            Log.i("retrofitItem1", ex.toString());
                            ex.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<Result> call, Throwable t) {
                    // On network failure the cached list shown earlier stays on screen.
                    Log.d("ActivityDetailsProduct", "onFailure: " + t.toString());


                }
            });

       } catch (RuntimeException e) {

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    private void openCart()
    {


        // Set before switching so the app's screen tracking names the cart screen.
        AppState.currentScreen = "FrgCart";
        // MainActivity.mainContext must be an activity implementing FragmentListener; the cart
        // fragment is shown there and this activity closes, uncovering it.
        try {

            ((FragmentListener) MainActivity.mainContext).onFragmentAction(new CartFragment(), "FrgCart");
            finish();
        } catch (RuntimeException e) {

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block ends this activity even when the cast or fragment call throws, so
            // tapping the badge always leaves the details screen.
            finish();

        }
    }

    // Replaces ASCII digits with Arabic-Indic digits
    public static String localizeDigits(String s) {
        String result = "";
        for (char c : s.toCharArray()) {
            if (TextUtils.isDigitsOnly(String.valueOf(c))) {
                // Shifting by 1584 maps '0' (48) to 1632, U+0660, and '7' (55) to 1639, U+0667;
                // letters and spaces pass through, so in "Box 12" only the two digits change.
                c += 1584;
            }
            // Builds the result by string concatenation; an empty input returns an empty string.
            result += String.valueOf(c);
        }

        return result;
    }

    /**
     * Binds every view the loaders and listeners use; it also sets the item name, so the product
     * must already be parsed.
     */
    private void initViews() {

        similarLayout =(LinearLayout) findViewById(R.id.LinearLayoutProductInstead);
        detailsLayout=(LinearLayout) findViewById(R.id.linearLayoutDetails);
        TextView  itemName=  (TextView) findViewById(R.id.lblItemName);
        counterLabel=(TextView) findViewById(R.id.counter);
        counterButton=(ImageButton) findViewById(R.id.btnCounter) ;
        // With no saved choice the default is the system locale's text, such as "ar_EG", so an
        // Arabic device still matches the check below.
        String currentLang = PrefsHelper.getInstance(getApplicationContext())
                .getString(PreferenceKeys.language, String.valueOf(Resources.getSystem().getConfiguration().locale));
        // For an Arabic choice the item name's digits are shown through localizeDigits; otherwise
        // the name is shown as stored.
        if (currentLang.contains("العربية")||currentLang.contains("ar"))
        {

            itemName.setText(localizeDigits(product.getItemName()));
        }
        else
        {

            itemName.setText(product.getItemName());
        }
        itemImage =  findViewById(R.id.imgItem);
        unitRecycler =  findViewById(R.id.recyclerview);
        similarRecycler =  findViewById(R.id.recyclerviewProductInstead);
        loadingView =  findViewById(R.id.spin_kit);
        backButton =  (ImageButton) findViewById(R.id.imgbtnback);

    }

    /**
     * Shows cached unit rows at once, then asks the server for every unit of this item and
     * replaces both the list and the cache with the answer.
     */
    private void loadUnits(Product product,  RecyclerView unitRecycler, SpinKitView loadingView ) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        unitRecycler.setLayoutManager(mLayoutManager);
        unitRecycler.setHasFixedSize(true);
        unitRecycler.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getApplicationContext(), RecyclerView.VERTICAL));
        // Returns units saved by an earlier successful call for this item ID; the no-rows branch
        // below reads its size to decide whether to show the toast.
        units=cartDatabase.getDetailItems(Integer.parseInt(itemId));

        if (units.size()>0)
        {
            RecyclerView.Adapter<ProductAdapter.ProductViewHolder> unitAdapter = new ProductAdapter( getApplicationContext(), units);
            detailsLayout.setVisibility(View.VISIBLE);
            unitRecycler.setAdapter(unitAdapter);
            unitAdapter.notifyDataSetChanged();

        }
        // For each unit of the item only the barcode row with the highest ID in
        // tblPOS_ItemsBarcodes is kept, giving one row per unit with its name, price, exchange
        // factor and barcode.
        String query="select ItemID ,UnitName,UnitPrice,ExchangeFactor ,Barcode from vewPOS_ItemsBarcodesAndroid where ItemID="+product.getItemID()+"  and ID in(select max(ID) from tblPOS_ItemsBarcodes where ItemID=vewPOS_ItemsBarcodesAndroid.ItemID and UnitID=vewPOS_ItemsBarcodesAndroid.UnitID) ";
        String encrypt= Encrypted.encrypt(query);
        GetList getList =new GetList(encrypt, AppState.getSessionId());

        resultCall = RetrofitClient.createService()
                .getList( getList);

        resultCall.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(retrofit2.Call<Result> call, Response<Result> response)
            {
                if (response.isSuccessful() && response.body() != null)
                {

                    Log.i("retrofitDeR",response.body().toString());
                    // With no server rows the details panel is hidden; the no-data toast appears
                    // only when the cache was empty too, and similar items are still refreshed
                    // before returning.
                    if (response.body().toString().contains("No Rows Found")) {


                        detailsLayout.setVisibility(View.GONE);

                        if (units.size() == 0) {
                            MessageUtils.showToast(getApplicationContext(), getResources().getString(R.string.NoData));
                        }
                                refreshSimilarItems();
                                return;
                    }

                    com.google.gson.Gson gson = new com.google.gson.Gson();

                    String json = response.body().toString();
                    json = json.replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",","{");
                    json = json.replace("}]}}", "}]}");
                    json = json.replace("{\"ResultBody\":", "");
                    json = json.replace("}]}", "}]");
                    List<Product> list;
                    try {

                        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<Product>>() {
                        }.getType();

                        list = gson.fromJson(json, type);
                        Log.i("retrofitDeL",new Gson().toJson( list));
                        // Cached rows are dropped before the fresh ones are added, so from here on
                        // units holds only server rows.
                        units.clear();
                        for (int i = 0; i < list.size(); i++) {

                            // Server rows carry only unit data, so the item's ID, name and image
                            // are copied from the shown product and each quantity starts at 1.
                            Product pro = list.get(i);
                            pro.setItemID(product.getItemID());
                            pro.setItemName(product.getItemName());
                            pro.setItemImageURL(product.getItemImageURL());
                            pro.setQuantity(1);
                            pro.setExchangeFactor(pro.getExchangeFactor());
                            // The product's own unit is skipped by a substring test: if the shown
                            // unit is "Box", rows named "Box" and "Big Box" are both left out,
                            // while "Piece" is kept.
                            if (! pro.getUnitName().contains(product.getUnitName())) {

                                units.add(pro);
                            }

                        }

                        if (units.size()>0) {
                            detailsLayout.setVisibility(View.VISIBLE);
                        }
                        RecyclerView.Adapter<ProductAdapter.ProductViewHolder> unitAdapter2 = new ProductAdapter( getApplicationContext(), units);

                        unitRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        unitAdapter2.notifyDataSetChanged();
                        unitRecycler.setHasFixedSize(true);
                        unitRecycler.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getApplicationContext(), RecyclerView.VERTICAL));
                        unitRecycler.setAdapter(unitAdapter2);




                        // The cache is replaced only when at least one unit remains, so a response
                        // whose every row was filtered out keeps the previous cached rows.
                        if (units.size()>0) {
                            cartDatabase.deleteDetailItems(itemId);

                            for (int x = 0; x < units.size(); x++) {
                                Log.d("ActivityDetailsProduct", "onResponse: " + x + "  =" + units.size());
                                cartDatabase.insertDetailItem(units.get(x), Integer.parseInt(itemId));
                            }
                        }


                        Log.i("retrofitList",new Gson().toJson( units));



                    } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e1) {

                        Log.i("retrofitItem1", e1.toString());
                    } catch (IllegalStateException ignored) {

                    } catch (Exception ex) {
                        Log.i("retrofitItem1", ex.toString());
                        ex.printStackTrace();
                    }finally {

                        // Runs whether parsing succeeded or threw, so similar items load after
                        // every successful response; an unsuccessful HTTP response skips this
                        // whole block.
                        refreshSimilarItems();
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<Result> call, Throwable t) {
                Log.d("ActivityDetailsProduct", "onFailure: " + t.toString());
                // On failure the details panel is hidden, even if cached units were shown earlier.
                detailsLayout.setVisibility(View.GONE);
                refreshSimilarItems();

            }
        });

        // When online, similar items are also requested right away, so they are fetched here and
        // again after the units call completes.
        if (NetworkUtils.isConnected(this)) {
            refreshSimilarItems();
        }


    }



    /**
     * Builds three copies of the shown product, each with its price, IDs, name and exchange
     * factor, plus a quantity of 0.5, 0.25 or 0.125 and a matching unit name; the image URL is not
     * copied.
     */
    private List<Product> createFractionUnits() {

        List<Product> units2 = new ArrayList<>();


        // Each pass adds exactly one unit because each value of i matches one branch, so the list
        // always has three entries in halving order.
        for (int i = 0; i <3; i++) {


            Product unit = new Product();
            unit.setUnitPrice(product.getUnitPrice());
            unit.setID(product.getID());
            unit.setItemID(product.getItemID());
            unit.setItemName(product.getItemName());
            unit.setExchangeFactor(product.getExchangeFactor());

            if (i == 0) {
                unit.setQuantity(0.5);
                unit.setUnitName("نصف كيلو");
                units2.add(unit);

            }
            if (i == 1) {
                unit.setQuantity(0.25);
                unit.setUnitName(" ربع كيلو");
                units2.add(unit);
            }
            if (i == 2) {
                unit.setQuantity(0.125);
                unit.setUnitName(" ثمن كيلو ");
                units2.add(unit);
            }

        }

        return units2;

    }


    /**
     * Shows the cached similar items for this product, then asks the similar-items search service
     * and rewrites the cache with its answer. loadUnits calls it after the units response or
     * failure and, when online, right after sending the units request.
     */
    public void refreshSimilarItems()
    {
        Log.d("ActivityDetailsProduct", "GetSimilarItems: ");
        similarItems=  cartDatabase.getSimilarItems(Integer.parseInt(itemId));

        Log.d("ActivityDetailsProduct", "GetSimilarItems: "+new Gson().toJson(similarItems));

        if (similarItems.size()>0) {
            similarLayout.setVisibility(View.VISIBLE);

            LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            similarRecycler.setLayoutManager(mLayoutManager2);
            similarAdapter = new ProductAdapter2(similarRecycler,this, similarItems,false,"ee" );
            similarRecycler.setAdapter(similarAdapter);
            similarAdapter.setClickListener(new CartChangeListener2() {
                @Override
                public void onAddToCart(ImageView imageView)
                {
                    int count =cartDatabase.getCartCount();
                    FlayAnimations.makeFlyAnimation(imageView, ActivityDetailsProduct.this, counterButton,count);
                }
            });



        } else {
            similarLayout.setVisibility(View.GONE);
        }


        try {
            
            // The request body carries the numeric item ID and the current session ID along with
            // the fixed value shown.
            SendItem sendItem = new    SendItem
                    (  Integer.parseInt(itemId),AppState.getSessionId(),10);
           
            similarItemsCall = RetrofitClient.createService().getListSearchSimilarItems( sendItem);
            
            similarItemsCall.enqueue(new Callback<ResultSimilarItems>() {
                @Override
                public void onResponse(retrofit2.Call<ResultSimilarItems> call, Response<ResultSimilarItems> response) {
                    if (response.isSuccessful() && response.body() != null) {

                        Log.d("ActivityDetailsProduct", "onResponse: " + response.body().toString());

                        // Here an empty answer deletes the cached similar rows and hides the
                        // section, so they don't reappear on the next visit.
                        if (response.body().toString().contains("No Rows Found")) {
                            cartDatabase.deleteSimilarItems(itemId);
                            similarLayout.setVisibility(View.GONE);
                        } else {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            String json = response.body().toString();
                            // The same four replacements used in loadSimilarItems turn the
                            // envelope into a bare JSON array before parsing.
                            json = json.replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",","{");
                            json = json.replace("}]}}", "}]}");
                            json = json.replace("{\"ResultBody\":", "");
                            json = json.replace("}]}", "}]");
                            try {
                                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<Product>>() {
                                }.getType();
                                similarItems = gson.fromJson(json, type);

                                Log.d("ActivityDetailsProduct", "onResponse: access s=" + json);
                                try {
                                  if (similarItems.size() == 0) {

                                    similarLayout.setVisibility(View.GONE);
                                } else {

                                    similarLayout.setVisibility(View.VISIBLE);
                                    similarRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
                                    similarAdapter = new ProductAdapter2(similarRecycler, getApplicationContext(), similarItems, false, "ee");
                                    similarRecycler.setAdapter(similarAdapter);
                                    similarAdapter.notifyDataSetChanged();
                                    // The listener's onAddToCart receives the tapped image view,
                                    // which the fly animation starts from.
                                    similarAdapter.setClickListener(new CartChangeListener2() {
                                        @Override
                                        public void onAddToCart(ImageView imageView) {
                                            int count =cartDatabase.getCartCount();
                                            FlayAnimations.makeFlyAnimation(imageView, ActivityDetailsProduct.this, counterButton,count);

                                        }
                                    });
                                    if (similarItems.size() > 0) {
                                        // The item's cached similar rows are replaced by the fresh
                                        // list so later visits start from it.
                                        cartDatabase.deleteSimilarItems(itemId);
                                        for (int i = 0; i < similarItems.size(); i++) {
                                            Log.d("ActivityDetailsProduct", "onResponse: " + i + "  =" + similarItems.size());
                                            cartDatabase.insertSimilarItem(similarItems.get(i), Integer.parseInt(itemId));
                                        }
                                    }
                                }
                                } catch (Exception ignored) {
                                }
                                try {

                                    Log.i("retrofitItem1",  new Gson().toJson(units));

                                } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e1) {

                                    Log.d("ActivityDetailsProduct", "onResponse() returned: " + e1.toString());
                                } catch (IllegalStateException ignored) {
                                } catch (Exception ex) {
                                    Log.d("ActivityDetailsProduct", "onResponse() returned: " + ex.toString());
                                    ex.printStackTrace();
                                }
                            }

                            catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e1) {

                                Log.d("ActivityDetailsProduct", "onResponse() returned: " + e1.toString());

                            } catch (IllegalStateException ignored) {
                            } catch (Exception ex) {
                                Log.d("ActivityDetailsProduct", "onResponse() returned: " + ex.toString());

                                ex.printStackTrace();
                            }


                        }
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<ResultSimilarItems> call, Throwable t) {
                    // Failures are only logged; whatever the cache showed stays on screen.
                    Log.i("retrofit2", t.toString());
                }


            });

        }
        catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e1) {

            // Errors while building or sending the request are logged or dropped, leaving the
            // cached list in place.
            Log.d("ActivityDetailsProduct", "GetSimilarItems: " + e1.toString());

        } catch (IllegalStateException ignored) {
        } catch (RuntimeException e) {

            Log.d("ActivityDetailsProduct", "GetSimilarItems: " + e.toString());

        } catch (Exception e) {
            Log.d("ActivityDetailsProduct", "GetSimilarItems: " + e.toString());

            e.printStackTrace();
        }

    }
}
