/*
 * The home screen that MainActivity shows under "home_fragment": the brochure slider at the top
 * (ImageSliderAdapter over been.Proushor), the strip of main categories (CategoryAdapter) and the
 * top sellers (MoreSellerAdapter), all fed through ProductListViewModel. Categories saved by an
 * earlier visit (tblCategories rows with ParentID 0) are shown at once, so the strip is there
 * offline too; while online the server's lists replace them. Tapping a category opens
 * CategoryItemsFragment for it under "FRrgItems".
 */
package com.selbeto.ebsEcommerce.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Animations.FlayAnimations;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapter.ImageSliderAdapter;
import com.selbeto.ebsEcommerce.adapters.CategoryAdapter;
import com.selbeto.ebsEcommerce.adapters.MoreSellerAdapter;
import com.selbeto.ebsEcommerce.been.Category;
import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.been.Proushor;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.category.CategoryItemsFragment;
import com.selbeto.ebsEcommerce.core.BaseFragment;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.viewmodel.ProductListViewModel;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shared.prefs.store.PrefsHelper;

/**
 * Implements CategoryAdapter.OnItemClickListener so each category adapter built in showCategories
 * reports its taps to onItemClick.
 */
public class HomeFragment extends BaseFragment implements CategoryAdapter.OnItemClickListener {

