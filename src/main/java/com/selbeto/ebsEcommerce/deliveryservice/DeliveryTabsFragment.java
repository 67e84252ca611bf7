/*
 * Hosts the delivery-status tabs. initView sets a DeliveryTabsAdapter on the view pager, and
 * TabLayoutMediator links the tab layout to the pager. Each tab is labelled from
 * DeliveryCategories by its position, so tab labels and page categories share the same index.
 */
package com.selbeto.ebsEcommerce.deliveryservice;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.binding.TabPagerBaseBinding;
import com.selbeto.ebsEcommerce.core.BaseBindingFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class DeliveryTabsFragment extends BaseBindingFragment<TabPagerBaseBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_delivery_service_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private DeliveryTabsAdapter createPagerAdapter() {
        // Built on the host activity, so the page fragments are managed by the activity's fragment
        // manager rather than this fragment's child manager.
        return new DeliveryTabsAdapter(getActivity());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupTabs();
    }

    public void setupTabs() {
        // The adapter must be set before attach(), because TabLayoutMediator requires the pager to
        // have an adapter when it attaches.
        getBinding().viewPager.setAdapter(createPagerAdapter());
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // The title list is rebuilt for each tab. The position indexes the same
                        // list the list fragments use.
                        tab.setText(DeliveryCategories.getCategoryTitles().get(position));
                    }
                }).attach();
    }
}
