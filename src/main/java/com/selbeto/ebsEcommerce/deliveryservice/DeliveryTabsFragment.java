package com.selbeto.ebsEcommerce.deliveryservice;

import android.app.Activity;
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
    public void p0(Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        Activity activity = q();
    }

    private DeliveryTabsAdapter createPagerAdapter() {
        return new DeliveryTabsAdapter(q());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupTabs();
    }

    public void setupTabs() {
        getBinding().viewPager.setAdapter(createPagerAdapter());
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void a(@NonNull TabLayout.Tab tab, int position) {
                        tab.q(DeliveryCategories.getCategoryTitles().get(position));
                    }
                }).a();
    }
}
