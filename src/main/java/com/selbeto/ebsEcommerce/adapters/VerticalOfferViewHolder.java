/*
 * Caches the views of one vertical offer row so OfferAdapter can bind them without repeated
 * lookups. The add, plus, minus and favorite buttons and the exchange factor text get the row root
 * as their tag, which OfferAdapter's click handlers use to reach txtQuantity, linearLayout and
 * btnAddToCart in the same row. The quantity controls and the add button show one at a time.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.R;

class VerticalOfferViewHolder extends RecyclerView.ViewHolder {
    public Button addToCartButton;
    public TextView itemNameText,unitNameText;
    public ImageButton minusButton, plusButton, favoriteButton;
    public TextView priceText, quantityText,itemNumberText,newPriceText,exchangeFactorText;
    public ImageView itemImage,itemCopyImage;
    /**
     * Holds the quantity controls, shown in place of addToCartButton once the item is in the cart.
     */
    LinearLayout actionsLayout;

    public VerticalOfferViewHolder(View mView) {
        super(mView);
        actionsLayout = (LinearLayout) mView.findViewById(R.id.linearLayout);
        exchangeFactorText =(TextView) mView.findViewById(R.id.textviewExchangeFactor);
        quantityText = (TextView) mView.findViewById(R.id.txtQuantity);
        itemImage = (ImageView) mView.findViewById(R.id.itemIV);
        // Hidden copy of the item image that OfferAdapter passes to the cart listener when an item
        // is added.
        itemCopyImage = (ImageView) mView.findViewById(R.id.itemCopyIV);
        itemNumberText = (TextView) mView.findViewById(R.id.itemNumber);
        itemNameText = (TextView) mView.findViewById(R.id.lblItemName);
        unitNameText = (TextView) mView.findViewById(R.id.txtunitName);
        newPriceText = (TextView) mView.findViewById(R.id.lblNewPrice);
        priceText = (TextView) mView.findViewById(R.id.lblPrice);
        addToCartButton = (Button) mView.findViewById(R.id.btnAddToCart);
        plusButton = (ImageButton) mView.findViewById(R.id.btnPlus);
        minusButton = (ImageButton) mView.findViewById(R.id.btnMinus);
        favoriteButton=(ImageButton) mView.findViewById(R.id.imgBtnFavorite);


        // The adapter's handlers rely on these tags to find the row root from the clicked button.
        addToCartButton.setTag(mView);
        plusButton.setTag(mView);
        minusButton.setTag(mView);
       favoriteButton.setTag(mView);
        exchangeFactorText.setTag(mView);

    }
}
