/*
 * Exposes the payment screen's views as public final fields, typed as their concrete widgets.
 * Among them are the toolbar, the web view container, the delivery and address controls, the
 * payment-method radio buttons with their buttons, the change-amount input, the Floosak checkbox
 * section and the total labels. A subclass locates the views in the inflated layout and passes
 * them to the constructor in a fixed order. The constructor hands the first three arguments to
 * ViewDataBinding and copies the views into fields, which then stay fixed for the life of the
 * binding.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.core.SimpleToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class PaymentBinding extends ViewDataBinding {
  @NonNull
  public final EditText EdittxtchangeNumber;

  @NonNull
  public final CardView CardViewPayment;

  @NonNull
  public final Button btnChangeMony;

  @NonNull
  public final Button btnFeaturedClient;

  @NonNull
  public final Button btnReceipt;

  @NonNull
  public final Button btnbring;

  @NonNull
  public final Button btnexeOrder;

  @NonNull
  public final Button btnserviceHouse;

  /**
   * Keeps the underscore from its id, R.id.ch_paymentFloosak, unlike the other fields, which drop
   * underscores from their ids.
   */
  @NonNull
  public final MaterialCheckBox ch_paymentFloosak;

  @NonNull
  public final LinearLayout controlOverviewChangeMony;

  @NonNull
  public final LinearLayout controlOverviewMyMony;

  @NonNull
  public final ImageButton imgShowFloosak;

  @NonNull
  public final ImageButton imgbtnAddressDelivery;

  @NonNull
  public final ImageButton imgbtnclientCard;

  @NonNull
  public final TextView lblTotall;

  @NonNull
  public final TextView lblTotallAll;

  @NonNull
  public final TextView lblserviceDelivery;

  @NonNull
  public final LinearLayout linMainFloosak;

  @NonNull
  public final LinearLayout linearLayoutDelivery;

  @NonNull
  public final LinearLayout linearLayoutWebView;

  @NonNull
  public final LinearLayout linearLayoutbring;

  @NonNull
  public final LinearLayout linerTotallAll;

  @NonNull
  public final LinearLayout linerfloosak;

  @NonNull
  public final LinearLayout priceDelivery;

  @NonNull
  public final RadioButton rdChangeMony;

  @NonNull
  public final RadioButton rdFeaturedClient;

  @NonNull
  public final RadioButton rdFloosak;

  @NonNull
  public final RadioButton rdReceipt;

  /**
   * Filled from the view with id R.id.spinner_address, so a search of the layout needs the
   * underscored id rather than this field name.
   */
  @NonNull
  public final Spinner spinnerAddress;

  @NonNull
  public final Spinner spinnerchange;

  /**
   * Typed as the project's SimpleToolbar rather than a platform toolbar. Code that treats it as
   * another toolbar class needs the layout's view to actually be that class.
   */
  @NonNull
  public final SimpleToolbar Toolbar;

  @NonNull
  public final LinearLayout LinearLayoutPaymentDelivery;

  /**
   * Comes from the view with id R.id.tv_costD, and txtAccountBalance below likewise comes from
   * R.id.txtAccount_balance.
   */
  @NonNull
  public final TextView tvCostD;

  @NonNull
  public final TextView tvTotallAll;

  @NonNull
  public final TextView txtAccountBalance;

  @NonNull
  public final TextView txtTime;

  /**
   * The WebView comes last in the constructor's parameter list, although its slot in the
   * implementation's table is 3.
   */
  @NonNull
  public final WebView webView;

  /**
   * The list is positional and in alphabetical order, not the order of the fields above. Among the
   * many parameters of the same type, only the argument order decides which view lands in which
   * field.
   */
  protected PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    // This must run before the assignments, as Java requires. Each field is final, so this
    // constructor is the one place any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.EdittxtchangeNumber = EdittxtchangeNumber;
    this.CardViewPayment = CardViewPayment;
    this.btnChangeMony = btnChangeMony;
    this.btnFeaturedClient = btnFeaturedClient;
    this.btnReceipt = btnReceipt;
    this.btnbring = btnbring;
    this.btnexeOrder = btnexeOrder;
    this.btnserviceHouse = btnserviceHouse;
    this.ch_paymentFloosak = ch_paymentFloosak;
    this.controlOverviewChangeMony = controlOverviewChangeMony;
    this.controlOverviewMyMony = controlOverviewMyMony;
    this.imgShowFloosak = imgShowFloosak;
    this.imgbtnAddressDelivery = imgbtnAddressDelivery;
    this.imgbtnclientCard = imgbtnclientCard;
    this.lblTotall = lblTotall;
    this.lblTotallAll = lblTotallAll;
    this.lblserviceDelivery = lblserviceDelivery;
    this.linMainFloosak = linMainFloosak;
    this.linearLayoutDelivery = linearLayoutDelivery;
    this.linearLayoutWebView = linearLayoutWebView;
    this.linearLayoutbring = linearLayoutbring;
    this.linerTotallAll = linerTotallAll;
    this.linerfloosak = linerfloosak;
    this.priceDelivery = priceDelivery;
    this.rdChangeMony = rdChangeMony;
    this.rdFeaturedClient = rdFeaturedClient;
    this.rdFloosak = rdFloosak;
    this.rdReceipt = rdReceipt;
    this.spinnerAddress = spinnerAddress;
    this.spinnerchange = spinnerchange;
    this.Toolbar = Toolbar;
    this.LinearLayoutPaymentDelivery = LinearLayoutPaymentDelivery;
    this.tvCostD = tvCostD;
    this.tvTotallAll = tvTotallAll;
    this.txtAccountBalance = txtAccountBalance;
    this.txtTime = txtTime;
    this.webView = webView;
  }
}
