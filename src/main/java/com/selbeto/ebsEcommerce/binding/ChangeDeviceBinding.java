/*
 * Concrete binding for the change-device layout: it looks up the layout's views by id, hands them
 * to ChangeDeviceBaseBinding and tracks one dirty flag; the layout has no bound variables, so a
 * rebind only clears that flag.
 */
package com.selbeto.ebsEcommerce.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.R;

public class ChangeDeviceBinding extends ChangeDeviceBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to its slot in the bindings array that mapBindings fills; slot 0 is
        // kept for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Toolbar, 1);
        sViewsWithIds.put(R.id.EditPhoneNumber, 2);
        sViewsWithIds.put(R.id.EditPassword, 3);
        sViewsWithIds.put(R.id.btnSave, 4);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Starts nonzero, so a new binding reports pending bindings until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ChangeDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangeDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in the base constructor's parameter order, password (3), phone (2), toolbar
        // (1), button (4), not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.selbeto.ebsEcommerce.core.SimpleToolbar) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
