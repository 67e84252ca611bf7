/*
 * Declares the constructor shape for the payment screen's binding: the binding component, root and
 * field count, then every view of the layout in a fixed positional order. This class keeps none of
 * those views as fields. It forwards only the first three arguments to ViewDataBinding, so an
 * instance gives direct access to the root view alone. PaymentBaseBindingImpl is its one subclass
 * shown, and it supplies all 41 views.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.core.SimpleToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class PaymentBaseBinding extends ViewDataBinding {
  /**
   * Several parameters share a type, such as the six Buttons and thirteen LinearLayouts. A caller
   * that swaps two of the same type still compiles but passes the wrong view, so the order of the
   * subclass's casts must follow this list exactly.
   */
  protected PaymentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView CardViewPayment, EditText EdittxtchangeNumber,
      LinearLayout LinearLayoutPaymentDelivery, SimpleToolbar Toolbar, Button btnChangeMony,
      Button btnFeaturedClient, Button btnReceipt, Button btnbring, Button btnexeOrder,
      Button btnserviceHouse, MaterialCheckBox ch_paymentFloosak, LinearLayout checkoutItemRoot,
      LinearLayout checkoutItemRoot1, LinearLayout controlOverviewChangeMony,
      LinearLayout controlOverviewMyMony, LinearLayout ee, ImageButton imgShowFloosak,
      ImageButton imgbtnAddressDelivery, ImageButton imgbtnclientCard, FrameLayout itemCounter,
      TextView lblTotall, TextView lblTotallAll, TextView lblserviceDelivery,
      LinearLayout linMainFloosak, LinearLayout linearLayoutDelivery,
      LinearLayout linearLayoutWebView, LinearLayout linearLayoutbring, LinearLayout linerTotallAll,
      LinearLayout linerfloosak, LinearLayout priceDelivery, RadioButton rdChangeMony,
      RadioButton rdFeaturedClient, RadioButton rdFloosak, RadioButton rdReceipt,
      Spinner spinnerAddress, Spinner spinnerchange, TextView tvCostD, TextView tvTotallAll,
      TextView txtAccountBalance, TextView txtTime, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
