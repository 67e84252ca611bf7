/*
 * Puts a list of TwoValues on a Spinner through TwoValuesSpinnerAdapter or
 * TwoValuesSpinnerAltAdapter. Each call sets a new adapter, replacing any earlier one.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.content.Context;
import android.widget.Spinner;

import com.selbeto.ebsEcommerce.adapters.TwoValuesSpinnerAdapter;
import com.selbeto.ebsEcommerce.adapters.TwoValuesSpinnerAltAdapter;
import com.selbeto.ebsEcommerce.been.TwoValues;

import java.util.ArrayList;

public class SpinnerUtils {

    public static void setSpinnerItems(Context context, Spinner spinner, ArrayList<TwoValues> twoValues) {
        TwoValuesSpinnerAdapter adapter = new TwoValuesSpinnerAdapter(context, twoValues);
        spinner.setAdapter(adapter);
    }
    public static void setSpinnerItemsAlt(Context context, Spinner spinner, ArrayList<TwoValues> twoValues) {
        TwoValuesSpinnerAltAdapter adapter = new TwoValuesSpinnerAltAdapter(context, twoValues);
        spinner.setAdapter(adapter);
    }

}
