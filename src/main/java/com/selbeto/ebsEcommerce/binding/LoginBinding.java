/*
 * Binds the login layout to its base class. The constructor gathers the root and five id-tagged
 * views into a slot array in a single pass over the tree, then passes them to the base constructor
 * in that constructor's parameter order. With no variables, the dirty flag only says whether
 * invalidateAll has run since the last executeBindings.
 */
package com.selbeto.ebsEcommerce.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.R;

public class LoginBinding extends LoginBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 in put order, because slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.Toolbar, 1);
        sViewsWithIds.put(R.id.reg_phone_et, 2);
        sViewsWithIds.put(R.id.reg_password, 3);
        sViewsWithIds.put(R.id.changPassword, 4);
        sViewsWithIds.put(R.id.btnLogin, 5);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * -1 sets all bits, so the binding reports pending work from construction on.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the root plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in the base constructor's order, so the slots appear as 1, 5, 4, 3, 2.
        // For example, reg_phone_et is slot 2 and is passed last, as regPhoneEt. Reordering the
        // map requires the same change here.
        super(bindingComponent, root, 0
            , (com.selbeto.ebsEcommerce.core.SimpleToolbar) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view.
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
            // The value 1 flags a pending rebind; requestRebind leads to executeBindings, which
            // resets the flags to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
