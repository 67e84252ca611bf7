/*
 * Shows one category's subcategories as a horizontal strip read from the local database, and below
 * it a product list filled from the server, or from cached products when offline. onCreate
 * captures the host activity, arguments and database, initView binds the views, and onResume
 * fetches categories and rebuilds the strip. A subcategory tap resets paging state and calls
 * loadProducts for page 0. Scrolling then runs loadMoreProducts or, after a search,
 * loadMoreSearchResults, and each of these adds a null placeholder row while its page request is
 * in flight. The static productList, canLoadMore and pendingRequest are the state these paths
 * share.
 */
package com.selbeto.ebsEcommerce.category;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainViewModel;
import com.selbeto.ebsEcommerce.Animations.CircleAnimationUtil;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.MenuHelper;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import shared.prefs.store.PrefsHelper;
import com.selbeto.ebsEcommerce.Extra.WrapContentLinearLayoutManager;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.CategoryAdapter;
import com.selbeto.ebsEcommerce.adapters.EndlessScrollListener;
import com.selbeto.ebsEcommerce.adapters.ProductAdapter2;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.been.Category;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.been.ResponseItemOrderNameResult;
import com.selbeto.ebsEcommerce.been.ResultSearch;
import com.selbeto.ebsEcommerce.been.Search;
import com.selbeto.ebsEcommerce.core.BaseBindingFragment;
import com.selbeto.ebsEcommerce.core.CustomLayout;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.binding.ActivityItemsBinding;
import com.selbeto.ebsEcommerce.cart.CartFragment;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener2;
import com.selbeto.ebsEcommerce.listeners.LoadMoreListener;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CategoryItemsFragment extends BaseBindingFragment<ActivityItemsBinding> implements SearchView.OnQueryTextListener,
        MenuItem.OnActionExpandListener, CategoryAdapter.OnItemClickListener {

    /**
     * categoryRecyclerView is the horizontal subcategory strip and productRecyclerView the product
     * list. Both are assigned in bindViews and are null until initView has run.
     */
    public RecyclerView categoryRecyclerView, productRecyclerView;
    /**
     * Static, so all instances of this fragment share the same two spinners. loadingView covers a
     * first load or a search, and pageLoadingView covers a load-more page.
     */
    private static SpinKitView loadingView, pageLoadingView;
    /**
     * Static list shared by every instance and by each new ProductAdapter2 built here. Null
     * entries are the placeholder rows that paging adds and removes. initView swaps in a fresh
     * ArrayList.
     */
    private static List<Product> productList = new ArrayList<>();
    private WrapContentLinearLayoutManager productLayoutManager;
    private CategoryViewModel categoryViewModel;
    private MainViewModel productViewModel;
    public List<Category> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    /**
     * Index of the tapped subcategory. -1 means nothing is selected, so the next tap on any
     * position, including 0, passes the tap handler's guard. onResume, performSearch and initView
     * reset it to -1.
     */
    private static int selectedPosition = -1;
    /**
     * Static views. cartCounterView comes from the cart badge in onCreateOptionsMenu, and
     * animateToCart writes the cart count into it.
     */
    public static TextView cartCounterView, categoryTitleView, searchToggleView, categoryNameView;

    /**
     * canLoadMore gates paging: it is false while a page request runs and after the end of the
     * data. isSearchMode picks which pager the scroll listener calls. isCategorySelected marks a
     * fresh tap, so loadProducts builds a new adapter.
     */
    private boolean canLoadMore = true, isSearchMode = false, isCategorySelected = false;
    private String categoryName = "";
    /**
     * ID of the tapped subcategory. Category paging sends it as GroupID, and loadProducts'
     * onFailure compares a cancelled group against it.
     */
    private static int selectedGroupId;
    /**
     * All three come from the arguments bundle. categoryNumber is concatenated into the ParentID
     * filter of the subcategory query.
     */
    private String productType, categoryNumber;
    /**
     * Page index for category paging. loadProducts sets it to 0, and each load-more increments it
     * before sending, so the first load-more asks for page 1, the next for page 2.
     */
    private int pageNumber = 0;
    private EcommerceDatabase database;
    private ProductAdapter2 productAdapter;
    private Integer clickedPosition;
    private EndlessScrollListener endlessScrollListener;
    public LinearLayout emptyLayout, productsContainer, contentLayout;
    private static LinearLayout searchContainer;
    private static View rootView3;
    /**
     * Static trimmed query from the last submitted search. Search paging reuses it for every
     * further page.
     */
    private static String searchQuery = "";
    private ImageButton backButton, cartButton;
    /**
     * Page index for search paging. onQueryTextSubmit resets it to 0, and each search load-more
     * increments it before the request, so the first extra page sent is 1.
     */
    private int searchPage = 0;
    /**
     * The most recent category-items call. The tap handler and loadMoreProducts cancel it before
     * starting another, and a cancelled call reaches onFailure with isCanceled() true.
     */
    private retrofit2.Call<ResponseItemOrderNameResult> pendingRequest = null;
    private boolean shouldShowEmptyView = false;
    public LinearLayout noResultsLayout;
    /**
     * Snapshot of the cart count read from the database when the options menu is built.
     */
    public static int cartCount;
    private androidx.fragment.app.FragmentActivity hostActivity;
    /**
     * Set true once loadLocalProducts has filled the list. loadProducts then clears the adapter
     * before refilling, but only when this is a fresh tap.
     */
    private boolean isProductsLoaded = false;


    /**
     * Fills the offline panel with the no-connection title, text, icon, colours and a retry button
     * whose click calls fetchCategories. onResume calls this before each fetch. Only
     * setupCategoryList's offline branch makes the panel visible, and fetchCategories hides it
     * when online.
     */
    private void showNoConnection(CustomLayout layout) {
        layout.setTitle(getString(R.string.tips_NoConectWifi));
        layout.setContent(getString(R.string.tips_NoDetialsConectWifi));
        layout.setsrc(getResources().getDrawable(R.drawable.ic_baseline_wifi_off_24));
        layout.setTextColor(getResources().getColor(R.color.backAPP));
        layout.setbackButton(getResources().getColor(R.color.backAPP));
        layout.setTextButton(getString(R.string.tips_Retry));
        layout.setonRetryListnert(view -> fetchCategories());
    }

    /**
     * Rebuilds the subcategory strip from database rows whose ParentID equals categoryNumber. With
     * rows it shows the strip and product area and hides the panels. With none it hides the
     * spinner and shows the offline panel when disconnected. A new CategoryAdapter is built even
     * for an empty list, then the tap listener is attached and the adapter is set on the strip.
     */
    private void setupCategoryList() {
        try {
            // The previous adapter is cleared before the table is read again, so the strip does
            // not show old rows while it is rebuilt.
            if (categoryAdapter != null)
                categoryAdapter.clearCategories();

            contentLayout.setVisibility(View.VISIBLE);
            // Without arguments categoryNumber is null, and the concatenation yields the text
            // ParentID =null.
            categories = this.database.getCategories("select * from tblCategories  where ParentID =" + categoryNumber);
            if (categories.size() > 0) {
                getBinding().customLayout.setVisibility(View.GONE);
                getBinding().groupItemsRecycler.setVisibility(View.VISIBLE);
                productsContainer.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            } else {
                if (isNetworkConnected()) {
                    if (shouldShowEmptyView) {
                        // new Handler() posts on the current thread's Looper, so the empty layout
                        // appears one second later on that thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }, 1000);
                    }

                } else {
                    loadingView.setVisibility(View.GONE);
                    getBinding().customLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
            categoryAdapter = new CategoryAdapter(hostActivity, categories);
        } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException | IllegalStateException ex) {
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        try {
            categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        // A tap on the already selected position does nothing. A different
                        // position switches the group and starts loading it.
                        if (position != selectedPosition) {
                            isSearchMode = false;
                            if (pendingRequest != null) {
                                // Cancelling the running items call sends it to its onFailure. In
                                // loadProducts that callback returns early when its group no
                                // longer matches selectedGroupId.
                                pendingRequest.cancel();
                            }
                            clickedPosition = position;
                            // This preference flag is set false to mark that category products,
                            // not search results, are on screen. performSearch sets it true.
                            PrefsHelper.getInstance(hostActivity).putBoolean(PreferenceKeys.isDisplayItemSearch, false);
                            isCategorySelected = true;
                            loadingView.setVisibility(View.VISIBLE);
                            selectedPosition = position;
                            // lastItemId is reset before the new group so no ID from the previous
                            // group carries over.
                            AppState.lastItemId = 0;
                            searchContainer.setVisibility(View.GONE);
                            selectedGroupId = categories.get(position).getID();
                            // The shared list is emptied and the current adapter told, so the old
                            // group's rows vanish before the new request returns.
                            productList.clear();
                            if (productAdapter instanceof ProductAdapter2) {
                                productAdapter.notifyDataSetChanged();
                            }
                            pageLoadingView.setVisibility(View.GONE);
                            // The group ID goes as a string, and loadProducts turns it back into a
                            // number with Integer.parseInt for database calls.
                            loadProducts(String.valueOf(selectedGroupId));
                        }
                    } catch (NullPointerException | IndexOutOfBoundsException | ArithmeticException ex) {
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            categoryAdapter.setCategoryFilter(new CategoryAdapter.CategoryFilter() {

            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Horizontal, non-reversed layout, with MainActivity.currentActivity as the context.
            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.currentActivity, LinearLayoutManager.HORIZONTAL, false));
            categoryRecyclerView.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
        } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException | IllegalStateException ex) {
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Copies binding views into fields, several of them static, so other methods can reach them.
     * The field names differ from the binding names: emptyLayout holds connectInternetLayout,
     * noResultsLayout holds emptyLayout, categoryTitleView holds connectInternetText and
     * searchToggleView holds backText. The view parameter is not read.
     */
    private void bindViews(View view) {
        backButton = getBinding().backButton;
        contentLayout = getBinding().rootLayout;
        noResultsLayout = getBinding().emptyLayout;
        emptyLayout = getBinding().connectInternetLayout;
        productsContainer = getBinding().itemsLayout;
        categoryTitleView = getBinding().connectInternetText;
        productRecyclerView = getBinding().itemRecycler;
        searchToggleView = getBinding().backText;
        TextView searchToggle = getBinding().searchText;
        categoryRecyclerView = getBinding().groupItemsRecycler;
        categoryNameView = getBinding().titleText;
        searchContainer = getBinding().searchLayout;
        loadingView = getBinding().spinKit;
        pageLoadingView = getBinding().loadMoreSpinKit;
        EditText searchEdit = getBinding().searchEdit;
    }

    /**
     * Animates the tapped product image toward cartButton over 1000 ms using CircleAnimationUtil
     * on the host activity. Only the end callback does work: it refreshes a cart counter.
     */
    private void animateToCart(ImageView view) {
        CircleAnimationUtil circleAnimation = new CircleAnimationUtil();
        circleAnimation.attachActivity(getActivity()).setTargetView(view).setMoveDuration(1000).setDestView(cartButton)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The count is read from the database when the animation ends, not when
                        // the add-to-cart click happens.
                        int cnt = database.getCartCount();
                        // The == test on AppState.currentScreen selects this fragment's counter
                        // when it matches the "FRrgItems" string and MainActivity's counter
                        // otherwise.
                        TextView counter = AppState.currentScreen == "FRrgItems" ? cartCounterView : MainActivity.cartCounterView;
                        counter.setText(Integer.toString(cnt));
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).startAnimation();
    }

    /**
     * Replaces content_frame with a new CartFragment tagged and stacked as "FrgCart", so the back
     * button returns to this screen. It then records the screen in AppState and sets the action
     * bar title.
     */
    private void openCart() {
        CartFragment fragment = new CartFragment();
        FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, fragment, "FrgCart");
        ft.addToBackStack("FrgCart");
        ft.commit();
        AppState.currentScreen = "FrgCart";
        try {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.cart);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does not fetch anything itself. It installs a LoadMoreListener on the current adapter, and
     * when that listener fires while canLoadMore is true it adds the placeholder row and, 500 ms
     * later, requests the next page. If no adapter exists yet, the NullPointerException is caught
     * below and the page spinner is hidden.
     */
    private void loadMoreProducts() {
        try {
            productAdapter.setLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // canLoadMore is false while a page is in flight, so repeated triggers are
                    // ignored until a good response sets it back to true.
                    if (canLoadMore) {
                        loadingView.setVisibility(View.GONE);
                        // Clearing isCategorySelected keeps loadProducts from treating later loads
                        // as a fresh tap.
                        isCategorySelected = false;
                        canLoadMore = false;
                        pageLoadingView.setVisibility(View.VISIBLE);
                        // Offline, the spinner is hidden at once, but the delayed request below is
                        // still attempted.
                        if (!NetworkUtils.isConnected(MainActivity.currentActivity)) {
                            pageLoadingView.setVisibility(View.GONE);
                        }
                        try {
                            // placeholder row for the loading indicator
                            productList.add(null);
                        } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException | IllegalStateException ex) {
                        } catch (RuntimeException ex) {
                            ex.printStackTrace();
                        } catch (Exception ex) {
                        }
                        // After 500 ms the placeholder's insertion is announced at index size-1.
                        // With 20 products plus the null row the size is 21, so index 20 is
                        // announced.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    pageLoadingView.setVisibility(View.VISIBLE);
                                    productAdapter.notifyItemInserted(productList.size() - 1);
                                    // The request is built only while the fragment is attached and
                                    // has a host activity. Otherwise the placeholder stays and
                                    // canLoadMore stays false.
                                    if (isAdded() && hostActivity != null) {
                                        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
                                        try {
                                            // Pre-increment: after loadProducts sent page 0, this
                                            // call sends 1.
                                            ++pageNumber;
                                            body.addProperty("SessionID", AppState.getSessionId());
                                            body.addProperty("GroupID", selectedGroupId);
                                            body.addProperty("PageNumber", pageNumber);
                                            body.addProperty("isNormalItem", true);
                                            // Defaults of TypeItems 1 and isNormalItem true, which
                                            // the checks below may change.
                                            body.addProperty("TypeItems", 1);
                                        } catch (Exception ex) {

                                        }
                                        try {
                                            String groupName = PrefsHelper.getInstance(hostActivity).getString(PreferenceKeys.groupName, "");
                                            // Type rules shared with loadProducts. When the
                                            // productType test passes and the stored group name
                                            // lacks the first fixed Arabic text, TypeItems becomes
                                            // 2 if productType contains the second fixed text.
                                            // Otherwise TypeItems is 1, and isNormalItem turns
                                            // false when the stored productType preference
                                            // contains that second text.
                                            if (productType != "null" && !groupName.contains("المفروشات")) {
                                                if (productType.contains("اصناف خدمية")) {
                                                    body.addProperty("TypeItems", 2);
                                                }
                                            } else {
                                                body.addProperty("TypeItems", 1);
                                                if (PrefsHelper.getInstance(hostActivity).getString(PreferenceKeys.productType, "null")
                                                        .contains("اصناف خدمية")) {
                                                    body.addProperty("isNormalItem", false);
                                                }
                                            }
                                            if (!NetworkUtils.isConnected(MainActivity.currentActivity)) {
                                                pageLoadingView.setVisibility(View.GONE);
                                            }

                                            if (pendingRequest != null) {
                                                // Only one items call is kept outstanding. The
                                                // cancelled one reaches onFailure, where the
                                                // isCanceled() check keeps its placeholder row.
                                                pendingRequest.cancel();
                                            }
                                            pendingRequest = RetrofitClient.getApi().getListItemsOrderName(body);

                                            pendingRequest.enqueue(new retrofit2.Callback<ResponseItemOrderNameResult>() {
                                                @Override
                                                public void onResponse(retrofit2.Call<ResponseItemOrderNameResult> call, Response<ResponseItemOrderNameResult> response) {
                                                    // An unsuccessful status or a null body does nothing
                                                    // here, so the placeholder row stays and canLoadMore
                                                    // stays false.
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            // "No Rows Found" marks the end of the list. Here
                                                            // the spinner and the placeholder row go, and
                                                            // canLoadMore stays false, so paging stops.
                                                            if (response.body().toString().contains("No Rows Found")) {
                                                                pageLoadingView.setVisibility(View.GONE);
                                                                productList.remove(null);
                                                                productAdapter.notifyDataSetChanged();
                                                            } else {
                                                                // Example: if the body text is
                                                                // {"ResultCode":"1","ResultDescription":"OK","ResultBody":[{"ID":7}]},
                                                                // the first replace leaves [{"ID":7}]}, and the
                                                                // second turns it into [{"ID":7}], which Gson parses
                                                                // as a one-item list.
                                                                com.google.gson.Gson gson = new com.google.gson.Gson();

                                                                // strip the response envelope so only the item array remains
                                                                String resultString =
                                                                        response.body()
                                                                                .toString()
                                                                                .replace("{\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",\"ResultBody\":", "")
                                                                                .replace("}]}", "}]");
                                                                List<Product> items = null;
                                                                try {
                                                                    items = gson.fromJson(resultString, new com.google.gson.reflect.TypeToken<List<Product>>() {
                                                                    }.getType());
                                                                    try {
                                                                        if (isAdded() && hostActivity != null) {
                                                                            try {
                                                                                // Removes the last row, which is the placeholder.
                                                                                // After removal, size() equals the placeholder's old
                                                                                // index: 21 rows become 20, and index 20 is reported
                                                                                // removed.
                                                                                productList.remove(productList.size() - 1);
                                                                                productAdapter.notifyItemRemoved(productList.size());
                                                                            } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException ex) {
                                                                                System.out.println("NullPointerException thrown!");
                                                                                pageLoadingView.setVisibility(View.GONE);
                                                                            } catch (IllegalStateException ex) {

                                                                            } catch (Exception ex) {
                                                                                pageLoadingView.setVisibility(View.GONE);
                                                                                ex.printStackTrace();
                                                                            }
                                                                        }
                                                                        try {
                                                                            // A second end check against the resource string. On
                                                                            // a match canLoadMore stays false and the return
                                                                            // skips the new items, but the finally block below
                                                                            // still hides the spinner.
                                                                            if (response.toString().contains(getString(R.string.No_Rows_Found))) {
                                                                                if (isAdded() && hostActivity != null) {
                                                                                    pageLoadingView.setVisibility(View.GONE);
                                                                                }
                                                                                canLoadMore = false;
                                                                                return;
                                                                            }
                                                                        } catch (Exception ex) {
                                                                        }
                                                                        // lastItemId takes the last parsed item of the page,
                                                                        // before the price filter drops anything. An empty
                                                                        // page throws here and is caught below, so
                                                                        // canLoadMore stays false and paging stops.
                                                                        AppState.lastItemId = Integer.parseInt(String.valueOf(items.get(items.size() - 1).getID()));
                                                                        for (int i = 0; i < items.size(); i++) {
                                                                            Product item = items.get(i);
                                                                            item.setLoading(false);
                                                                            if (item.getExchangeFactor() != null)
                                                                                item.getExchangeFactor().doubleValue();
                                                                            try {
                                                                                // Only products with a positive unit price are
                                                                                // appended, and only while the fragment is attached.
                                                                                if (item.getUnitPrice() > 0) {
                                                                                    if (isAdded()) {
                                                                                        productList.add(item);
                                                                                    }
                                                                                }
                                                                            } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException ex) {
                                                                                System.out.println("NullPointerException thrown!");
                                                                                pageLoadingView.setVisibility(View.GONE);
                                                                            } catch (IllegalStateException ex) {

                                                                            } catch (RuntimeException ex) {
                                                                                ex.printStackTrace();
                                                                            } catch (Exception ex) {

                                                                            }
                                                                        }

                                                                        // Every parsed item of the page is cached under
                                                                        // selectedGroupId, including those the price filter
                                                                        // kept off screen. loadProducts caches only the kept
                                                                        // ones.
                                                                        for (int i = 0; i < items.size(); i++) {
                                                                            Product item = items.get(i);
                                                                            database.insertProduct(item, 0, selectedGroupId);
                                                                        }

                                                                        // The adapter's loading state is reset and
                                                                        // canLoadMore reopened, so the next trigger can
                                                                        // fetch the following page.
                                                                        productAdapter.resetLoading();
                                                                        canLoadMore = true;
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                            }
                                                                        }, 1000);
                                                                        pageLoadingView.setVisibility(View.GONE);
                                                                    } catch (Exception ex) {
                                                                        pageLoadingView.setVisibility(View.GONE);
                                                                    } finally {
                                                                        pageLoadingView.setVisibility(View.GONE);
                                                                    }
                                                                    pageLoadingView.setVisibility(View.GONE);
                                                                } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException | IllegalStateException ex) {

                                                                } catch (Exception ex) {
                                                                    ex.printStackTrace();
                                                                }

                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(retrofit2.Call<ResponseItemOrderNameResult> call, Throwable t) {
                                                    // List.remove(null) removes only the first null, so
                                                    // one placeholder row goes per failure.
                                                    pageLoadingView.setVisibility(View.GONE);
                                                    // A failed page takes its placeholder row back;
                                                    // paging waits for the list to be loaded again.
                                                    if (!call.isCanceled()) {
                                                        productList.remove(null);
                                                        productAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                        } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException ex) {
                                            pageLoadingView.setVisibility(View.GONE);
                                        } catch (IllegalStateException ex) {

                                        } catch (Exception ex) {
                                            pageLoadingView.setVisibility(View.GONE);
                                            ex.printStackTrace();
                                        }
                                    }
                                } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException ex) {
                                    pageLoadingView.setVisibility(View.GONE);
                                } catch (IllegalStateException ex) {

                                } catch (Exception ex) {
                                    pageLoadingView.setVisibility(View.GONE);
                                    ex.printStackTrace();
                                }
                            }
                        }, 500);
                    }
                }
            });
        } catch (NullPointerException ex) {
            pageLoadingView.setVisibility(View.GONE);
        } catch (IllegalStateException ex) {

        }
    }


    /**
     * Unlike loadMoreProducts, the canLoadMore check and the placeholder happen when this method
     * is called, not when the listener fires. The listener installed here does not check
     * canLoadMore, and the spinner shown above is hidden again as soon as the listener is set.
     */
    private void loadMoreSearchResults() {
        try {
            if (canLoadMore) {
                pageLoadingView.setVisibility(View.VISIBLE);
                canLoadMore = false;
                // placeholder row for the loading indicator
                productList.add(null);
                productAdapter.setLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // The placeholder insertion is announced before searchPage is
                                    // incremented. After a submit reset it to 0, the first extra
                                    // request asks for page 1.
                                    try {
                                        productAdapter.notifyItemInserted(productList.size() - 1);
                                        ++searchPage;
                                    } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException ex) {
                                        System.out.println("NullPointerException thrown!");
                                        return;
                                    } catch (IllegalStateException ex) {
                                        return;
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        return;
                                    }
                                    try {
                                        // The request carries the session ID, the stored trimmed
                                        // query and the page number.
                                        Search search = new Search(AppState.getSessionId(), searchQuery, searchPage);
                                        RetrofitClient.getApi().getListSearch(search)
                                                .enqueue(new retrofit2.Callback<ResultSearch>() {
                                                    @Override
                                                    public void onResponse(retrofit2.Call<ResultSearch> call, Response<ResultSearch> response) {
                                                        if (response.isSuccessful()) {
                                                            if (response.body() != null) {
                                                                if (response.body().toString().contains("No Rows Found")) {
                                                                    pageLoadingView.setVisibility(View.GONE);
                                                                    productList.remove(null);
                                                                    productAdapter.notifyDataSetChanged();
                                                                    // The end marker stops search paging by leaving
                                                                    // canLoadMore false, and only a new search sets it
                                                                    // back to true.
                                                                    canLoadMore = false;
                                                                    return;
                                                                } else {
                                                                    com.google.gson.Gson gson = new com.google.gson.Gson();
                                                                    // strip the response envelope so only the item array remains
                                                                    String resultString = response.body()
                                                                            .toString()
                                                                            .replace("Result{GetListResult={\"ResultCode\":\"1\",", "{")
                                                                            .replace("\"ResultDescription\":\"OK\",", "")
                                                                            .replace("}]}}", "}]}")
                                                                            .replace("\"ResultBody\":", "")
                                                                            .replace("{[{", "[{")
                                                                            .replace("}]}", "}]");
                                                                    Log.i("retrofit2Ser", resultString);
                                                                    ArrayList<Product> items = null;

                                                                    try {
                                                                        items = gson.fromJson(resultString,
                                                                                new com.google.gson.reflect.TypeToken<List<Product>>() {
                                                                                }.getType());
                                                                        try {
                                                                            productList.remove(productList.size() - 1);
                                                                            productAdapter.notifyItemRemoved(productList.size());
                                                                        } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException ex) {
                                                                            System.out.println("NullPointerException thrown!");
                                                                        } catch (IllegalStateException ex) {

                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }

                                                                        try {
                                                                            // Search pages add every parsed item, with no
                                                                            // unit-price filter and no caching, unlike category
                                                                            // pages.
                                                                            productList.addAll(items);
                                                                            pageLoadingView.setVisibility(View.GONE);

                                                                            productAdapter.notifyDataSetChanged();
                                                                            productAdapter.resetLoading();
                                                                            canLoadMore = true;
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                }
                                                                            }, 1000);
                                                                        } catch (Exception e) {
                                                                            // On failure a toast with fixed text is shown and
                                                                            // canLoadMore stays false, so search paging stops.
                                                                            MessageUtils.showToast(hostActivity, "فشل  ");
                                                                            pageLoadingView.setVisibility(View.GONE);
                                                                        }
                                                                    } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException | IllegalStateException ex) {

                                                                    } catch (Exception ex) {
                                                                        ex.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(retrofit2.Call<ResultSearch> call, Throwable t) {
                                                        // There is no isCanceled() check here, and
                                                        // canLoadMore stays false after a failure until the
                                                        // next search.
                                                        pageLoadingView.setVisibility(View.GONE);
                                                        // as in category paging: the placeholder goes
                                                        productList.remove(null);
                                                        productAdapter.notifyDataSetChanged();
                                                    }
                                                });
                                    } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException ex) {

                                    } catch (IllegalStateException ex) {

                                    } catch (RuntimeException ex) {

                                    } catch (Exception ex) {
                                        try {
                                            ex.printStackTrace();
                                        } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException e) {
                                            System.out.println("NullPointerException thrown!");
                                        } catch (IllegalStateException e) {

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException ex) {
                                    System.out.println("NullPointerException thrown!");
                                } catch (IllegalStateException ex) {

                                }
                            }
                        }, 500);
                    }
                });
                pageLoadingView.setVisibility(View.GONE);
            }
        } catch (NullPointerException ex) {
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException ex) {

        }
    }

    /**
     * Reads the cached products of the group and appends them to the shared list without clearing
     * it first. With any rows it builds a new adapter tagged "gg", resets the scroll listener,
     * hooks the cart animation, zeroes lastItemId and marks the list loaded. With none it hides
     * the product area and shows emptyLayout.
     */
    private void loadLocalProducts(String groupId) {
        productsContainer.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isConnected(MainActivity.currentActivity)) {
            loadingView.setVisibility(View.GONE);
        }

        emptyLayout.setVisibility(View.GONE);
        isProductsLoaded = false;
        noResultsLayout.setVisibility(View.GONE);
        // groupId must be numeric: Integer.parseInt throws on anything else, and this method does
        // not catch it.
        productList.addAll(this.database.getProductsByCategory(Integer.parseInt(groupId)));
        if (productList.size() > 0) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Log.i("Product", gson.toJson(productList));
            canLoadMore = true;
            loadingView.setVisibility(View.GONE);
            productAdapter = new ProductAdapter2(productRecyclerView, MainActivity.currentActivity, productList, true, "gg");
            productRecyclerView.setAdapter(productAdapter);
            endlessScrollListener.resetState();
            productAdapter.setClickListener(new CartChangeListener2() {
                @Override
                public void onAddToCart(ImageView view) {
                    if (view != null) {
                        animateToCart(view);
                    }
                }
            });
            loadingView.setVisibility(View.GONE);
            AppState.lastItemId = 0;
            isProductsLoaded = true;
        } else if (productList.size() == 0) {
            try {
                productsContainer.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Switches the list to a WrapContentLinearLayoutManager, replacing the grid set in initView,
     * and registers a new EndlessScrollListener. loadProducts and performSearch call it before
     * each first load.
     */
    private void setupProductList() {
        productRecyclerView.setHasFixedSize(true);
        productLayoutManager = new WrapContentLinearLayoutManager(MainActivity.currentActivity);
        productRecyclerView.setLayoutManager(productLayoutManager);
        endlessScrollListener = new EndlessScrollListener(productLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // isSearchMode is read when the listener fires, so a search after a category load
                // redirects paging without a new listener.
                if (isSearchMode) {
                    loadMoreSearchResults();
                } else {
                    loadMoreProducts();
                }
            }
        };
        productRecyclerView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Starts a search through MainViewModel and shows its results through the products LiveData.
     * selectedPosition is reset to -1, so a later tap on the subcategory shown before still
     * reloads it. The view model receives loadingView to manage.
     */
    private void performSearch(String query) {
        selectedPosition = -1;
        searchQuery = query.trim();
        loadingView.setVisibility(View.VISIBLE);
        pageLoadingView.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        productViewModel.searchProducts(searchQuery, hostActivity, loadingView);
        setupProductList();
        // Observe the LiveData
        productViewModel.products.observe(this.getActivity(), new androidx.lifecycle.Observer<ArrayList<Product>>() {
            @Override
            public void onChanged(ArrayList<Product> items) {
                try {
                    // The list is emptied and the old adapter told before the new items are added
                    // to the same shared list.
                    productList.clear();

                    loadingView.setVisibility(View.GONE);
                    if (productAdapter instanceof ProductAdapter2) {
                        productAdapter.notifyDataSetChanged();
                    }
                    productList.addAll(items);
                    // Marks that search results are on screen, and a new adapter tagged "gg"
                    // replaces the old one. Then isSearchMode and canLoadMore switch paging to
                    // search pages.
                    PrefsHelper.getInstance(hostActivity).putBoolean(PreferenceKeys.isDisplayItemSearch, true);
                    productAdapter = new ProductAdapter2(productRecyclerView, MainActivity.currentActivity, productList, true, "gg");
                    productRecyclerView.setAdapter(productAdapter);
                    endlessScrollListener.resetState();
                    productAdapter.setClickListener(new CartChangeListener2() {
                        @Override
                        public void onAddToCart(ImageView view) {
                            if (view != null) {
                                animateToCart(view);
                            }
                        }
                    });
                    isSearchMode = true;
                    canLoadMore = true;
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Calls MenuHelper.showSearchItem with the two menu IDs in the opposite order to initView.
        MenuHelper.showSearchItem(R.id.menu_search, R.id.menu_search_wind, MainActivity.optionsMenu);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters. The offline panel is configured first, fetchCategories then starts an
        // asynchronous load when online, and setupCategoryList draws the cached strip at once,
        // before the observer rebuilds it.
        showNoConnection(getBinding().customLayout);
        fetchCategories();
        setupCategoryList();
        selectedPosition = -1;

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Leaving search mode here means paging after a return uses the category pager until
        // another search runs.
        isSearchMode = false;
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_items;
    }

    /**
     * Online only. It hides the offline panel, shows the spinner and asks CategoryViewModel to
     * load children of categoryNumber. Offline it does nothing, which leaves setupCategoryList to
     * show the offline panel. ViewModelProvider(this) returns the same view model for this
     * fragment on each call.
     */
    public void fetchCategories() {
        if (isNetworkConnected()) {
            getBinding().customLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
            categoryViewModel.loadCategories(hostActivity, categoryNumber);
            // The observer uses the host activity as lifecycle owner. On each change it rebuilds
            // the strip from the database table rather than from the delivered list.
            categoryViewModel.categories.observe(hostActivity, new androidx.lifecycle.Observer<List<Category>>() {
                @Override
                public void onChanged(List<Category> result) {
                    loadingView.setVisibility(View.GONE);
                    setupCategoryList();
                }
            });
        }
    }

    /**
     * This is the entry point for showing a category's products. It resets paging to page 0 and
     * holds load-more until the first page is in, so no page request cancels it. It reads the
     * local cache when offline and asks the server otherwise.
     */
    public void loadProducts(String groupId) {
        noResultsLayout.setVisibility(View.GONE);
        setupProductList();
        canLoadMore = false;
        pageNumber = 0;
        if (!NetworkUtils.isConnected(MainActivity.currentActivity)) {
            loadLocalProducts(groupId);
        } else {
            if (productList == null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            // The stored group name and productType drive the same TypeItems and isNormalItem
            // rules as in loadMoreProducts.
            String groupName = PrefsHelper.getInstance(hostActivity).getString(PreferenceKeys.groupName, "");
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            try {
                pageNumber = 0;
                body.addProperty("SessionID", AppState.getSessionId());
                // GroupID is sent here as the string argument, whereas the paging body sends
                // selectedGroupId as a number.
                body.addProperty("GroupID", groupId);
                body.addProperty("PageNumber", pageNumber);
                body.addProperty("isNormalItem", true);
                body.addProperty("TypeItems", 1);
            } catch (Exception ex) {

            }

            if (productType != "null" && !groupName.contains("المفروشات")) {
                if (productType.contains("اصناف خدمية")) {
                    body.addProperty("TypeItems", 2);
                }
            } else {
                body.addProperty("TypeItems", 1);
                if (PrefsHelper.getInstance(hostActivity).getString(PreferenceKeys.productType, "null").contains("اصناف خدمية")) {
                    body.addProperty("isNormalItem", false);
                }
            }

            // This method does not cancel the previous call itself. The tap handler cancels
            // pendingRequest before calling here.
            pendingRequest = RetrofitClient.getApi().getListItemsOrderName(body);

            pendingRequest.enqueue(new retrofit2.Callback<ResponseItemOrderNameResult>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseItemOrderNameResult> call, Response<ResponseItemOrderNameResult> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().toString().contains("No Rows Found")) {
                                loadingView.setVisibility(View.GONE);
                                // When the server reports no rows, the group's cached products are
                                // deleted too, so a later offline load of this group finds none
                                // and shows the empty layout.
                                database.deleteProductsByCategory(Integer.parseInt(groupId));
                                try {
                                    if (productAdapter instanceof ProductAdapter2) {
                                        productAdapter.clearItems();
                                    }
                                    productList.clear();
                                } catch (IndexOutOfBoundsException | NullPointerException ex) {
                                }
                                noResultsLayout.setVisibility(View.VISIBLE);
                                if (productList.size() == 0) {
                                    noResultsLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                // strip the response envelope so only the item array remains
                                String resultString =
                                        response.body()
                                                .toString()
                                                .replace("{\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",\"ResultBody\":", "")
                                                .replace("}]}", "}]");
                                try {
                                    List<Product> items = gson.fromJson(resultString,
                                            new com.google.gson.reflect.TypeToken<List<Product>>() {
                                            }.getType());

                                    // The adapter is cleared only for a fresh tap that follows an
                                    // offline load.
                                    if (isCategorySelected && isProductsLoaded) {
                                        productAdapter.clearItems();
                                    }
                                    loadingView.setVisibility(View.GONE);
                                    productList.clear();

                                    for (int i = 0; i < items.size(); i++) {
                                        Product item = items.get(i);
                                        // Each parsed item is flagged not new before filtering.
                                        item.setNew(false);
                                        // Items with a unit price of zero or less are never shown.
                                        // isAdded() is checked so the shared list is only filled while
                                        // the guard holds. Otherwise the selection is reset so the
                                        // same category can be tapped again.
                                        if (item.getUnitPrice() > 0) {
                                            if (isAdded()) {
                                                productList.add(item);
                                            } else {
                                                selectedPosition = -1;
                                            }
                                        }
                                    }

                                    // If no item survives the price filter, canLoadMore stays
                                    // false and the adapter is not replaced. The lastItemId line
                                    // then throws IndexOutOfBoundsException, which is caught
                                    // silently, so lastItemId keeps its value.
                                    if (productList.size() > 0) {
                                        canLoadMore = true;
                                        // A new adapter tagged with groupId is built only for a
                                        // fresh tap. Other callers, such as the retry on
                                        // categoryTitleView, keep the current adapter.
                                        if (isCategorySelected) {
                                            productAdapter = new ProductAdapter2(productRecyclerView, MainActivity.currentActivity, productList, true, groupId);
                                            productRecyclerView.setAdapter(productAdapter);
                                            endlessScrollListener.resetState();
                                            productAdapter.setClickListener(new CartChangeListener2() {
                                                @Override
                                                public void onAddToCart(ImageView view) {
                                                    if (view != null) {
                                                        animateToCart(view);
                                                    }
                                                }
                                            });
                                        }
                                        isCategorySelected = false;
                                        loadingView.setVisibility(View.GONE);
                                        for (int i = 0; i < productList.size(); i++) {
                                            // Only the kept (positively priced) products are
                                            // cached.
                                            Product item = productList.get(i);
                                            database.insertProduct(item, 0, Integer.parseInt(groupId));
                                        }
                                    }
                                    // lastItemId is the ID of the last kept product. For example,
                                    // if kept IDs are 5, 9 and 12, it becomes 12.
                                    AppState.lastItemId = productList.get(productList.size() - 1).getID();
                                } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException | IllegalStateException ex) {

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }
                    } else {
                        // A non-2xx status is routed to onFailure wrapped in an HttpException, so
                        // the cached products are shown instead.
                        onFailure(call, new retrofit2.HttpException(response));
                    }
                }

                // On a network failure or an error status the cached products for the group are
                // shown instead. If none exist, the connection-dependent empty state follows. A
                // request cancelled for another category leaves the list to that one.
                @Override
                public void onFailure(retrofit2.Call<ResponseItemOrderNameResult> call, Throwable t) {
                    // A cancelled call is ignored only when its group differs from
                    // selectedGroupId. A cancelled call for the same group still falls back to the
                    // cache.
                    if (call.isCanceled() && !groupId.equals(String.valueOf(selectedGroupId))) {
                        return;
                    }
                    try {
                        loadLocalProducts(groupId);
                        if (productList.size() == 0) {
                            showEmptyState();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            try {
                // If the call is already cancelled right after being enqueued, every client call
                // is cancelled through RetrofitClient.cancelAll. A NullPointerException here is
                // dropped, and anything else is rethrown.
                if (pendingRequest.isCanceled()) {
                    RetrofitClient.cancelAll();
                }
            } catch (NullPointerException ex) {
            } catch (Throwable tr) {
                throw tr;
            }
        }
    }

    /**
     * Both branches end with emptyLayout visible. Online the product area stays visible, and
     * offline it is hidden. The hide-then-show order in the online branch leaves emptyLayout
     * visible.
     */
    void showEmptyState() {
        if (NetworkUtils.isConnected(MainActivity.currentActivity)) {
            productsContainer.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            productsContainer.setVisibility(View.VISIBLE);
            productsContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Strip taps go through the anonymous listener set in setupCategoryList, and this interface
     * method does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Emptying the search box clears the adapter's items. Returning true tells SearchView the
        // listener handled the change.
        if (newText.length() == 0) {
            if (productAdapter instanceof ProductAdapter2) {
                productAdapter.clearItems();
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // searchPage is reset before the adapter is cleared, so a new search pages from 1 again. A
        // blank query such as two spaces has length 2, passes the check and is trimmed to an empty
        // query in performSearch.
        searchPage = 0;
        if (productAdapter instanceof ProductAdapter2) {
            productAdapter.clearItems();
        }
        if (query.length() > 0) {
            performSearch(query);
        }

        return true;
    }

    /**
     * Binds views, sets a grid layout using AppState.spanCount (replaced by a linear one once
     * setupProductList runs), gets MainViewModel, and installs the header click handlers. An
     * exception part-way is caught, leaving the remaining steps undone.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            AppState.lastItemId = 0;
            bindViews(rootView3);
            productRecyclerView.setLayoutManager(new GridLayoutManager(MainActivity.currentActivity, AppState.spanCount));
            backButton.setOnClickListener(v -> hostActivity.onBackPressed());
            productViewModel = new ViewModelProvider(this).get(MainViewModel.class);
            MenuHelper.showSearchItem(R.id.menu_search_wind, R.id.menu_search, MainActivity.optionsMenu);
            // The static list is replaced with a new one, so adapters built by an earlier instance
            // no longer receive this instance's rows.
            productList = new ArrayList<>();
            productList.clear();
            selectedPosition = -1;

            // categoryTitleView, which holds the connectInternetText binding, acts as a retry.
            // With cached subcategories it reshows the content and, online, reloads the selected
            // group. Without them it fetches categories when online.
            categoryTitleView.setOnClickListener(view -> {
                try {
                    if (categories.size() > 0) {
                        getBinding().customLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        productsContainer.setVisibility(View.VISIBLE);
                        if (!NetworkUtils.isConnected(MainActivity.currentActivity)) {
                        } else {
                            loadProducts(String.valueOf(selectedGroupId));
                        }
                    } else if (NetworkUtils.isConnected(MainActivity.currentActivity)) {
                        fetchCategories();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            });

            // searchToggleView, which holds the backText binding, hides the search bar and brings
            // back the category title.
            searchToggleView.setOnClickListener(view -> {
                searchContainer.setVisibility(View.GONE);
                categoryNameView.setVisibility(View.VISIBLE);
            });

            loadingView.setVisibility(View.GONE);
            // The title is set only when arguments exist, and categoryName defaults to the empty
            // string.
            if (getArguments() != null) {
                categoryNameView.setText(categoryName);
            }
            // Each click toggles the strip's visibility and swaps the arrow icon to match: up
            // while shown, down while hidden.
            categoryNameView.setOnClickListener(v -> {
                if (categoryRecyclerView.getVisibility() == View.GONE) {
                    categoryRecyclerView.setVisibility(View.VISIBLE);
                    categoryNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_keyboard_arrow_up_black_24dp, 0);
                } else {
                    categoryRecyclerView.setVisibility(View.GONE);
                    categoryNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
                }
            });
            productList.clear();
            if (productAdapter instanceof ProductAdapter2) {
                productAdapter.notifyDataSetChanged();
            }
            // Same ParentID query as setupCategoryList. With no cached subcategories, an online
            // device shows the content area, and an offline one shows emptyLayout and hides the
            // content.
            List<Category> categoriesData = this.database.getCategories("select * from tblCategories  where ParentID =" + categoryNumber);
            if (categoriesData.size() == 0) {
                if (NetworkUtils.isConnected(hostActivity)) {
                    emptyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);

                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
            }
        } catch (IndexOutOfBoundsException | NullPointerException | ArithmeticException ex) {
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException ex) {

        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity, arguments and database are captured before super.onCreate, and every other
        // method relies on them. categoryNumber, categoryName and productType stay null when no
        // arguments bundle is given.
        hostActivity = getActivity();
        // setHasOptionsMenu(true) makes the framework call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            categoryNumber = getArguments().getString("CategoryNumber");
            categoryName = getArguments().getString("CategoryName");
            productType = getArguments().getString("ProductType");
            getArguments().getString("selfIP");
        }
        try {
            // If construction or open throws, the exception is dropped. A failed constructor
            // leaves database null for every later call.
            this.database = new EcommerceDatabase(hostActivity);
            this.database.open();
        } catch (Exception ex) {
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared and reinflated, then the search item is shown and menu_search_wind
        // hidden, the reverse of what onPause requests.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        menu.findItem(R.id.menu_search_wind).setVisible(false);
        SearchView searchView = (SearchView) item.getActionView();
        // This fragment becomes the query listener, so submits reach onQueryTextSubmit and edits
        // reach onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("بحث ");

        final MenuItem cartItem = menu.findItem(R.id.badge);
        RelativeLayout rootView = (RelativeLayout) cartItem.getActionView();
        cartCounterView = rootView.findViewById(R.id.counter);
        // The badge counter and cartCount both start from the database cart count, and
        // animateToCart later refreshes the counter.
        int cnt = database.getCartCount();
        cartCount = cnt;
        if (cartCounterView != null)
            cartCounterView.setText(Integer.toString(cnt));
        cartButton = rootView.findViewById(R.id.btnCounter);
        // Both the badge container and its button open the cart, so a tap anywhere on the badge
        // goes to the same place.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCart();
            }
        });
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCart();
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
