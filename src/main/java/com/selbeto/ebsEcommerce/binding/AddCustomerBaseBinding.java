/*
 * Holds typed references to the views of the add-customer layout as final fields. A concrete
 * subclass finds the views in the inflated tree once and hands them to the constructor, so callers
 * use these fields instead of looking views up by id.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.core.SimpleToolbar;

public abstract class AddCustomerBaseBinding extends ViewDataBinding {
  public final EditText editCustomerName;

  public final EditText editPhoneNumber;

  public final SimpleToolbar toolbar;

  public final Button saveButton;

  public final ImageView imagePicker;

  /**
   * The view arguments are stored as given; _bindingComponent, _root and _localFieldCount go
   * unchanged to ViewDataBinding.
   */
  protected AddCustomerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editCustomerName, EditText editPhoneNumber, SimpleToolbar toolbar, Button saveButton,
      ImageView imagePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCustomerName = editCustomerName;
    this.editPhoneNumber = editPhoneNumber;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
    this.imagePicker = imagePicker;
  }
}
