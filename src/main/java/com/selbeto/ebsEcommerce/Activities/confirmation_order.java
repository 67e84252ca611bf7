/*
 * Inflates the order confirmation layout, looks up the order-number field and keeps the verify
 * button in a field with a click listener attached.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.ebsEcommerce.R;

public class confirmation_order extends AppCompatActivity {

    Button verifyButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_order);
       // Declared final so the anonymous click listener below can capture it.
       final EditText serialNumberEdit=(EditText)findViewById(R.id.Edit_Order_number_verification);
        verifyButton=(Button)findViewById(R.id.btn_Order_number_verification);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
