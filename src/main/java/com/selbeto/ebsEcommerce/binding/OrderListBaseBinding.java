/*
 * Holds the eight views of the orders layout as public final fields, each set once by the
 * constructor from the arguments a subclass passes, so a reference read from a field stays the
 * same for the binding's whole life.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selbeto.ebsEcommerce.core.CustomLayout;

/**
 * Views of the orders list (layout fragment_order) that OrderListFragment reads; OrderListBinding
 * hands them over in this order.
 */
public abstract class OrderListBaseBinding extends ViewDataBinding {
  public final CustomLayout noWifiLayout;

  public final Button homeButton;

  public final LinearLayout emptyLayout;

  public final LinearLayout noConnectionView;

  public final LinearLayout errorLayout;

  public final RecyclerView recyclerView;

  public final SpinKitView spinKit;

  public final TextView reloadText;

  protected OrderListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLayout noWifiLayout, Button homeButton, LinearLayout emptyLayout,
      LinearLayout noConnectionView, LinearLayout errorLayout, RecyclerView recyclerView,
      SpinKitView spinKit, TextView reloadText) {
    // The component, root and local-field count go to ViewDataBinding unchanged; the views are
    // then stored in parameter order, so a subclass has to pass them in exactly this sequence or
    // fields get the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.noWifiLayout = noWifiLayout;
    this.homeButton = homeButton;
    this.emptyLayout = emptyLayout;
    this.noConnectionView = noConnectionView;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.spinKit = spinKit;
    this.reloadText = reloadText;
  }
}
