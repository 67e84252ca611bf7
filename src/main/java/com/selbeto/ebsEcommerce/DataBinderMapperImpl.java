/*
 * Lets the data binding runtime turn an inflated layout into its binding class. getLayoutId maps a
 * root view's tag string to a layout resource id through LayoutIdLookup. getDataBinder maps that
 * layout id to a case number through layoutIndexByResource, checks the root view's tag against the
 * expected string and constructs the matching binding, throwing when the tag is missing or
 * unexpected. Layouts not listed here get null from getDataBinder and 0 from getLayoutId, and
 * collectDependencies adds the library's base adapters mapper.
 */
package com.selbeto.ebsEcommerce;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.selbeto.ebsEcommerce.binding.ActivityCartBindingImpl;
import com.selbeto.ebsEcommerce.binding.ActivityItemsBindingImpl;
import com.selbeto.ebsEcommerce.binding.ActivityOffersBindingImpl;
import com.selbeto.ebsEcommerce.binding.AddCustomerBinding;
import com.selbeto.ebsEcommerce.binding.AddressBindingImpl;
import com.selbeto.ebsEcommerce.binding.ChangeDeviceBinding;
import com.selbeto.ebsEcommerce.binding.DataListBinding;
import com.selbeto.ebsEcommerce.binding.DisplayOptionsBindingImpl;
import com.selbeto.ebsEcommerce.binding.FragmentItemsBindingImpl;
import com.selbeto.ebsEcommerce.binding.LocationBinding;
import com.selbeto.ebsEcommerce.binding.LoginBinding;
import com.selbeto.ebsEcommerce.binding.OrderListBinding;
import com.selbeto.ebsEcommerce.binding.PaymentBaseBindingImpl;
import com.selbeto.ebsEcommerce.binding.PaymentBindingImpl;
import com.selbeto.ebsEcommerce.binding.SearchBindingImpl;
import com.selbeto.ebsEcommerce.binding.TabPagerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are case numbers 1 to 15 in getDataBinder; an id not
   * in the table gets 0 from get, which both getDataBinder methods treat as "not ours".
   */
  private static final SparseIntArray layoutIndexByResource;

  static {
    // Capacity 15 matches the fifteen entries below. Each case number must match a case in
    // getDataBinder, or that layout falls through the switch and returns null.
    layoutIndexByResource = new SparseIntArray(15);
    layoutIndexByResource.put(R.layout.activity_account_info, 1);
    layoutIndexByResource.put(R.layout.activity_change_device, 2);
    layoutIndexByResource.put(R.layout.activity_check_user_floosak, 3);
    layoutIndexByResource.put(R.layout.activity_maps, 4);
    layoutIndexByResource.put(R.layout.activity_payment, 5);
    layoutIndexByResource.put(R.layout.activity_search, 6);
    layoutIndexByResource.put(R.layout.activity_test, 7);
    layoutIndexByResource.put(R.layout.activity_trace_location, 8);
    layoutIndexByResource.put(R.layout.choose_map_dialog_fragment, 9);
    layoutIndexByResource.put(R.layout.fragment_cart, 10);
    layoutIndexByResource.put(R.layout.fragment_items, 11);
    layoutIndexByResource.put(R.layout.fragment_offers, 12);
    layoutIndexByResource.put(R.layout.fragment_order, 13);
    layoutIndexByResource.put(R.layout.fragment_order_delivery_service, 14);
    layoutIndexByResource.put(R.layout.fragment_order_delivery_service_main, 15);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency, the data binding library's base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.fragment_cart gives 10, so case 10 checks for the tag
    // layout/fragment_cart_0.
    int localizedLayoutId = layoutIndexByResource.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the string the inflated layout puts on its root view. Only listed layouts need
      // one, so untagged views of other layouts still return null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout inflated without its tag fails here rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each tag string here must equal the LayoutIdLookup key for the same layout, or
          // getLayoutId and getDataBinder disagree.
          if ("layout/activity_account_info_0".equals(tag)) {
            return new AddCustomerBinding(bindingComponent, view);
          }
          // The layout id is known but the tag is wrong, for example a tag from another layout;
          // the message includes the tag received.
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_change_device_0".equals(tag)) {
            return new ChangeDeviceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_device is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_check_user_floosak_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_user_floosak is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_maps_0".equals(tag)) {
            return new LocationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new PaymentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_test_0".equals(tag)) {
            return new PaymentBaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_trace_location_0".equals(tag)) {
            return new AddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_location is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/choose_map_dialog_fragment_0".equals(tag)) {
            return new DisplayOptionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for choose_map_dialog_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_cart_0".equals(tag)) {
            return new ActivityCartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
        }
        case  11: {
          // fragment_items has two variants that only the tag tells apart: the layout-v17 root
          // gets FragmentItemsBindingImpl and the plain layout root gets ActivityItemsBindingImpl.
          // Which one arrives depends on the resource variant chosen at inflation.
          if ("layout-v17/fragment_items_0".equals(tag)) {
            return new FragmentItemsBindingImpl(bindingComponent, view);
          }
          if ("layout/fragment_items_0".equals(tag)) {
            return new ActivityItemsBindingImpl(bindingComponent, view);
          }
          // Any third tag, such as one from a variant directory not listed, ends here.
          throw new IllegalArgumentException("The tag for fragment_items is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_offers_0".equals(tag)) {
            return new ActivityOffersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new OrderListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_order_delivery_service_0".equals(tag)) {
            return new DataListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_delivery_service is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_order_delivery_service_main_0".equals(tag)) {
            return new TabPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_delivery_service_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts outside the table and for any case number the switch does not handle.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // In this array form, even a listed layout only has its first view checked for a tag and then
    // gets null, since no case here builds a binding from several views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexByResource.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown only for listed layouts; an untagged first view of any other layout just yields
        // null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // For example, layout-v17/fragment_items_0 and layout/fragment_items_0 both return
    // R.layout.fragment_items, and any other string returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout here declares a variable, so the only BR id is 0 (_all).
    return localId == 0 ? "_all" : null;
  }

  /**
   * As a nested holder class, its map is built only when getLayoutId first uses it, not when
   * DataBinderMapperImpl loads.
   */
  private static class LayoutIdLookup {
    /**
     * Sixteen entries for fifteen layouts, because fragment_items appears under both of its tags;
     * each key must match a tag tested in getDataBinder.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(16);

    static {
      layoutIds.put("layout/activity_account_info_0", R.layout.activity_account_info);
      layoutIds.put("layout/activity_change_device_0", R.layout.activity_change_device);
      layoutIds.put("layout/activity_check_user_floosak_0", R.layout.activity_check_user_floosak);
      layoutIds.put("layout/activity_maps_0", R.layout.activity_maps);
      layoutIds.put("layout/activity_payment_0", R.layout.activity_payment);
      layoutIds.put("layout/activity_search_0", R.layout.activity_search);
      layoutIds.put("layout/activity_test_0", R.layout.activity_test);
      layoutIds.put("layout/activity_trace_location_0", R.layout.activity_trace_location);
      layoutIds.put("layout/choose_map_dialog_fragment_0", R.layout.choose_map_dialog_fragment);
      layoutIds.put("layout/fragment_cart_0", R.layout.fragment_cart);
      // Both fragment_items tags map to one id, and getDataBinder then reads the tag again to pick
      // between the two binding classes.
      layoutIds.put("layout-v17/fragment_items_0", R.layout.fragment_items);
      layoutIds.put("layout/fragment_items_0", R.layout.fragment_items);
      layoutIds.put("layout/fragment_offers_0", R.layout.fragment_offers);
      layoutIds.put("layout/fragment_order_0", R.layout.fragment_order);
      layoutIds.put("layout/fragment_order_delivery_service_0", R.layout.fragment_order_delivery_service);
      layoutIds.put("layout/fragment_order_delivery_service_main_0", R.layout.fragment_order_delivery_service_main);
    }
  }
}
