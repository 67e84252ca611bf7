package com.selbeto.ebsEcommerce.callbacks;

/**
 * Told that a login (LoginHelper) or a phone activation step (PhoneActivation) succeeded.
 */
public interface ActivationCallback {
    void onSuccess();
}
