/*
 * Base type for a layout with one cancel button and two radio buttons. Its constructor takes those
 * views but exposes none of them as fields.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class DisplayOptionsBinding extends ViewDataBinding {
  protected DisplayOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, RadioButton rdAdd, RadioButton rdDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
