/*
 * Shows the signed-in customer's twelve newest orders in a list, with separate views for loading,
 * empty, error and no-connection states. onCreate caches the host activity, initView binds the
 * views and wires the home and reload buttons, and onResume sets up the no-Wi-Fi panel and calls
 * loadOrders on every resume. loadOrders sends an encrypted query through RetrofitClient, rewrites
 * the response's string form into a bare JSON array, parses it into Order objects and installs a
 * fresh MyOrdersAdapter. Visibility of the spinner and the empty and error layouts is switched in
 * several places, so each branch sets only the views it needs.
 */
package com.selbeto.ebsEcommerce.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.MyOrdersAdapter;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.Order;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.binding.OrderListBaseBinding;
import com.selbeto.ebsEcommerce.core.BaseBindingFragment;
import com.selbeto.ebsEcommerce.core.CustomLayout;
import com.selbeto.ebsEcommerce.detail.HomeFragment;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import shared.prefs.store.PrefsHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderListFragment extends BaseBindingFragment<OrderListBaseBinding> {

    /**
     * Static, so it holds the spinner of whichever instance ran bindViews last; the callbacks in
     * loadOrders reach it through this field.
     */
    public static SpinKitView progressBar;
    View rootView;
    androidx.fragment.app.FragmentActivity activity;
    MainActivity mainActivity;
    private MyOrdersAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Holds the most recent request; each loadOrders call replaces it.
     */
    private Call<Result> pendingCall = null;
    TextView reloadText;
    LinearLayout emptyLayout,errorLayout;
    Button homeButton;

    @SuppressLint("NewApi")
    private void setupNoWifiLayout(CustomLayout mLayoutHolder) {
        mLayoutHolder.setTitle(getString(R.string.tips_NoConectWifi));
        mLayoutHolder.setContent(getString(R.string.tips_NoDetialsConectWifi));
        mLayoutHolder.setsrc(getResources().getDrawable(R.drawable.ic_baseline_wifi_off_24));
        mLayoutHolder.setTextColor(getResources().getColor(R.color.backAPP));
        mLayoutHolder.setbackButton(getResources().getColor(R.color.backAPP));
        mLayoutHolder.setTextButton(getString(R.string.tips_Retry));
        mLayoutHolder.setonRetryListnert(view -> {
            loadOrders();
        });
    }

    /**
     * The argument is not read; every view comes from getBinding(), so this works only once the
     * binding exists, as in initView.
     */
    private void bindViews(View view) {
        progressBar = getBinding().spinKit;
        recyclerView = getBinding().recyclerView;
        reloadText = getBinding().reloadText;
        homeButton = getBinding().homeButton;
        errorLayout = getBinding().errorLayout;
        emptyLayout = getBinding().emptyLayout;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        // Because orders load here rather than in initView, the list is fetched again each time
        // the fragment returns to the foreground.
        super.onResume();

        setupNoWifiLayout(getBinding().noWifiLayout);
        loadOrders();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }


    /**
     * Has two paths: offline, it shows the no-connection view, and online, it sends the query and
     * handles the reply asynchronously. Any exception while building or sending the request is
     * ignored, leaving the spinner visible.
     */
    public void loadOrders() {
        if (isNetworkConnected()) {
            try {
                // The customer ID comes from preferences, with -1 when none is stored. ORDER BY ID
                // DESC with TOP 12 keeps the twelve highest IDs, and the whole statement is
                // encrypted before sending.
                String query = Encrypted.encrypt(" Select top 12 ID,OrderStatus,Total,EnterTime " +
                        "FROM tblInv_CustomersOrdersAndroid where CustomerID=" + PrefsHelper.getInstance(activity).getInt(PreferenceKeys.userId,-1) + "  order by ID DESC");

                progressBar.setVisibility(View.VISIBLE);

                // Hides the no-connection view left over from an earlier offline attempt before
                // the request starts.
                getBinding().noConnectionView.setVisibility(View.GONE);
                GetList request = new GetList(query, AppState.getSessionId());
                pendingCall = RetrofitClient.getService().getList(request);
                pendingCall.enqueue(new Callback<Result>() {


                    @Override

                    public void onResponse(Call<Result> call, Response<Result> response) {

                        if (response.isSuccessful()) {
                            // The server reports an empty result as text inside the body, so this
                            // check must come before any parsing. The toast is shown only while
                            // attached, because getResources needs a host.
                            if (response.body().toString().contains("No Rows Found")) {
                                progressBar.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                if (isAdded()) {
                                    MessageUtils.showToast(OrderListFragment.this.activity, getResources().getString(R.string.NoData));
                                }
                                return;
                            }
                            if (response.body() != null) {
                                Log.i("retrofitOrder", response.body().toString());
                                Gson gson = new Gson();
                                // Four plain text replacements turn the response's string form
                                // into a JSON array. For example,
                                // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{..}]}}
                                // becomes {"ResultBody":[{..}]}} after the first, then
                                // {"ResultBody":[{..}]} after the second, [{..}]} after the third,
                                // and [{..}] after the fourth. The header must match exactly for
                                // this to work.
                                String withoutHeader = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{");
                                String withoutWrapper = withoutHeader.replace("}]}}", "}]}");
                                String withoutBodyKey = withoutWrapper.replace("{\"ResultBody\":", "");
                                String json = withoutBodyKey.replace("}]}", "}]");
                                ArrayList<Order> users;
                                try {

                                    users = gson.fromJson(json, (new TypeToken<ArrayList<Order>>() {
                                    }).getType());
                                    // The empty layout is hidden only for a non-empty list; an
                                    // empty array leaves it as it was.
                                    if (users.size()>0){
                                        emptyLayout.setVisibility(View.GONE);
                                    }
                                    Log.i("retrofitItem", new Gson().toJson(users));
                                    // Each load builds a new adapter and layout manager instead of
                                    // updating the old ones, so the list always shows only the
                                    // latest result.
                                    adapter = new MyOrdersAdapter(MainActivity.currentActivity,users);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    progressBar.setVisibility(View.GONE);
                                } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                                    Log.i("retrofitItem1", e.toString());
                                } catch (IllegalStateException exception) {

                                } catch (Exception exception) {
                                    Log.i("retrofitItem1", exception.toString());
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable throwable) {
                        Log.d("FragmentOrder", "onFailure: " + throwable.toString());
                        progressBar.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                });

            } catch (Exception e) {
                //Do nothing
            }
        } else {
            // The no-connection view carries its own retry, so the generic error layout is hidden
            // to avoid showing two prompts.
            errorLayout.setVisibility(View.GONE);
            getBinding().noConnectionView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView(Bundle bundle) {
        new AlertDialog.Builder(getActivity().getBaseContext()).setView(getLayoutInflater().inflate(R.layout.custom_detailssorder, null));
        bindViews(rootView);
        // Sets the starting state before any data arrives: spinner shown, empty layout hidden,
        // home button visible.
        emptyLayout.setVisibility(View.GONE);
        homeButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // currentScreen is updated before the switch, so it changes even if switchContent
                // throws below.
                AppState.currentScreen = "home_fragment";

                try {
                    // Casting getActivity() to MainActivity means this fragment must be hosted by
                    // MainActivity; any failure here is caught and logged rather than crashing.
                    mainActivity.switchContent(HomeFragment.newInstance(), "home_fragment");
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);

                    MainActivity.bottomBar.setVisibility(View.VISIBLE);


                } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                        Log.d("Exception", "switchContent: " + e.toString());
                } catch (IllegalStateException exception) {
                    Log.d("Exception", "switchContent: " + exception.toString());
                } catch (RuntimeException e) {
                    Log.d("Exception", "switchContent: " + e.toString());
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.d("Exception", "switchContent: " + e.toString());

                }


            }
        });

        // This sets only the initial state. The actual request is sent later in onResume.
        if (NetworkUtils.isConnected(activity)) {

            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

        } else {

            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

        }

        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries only when connected, and only on API level 19 or higher; otherwise the
                // tap does nothing.
                if (NetworkUtils.isConnected(activity)){
                    errorLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        loadOrders();

                    }
                }

            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Both fields are cached here and used by loadOrders and the home button. The cast throws
        // if the host is not a MainActivity.
        activity = getActivity();
        mainActivity = (MainActivity) getActivity();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
