package com.selbeto.ebsEcommerce.adapters;

import android.view.View;

/**
 * Receives row clicks, with the clicked view and the value passed as its position.
 */
public interface ProductClickListener {
    //this fun take view and its position
    void onItemClick(View v, int pos);
}
