/*
 * Gives typed access to the views of the cart screen layout, so callers reach them as fields
 * instead of looking them up by id. A concrete subclass finds the views, casts them, and passes
 * them to the protected constructor, which stores them once in final public fields.
 * ViewDataBinding supplies the rebinding machinery that the subclass drives.
 */
package com.selbeto.ebsEcommerce.binding;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so only a subclass that knows how to find these views in an inflated layout can create
 * it. Callers can hold this type without knowing which subclass filled it.
 */
public abstract class ActivityCartBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout cartLayout;
    @androidx.annotation.NonNull
    public final android.widget.Button nowOrderButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView removeButton;
    @androidx.annotation.NonNull
    public final android.widget.Button shoppingNowButton;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout noCartLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout refreshLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout noteLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView cartRecycler;
    @androidx.annotation.NonNull
    public final android.widget.TextView totalText;
    @androidx.annotation.NonNull
    public final android.widget.EditText noteEdit;
    @androidx.annotation.NonNull
    public final android.webkit.WebView webView;
    /**
     * Views arrive by position, so a subclass must pass them in exactly this order. Several
     * parameters share a type (LinearLayout, ImageView, Button), so swapping two of them would
     * still compile and silently bind the wrong view.
     */
    protected ActivityCartBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout cartLayout
        , android.widget.Button nowOrderButton
        , android.widget.ImageView removeButton
        , android.widget.Button shoppingNowButton
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView arrowImage
        , android.widget.LinearLayout noCartLayout
        , android.widget.LinearLayout refreshLayout
        , android.widget.LinearLayout removeAllLayout
        , android.widget.LinearLayout noteLayout
        , androidx.recyclerview.widget.RecyclerView cartRecycler
        , com.github.ybq.android.spinkit.SpinKitView spinKit
        , android.widget.TextView totalText
        , androidx.appcompat.widget.AppCompatTextView noteTitle
        , android.widget.EditText noteEdit
        , android.webkit.WebView webView
    ) {
        // The component, root view and local field count go to ViewDataBinding before any field is
        // set. The count tells the base class how many observable variables it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cartLayout = cartLayout;
        this.nowOrderButton = nowOrderButton;
        this.removeButton = removeButton;
        this.shoppingNowButton = shoppingNowButton;
        this.noCartLayout = noCartLayout;
        this.refreshLayout = refreshLayout;
        this.noteLayout = noteLayout;
        this.cartRecycler = cartRecycler;
        this.totalText = totalText;
        this.noteEdit = noteEdit;
        this.webView = webView;
    }
}
