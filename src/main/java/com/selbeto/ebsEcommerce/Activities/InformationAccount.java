/*
 * Shows the account-information layout with the action bar hidden; it holds no logic beyond
 * setting that view.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.ebsEcommerce.R;

public class InformationAccount extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_account);

        getSupportActionBar().hide();
    }


}
