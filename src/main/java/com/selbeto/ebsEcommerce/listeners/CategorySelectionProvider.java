package com.selbeto.ebsEcommerce.listeners;

/**
 * Gives CategoryAdapter the position of the selected category, or -1 when none is selected.
 */
public interface CategorySelectionProvider {
    int getSelectedPosition();
}
