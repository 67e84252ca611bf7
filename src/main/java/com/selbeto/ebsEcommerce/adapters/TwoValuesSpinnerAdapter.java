/*
 * Spinner adapter for TwoValues lists set through SpinnerUtils.setSpinnerItems (the bank accounts
 * of the payment screen). It is SpinnerAdapter under the name SpinnerUtils uses: each row comes
 * from the custom_spinner layout with the entry's name, ID and extra name.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.content.Context;

import com.selbeto.ebsEcommerce.adapter2.SpinnerAdapter;
import com.selbeto.ebsEcommerce.been.TwoValues;

import java.util.ArrayList;

public class TwoValuesSpinnerAdapter extends SpinnerAdapter {

    public TwoValuesSpinnerAdapter(Context context, ArrayList<TwoValues> items) {
        super(context, items);
    }
}
