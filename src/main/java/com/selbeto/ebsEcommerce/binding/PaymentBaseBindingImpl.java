/*
 * Builds the payment-base binding from an inflated root. The public constructor has mapBindings
 * walk the tree and place each view whose id is in sViewsWithIds at its listed slot, with the root
 * LinearLayout at slot 0. The private constructor then casts all 41 other slots into the base
 * constructor's positional parameters. The layout binds no data, so the dirty flag is the only
 * state. invalidateAll sets it and asks for a rebind, hasPendingBindings reports whether it is
 * non-zero, and executeBindings resets it to zero.
 */
package com.selbeto.ebsEcommerce.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.R;

public class PaymentBaseBindingImpl extends PaymentBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids to array slots 1 to 41. Some id names differ from the parameter they
        // feed. For example, R.id.spinner_address at slot 8 becomes spinnerAddress, R.id.tv_costD
        // at slot 35 becomes tvCostD, and R.id.txtAccount_balance at slot 22 becomes
        // txtAccountBalance. Adding a view means giving it a new slot here, raising the array
        // length, and inserting a matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Toolbar, 1);
        sViewsWithIds.put(R.id.linearLayoutWebView, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.btnbring, 4);
        sViewsWithIds.put(R.id.btnserviceHouse, 5);
        sViewsWithIds.put(R.id.linearLayoutbring, 6);
        sViewsWithIds.put(R.id.linearLayoutDelivery, 7);
        sViewsWithIds.put(R.id.spinner_address, 8);
        sViewsWithIds.put(R.id.imgbtnAddressDelivery, 9);
        sViewsWithIds.put(R.id.rdReceipt, 10);
        sViewsWithIds.put(R.id.rdFeaturedClient, 11);
        sViewsWithIds.put(R.id.rdChangeMony, 12);
        sViewsWithIds.put(R.id.rdFloosak, 13);
        sViewsWithIds.put(R.id.CardViewPayment, 14);
        sViewsWithIds.put(R.id.btnReceipt, 15);
        sViewsWithIds.put(R.id.btnFeaturedClient, 16);
        sViewsWithIds.put(R.id.btnChangeMony, 17);
        sViewsWithIds.put(R.id.LinearLayoutPaymentDelivery, 18);
        sViewsWithIds.put(R.id.control_overviewMyMony, 19);
        sViewsWithIds.put(R.id.checkout_item_root, 20);
        sViewsWithIds.put(R.id.item_counter, 21);
        sViewsWithIds.put(R.id.txtAccount_balance, 22);
        sViewsWithIds.put(R.id.imgbtnclientCard, 23);
        sViewsWithIds.put(R.id.control_overviewChangeMony, 24);
        sViewsWithIds.put(R.id.checkout_item_root1, 25);
        sViewsWithIds.put(R.id.spinnerchange, 26);
        sViewsWithIds.put(R.id.ee, 27);
        sViewsWithIds.put(R.id.EdittxtchangeNumber, 28);
        sViewsWithIds.put(R.id.linMainFloosak, 29);
        sViewsWithIds.put(R.id.ch_paymentFloosak, 30);
        sViewsWithIds.put(R.id.linerfloosak, 31);
        sViewsWithIds.put(R.id.imgShowFloosak, 32);
        sViewsWithIds.put(R.id.txtTime, 33);
        sViewsWithIds.put(R.id.priceDelivery, 34);
        sViewsWithIds.put(R.id.tv_costD, 35);
        sViewsWithIds.put(R.id.lblTotall, 36);
        sViewsWithIds.put(R.id.linerTotallAll, 37);
        sViewsWithIds.put(R.id.tvTotallAll, 38);
        sViewsWithIds.put(R.id.lblserviceDelivery, 39);
        sViewsWithIds.put(R.id.lblTotallAll, 40);
        sViewsWithIds.put(R.id.btnexeOrder, 41);
    }
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public PaymentBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 42 is the highest slot, 41, plus one for the root at slot 0. A slot above 41
        // in the table would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private PaymentBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts appear in the base constructor's parameter order, not slot order. The CardView
        // comes from slot 14 and the EditText from slot 28, and the WebView at slot 3 comes last.
        // A cast that names the wrong type for its slot throws ClassCastException when the binding
        // is created.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.EditText) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (com.selbeto.ebsEcommerce.core.SimpleToolbar) bindings[1]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[30]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[26]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[33]
            , (android.webkit.WebView) bindings[3]
            );
        // Slot 0 is the root view itself, kept so that its layout tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's lookup tag and then records this binding on the root, so the root view
        // maps back to this instance.
        setRootTag(root);
        // Runs last, after every view reference is assigned, so any scheduled rebind sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever the flag is non-zero. That includes the starting value of -1 and the value
        // 1 set by invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is written under the lock, and requestRebind is called after the lock is
            // released.
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // With no expressions in this layout there are no views to update. Resetting the flag is
        // the whole pass, so hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
