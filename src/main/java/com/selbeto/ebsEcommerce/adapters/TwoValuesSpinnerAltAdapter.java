/*
 * Spinner adapter for TwoValues lists set through SpinnerUtils.setSpinnerItemsAlt (saved addresses
 * and order states, whose texts run long). It is VerticalSpinnerAdapter under the name SpinnerUtils
 * uses: each row comes from the custom_vertical_spinner layout.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.content.Context;

import com.selbeto.ebsEcommerce.adapter2.VerticalSpinnerAdapter;
import com.selbeto.ebsEcommerce.been.TwoValues;

import java.util.ArrayList;

public class TwoValuesSpinnerAltAdapter extends VerticalSpinnerAdapter {

    public TwoValuesSpinnerAltAdapter(Context context, ArrayList<TwoValues> items) {
        super(context, items);
    }
}
