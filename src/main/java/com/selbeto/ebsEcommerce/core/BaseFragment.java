package com.selbeto.ebsEcommerce.core;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selbeto.ebsEcommerce.R;

import d.c.a.g_2;

/**
 * Inflates getLayoutId, then runs beforeViewInit, initView and afterViewInit in that order.
 */
public abstract class BaseFragment extends Fragment implements ViewInitializer {

    protected View rootView;
    private Dialog progressDialog;

    public abstract int getLayoutId();

    public void beforeViewInit() {
    }

    public void afterViewInit() {
    }

    protected void dismissProgress() {
        dismissDialog(progressDialog);
    }

    @Override
    public void K0() {
        super.K0();
    }

    protected void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected Intent createIntent(Class<?> cls) {
        return new Intent(x(), cls);
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(q()) ? true : false;
    }

    @Override
    public void N0() {
        super.N0();
    }

    public void showToast(String s) {
        g_2.h(q(), s, Toast.LENGTH_SHORT, R.style.myToast).j();
    }

    protected void navigateTo(Class<?> cls) {
        E1(createIntent(cls));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        beforeViewInit();
        initView(savedInstanceState);
        afterViewInit();
        // inflate with attachToRoot false returns the inflated view, so the fallback runs only if
        // the inflated view is null.
        return rootView != null ? rootView : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void u0() {
        super.u0();
        // The progress dialog is dismissed when this callback fires so it does not outlive the
        // fragment.
        dismissProgress();
    }


}
