/*
 * Shows a grid of offers for one offer ID taken from the launching intent's extras. onCreate sets
 * up the grid and copies the ID into the static lastOfferId, but only while the process is
 * foreground or visible. If the network is connected, it then calls loadOffers. loadOffers
 * encrypts a query for that ID, sends it with the session ID, turns the reply text into a JSON
 * array and gives the parsed offers to a new OfferAdapter. The spinner is shown before the request
 * and hidden on every response or failure.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.OfferAdapter;
import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.Offer;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewOffersActivity extends AppCompatActivity {

    RecyclerView offersGrid;

    public SpinKitView loadingView;

    /**
     * The offer ID to load, kept as text. Because it is static, it outlives this activity
     * instance: a later launch that skips the extras step in onCreate reuses the last ID, and the
     * value stays "0" until some ID arrives.
     */
    static String lastOfferId = "0";
    EcommerceDatabase database;

    /**
     * Reads this process's own importance from ActivityManager. It returns true only for
     * IMPORTANCE_FOREGROUND or IMPORTANCE_VISIBLE, so onCreate reads the launch extras only in
     * those states.
     */
    public boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    public void loadOffers() {
        try {
            loadingView.setVisibility(View.VISIBLE);
            String query = "";
            try {
                // The ID is parsed as a long before it goes into the query text, so for
                // lastOfferId "42" the query ends in ID=42. A non-numeric value such as "null"
                // throws here; the catch only prints it, query stays empty, and the request is
                // still sent.
                long offerId = Long.parseLong(lastOfferId.trim());
                // Selects up to 10 rows whose ID is both the highest ID for its item and unit name
                // and equal to the given offer ID. The whole SQL text is encrypted before it is
                // sent.
                query = Encrypted.encrypt("select top 10 ID,ItemID,ItemName,OfferUnitPrice,PreOfferUnitPrice,ItemImageURL,UnitName From vewPOS_OffersDetailsAndroid vew  Where ID IN (Select MAX(ID) From vewPOS_OffersDetailsAndroid Where ItemID=vew.ItemID And UnitName =vew.UnitName) and ID=" + offerId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject object = new JSONObject();

            try {
                object.put("SessionID", AppState.getSessionId());
                object.put("Query", query);
            } catch (JSONException ignored) {
            }
            // the request above is sent as GetList's body; the offer's rows fill the grid
            RetrofitClient.createService().getList(new GetList(query, AppState.getSessionId())).enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    loadingView.setVisibility(View.GONE);
                    // On an HTTP error, an empty body or a body containing "No Rows Found", the
                    // method returns and the grid keeps whatever it showed. The spinner was
                    // already hidden on the line above.
                    if (!response.isSuccessful() || response.body() == null || response.body().toString().contains("No Rows Found"))
                        return;
                    // Relies on the exact text of Result.toString. Tracing
                    // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{...}]}}
                    // through the steps gives {"ResultBody":[{...}]}}, then
                    // {"ResultBody":[{...}]}, then [{...}]}, and finally [{...}], a list Gson can
                    // read.
                    String json = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{")
                            .replace("}]}}", "}]}").replace("{\"ResultBody\":", "").replace("}]}", "}]");
                    List<Offer> offers = new Gson().fromJson(json, new TypeToken<List<Offer>>() {
                    }.getType());
                    // Each reply installs a new adapter in place of any earlier one.
                    offersGrid.setAdapter(new OfferAdapter(offersGrid, NewOffersActivity.this, offers));
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    loadingView.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_offers);

        offersGrid = findViewById(R.id.recyclerOffer);
        // The grid's column count comes from the shared AppState.spanCount.
        GridLayoutManager layoutManager = new GridLayoutManager(this, AppState.spanCount);
        offersGrid.setLayoutManager(layoutManager);

        String str = getIntent().getStringExtra("key1");
        boolean foregroundApp = isAppInForeground();
        if (foregroundApp) {
            final String topic = "NOTA";
            // Subscribes this device to the messaging topic "NOTA" each time the screen is created
            // while the app is foreground.
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().size() > 0) {
                    if (getIntent().getExtras() != null) {
                        for (String keyName : getIntent().getExtras().keySet()) {
                            String myMessage = getIntent().getExtras().getString("key1");
                            Log.i("new", "" + keyName + "=" + lastOfferId);
                            Log.i("news", "" + keyName + "=" + myMessage);

                            // Any of key1, key2 or screen_offer sets lastOfferId. If several are
                            // present, the one the key set yields last wins. For extras
                            // {screen_offer: "42"} the result is "42". A value that is not a
                            // string comes back from getString as null and becomes the text "null"
                            // through the "" + concatenation.
                            switch (keyName) {
                                case "key1":
                                case "key2":
                                case "screen_offer":
                                    lastOfferId = "" + getIntent().getExtras().getString(keyName);
                            }
                        }
                    }
                }
                Log.i("CheckApp", "" + foregroundApp);
            }
        }
        Log.i("NewOffer", "" + str);
        loadingView = findViewById(R.id.spin_kit);
        loadingView.setVisibility(View.GONE);
        database = new EcommerceDatabase(this);
        database.open();

        Intent intent = getIntent();

        LinearLayout linearLayout = findViewById(R.id.linearLayout);
        TextView txtConnectInternet = findViewById(R.id.txtConnectInternet);
        final boolean isNetwork = NetworkUtils.isConnected(getBaseContext());
        // With no connection, nothing is requested: a toast asks the user to connect and the grid
        // stays empty.
        if (isNetwork == true) {
            if (intent != null) {
                loadOffers();
            }
        } else {
            MessageUtils.showToast(getBaseContext(), "الرجاء الأتصال بالانترنت");
        }
        database.getCartCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the back menu; its menu_back item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.back, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_back:
                // The back item behaves like the system back key; the item is still passed on to
                // the superclass afterwards.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
