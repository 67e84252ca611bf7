/*
 * A ViewModel that declares no fields, so it exposes no data to observers.
 */
package com.selbeto.ebsEcommerce.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DataViewModel extends ViewModel {
    public DataViewModel() {
        new MutableLiveData<>();
    }
}
