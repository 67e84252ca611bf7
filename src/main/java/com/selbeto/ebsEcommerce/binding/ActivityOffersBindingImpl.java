/*
 * Finds the offers views in an inflated layout and hands them to ActivityOffersBinding.
 * mapBindings fills an 11-slot array from the root using the static id table, and the private
 * constructor casts each slot in the parent's parameter order. It then keeps the root, tags it and
 * requests a first rebind, tracked by a single dirty-flag word under the object lock.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.selbeto.ebsEcommerce.R;

public class ActivityOffersBindingImpl extends ActivityOffersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ten view ids to slots 1 through 10; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerviewGroup, 1);
        sViewsWithIds.put(R.id.ll_CustomLin, 2);
        sViewsWithIds.put(R.id.CustomLin, 3);
        sViewsWithIds.put(R.id.ScrollView01, 4);
        sViewsWithIds.put(R.id.recyclerOffer, 5);
        sViewsWithIds.put(R.id.spin_kit, 6);
        sViewsWithIds.put(R.id.loyoutConnectInternet, 7);
        sViewsWithIds.put(R.id.lblError, 8);
        sViewsWithIds.put(R.id.txtdata, 9);
        sViewsWithIds.put(R.id.linearLayoutEmpty, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOffersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 slots hold the root plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOffersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, bindings[2] (ll_CustomLin) becomes
        // offerLayout, and bindings[1] becomes groupRecycler.
        super(bindingComponent, root, 0
            , (com.selbeto.ebsEcommerce.core.CustomLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // The parent class has no field for the root, so this class keeps it itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules executeBindings, so a rebind is pending right after
        // construction.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With nothing bound by expression, a rebind only clears the flags.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
