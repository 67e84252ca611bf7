package com.selbeto.ebsEcommerce.listeners;

/**
 * Told the outcome of a delivery-service request as a message ("No Rows Found", "NoConnectserver").
 */
public interface ServiceCallback {
    void onResult(String message);
}
