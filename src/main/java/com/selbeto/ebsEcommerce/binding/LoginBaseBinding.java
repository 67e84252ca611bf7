/*
 * Gives callers the login layout's toolbar as a final field. The toolbar is stored once by the
 * constructor from a view that a subclass found in the inflated tree.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.core.SimpleToolbar;

public abstract class LoginBaseBinding extends ViewDataBinding {
  public final SimpleToolbar toolbar;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding.
   */
  protected LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleToolbar toolbar, Button btnLogin, ImageView changPassword, EditText regPassword,
      EditText regPhoneEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
