/*
 * Live product search with paged results. Each text change clears the shared static product list.
 * Text with more than one non-space character starts searchProducts, which fetches page 0, turns
 * the reply into Product objects and installs a new ProductAdapter2 with an EndlessScrollListener.
 * When that listener fires and more than eight products are shown, loadNextPage adds a null
 * placeholder row; once the adapter asks for more, it fetches the next pageIndex and swaps the
 * placeholder for the new rows. searchCall cancels any superseded request, canLoadMore blocks
 * overlapping page loads, and a MainViewModel observer can also replace the whole list.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainViewModel;
import com.selbeto.ebsEcommerce.Animations.FlayAnimations;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.EndlessScrollListener;
import com.selbeto.ebsEcommerce.adapters.ProductAdapter2;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.been.ResultSearch;
import com.selbeto.ebsEcommerce.been.Search;
import com.selbeto.ebsEcommerce.binding.SearchBinding;
import com.selbeto.ebsEcommerce.core.BaseActivity;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.listeners.LoadMoreListener;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import shared.prefs.store.PrefsHelper;

import retrofit2.Response;

public class SearchActivity extends BaseActivity<SearchBinding> {

    private SearchView searchView;
    private LinearLayout emptyStateLayout;
    private TextView hintText;
    private LinearLayout resultsLayout;
    private RecyclerView resultsList;
    private Button backButton;

    /**
     * Static, so the rows outlive any one activity instance and are shared by every adapter built
     * here. A null entry marks the loading placeholder row while a next page is being fetched.
     */
    private static ArrayList<Product> products = new ArrayList<>();

    private EndlessScrollListener endlessScrollListener;
    private boolean hasLoaded;
    private MainViewModel searchViewModel;
    private EcommerceDatabase database;

    /**
     * Trimmed text of the current search; every later page request sends it again.
     */
    private String searchQuery = null;
    private static SpinKitView loadingView;
    private ProductAdapter2 productAdapter;
    /**
     * Gate for loadNextPage. It is cleared when a page load starts, set again after a page or a
     * new search succeeds, and left false after an empty or failed page.
     */
    private boolean canLoadMore = true;
    /**
     * Zero-based page number sent to the server. searchProducts resets it to 0, and each load-more
     * step adds one before it sends its request.
     */
    private int pageIndex = 0;
    // the search or page request in flight, cancelled when a newer one starts
    private retrofit2.Call<ResultSearch> searchCall;

    private void setupBackButton() {
        // The bound btnShoppingNow button works as back. Any exception from onBackPressed is
        // printed instead of ending the click handler abnormally.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    SearchActivity.this.onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void resetSearchResults() {
        // productAdapter is null until the first search result or ViewModel update, and instanceof
        // is false for null, so before then this does nothing. After that, it empties the
        // adapter's items and switches to the empty-state layout.
        if (productAdapter instanceof ProductAdapter2) {
            productAdapter.clearItems();
            emptyStateLayout.setVisibility(View.VISIBLE);
            resultsLayout.setVisibility(View.GONE);
        }
    }

    private void loadNextPage() {
        try {
            // Runs only while canLoadMore is true and clears it at once. Repeated scroll callbacks
            // during one fetch therefore add a single placeholder, not several. No request is made
            // here: the fetch runs when the adapter calls the registered onLoadMore.
            if (canLoadMore) {
                loadingView.setVisibility(View.VISIBLE);
                canLoadMore = false;

                // This null placeholder stands for the loading row. It must be the last element,
                // because the success handler removes the last element before it appends the new
                // page.
                products.add(null);
                productAdapter.setLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // After half a second the placeholder insertion is announced and the page
                        // number is advanced. If announcing throws, run returns before pageIndex
                        // changes, and no request is sent.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {

                                    productAdapter.notifyItemInserted(products.size() - 1);
                                    pageIndex++;
                                } catch ( IndexOutOfBoundsException | ArithmeticException | NullPointerException npe ) {
                                    System.out.println("NullPointerException thrown!");
                                    return;
                                } catch ( IllegalStateException ise ) {
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                try {
                                    Search search = new Search(AppState.getSessionId(), searchQuery, pageIndex);
                                    // Cancelling the earlier search or page call means only the
                                    // newest request's reply is handled; the cancelled one reaches
                                    // onFailure, which checks isCanceled and does nothing.
                                    if (searchCall != null) {
                                        searchCall.cancel();
                                    }
                                    searchCall = RetrofitClient.createService().getListSearch(search);
                                    searchCall.enqueue(new retrofit2.Callback<ResultSearch>() {
                                        @Override
                                        public void onResponse(retrofit2.Call<ResultSearch> call, Response<ResultSearch> response) {
                                            if (response.isSuccessful()) {
                                                if (response.body() != null) {
                                                    // An empty page removes the placeholder and leaves
                                                    // canLoadMore false, so scrolling asks for no
                                                    // further pages until a new search succeeds and sets
                                                    // it again.
                                                    if (response.body().toString().contains("No Rows Found")) {
                                                        loadingView.setVisibility(View.GONE);
                                                        products.remove(null);
                                                        productAdapter.notifyDataSetChanged();
                                                        canLoadMore = false;
                                                    } else {
                                                        com.google.gson.Gson gson = new com.google.gson.Gson();

                                                        ArrayList<Product> list = null;

                                                        try {
                                                            // Unwrap the result body into a plain JSON array
                                                            String r = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",", "{");
                                                            r = r.replace("\"ResultDescription\":\"OK\",", "");
                                                            r = r.replace("}]}}", "}]}");
                                                            r = r.replace("\"ResultBody\":", "");
                                                            // Traced on
                                                            // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{...}]}}:
                                                            // the earlier steps give {"ResultBody":[{...}]}},
                                                            // then {"ResultBody":[{...}]}, then {[{...}]}. This
                                                            // line gives [{...}]}, and the next leaves [{...}]
                                                            // for Gson.
                                                            r = r.replace("{[{", "[{");
                                                            r = r.replace("}]}", "}]");
                                                            list = gson.fromJson(r, new com.google.gson.reflect.TypeToken<List<Product>>() {
                                                            }.getType());
                                                            try {
                                                                // Drops the last element, which is loadNextPage's
                                                                // null placeholder, and reports the removal at its
                                                                // old index, which equals the new size. With 10
                                                                // products plus the placeholder, index 10 is removed
                                                                // and the size becomes 10.
                                                                products.remove(products.size() - 1);
                                                                productAdapter.notifyItemRemoved(products.size());
                                                            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException npe) {
                                                                System.out.println("NullPointerException thrown!");

                                                            } catch (IllegalStateException ise) {

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            try {

                                                                // The new page's rows are appended after the old
                                                                // ones. Setting canLoadMore back to true lets the
                                                                // next end-of-list callback run loadNextPage again.
                                                                products.addAll(list);
                                                                loadingView.setVisibility(View.GONE);
                                                                productAdapter.notifyDataSetChanged();
                                                                productAdapter.resetLoading();
                                                                canLoadMore = true;

                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {


                                                                    }
                                                                }, 1000);
                                                            } catch (Exception e) {
                                                                // If appending or refreshing throws, a failure toast
                                                                // is shown and the spinner is hidden; canLoadMore
                                                                // stays false, so no further page is requested.
                                                                MessageUtils.showToast(getApplicationContext(), "فشل  ");
                                                                loadingView.setVisibility(View.GONE);
                                                            }

                                                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException | IllegalStateException re) {

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                            }

                                        }

                                        @Override
                                        public void onFailure(retrofit2.Call<ResultSearch> call, Throwable t) {
                                            // A failed page takes its placeholder row back; paging
                                            // waits for a new search.
                                            if (!call.isCanceled()) {
                                                loadingView.setVisibility(View.GONE);
                                                products.remove(null);
                                                productAdapter.notifyDataSetChanged();
                                            }
                                        }

                                    });
                                } catch ( RuntimeException re ) {
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);


                    }
                });
            }
        } catch ( NullPointerException npe ) {
            System.out.println("NullPointerException thrown!");

        } catch ( IllegalStateException ise ) {
        }
    }

    private void bindViews() {
        // All later setup uses these fields, so this must run first in onBindingReady. loadingView
        // is static, so the newest instance's spinner replaces any earlier one.
        emptyStateLayout = getBinding().linearLayoutEmpty;
        hintText = getBinding().lblNoData;
        resultsLayout = getBinding().searchviewids;
        backButton = getBinding().btnShoppingNow;
        resultsList = getBinding().recycleritem;
        loadingView = getBinding().spinKit;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void onBindingReady() {
        bindViews();
        setupBackButton();
        resultsLayout.setVisibility(View.GONE);
        emptyStateLayout.setVisibility(View.VISIBLE);
        searchView = getBinding().searchView;
        // Expanding the search view right away puts the user straight into the text field.
        searchView.setIconified(false);
        searchView.setQueryHint("بحث");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only matters for blank text; non-blank text has already been searched
                // from onQueryTextChange.
                if (query.trim().length() == 0) {
                    resetSearchResults();

                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Every change first clears the shown results. So "a" only shows the empty state,
                // while "ab" starts a search for "ab" from page 0.
                resetSearchResults();
                if (text.trim().length() == 0) {
                    // If search field is empty, show empty state
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    resultsLayout.setVisibility(View.GONE);

                }
                if (text.trim().length() > 1) {
                    // The list is cleared before the request so that searchProducts, which appends
                    // the page-0 rows, starts from an empty list.
                    products.clear();
                    resetSearchResults();
                    searchQuery = text.trim();
                    AppState.currentPage = 0;
                    // Show results layout when user starts typing
                    emptyStateLayout.setVisibility(View.GONE);
                    searchProducts(searchQuery.trim(), getApplicationContext());
                    loadingView.setVisibility(View.VISIBLE);
                    resultsLayout.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        searchViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        hintText.setText("ابحث عن المنتج  في خانةالبحث");
        // Whenever the shared MainViewModel publishes products, the list is replaced with them and
        // a new adapter is built on MainActivity.currentActivity. hasLoaded and canLoadMore are
        // set only if every step here succeeds; any exception is just printed.
        searchViewModel.products.observe(this, new Observer<ArrayList<Product>>() {
            @Override
            public void onChanged(ArrayList<Product> productList) {
                try {
                    products.clear();
                    products.addAll(productList);
                    // Sets the same shared-preferences flag that searchProducts sets after a
                    // successful search.
                    PrefsHelper.getInstance(getApplicationContext()).putBoolean(PreferenceKeys.PRODUCTS_LOADED, true);
                    productAdapter = new ProductAdapter2(resultsList, MainActivity.currentActivity, products, true, "");
                    resultsList.setAdapter(productAdapter);
                    endlessScrollListener.resetState();
                    // Each item click reads the cart count from the database and animates the
                    // clicked view toward MainActivity.cartButton.
                    productAdapter.setClickListener(view -> {
                        int count = database.getCartCount();
                        FlayAnimations.makeFlyAnimation(view, SearchActivity.this, MainActivity.cartButton, count);
                    });
                    hasLoaded = true;
                    canLoadMore = true;
                } catch (Exception e) {
                    try {

                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });

        loadingView.setVisibility(View.GONE);
        // Opens the local database that the item-click listeners query for the cart count.
        database = new EcommerceDatabase(this);
        database.open();
        getSupportActionBar().setTitle("");
        database.getCartCount();
    }

    /**
     * Starts a page-0 search for the query and cancels any request still in flight. On success it
     * appends the parsed rows to products (the caller empties the list first), installs a new
     * layout manager, scroll listener and ProductAdapter2, and sets canLoadMore so paging can
     * begin. A "No Rows Found" reply shows the empty state with a no-data hint and a toast.
     */
    public void searchProducts(String query, Context context) {
        try {
            pageIndex = 0;
            Search search = new Search(AppState.getSessionId(), query.trim(), pageIndex);
            if (searchCall != null) {
                searchCall.cancel();
            }
            searchCall = RetrofitClient.createService().getListSearch(search);

            searchCall.enqueue(new retrofit2.Callback<ResultSearch>() {
                @Override
                public void onResponse(retrofit2.Call<ResultSearch> call, Response<ResultSearch> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().toString().contains("No Rows Found")) {
                            emptyStateLayout.setVisibility(View.VISIBLE);
                            resultsLayout.setVisibility(View.GONE);
                            hintText.setText("لايوجد بيانات");
                            MessageUtils.showToast(getApplicationContext(), "لايوجد بيانات");

                        } else {
                            if (response.body() != null) {
                                com.google.gson.Gson gson = new com.google.gson.Gson();

                                ArrayList<Product> list = null;

                                try {
                                    // Unwrap the result body into a plain JSON array
                                    String r = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",", "{");
                                    r = r.replace("\"ResultDescription\":\"OK\",", "");
                                    r = r.replace("}]}}", "}]}");
                                    r = r.replace("\"ResultBody\":", "");
                                    // The same unwrapping as the page handler: body text ending in
                                    // "ResultBody":[{...}]}} becomes the plain array [{...}] after
                                    // this line and the next.
                                    r = r.replace("{[{", "[{");
                                    r = r.replace("}]}", "}]");

                                    list = gson.fromJson(r, new com.google.gson.reflect.TypeToken<List<Product>>() {
                                    }.getType());
                                } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException | IllegalStateException re) {
                                    // A parse failure returns without changing the list or any
                                    // views.
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }

                                try {
                                    PrefsHelper.getInstance(getApplicationContext()).putBoolean(PreferenceKeys.PRODUCTS_LOADED, true);
                                    pageIndex = 0;
                                    products.addAll(list);

                                    // The layout manager is built on MainActivity.currentActivity,
                                    // not on this activity.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.currentActivity);

                                    resultsList.setLayoutManager(layoutManager);

                                    endlessScrollListener = new EndlessScrollListener(layoutManager) {
                                        @Override
                                        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                            // Paging starts only when more than eight products are
                                            // shown. With 10 results, the listener's onLoadMore
                                            // runs loadNextPage; with 5, no further page is ever
                                            // requested.
                                            if (products.size() > 8) {
                                                loadNextPage();
                                            }
                                        }
                                    };

                                    resultsList.addOnScrollListener(endlessScrollListener);
                                    emptyStateLayout.setVisibility(View.GONE);
                                    resultsLayout.setVisibility(View.VISIBLE);

                                    // A new adapter over the shared list replaces the old one, and
                                    // the new listener's state is reset right after, so paging
                                    // begins fresh for this search.
                                    productAdapter = new ProductAdapter2(resultsList, SearchActivity.this, products, true, "");
                                    resultsList.setAdapter(productAdapter);
                                    endlessScrollListener.resetState();
                                    loadingView.setVisibility(View.GONE);
                                    canLoadMore = true;
                                    productAdapter.setClickListener(view -> {
                                        int count = database.getCartCount();
                                        FlayAnimations.makeFlyAnimation(view, SearchActivity.this, MainActivity.cartButton, count);
                                    });

                                } catch (Exception e) {
                                    try {

                                        e.printStackTrace();
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }

                            }
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResultSearch> call, Throwable t) {
                    // A call cancelled by a newer search lands here. It is skipped, so the newer
                    // request's spinner and results are left alone, and no failure toast appears.
                    if (!call.isCanceled()) {
                        loadingView.setVisibility(View.GONE);
                        MessageUtils.showToast(getApplicationContext(), "فشل  ");
                    }
                }
            });
        } catch ( RuntimeException re ) {
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to BaseActivity's onCreate; the screen's wiring is in onBindingReady.
        super.onCreate(savedInstanceState);
    }

}
