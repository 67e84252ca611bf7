package com.selbeto.ebsEcommerce.listeners;

import android.widget.ImageView;

/**
 * Told by a product list that a product was put into the cart, with the row's image (the copy the
 * fly-to-cart animation starts from).
 */
public interface CartChangeListener2 {
    void onAddToCart(ImageView imageView);
}
