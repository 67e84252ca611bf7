/*
 * Screen that, once its binding is ready, hides the action bar, colours the status and navigation
 * bars, and shows a toolbar titled with the checkUser string whose back button finishes the
 * activity.
 */
package com.selbeto.ebsEcommerce.app.payment;

import android.os.Build;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.binding.LoginBaseBinding;
import com.selbeto.ebsEcommerce.core.BaseActivity;
import com.selbeto.ebsEcommerce.core.SimpleToolbar;

public class CheckUserFloosakActivity extends BaseActivity<LoginBaseBinding> {


    private SimpleToolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_check_user_floosak;
    }

    @Override
    public void onBindingReady() {

        getSupportActionBar().hide();


        // Bars are coloured only on API 23 and above, where Context.getColor(int) is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getColor(R.color.backAPP) );
                getWindow().setNavigationBarColor(getColor(R.color.backAPP) );
            }
        }
        toolbar = getBinding().toolbar;
        setupToolbar(getBinding().toolbar, getString(R.string.checkUser), 0);

        // Back only closes this screen; no result is set.
        toolbar.setBtnBackClickListener(v -> finish());



    }

}
