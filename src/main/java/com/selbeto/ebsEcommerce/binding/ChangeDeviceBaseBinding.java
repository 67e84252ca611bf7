/*
 * Base binding for the change-device form: it keeps the password field, phone number field and
 * toolbar as public final fields, set once by the constructor, which passes the component, root
 * and local-field count to ViewDataBinding.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.core.SimpleToolbar;

public abstract class ChangeDeviceBaseBinding extends ViewDataBinding {
  public final EditText editPassword;

  public final EditText editPhoneNumber;

  public final SimpleToolbar toolbar;

  protected ChangeDeviceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editPassword, EditText editPhoneNumber, SimpleToolbar toolbar, Button btnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPassword = editPassword;
    this.editPhoneNumber = editPhoneNumber;
    this.toolbar = toolbar;
  }
}
