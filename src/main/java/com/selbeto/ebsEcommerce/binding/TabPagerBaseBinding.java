/*
 * Exposes a ViewPager2 and a TabLayout from a tab layout as final fields, set once by a subclass
 * constructor.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
  public final ViewPager2 viewPager;

  public final TabLayout tabLayout;

  /**
   * The two views are stored as given; the first three arguments go unchanged to ViewDataBinding.
   */
  protected TabPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
