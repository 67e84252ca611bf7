/*
 * Builds the payment screen binding from an inflated root view. mapBindings collects the views
 * into a 42-element array using the id-to-slot table, with the root LinearLayout at slot 0. The
 * private constructor casts each slot into PaymentBinding's constructor, which stores the views in
 * public fields. One long flag, guarded by the instance monitor, marks whether a rebind is
 * pending. invalidateAll raises it and requests a rebind, and executeBindings lowers it without
 * touching any view.
 */
package com.selbeto.ebsEcommerce.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.R;

public class PaymentBindingImpl extends PaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry sends a view id to its array slot. For example, R.id.Toolbar goes to slot 1,
        // which becomes the Toolbar field, and R.id.btnexeOrder goes to slot 41, which becomes
        // btnexeOrder. A view whose id is missing from this table is never picked up, and its cast
        // receives null, which would break the fields' non-null contract.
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

    public PaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 42 covers the root at index 0 plus slots 1 through 41 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private PaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second constructor argument is the local field count, 0, since this layout observes
        // no fields. After it, the casts must follow the parent constructor's parameters one for
        // one. For example, bindings[17] is the fifth view and lands in btnChangeMony, and
        // bindings[8] lands in spinnerAddress.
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
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root for later
        // lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first pass once construction is complete.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The synchronized read pairs with the locked writes in invalidateAll and executeBindings,
        // so another thread sees the latest flag value.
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
            // The value 1 only has to be non-zero. The single bit stands for the whole layout
            // because there are no separate variables to track.
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // There are no bound values to push, so the pass consists of resetting the flag to zero.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
