/*
 * Shows one tab of delivery orders. The tab index passed in the arguments selects a category
 * title, and the view model fetches that category's orders. The fragment then switches between a
 * loading spinner, an empty layout and the data list. Empty results and errors arrive through a
 * ServiceCallback as marker strings, while order lists arrive through the view model's LiveData,
 * observed for the life of the view. Each delivered list rebuilds the recycler view's adapter.
 */
package com.selbeto.ebsEcommerce.deliveryservice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbeto.ebsEcommerce.Extra.EndlessScrollListener;
import com.selbeto.ebsEcommerce.Extra.GridSpacingItemDecoration;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.adapters.DeliveryServiceAdapter;
import com.selbeto.ebsEcommerce.been.OrderDeliveryService;
import com.selbeto.ebsEcommerce.binding.DataListBaseBinding;
import com.selbeto.ebsEcommerce.core.BaseBindingFragment;
import com.selbeto.ebsEcommerce.listeners.ServiceCallback;

import java.util.List;

public class DeliveryServiceListFragment extends BaseBindingFragment<DataListBaseBinding> {
    private DeliveryServiceAdapter serviceAdapter;
    private Activity activity;
    private String categoryName;
    private int tabIndex;
    private DeliveryServiceViewModel viewModel;

    /**
     * Stores the tab position under "index", which initView reads back to pick the category, so it
     * must lie in the range 0 to 3 that DeliveryCategories provides.
     */
    public static Fragment newInstance(int i) {
        Fragment fragment = new DeliveryServiceListFragment();
        Bundle args = new Bundle();
        args.putInt("index", i);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_delivery_service;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept for populateServices, which builds the adapter and layout manager from this
        // reference.
        activity = getActivity();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts in the loading state, with the spinner and data area shown and the empty layout
        // hidden, until the callback or the LiveData changes it.
        getBinding().spinKit.setVisibility(View.VISIBLE);
        getBinding().linearLayoutEmpty.setVisibility(View.GONE);
        getBinding().linearLayoutData.setVisibility(View.VISIBLE);

        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index");
            // With no arguments, categoryName stays null and is passed to the request that way. An
            // index outside 0 to 3 throws IndexOutOfBoundsException here.
            categoryName = DeliveryCategories.getCategoryTitles().get(tabIndex);
        }

        // Scoped to this fragment, so each tab gets its own view model instance and its own
        // request.
        viewModel = new ViewModelProvider(this).get(DeliveryServiceViewModel.class);
        viewModel.loadServices(getActivity(), categoryName, new ServiceCallback() {
            @Override
            public void onResult(String message) {
                // Matches on substrings, so these markers must agree with the strings the view
                // model passes. "No Rows Found" hides the spinner, shows the empty layout and
                // shows a toast.
                if (message.contains("No Rows Found")) {
                    getBinding().spinKit.setVisibility(View.GONE);
                    showToast("لايوجد طلبات");
                    getBinding().linearLayoutEmpty.setVisibility(View.VISIBLE);
                    getBinding().linearLayoutData.setVisibility(View.GONE);

                }
                // Covers both HTTP failure and no connection. The reply is asynchronous, so the
                // try block catches the exception raised if the fragment has detached and
                // getActivity() returns null.
                if (message.contains("NoConnectserver")) {
                    try {
                        getBinding().spinKit.setVisibility(View.GONE);
                        getBinding().linearLayoutEmpty.setVisibility(View.VISIBLE);
                        getBinding().linearLayoutData.setVisibility(View.GONE);
                        showToast(getActivity().getResources().getString(R.string.errorConnectServer));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Observing with getViewLifecycleOwner ties delivery to the view's lifetime, so results
        // stop arriving once the view is destroyed.
        viewModel.servicesLiveData.observe(getViewLifecycleOwner(), new Observer<List<OrderDeliveryService>>() {
            @Override
            public void onChanged(List<OrderDeliveryService> orderDeliveryServices) {
                populateServices(orderDeliveryServices);
                getBinding().spinKit.setVisibility(View.GONE);
                getBinding().linearLayoutEmpty.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the delivery orders in the recycler view
     */
    private void populateServices(List<OrderDeliveryService> services) {
        // A new adapter is created for each delivered list and replaces the one already on the
        // recycler view.
        serviceAdapter = new DeliveryServiceAdapter(activity);
        // A grid with one column, so items are laid out as a plain vertical list.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerview.setLayoutManager(layoutManager);
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
            }
        };
        getBinding().recyclerview.addOnScrollListener(endlessScrollListener);
        getBinding().recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 10, true, 0));
        getBinding().recyclerview.setAdapter(serviceAdapter);
        endlessScrollListener.onLoadMore(0, 0);
        // Hands the fetched orders to the newly created adapter.
        serviceAdapter.appendOrders(services);
        // After two seconds the adapter's loading item is removed. The no-argument Handler posts
        // to the current thread's looper, which is the main thread because LiveData observers run
        // there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                serviceAdapter.removeLoadingItem();
            }
        }, 2000);

    }
}
