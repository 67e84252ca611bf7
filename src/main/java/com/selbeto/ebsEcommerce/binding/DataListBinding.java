/*
 * Binds the list layout to the fields of its base class. The constructor gathers the root and four
 * id-tagged views into a slot array in a single pass, then hands them up. There are no variables,
 * so the only binding state is a flag that invalidateAll sets and executeBindings clears.
 */
package com.selbeto.ebsEcommerce.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.R;

public class DataListBinding extends DataListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slots follow the order of these puts, not the order of the base constructor's
    // parameters; slot 0 is the root.
    sViewsWithIds.put(R.id.linearLayoutEmpty, 1);
    sViewsWithIds.put(R.id.linearLayoutData, 2);
    sViewsWithIds.put(R.id.recyclerview, 3);
    sViewsWithIds.put(R.id.spin_kit, 4);
  }
  // views
  private final LinearLayout mboundView0;
  /**
   * -1 sets every bit, so the binding counts as pending from the moment it is built.
   */
  private long mDirtyFlags = -1L;

  public DataListBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 5 is the root plus the four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DataListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // linearLayoutData is read from slot 2 and linearLayoutEmpty from slot 1, as the id map set
    // them. These indices must change together with the map.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then stores this binding on the root view.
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
      // The single flag value 1 marks a pending rebind; requestRebind leads to executeBindings,
      // which resets the flags to 0.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

}
