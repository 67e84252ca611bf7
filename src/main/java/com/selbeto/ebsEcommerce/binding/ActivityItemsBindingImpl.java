/*
 * Finds the item list views in an inflated layout and hands them to ActivityItemsBinding.
 * mapBindings fills a 19-slot array from the root using the static id table. The private
 * constructor casts each slot into the parent's constructor, then tags the root and requests a
 * first rebind. A single dirty-flag word, guarded by the object lock, tracks whether a rebind is
 * pending; since nothing is bound by expression, a rebind only clears it.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.selbeto.ebsEcommerce.R;

public class ActivityItemsBindingImpl extends ActivityItemsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps 18 view ids to slots 1 through 18; slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linerTitle, 1);
        sViewsWithIds.put(R.id.btnback, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.LinearLayoutSearch, 4);
        sViewsWithIds.put(R.id.txtBack, 5);
        sViewsWithIds.put(R.id.EidtSearch, 6);
        sViewsWithIds.put(R.id.txtSearch, 7);
        sViewsWithIds.put(R.id.recyclergroupitems, 8);
        sViewsWithIds.put(R.id.spinner, 9);
        sViewsWithIds.put(R.id.spin_kit, 10);
        sViewsWithIds.put(R.id.LinearLayoutItems, 11);
        sViewsWithIds.put(R.id.recycleritem, 12);
        sViewsWithIds.put(R.id.spin_kitLoadmore, 13);
        sViewsWithIds.put(R.id.linearLayoutEmpty, 14);
        sViewsWithIds.put(R.id.imageItem, 15);
        sViewsWithIds.put(R.id.CustomLin, 16);
        sViewsWithIds.put(R.id.LinearLayoutConnectInternet, 17);
        sViewsWithIds.put(R.id.txtConnectInternet, 18);
    }

    public ActivityItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 19 slots hold the root plus the 18 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parent's parameter order. For example, bindings[16] is
        // cast to CustomLayout and becomes customLayout, and bindings[0] becomes rootLayout.
        super(bindingComponent, root, 0
            , (com.selbeto.ebsEcommerce.core.CustomLayout) bindings[16]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[10]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[13]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            );
        // The root is exposed as the parent's rootLayout field, so its tag is cleared through that
        // field rather than through a private root field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so hasPendingBindings returns
        // true until that runs.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No expressions are bound, so a rebind reduces to clearing the flags.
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
            // Any nonzero value signals a pending rebind, and one bit is enough.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
