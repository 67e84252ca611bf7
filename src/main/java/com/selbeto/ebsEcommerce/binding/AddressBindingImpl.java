/*
 * Binds the address layout, which has no bound variables. The public constructor asks mapBindings
 * to collect the views into a four-slot array, and the private constructor casts those slots up to
 * the base class. A single long flag, used under this object's lock, records whether a rebind is
 * due, and a rebind only clears it.
 */
package com.selbeto.ebsEcommerce.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.R;

public class AddressBindingImpl extends AddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is taken by the
        // root LinearLayout, so the top slot of 3 makes the array length 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Toolbar, 1);
        sViewsWithIds.put(R.id.txtCustomerLocating, 2);
        sViewsWithIds.put(R.id.detailAddress, 3);
    }
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.selbeto.ebsEcommerce.core.SimpleToolbar) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing this binding on the root lets it be found again from the view. invalidateAll
        // then marks it dirty so that the first pass runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