    /**
     * Captured in onCreate and used as the context for adapters, the database and the preferences;
     * onItemClick casts it to MainActivity.
     */
    private FragmentActivity hostActivity;
    /**
     * Opened in onCreate; initView reads the saved categories from it, and the top-sellers cart
     * listener reads the cart count from it at tap time.
     */
    private EcommerceDatabase database;
    private ProductListViewModel viewModel;
    private ViewPager sliderPager;
    private RelativeLayout sliderLayout;
    private RecyclerView categoryRecyclerView, topSellersRecyclerView;
    private LinearLayout topSellersLayout;
    private TextView noConnectionText;
    private SpinKitView loadingView;
    /**
     * Always the list the current categoryAdapter shows, because showCategories replaces both
     * together, so a position passed to onItemClick indexes the right category.
     */
    private List<Category> categories = new ArrayList<>();
    private List<Product> topSellers = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private MoreSellerAdapter topSellersAdapter;
    /**
     * Kept so onDestroyView can cancel a brochure request that is still running.
     */
    private Call<Result> proushorCall;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All three are set before super.onCreate because initView uses each of them; if opening
        // the database throws, the trace is printed and the fragment carries on.
        hostActivity = getActivity();
        try {
            database = new EcommerceDatabase(hostActivity);
            database.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scoped to this fragment, so the view model and its LiveData live as long as the fragment
        // does; prepare receives the activity before any load is started.
        viewModel = new ViewModelProvider(this).get(ProductListViewModel.class);
        viewModel.prepare(hostActivity);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            bindViews(rootView);
            // Both lists scroll sideways.
            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
            topSellersRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
            // The slider and the top sellers stay hidden until showProushor or showTopSellers
            // receives a non-empty list.
            sliderLayout.setVisibility(View.GONE);
            topSellersLayout.setVisibility(View.GONE);
            noConnectionText.setText(R.string.tips_NoConectWifi);
            noConnectionText.setVisibility(View.GONE);

            // the categories saved by the last visit come first
            showCategories(database.getCategories("select * from tblCategories where ParentID=0"));
            // The observers are registered before any load starts, so every result the loads post
            // reaches the screen.
            observeData();

            // Offline, the spinner is hidden and the notice shown while the saved categories from
            // above stay on screen; online, the spinner runs until the first category result
            // arrives.
            if (NetworkUtils.isConnected(hostActivity)) {
                loadingView.setVisibility(View.VISIBLE);
                viewModel.loadCategories(hostActivity);
                viewModel.loadTopSellers(hostActivity);
                loadProushor();
            } else {
                loadingView.setVisibility(View.GONE);
                noConnectionText.setVisibility(View.VISIBLE);
            }
        } catch (IndexOutOfBoundsException | NullPointerException | IllegalStateException e) {
            // Null, index and state errors are only logged under the "FrgHome" tag and any other
            // exception prints its trace; either way the rest of initView is skipped.
            Log.d("FrgHome", "initView: " + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews(View view) {
        sliderLayout = view.findViewById(R.id.layoutHomeSlider);
        sliderPager = view.findViewById(R.id.pagerHomeSlider);
        categoryRecyclerView = view.findViewById(R.id.recyclerHomeCategories);
        topSellersLayout = view.findViewById(R.id.layoutHomeTopSellers);
        topSellersRecyclerView = view.findViewById(R.id.recyclerHomeTopSellers);
        noConnectionText = view.findViewById(R.id.lblHomeNoConnection);
        loadingView = view.findViewById(R.id.spin_kit);
    }

    private void observeData() {
        // The spinner hides on any category result, even a null or empty one; only a non-empty
        // list replaces the categories shown, so an empty reply keeps the saved ones.
        viewModel.categoryData.observe(this, result -> {
            loadingView.setVisibility(View.GONE);
            if (result != null && result.size() > 0)
                showCategories(result);
        });
        // A null list is ignored; an empty one still goes to showTopSellers, which then hides the
        // section.
        viewModel.getProducts().observe(this, products -> {
            if (products != null)
                showTopSellers(products);
        });
        // Fed by the postValue in loadProushor's response callback.
        viewModel.proushorData.observe(this, pages -> {
            if (pages != null)
                showProushor(pages);
        });
    }

    private void showCategories(List<Category> list) {
        categories = list;
        // A new adapter is built for each list rather than the old one being updated, so the click
        // listener has to be set again every time.
        categoryAdapter = new CategoryAdapter(hostActivity, categories);
        categoryAdapter.setOnItemClickListener(this);
        categoryRecyclerView.setAdapter(categoryAdapter);
    }

    private void showTopSellers(List<Product> products) {
        topSellers = products;
        topSellersAdapter = new MoreSellerAdapter(hostActivity, topSellers);
        // On each add to cart, the current cart count from the database goes with the row's image
        // to the fly animation toward MainActivity.cartButton.
        topSellersAdapter.setCartListener(imageView -> {
            int cartCount = database.getCartCount();
            FlayAnimations.makeFlyAnimation(imageView, getActivity(), MainActivity.cartButton, cartCount);
        });
        topSellersRecyclerView.setAdapter(topSellersAdapter);
        // Example: a reply of zero products leaves the section GONE, while three products make it
        // visible.
        topSellersLayout.setVisibility(topSellers.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showProushor(List<Proushor> pages) {
        sliderPager.setAdapter(new ImageSliderAdapter(hostActivity, pages, this));
        sliderLayout.setVisibility(pages.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The brochure pages come from tblPOS_Proushor through GetList, newest first; the view model's
     * proushorData carries them to the slider. A reply of "No Rows Found" leaves the slider hidden.
     */
    private void loadProushor() {
        try {
            // The query text is encrypted before it goes into GetList together with the current
            // session id.
            String query = Encrypted.encrypt("select ID,ImageName from tblPOS_Proushor order by ID desc");
            GetList getList = new GetList(query, AppState.getSessionId());
            proushorCall = RetrofitClient.createService().getList(getList);
            proushorCall.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    // An unsuccessful reply or an empty body is dropped without a log line, so the
                    // slider stays hidden.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().toString().contains("No Rows Found"))
                            return;
                        try {
                            // strip the response wrapper so that only the JSON array remains
                            String str = response.body().toString();
                            // Trace:
                            // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{...}]}}
                            // becomes {"ResultBody":[{...}]}}, then {"ResultBody":[{...}]}, then
                            // [{...}]}, and finally [{...}]. The replacements match exact text, so
                            // a wrapper with any other code or description is not stripped and
                            // Gson throws into the catch below.
                            str = str.replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{");
                            str = str.replace("}]}}", "}]}");
                            str = str.replace("{\"ResultBody\":", "");
                            str = str.replace("}]}", "}]");
                            List<Proushor> pages = new Gson().fromJson(str, new TypeToken<List<Proushor>>() {
                            }.getType());
                            // postValue hands the list to the proushorData observer set up in
                            // observeData, which calls showProushor.
                            viewModel.proushorData.postValue(pages);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    // A failed or cancelled call is only logged, and the slider stays hidden.
                    Log.d("FrgHome", "loadProushor: " + t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the category's items with the arguments CategoryItemsFragment reads. The group name
     * and the product type also go to the preferences, where the items screen and the product
     * adapters read them; a category with an empty or no type counts as the ordinary "null" type.
     */
    @Override
    public void onItemClick(View view, int position) {
        try {
            Category category = categories.get(position);
            // Example: a category type of "" or null is sent as the text "null"; any other type is
            // passed on unchanged.
            String productType = android.text.TextUtils.isEmpty(category.getCategoryType()) ? "null" : category.getCategoryType();
            PrefsHelper.getInstance(hostActivity).putString(PreferenceKeys.groupName, category.getGroupName());
            PrefsHelper.getInstance(hostActivity).putString(PreferenceKeys.productType, productType);

            Bundle args = new Bundle();
            // The category ID travels as a string under "CategoryNumber".
            args.putString("CategoryNumber", String.valueOf(category.getID()));
            args.putString("CategoryName", category.getGroupName());
            args.putString("ProductType", productType);
            CategoryItemsFragment fragment = new CategoryItemsFragment();
            fragment.setArguments(args);

            // switchContent records "FRrgItems" in AppState.currentScreen, which the items screen,
            // the search menu and the product adapters test
            ((MainActivity) hostActivity).switchContent(fragment, "FRrgItems");
        } catch (IndexOutOfBoundsException | NullPointerException | ClassCastException e) {
            // A host activity other than MainActivity raises ClassCastException here; like an
            // out-of-range position, it only logs and opens nothing.
            Log.d("FrgHome", "onItemClick: " + e.toString());
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps a late reply from posting to the slider after the view is gone;
        // Retrofit reports the cancel through onFailure, which only logs.
        if (proushorCall != null)
            proushorCall.cancel();
        super.onDestroyView();
    }
}
