/*
 * Fragment base that inflates its layout through createView, optionally binds it with data
 * binding, and spreads BaseFragment's view setup hooks over onCreateView and onViewCreated. The
 * binding is released in onDestroy.
 */
package com.selbeto.ebsEcommerce.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingFragment<VDB extends ViewDataBinding> extends BaseFragment {


    /**
     * Null when usesDataBinding returns false.
     */
    protected VDB binding;

    protected View bindingRootView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here, since this class's onCreateView replaces BaseFragment's; that
        // onCreateView has run beforeViewInit, and afterViewInit follows.
        initView(savedInstanceState);
        afterViewInit();
    }

    /**
     * Override to build the root view another way; attachToRoot is false because the fragment
     * manager adds the returned view to container.
     */
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public VDB getBinding() {
        return binding;
    }

    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both fields hold the same view, so BaseFragment code that reads rootView sees this
        // layout.
        rootView = bindingRootView = createView(inflater, container, savedInstanceState);

        if (usesDataBinding()) {
            binding = androidx.databinding.DataBindingUtil.bind(bindingRootView);

        }
        beforeViewInit();

        return bindingRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }


}
