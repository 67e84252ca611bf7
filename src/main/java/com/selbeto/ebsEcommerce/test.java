package com.selbeto.ebsEcommerce;

import android.os.Bundle;

import androidx.appcompat.app.c_2;

/**
 * Shows activity_test, the layout that b binds with PaymentBaseBindingImpl.
 */
public class test extends c_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
