/*
 * Gives code that drives the search screen direct access to the views that change. These are the
 * search box, the result list, a loading indicator, and an empty-state panel with its label and
 * shopping button. A subclass finds the views and passes them in positionally, and the constructor
 * hands the first three arguments to ViewDataBinding before storing seven of the views in final
 * fields.
 */
package com.selbeto.ebsEcommerce.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShoppingNow;

  @NonNull
  public final TextView lblNoData;

  @NonNull
  public final LinearLayout linearLayoutEmpty;

  @NonNull
  public final RecyclerView recycleritem;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout searchviewids;

  @NonNull
  public final SpinKitView spinKit;

  /**
   * Both SearchView and Toolbar here come from androidx.appcompat, so the layout's widgets must be
   * those classes for the subclass's casts to hold. The parameter order is fixed, with the
   * searchviewids container first and the toolbar last.
   */
  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout searchviewids, ImageView noSearch, Button btnShoppingNow, TextView lblNoData,
      LinearLayout linearLayoutEmpty, RecyclerView recycleritem, SearchView searchView,
      SpinKitView spinKit, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShoppingNow = btnShoppingNow;
    this.lblNoData = lblNoData;
    this.linearLayoutEmpty = linearLayoutEmpty;
    this.recycleritem = recycleritem;
    this.searchView = searchView;
    this.searchviewids = searchviewids;
    this.spinKit = spinKit;
  }
}
