package com.selbeto.ebsEcommerce.listeners;

/**
 * The add-to-cart listener under the name ProductDetailDialog uses; it is CartChangeListener2.
 */
public interface AddToCartListener extends CartChangeListener2 {
}
