/*
 * Finds the cart screen's views in an inflated layout and hands them to ActivityCartBinding. The
 * public constructor runs mapBindings over the root with a static id-to-slot table. The private
 * constructor then casts each slot into the parent's constructor, tags the root and marks the
 * binding dirty. A single dirty-flag word, read and written under the object lock, records whether
 * a rebind is pending; with no binding expressions, a rebind only clears it.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.selbeto.ebsEcommerce.R;

public class ActivityCartBindingImpl extends ActivityCartBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root, so ids
        // start at 1: for example btnRemove goes to slot 4, and bindings[4] becomes removeButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LinearLayoutCart, 1);
        sViewsWithIds.put(R.id.linearLayoutRmoveAll, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.btnRemove, 4);
        sViewsWithIds.put(R.id.linearLayoutRefresh, 5);
        sViewsWithIds.put(R.id.spin_kit, 6);
        sViewsWithIds.put(R.id.card_view, 7);
        sViewsWithIds.put(R.id.lnNote, 8);
        sViewsWithIds.put(R.id.tvNote, 9);
        sViewsWithIds.put(R.id.imgArrow, 10);
        sViewsWithIds.put(R.id.txtnote, 11);
        sViewsWithIds.put(R.id.recyclerCart, 12);
        sViewsWithIds.put(R.id.totall, 13);
        sViewsWithIds.put(R.id.btnNowOrder, 14);
        sViewsWithIds.put(R.id.linearLayout_No_Cart, 15);
        sViewsWithIds.put(R.id.btnShoppingNow, 16);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size 17 must cover the root slot plus the 16 ids in sViewsWithIds; a smaller
        // size would leave no room for slot 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its parameter's type, so a view in the layout with a different
        // class fails here with a ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.webkit.WebView) bindings[3]
            );
        // The parent class has no field for the root LinearLayout, so this class keeps it itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the root carried for mapBindings. setRootTag then attaches this
        // binding to the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No expressions are bound, so a rebind only has to clear all dirty bits.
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
            // Replaces any earlier flags with a single bit; any nonzero value is enough for
            // hasPendingBindings to return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
