/*
 * Gives typed access to the views of an item list layout: a CustomLayout, a search EditText, an
 * ImageButton, six LinearLayouts, two RecyclerViews, two SpinKitView spinners and four TextViews.
 * Subclasses look these views up and pass them by position to the protected constructor, which
 * copies them into final public fields. ViewDataBinding supplies the rebinding machinery.
 */
package com.selbeto.ebsEcommerce.binding;

import androidx.databinding.ViewDataBinding;

/**
 * Both ActivityItemsBindingImpl and FragmentItemsBindingImpl extend this type. Code that holds it
 * works the same whichever subclass built it.
 */
public abstract class ActivityItemsBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.selbeto.ebsEcommerce.core.CustomLayout customLayout;
    @androidx.annotation.NonNull
    public final android.widget.EditText searchEdit;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout connectInternetLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout itemsLayout;
    /**
     * In both shown subclasses this is slot 0 of the bindings array, the layout's root view itself
     * and not a child.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout searchLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageButton backButton;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout emptyLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout titleLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView groupItemsRecycler;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView itemRecycler;
    @androidx.annotation.NonNull
    public final com.github.ybq.android.spinkit.SpinKitView spinKit;
    /**
     * Shares its type with spinKit, so only its position in the constructor keeps the two apart.
     */
    @androidx.annotation.NonNull
    public final com.github.ybq.android.spinkit.SpinKitView loadMoreSpinKit;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView backText;
    @androidx.annotation.NonNull
    public final android.widget.TextView connectInternetText;
    @androidx.annotation.NonNull
    public final android.widget.TextView searchText;
    /**
     * Nineteen views arrive in a fixed order. Six are LinearLayouts and four are TextViews, so a
     * subclass that swaps two of the same type still compiles but binds the wrong views.
     */
    protected ActivityItemsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.selbeto.ebsEcommerce.core.CustomLayout customLayout
        , android.widget.EditText searchEdit
        , android.widget.LinearLayout connectInternetLayout
        , android.widget.LinearLayout itemsLayout
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout searchLayout
        , android.widget.ImageButton backButton
        , android.widget.ImageView itemImage
        , android.widget.LinearLayout emptyLayout
        , android.widget.LinearLayout titleLayout
        , androidx.recyclerview.widget.RecyclerView groupItemsRecycler
        , androidx.recyclerview.widget.RecyclerView itemRecycler
        , com.github.ybq.android.spinkit.SpinKitView spinKit
        , com.github.ybq.android.spinkit.SpinKitView loadMoreSpinKit
        , android.widget.Spinner spinner
        , android.widget.TextView titleText
        , android.widget.TextView backText
        , android.widget.TextView connectInternetText
        , android.widget.TextView searchText
    ) {
        // The base class is set up with the component, root and local field count before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.customLayout = customLayout;
        this.searchEdit = searchEdit;
        this.connectInternetLayout = connectInternetLayout;
        this.itemsLayout = itemsLayout;
        this.rootLayout = rootLayout;
        this.searchLayout = searchLayout;
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.titleLayout = titleLayout;
        this.groupItemsRecycler = groupItemsRecycler;
        this.itemRecycler = itemRecycler;
        this.spinKit = spinKit;
        this.loadMoreSpinKit = loadMoreSpinKit;
        this.titleText = titleText;
        this.backText = backText;
        this.connectInternetText = connectInternetText;
        this.searchText = searchText;
    }
}
