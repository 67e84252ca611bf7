/*
 * Gives typed access to the views of the offers layout: two RecyclerViews, a spinner, a
 * CustomLayout, three LinearLayouts, a LinearLayoutCompat and two TextViews. A subclass finds them
 * and passes them by position to the protected constructor, which stores them in final public
 * fields.
 */
package com.selbeto.ebsEcommerce.binding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityOffersBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.selbeto.ebsEcommerce.core.CustomLayout customLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout scrollView;
    @androidx.annotation.NonNull
    public final android.widget.TextView errorText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout emptyLayout;
    /**
     * Typed as LinearLayoutCompat rather than LinearLayout, so the matching view in the layout
     * must be that class.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat offerLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout connectInternetLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView offerRecycler;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView groupRecycler;
    @androidx.annotation.NonNull
    public final com.github.ybq.android.spinkit.SpinKitView spinKit;
    @androidx.annotation.NonNull
    public final android.widget.TextView dataText;
    /**
     * Ten views arrive in a fixed order. Two are RecyclerViews, three are LinearLayouts and two
     * are TextViews, so swapping same-typed arguments compiles but mixes up the fields.
     */
    protected ActivityOffersBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.selbeto.ebsEcommerce.core.CustomLayout customLayout
        , android.widget.LinearLayout scrollView
        , android.widget.TextView errorText
        , android.widget.LinearLayout emptyLayout
        , androidx.appcompat.widget.LinearLayoutCompat offerLayout
        , android.widget.LinearLayout connectInternetLayout
        , androidx.recyclerview.widget.RecyclerView offerRecycler
        , androidx.recyclerview.widget.RecyclerView groupRecycler
        , com.github.ybq.android.spinkit.SpinKitView spinKit
        , android.widget.TextView dataText
    ) {
        // The base class is set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.customLayout = customLayout;
        this.scrollView = scrollView;
        this.errorText = errorText;
        this.emptyLayout = emptyLayout;
        this.offerLayout = offerLayout;
        this.connectInternetLayout = connectInternetLayout;
        this.offerRecycler = offerRecycler;
        this.groupRecycler = groupRecycler;
        this.spinKit = spinKit;
        this.dataText = dataText;
    }
}
