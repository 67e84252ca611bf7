/*
 * Creates the search screen's binding from its root view. mapBindings collects the views whose ids
 * appear in the table into a ten-element array, and the private constructor casts them in
 * SearchBinding's parameter order. The root LinearLayout, at slot 0, is the root that receives
 * this binding's tag. As in the other binding classes, one dirty flag under the object's lock
 * tracks a pending rebind. executeBindings only resets that flag, because the layout binds no
 * values.
 */
package com.selbeto.ebsEcommerce.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.R;

public class SearchBindingImpl extends SearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 9. For example, R.id.search_view at slot 2 becomes searchView,
        // R.id.spin_kit at slot 5 becomes spinKit, and R.id.LinearLayoutSearch at slot 3 becomes
        // searchviewids. Changing an id here without updating the matching cast leaves that view
        // null.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.LinearLayoutSearch, 3);
        sViewsWithIds.put(R.id.recycleritem, 4);
        sViewsWithIds.put(R.id.spin_kit, 5);
        sViewsWithIds.put(R.id.linearLayoutEmpty, 6);
        sViewsWithIds.put(R.id.NoSearch, 7);
        sViewsWithIds.put(R.id.lblNoData, 8);
        sViewsWithIds.put(R.id.btnShoppingNow, 9);
    }
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 10 is the top slot, 9, plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order rather than slot order, so the list starts
        // with slot 3 for the container and ends with slot 1 for the toolbar.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After the root is tagged, the binding starts out dirty and a rebind is queued.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is non-zero from construction until the first executeBindings, and again
            // after each invalidateAll.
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
            // This resets the flag, and no view is changed.
            this.dirtyFlags = 0;
        }
    }
}
