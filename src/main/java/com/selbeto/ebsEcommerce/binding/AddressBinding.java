/*
 * Holds the views of the address layout. A subclass finds the views and passes them in, and the
 * constructor keeps the detail-address input and the custom toolbar as non-null public fields.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.core.SimpleToolbar;

/**
 * Toolbar is declared as the project's SimpleToolbar type, so the view at R.id.Toolbar in the
 * layout must be that class for the subclass's cast to succeed.
 */
public abstract class AddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText detailAddress;

  @NonNull
  public final SimpleToolbar Toolbar;

  protected AddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleToolbar Toolbar, EditText detailAddress, TextView txtCustomerLocating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailAddress = detailAddress;
    this.Toolbar = Toolbar;
  }
}
