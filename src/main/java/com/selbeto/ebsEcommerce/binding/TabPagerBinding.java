/*
 * Binds the tab-pager layout to its base class fields. The constructor collects the root and two
 * id-tagged views into a slot array in one pass, then hands them up. Since the layout has no
 * variables, the dirty flag only records whether a rebind is pending.
 */
package com.selbeto.ebsEcommerce.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.R;

public class TabPagerBinding extends TabPagerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slots follow the put order, starting at 1 because slot 0 is the root.
        sViewsWithIds.put(R.id.tablayout, 1);
        sViewsWithIds.put(R.id.ViewPager, 2);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * -1 sets all bits, so the binding is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the ViewPager2 first, so slot 2 is read before slot 1; the
        // indices must follow the id map.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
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
            // The value 1 marks a pending rebind; requestRebind leads to executeBindings, which
            // resets the flags to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
