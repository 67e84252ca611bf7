/*
 * Supplies ViewPager2 with one DeliveryServiceListFragment per delivery category, created on
 * demand for each page position.
 */
package com.selbeto.ebsEcommerce.deliveryservice;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class DeliveryTabsAdapter extends FragmentStateAdapter {

    public DeliveryTabsAdapter(@NonNull FragmentActivity fragmentActivity) {

        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return DeliveryServiceListFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        // Fixed at four to match the titles in DeliveryCategories. Positions 0 to 3 are the
        // indexes each fragment uses for its category.
        return 4;
    }
}
