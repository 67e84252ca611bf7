/*
 * Exposes four views of a list layout as final fields: two LinearLayouts, a RecyclerView and a
 * SpinKitView loading indicator. A subclass constructor finds them once in the inflated tree and
 * passes them in.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class DataListBaseBinding extends ViewDataBinding {
  public final LinearLayout linearLayoutData;

  public final LinearLayout linearLayoutEmpty;

  public final RecyclerView recyclerview;

  public final SpinKitView spinKit;

  /**
   * The views are stored as given; _bindingComponent, _root and _localFieldCount go unchanged to
   * ViewDataBinding.
   */
  protected DataListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutData, LinearLayout linearLayoutEmpty, RecyclerView recyclerview,
      SpinKitView spinKit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutData = linearLayoutData;
    this.linearLayoutEmpty = linearLayoutEmpty;
    this.recyclerview = recyclerview;
    this.spinKit = spinKit;
  }
}
