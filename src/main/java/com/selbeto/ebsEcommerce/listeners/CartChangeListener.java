package com.selbeto.ebsEcommerce.listeners;

/**
 * Told that the cart (or the favourites list) changed; the flag is whatever the caller reports
 * with it (changed, or now empty).
 */
public interface CartChangeListener {
    void onCartChanged(boolean changed);
}
