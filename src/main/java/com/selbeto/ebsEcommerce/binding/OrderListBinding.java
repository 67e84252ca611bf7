/*
 * Binds the order-list layout to the fields of its base class. The constructor walks the inflated
 * tree once and collects the root LinearLayout and eight id-tagged views into a slot array. It
 * then passes them to the base constructor in that constructor's parameter order. The layout has
 * no variables, so the dirty flag only records whether a rebind has been requested and not yet
 * run.
 */
package com.selbeto.ebsEcommerce.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.R;

public class OrderListBinding extends OrderListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are given in put order, starting at 1, because slot 0 is reserved for the root
        // view.
        sViewsWithIds.put(R.id.order_recyclerview, 1);
        sViewsWithIds.put(R.id.spin_kit, 2);
        sViewsWithIds.put(R.id.loyoutConnectInternet, 3);
        sViewsWithIds.put(R.id.txtConnectInternet, 4);
        sViewsWithIds.put(R.id.linearLayout_No_Order, 5);
        sViewsWithIds.put(R.id.btnShoppingNow, 6);
        sViewsWithIds.put(R.id.llCustomLin, 7);
        sViewsWithIds.put(R.id.CustomLin, 8);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public OrderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the array size: the root plus the eight ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices are out of sequence because they follow the superclass's parameter
        // order. CustomLin, slot 8, goes first, and the RecyclerView from order_recyclerview, slot
        // 1, goes sixth. Each cast must match the type of the view at that slot, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.selbeto.ebsEcommerce.core.CustomLayout) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and requests its first rebind.
        invalidateAll();
    }

    // reports whether a rebind is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // this layout has no bound variables, so binding only clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized (this) {
            // Only the value 1 is used; requestRebind leads to executeBindings, which sets the
            // flags back to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
