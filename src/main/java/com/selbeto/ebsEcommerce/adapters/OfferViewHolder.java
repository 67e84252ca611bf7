/*
 * Looks up the controls of an offer row layout once and keeps them for binding. Several buttons,
 * both images and the detail text get the row root as their tag, so a click handler given only the
 * clicked view can reach sibling views through getTag().findViewById. The ids differ from those
 * used by the vertical row, for example btnAddCart and layoutAddCart instead of btnAddToCart and
 * linearLayout.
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

class OfferViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layoutAddCart;
    public Button addCartButton;
    public ImageButton minusButton, plusButton, favoriteButton;
    public TextView descriptionText, itemNameText, priceText, quantityText, detailText, unitNameText;
    ImageView itemImage,itemCopyImage;
    public OfferViewHolder(View mView) {
        super(mView);
        // The add-to-cart section and the add button are looked up separately so handlers can show
        // one and hide the other.
        layoutAddCart = (LinearLayout) mView.findViewById(R.id.layoutAddCart);
        addCartButton = (Button) mView.findViewById(R.id.btnAddCart);
        minusButton = (ImageButton) mView.findViewById(R.id.btnMinus);
        plusButton = (ImageButton) mView.findViewById(R.id.btnPlus);


        favoriteButton=(ImageButton) mView.findViewById(R.id.imgBtnFavorite);
        descriptionText = (TextView) mView.findViewById(R.id.lblDescription);
        itemNameText = (TextView) mView.findViewById(R.id.lblItemName);
        unitNameText = (TextView) mView.findViewById(R.id.txtunitName);
        priceText = (TextView) mView.findViewById(R.id.lblPrice);
        itemImage = (ImageView) mView.findViewById(R.id.itemIV);
        itemCopyImage = (ImageView) mView.findViewById(R.id.itemCopyIV);
        quantityText = (TextView) mView.findViewById(R.id.txtQuantity);
        // The total label is looked up here but not kept in a field.
        TextView totalText = (TextView) mView.findViewById(R.id.lblTotal);
        detailText = (TextView) mView.findViewById(R.id.txtDetailProduct);

        // Tagging these views with the row root lets click handlers find the quantity, price and
        // image views of the same row.
        favoriteButton.setTag(mView);
        addCartButton.setTag(mView);
        minusButton.setTag(mView);
        plusButton.setTag(mView);
        itemCopyImage.setTag(mView);
        itemImage.setTag(mView);
        detailText.setTag(mView);

    }
}
