/*
 * Fragment base that inflates getLayoutId and runs beforeViewInit, initView and afterViewInit in
 * that order inside onCreateView, plus helpers for toasts, starting activities, network checks and
 * dismissing a progress dialog. The two hooks are empty by default; initView, from
 * ViewInitializer, must be written by each concrete subclass.
 */
package com.selbeto.ebsEcommerce.core;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.R;

import io.github.muddz.styleabletoast.StyleableToast;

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
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing for a null or hidden dialog, so it can be called repeatedly.
     */
    protected void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected Intent createIntent(Class<?> cls) {
        return new Intent(getContext(), cls);
    }

    /**
     * Passes the hosting activity, which is null while the fragment is not attached.
     */
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(getActivity()) ? true : false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showToast(String s) {
        StyleableToast.makeText(getActivity(), s, Toast.LENGTH_SHORT, R.style.myToast).show();
    }

    protected void navigateTo(Class<?> cls) {
        startActivity(createIntent(cls));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        beforeViewInit();
        // These hooks run before the view is returned to the framework, so they reach views
        // through rootView; getView is still null here.
        initView(savedInstanceState);
        afterViewInit();
        return rootView != null ? rootView : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }


}
