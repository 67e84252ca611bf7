/*
 * Shows a horizontal list of categories and, for the chosen one, the offers fetched from the
 * server. onResume prepares the offline layout, stores a product type preference, gets the
 * CategoryViewModel and calls reloadOffers, which loads and observes categories;
 * onCategoriesLoaded builds the category adapter, whose click handler resets paging state, clears
 * the shared offers list and calls fetchOffers. fetchOffers posts a Retrofit request, strips the
 * response envelope, keeps new offers with a positive price and rebuilds the offer adapter. State
 * is shared through static fields and AppState.
 */
package com.selbeto.ebsEcommerce.offers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Animations.FlayAnimations;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import shared.prefs.store.PrefsHelper;
import com.selbeto.ebsEcommerce.Extra.WrapContentLinearLayoutManager;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.CategoryAdapter2;
import com.selbeto.ebsEcommerce.adapters.EndlessScrollListener;
import com.selbeto.ebsEcommerce.adapters.OfferAdapter;
import com.selbeto.ebsEcommerce.been.Category;
import com.selbeto.ebsEcommerce.been.Offer;
import com.selbeto.ebsEcommerce.been.ResultOffersOrderName;
import com.selbeto.ebsEcommerce.binding.ActivityOffersBinding;
import com.selbeto.ebsEcommerce.core.BaseBindingFragment;
import com.selbeto.ebsEcommerce.core.CustomLayout;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersFragment extends BaseBindingFragment<ActivityOffersBinding> {
    private CategoryAdapter2 categoriesAdapter;
    private RecyclerView categoriesList;
    private RecyclerView offersList;
    /**
     * offersAdapter and offers are static, so they outlive any one fragment instance; offers is
     * cleared on each category change and refilled by fetchOffers.
     */
    static OfferAdapter offersAdapter;
    /**
     * Gates the load-more listener: set to false when a page is queued, and back to true in
     * initView, reloadOffers and on each category change.
     */
    boolean canLoadMore = true;
    /**
     * -1 means no category is active; a click on the index already stored is ignored, and
     * fetchOffers puts it back to -1 after a nonempty response so the same category can be tapped
     * again.
     */
    private int selectedIndex = -1;
    private static View mainView;
    public TextView retryButton;
    public SpinKitView loadingView;
    Call<ResultOffersOrderName> offersCall;
    public static LinearLayout progressLayout;
    public static TextView errorText;
    public static LinearLayout emptyLayout;
    public static LinearLayout errorLayout;
    androidx.fragment.app.FragmentActivity activity;
    private EndlessScrollListener scrollListener;
    /**
     * ID of the chosen category, sent to the server as GroupID.
     */
    int groupId = 0;
    static List<Offer> offers = new ArrayList<>();
    /**
     * Reset to 0 in fetchOffers before every request, so each request asks for page 0.
     */
    int pageNumber = 0;

    private static OffersFragment instance = null;

    private EcommerceDatabase cartHelper;
    private CategoryViewModel viewModel;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OffersFragment getInstance() {
        if (instance == null) {
            instance = new OffersFragment();
        }
        return instance;
    }

    /**
     * Does not fetch by itself: it shows the spinner and installs a load-more listener on the
     * adapter. When the adapter fires it while canLoadMore is true, the flag is cleared, a null
     * entry is appended to offers and OffersPageLoader is posted after 200 ms. If offersAdapter is
     * still null, the NullPointerException is caught and printed.
     */
    private void loadNextPage() {
        try {
            loadingView.setVisibility(View.VISIBLE);
            offersAdapter.setOnLoadMoreListener(()-> {
                if (canLoadMore){
                    canLoadMore = false;
                    loadingView.setVisibility(View.VISIBLE);
                    offers.add(null);
                    // new Handler() binds to the Looper of the thread running this callback, so
                    // the loader runs on that same thread.
                    new Handler().postDelayed(new OffersPageLoader(this), 200);
                }
            });
        }catch (NullPointerException  ex) {
            System.out.println("NullPointerException thrown!");
        } catch (Exception e){
        }
    }

    /**
     * Replaces the list's layout manager with a WrapContentLinearLayoutManager and adds an
     * EndlessScrollListener whose onLoadMore calls loadNextPage. It must run before fetchOffers
     * reaches its success path, which calls scrollListener.resetState().
     */
    private void setupOffersList() {
        offersList.setHasFixedSize(true);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(MainActivity.currentActivity);
        offersList.setLayoutManager(linearLayoutManager);
        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNextPage();
            }
        };
        offersList.addOnScrollListener(scrollListener);
    }




    /**
     * Fills the custom offline layout with title, text, icon, colors and a retry button whose
     * listener calls reloadOffers; it runs on every onResume.
     */
    private void showNoWifiLayout(CustomLayout customLayout){
        customLayout.setTitle(getString(R.string.tips_NoConectWifi));
        customLayout.setContent(getString(R.string.tips_NoDetialsConectWifi));
        customLayout.setsrc(getResources().getDrawable(R.drawable.ic_baseline_wifi_off_24));
        customLayout.setTextColor(getResources().getColor(R.color.backAPP));
        customLayout.setbackButton(getResources().getColor(R.color.backAPP));
        customLayout.setTextButton(getString(R.string.tips_Retry));
        customLayout.setonRetryListnert((view)->{
            reloadOffers();
        });
    }

    /**
     * Hides the spinner and shows the given categories in a horizontal list. The click listener
     * closes over this categories list, so positions index into it. Null, index, arithmetic and
     * illegal-state exceptions make it return silently; others are printed.
     */
    private void onCategoriesLoaded(List<Category> categories){
        try {
            loadingView.setVisibility(View.GONE);
            categoriesAdapter = new CategoryAdapter2(activity, categories);
            try{
                categoriesAdapter.setOnItemClickListener(new CategoryAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // Example: with selectedIndex -1, a tap at position 2 resets state and
                            // fetches, leaving selectedIndex 2; another tap at 2 before the
                            // response arrives is ignored, since only a nonempty response puts it
                            // back to -1.
                            if(position != selectedIndex){
                                setupOffersList();

                                loadingView.setVisibility(View.VISIBLE);
                                selectedIndex = position;
                                // Paging values in AppState are zeroed before the fetch so the new
                                // category starts from its beginning.
                                AppState.pageOffset = 0;
                                groupId = categories.get(position).getID();
                                AppState.lastOfferId = 0;

                                if (offers!=null){
                                    offers.clear();
                                }
                                // instanceof is also false for null, so this doubles as the null
                                // check before the first adapter exists.
                                if (offersAdapter instanceof OfferAdapter) {
                                    offersAdapter.notifyDataSetChanged();
                                }
                                // fetchOffers is asynchronous; the notify below runs before any
                                // response arrives and only reflects the cleared list.
                                fetchOffers();
                                if (offersAdapter instanceof OfferAdapter) {
                                    offersAdapter.notifyDataSetChanged();
                                }
                                canLoadMore = true;

                            }
                        }catch (NullPointerException | IndexOutOfBoundsException | ArithmeticException ex) {
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
            categoriesList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            categoriesList.setAdapter(categoriesAdapter);
            categoriesAdapter.notifyDataSetChanged();
        }catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException | IllegalStateException ex) {
            return;
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offers;
    }

    /**
     * Binds views, hides the empty layout, sets the action bar title, gives the offers list a grid
     * with AppState.spanCount columns, opens the cart database used by the item-added listener and
     * wires the retry button. Casting getActivity() to MainActivity requires that host. An
     * IllegalStateException returns silently; other exceptions are logged under "itemEr".
     * setupOffersList later swaps the grid for a linear layout on a category click.
     */
    @Override
    public void initView(Bundle savedInstanceState){
        try {
            // bindViews reads every view from getBinding(), so the binding must already exist when
            // initView runs.
            bindViews(mainView);
            emptyLayout.setVisibility(View.GONE);
            canLoadMore = true;
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(R.string.offer);
            offersList.setLayoutManager(new GridLayoutManager(MainActivity.currentActivity,AppState.spanCount));
            try{
                cartHelper = new EcommerceDatabase(MainActivity.currentActivity);
                cartHelper.open();
            }catch (Exception e){
                e.printStackTrace();
            }
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadOffers();
                }
            });
        }catch (IllegalStateException ex) {
            return;
        } catch (RuntimeException ex) {
            String item = ex.toString();
            Log.i("itemEr", item);
        } catch (Exception e){
            e.printStackTrace();
            String item = e.toString();
            Log.i("itemEr", item);
        }
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Copies children of the data binding into fields; progressLayout, emptyLayout, errorLayout
     * and errorText are static, so they always point at the most recently bound views.
     */
    private void bindViews(View rootView) {
        categoriesList = getBinding().groupRecycler;
        offersList = getBinding().offerRecycler;
        loadingView = getBinding().spinKit;
        progressLayout = getBinding().scrollView;
        emptyLayout = getBinding().emptyLayout;
        errorLayout = getBinding().connectInternetLayout;
        retryButton = getBinding().dataText;
        errorText = getBinding().errorText;
    }
    @Override
    public void onResume() {
        // Order matters: viewModel is assigned before reloadOffers, which calls it.
        // ViewModelProvider scoped to this fragment returns the same CategoryViewModel on each
        // resume.
        showNoWifiLayout(getBinding().customLayout);
        // The product type preference is set while this screen is active and reset to "null" in
        // onDestroy.
        PrefsHelper.getInstance(activity).putString(PreferenceKeys.productType, "اصناف خدمية");
        viewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        super.onResume();
        reloadOffers();

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once here; PrefsHelper, the category adapter and the category observers all use
        // this reference.
        activity = getActivity();
    }

    /**
     * When online, hides offerLayout, asks the view model to load categories with an empty
     * callback and observes the result; when offline, only shows offerLayout.
     */
    public void reloadOffers(){
        if (isNetworkConnected()){
            getBinding().offerLayout.setVisibility(View.GONE);
            viewModel.loadCategories(activity, (val) -> {

            });
            // The observer is added with the activity as owner, so the one of an earlier reload
            // is removed first.
            viewModel.getCategories().removeObservers(activity);
            // The activity is the LifecycleOwner, so the observer lives as long as the activity
            // rather than this fragment, which is why earlier ones are removed above.
            viewModel.getCategories().observe(activity, (categories) -> onCategoriesLoaded(categories));
            canLoadMore = true;
        }else {
            getBinding().offerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page 0 of groupId's offers with the session ID, showing the progress layout and
     * hiding the error layout first. When the network is unavailable only the empty layout is
     * shown. RuntimeExceptions thrown while setting up the request make it return silently.
     */
    public void fetchOffers(){
        try {
            progressLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            JsonObject params = new JsonObject();
            try {
                pageNumber = 0;
                params.addProperty("SessionID", AppState.getSessionId());
                params.addProperty("GroupID", groupId);
                params.addProperty("PageNumber", pageNumber);
            } catch (Exception e){};
            try {
                emptyLayout.setVisibility(View.GONE);
                if (NetworkUtils.isNetworkAvailable(MainActivity.currentActivity)){
                    errorLayout.setVisibility(View.GONE);
                    offersCall = RetrofitClient.createService().getListOffersOrderName(params);
                    offersCall.enqueue(new Callback<ResultOffersOrderName>() {
                        @Override
                        public void onResponse(Call<ResultOffersOrderName> call, Response<ResultOffersOrderName> response) {
                            if (response.isSuccessful()) {
                                // The "No Rows Found" text is checked on the body's string form
                                // before the null check; a match shows the empty layout and ends
                                // the callback.
                                if (response.body().toString().contains("No Rows Found")){
                                    try{
                                        progressLayout.setVisibility(View.GONE);
                                        errorLayout.setVisibility(View.GONE);
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        return;
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                                if (response.body() != null) {
                                    Gson gson = new Gson();
                                    // Strip the response envelope so only the ResultBody array is parsed
                                    String formattedJson = response.body().toString().replace("{\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",\"ResultBody\":", "").replace("}]}","}]");
                                    try {
                                        ArrayList<Offer> parsed = gson.fromJson(formattedJson, new TypeToken<ArrayList<Offer>>() {
                                        }.getType());
                                        if (parsed.size() > 0) {
                                            loadingView.setVisibility(View.GONE);
                                            int i = 0;
                                            // Each pass serializes the current offers list to JSON
                                            // and skips a parsed offer whose item name appears
                                            // anywhere in that text; for example, with "Tea Cup"
                                            // already listed, a parsed "Tea" is skipped. Offers
                                            // priced 0 or less are dropped, and a null item name
                                            // throws a caught NullPointerException.
                                            while (i < parsed.size()) {
                                                String json = new Gson().toJson(offers);
                                                if (!(json.contains(parsed.get(i).getItemName())) && parsed.get(i).getOfferUnitPrice() > 0) {
                                                    offers.add(parsed.get(i));
                                                }
                                                ++i;
                                            }
                                            if (offers.size() > 0) {
                                                // Stores the ID of the last offer in the list in
                                                // AppState.lastOfferId.
                                                AppState.lastOfferId = offers.get(offers.size() - 1).getID();
                                            }
                                            // Each successful response builds a new adapter over
                                            // the same static list, and resetState lets the
                                            // endless scroll listener trigger again.
                                            offersAdapter = new OfferAdapter(offersList, MainActivity.currentActivity, offers);
                                            offersList.setAdapter(offersAdapter);
                                            scrollListener.resetState();
                                            // On an added item, reads the cart count from
                                            // cartHelper and animates the view toward
                                            // MainActivity.cartButton; this needs the database
                                            // opened in initView.
                                            offersAdapter.setOnItemAddedListener(view -> {
                                                int cartItemCount = cartHelper.getCartCount();
                                                FlayAnimations.makeFlyAnimation(view, getActivity(), MainActivity.cartButton, cartItemCount);
                                            });
                                            selectedIndex = -1;
                                        }
                                    }catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException ex) {
                                        Log.i("retrofitItem1", ex.toString());
                                    } catch (IllegalStateException ex) {
                                        return;
                                    } catch (Exception e){
                                        Log.i("retrofitItem1", e.toString());
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<ResultOffersOrderName> call, Throwable t) {
                            try {
                                // isAdded() is checked so the view is changed only while the fragment is
                                // in a state where that is allowed.
                                if (isAdded() == true)
                                {
                                    progressLayout.setVisibility(View.GONE);
                                }
                                emptyLayout.setVisibility(View.GONE);
                                errorText.setText(getString(R.string.errorConnectServer));
                                errorLayout.setVisibility(View.VISIBLE);
                            }catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException ex) {
                                System.out.println("NullPointerException thrown!");
                            } catch (IllegalStateException ex) {
                                return;
                            } catch (RuntimeException ex) {
                                ex.printStackTrace();
                            } catch (Exception e){
                            }
                        }
                    });
                }else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } catch (RuntimeException ex) {
                return;
            } catch (Exception e){
                e.printStackTrace();
            }
        } catch (RuntimeException ex) {
            return;
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the product type set in onResume when this view is torn down.
        PrefsHelper.getInstance(activity).putString(PreferenceKeys.productType, "null");
        super.onDestroy();
    }
}
