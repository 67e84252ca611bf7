package com.selbeto.ebsEcommerce;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows activity_test, the layout that DataBinderMapperImpl.getDataBinder binds with PaymentBaseBindingImpl.
 */
public class test extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
