package com.selbeto.ebsEcommerce.listeners;

/**
 * Told whether a load is still running.
 */
public interface LoadingListener {
    void onLoading(boolean loading);
}
