/*
 * Exposes the address EditText and the locating TextView of a location layout as final fields,
 * filled once by a subclass constructor.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LocationBaseBinding extends ViewDataBinding {
  public final EditText detailAddress;

  public final TextView txtCustomerLocating;

  /**
   * The views are stored as given; the first three arguments go unchanged to ViewDataBinding.
   */
  protected LocationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText detailAddress, TextView txtCustomerLocating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailAddress = detailAddress;
    this.txtCustomerLocating = txtCustomerLocating;
  }
}
