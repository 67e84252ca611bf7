/*
 * Shows the user's favourite products stored in the local database. onCreate opens an
 * EcommerceDatabase. onCreateView then inflates the layout, binds the views, prepares a request
 * body for the favourites and fills a one-column list from the tblFavorte table, switching between
 * the list and an empty layout. A change reported by the adapter reloads the whole list, and the
 * shop-now button replaces the content with the home screen. onResume, onStop and onDestroy each
 * write the text "null" to the stored product type.
 */
package com.selbeto.ebsEcommerce.favorites;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Animations.FlayAnimations;
import com.selbeto.ebsEcommerce.Extra.ApiConfig;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import shared.prefs.store.PrefsHelper;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.CategoryAdapter;
import com.selbeto.ebsEcommerce.adapters.FavoriteAdapter;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener;
import com.selbeto.ebsEcommerce.detail.HomeFragment;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesFragment extends Fragment implements CategoryAdapter.OnItemClickListener {
    /**
     * Static, so all instances share the sort column, which becomes the ORDER BY column in
     * fetchFavoriteProducts.
     */
    private static String sortKey = "ID";
    private SpinKitView loadingView;
    private RecyclerView recyclerView;
    private FavoriteAdapter adapter;
    /**
     * Static, so the inflated view is held beyond this instance until the next onCreateView
     * replaces it.
     */
    private static View rootView;
    private FragmentActivity hostActivity;
    private LinearLayout emptyLayout;
    private ScrollView contentScroll;
    private Button shopNowButton;
    private EcommerceDatabase database;
    List<Product> products;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle sis) {
        // onCreate runs after onAttach, so the activity is available here. The database opened
        // below is queried later by onCreateView; a failure to open it is only logged.
        hostActivity = getActivity();
        try {
            database = new EcommerceDatabase(hostActivity);
            database.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getArguments() != null) {
            String CategoryNumber = getArguments().getString("SeggustCategoryNumber");
            String CategoryName = getArguments().getString("SeggustCategoryName");
        }

        super.onCreate(sis);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        bindViews(rootView);
        fetchFavoriteProducts();
        setShopNowClickListener();
        fillRecyclerView();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Writes the literal string "null" as the product type each time the screen resumes.
        PrefsHelper.getInstance(hostActivity).putString(PreferenceKeys.productType, "null");
        super.onResume();
    }

    @Override
    public void onItemClick(View v, int pos) {

    }

    /**
     * Runs when the adapter reports an add-to-cart tap. It reads the current cart count and
     * animates the tapped view toward the main activity's static cart button.
     */
    private void bindItemAnimation() {
        adapter.setCartListener((view) -> {
            int merchandiseCount = database.getCartCount();
            FlayAnimations.makeFlyAnimation(view, getActivity(), MainActivity.cartButton, merchandiseCount);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        PrefsHelper.getInstance(hostActivity).putString(PreferenceKeys.productType, "null");

        super.onStop();
    }

    @Override
    public void onDestroy() {

        PrefsHelper.getInstance(hostActivity).putString(com.selbeto.ebsEcommerce.Extra.PreferenceKeys.productType, "null");
        super.onDestroy();
    }

    private void fillRecyclerView() {
        // On the first call the adapter is still null, so instanceof is false. Only later
        // refreshes reload the old adapter before it is replaced.
        if (adapter instanceof FavoriteAdapter) {
            adapter.reloadProducts();
        }
        // Loads every favourite row, and the size of this list decides between the list and the
        // empty layout below.
        products = database.getProducts("Select *from tblFavorte");
        String Json = new Gson().toJson(products);
        Log.d("FrgFavorite", "fillRecyclerView: " + Json);
        // Built with the static MainActivity.currentActivity rather than hostActivity, so that
        // field must already be set.
        adapter = new FavoriteAdapter(MainActivity.currentActivity, products);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.currentActivity));
        // The second layout manager replaces the first, which leaves a one-column vertical grid.
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.currentActivity, 1));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Must run after the new adapter is created, since the cart listener is set on that
        // adapter.
        bindItemAnimation();
        loadingView.setVisibility(View.GONE);
        try {
            // Zero products hides the scroll view and shows the empty layout; otherwise the
            // reverse.
            if (products.size() == 0) {
                loadingView.setVisibility(View.GONE);
                contentScroll.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);

            } else {
                contentScroll.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MessageUtils.showToast(hostActivity, e.toString());
        }
        // Any favourite change calls this method again, which rebuilds the list and attaches this
        // listener to the new adapter.
        adapter.setFavoriteChangeListener(new CartChangeListener() {
            @Override
            public void onCartChanged(boolean isEmpty) {

                fillRecyclerView();


            }
        });
    }

    /**
     * ربط عناصر الواجهة
     */
    private void bindViews(View view) {
        loadingView = view.findViewById(R.id.spin_kit);
        emptyLayout = view.findViewById(R.id.linearLayoutEmpty);
        contentScroll = view.findViewById(R.id.scrollView);
        recyclerView = view.findViewById(R.id.recycleritem);
        shopNowButton = view.findViewById(R.id.btnShoppingNow);
    }


    /**
     * زر تسوق
     */
    private void setShopNowClickListener() {
        // Replaces the content frame with a new HomeFragment, tagged and added to the back stack
        // as "home_fragment", and records that screen in AppState.currentScreen.
        shopNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Fragment Home Main Fragment
                Fragment fragment = new HomeFragment();
                FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment, "home_fragment");
                transaction.addToBackStack("home_fragment");
                transaction.commit();
                AppState.currentScreen = "home_fragment";
                try {
                    // The cast fails if the host is not MainActivity, and getSupportActionBar can
                    // return null. Both cases are caught and logged.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.getSupportActionBar().setTitle(R.string.app_name);
                    MainActivity.navigationView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * بناء طلب المنتجات المفضلة
     */
    public void fetchFavoriteProducts() {
        // Gets the favourite ids, serialises them as a JSON array, then removes the quotes and
        // brackets. For example, ["12","7"] becomes 12,7 for the IN clause below.
        ArrayList<String> prodIDs = database.getProductIds("Select *from tblFavorte");
        Gson gson = new Gson();
        String ProductIds = gson.toJson(prodIDs);
        ProductIds = ProductIds.replaceAll("\"", "").replace("[", "").replace("]", "");
        Log.i("log", ProductIds);
        JSONObject jsonBody = new JSONObject();
        try {
            loadingView.setVisibility(View.VISIBLE);
            // For each item and unit pair, selects the row with the highest ID, limited to the
            // favourite item ids and ordered by sortKey. With no favourites the clause becomes "in
            // ()".
            String StrQuery = "Select  * From vewPOS_ItemsBarcodesAndroid vew Where ID IN (Select MAX(ID) From vewPOS_ItemsBarcodesAndroid Where ItemID=vew.ItemID And UnitID=vew.UnitID)and ItemID in (" + ProductIds + ") order by " + sortKey;
            jsonBody.put("SessionID", AppState.getSessionId());
            // The query text is encrypted before it goes into the body next to the session id. A
            // JSONException here is caught and ignored.
            jsonBody.put("Query", Encrypted.encrypt(StrQuery));
        } catch (JSONException e) {
        }

        // The GetList endpoint address is formed from ApiConfig.baseUrl.
        String address = ApiConfig.baseUrl + "GetList";
    }

}
