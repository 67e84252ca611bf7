package com.selbeto.ebsEcommerce.viewmodel2;

import androidx.lifecycle.q;
import androidx.lifecycle.x;

public class DataViewModel extends x {
    public DataViewModel() {
        new q<>();
    }
}
