package com.selbeto.ebsEcommerce.callbacks;

/**
 * Told which button closed a dialog: the two-button dialogs of BaseActivity call onPositiveClick
 * or onNegativeClick, the one-button message dialog of PaymentActivity calls onClosed. A caller
 * implements the ones its dialog calls; the others do nothing.
 */
public interface DialogCallback {

    default void onPositiveClick() {
    }

    default void onNegativeClick() {
    }

    default void onClosed() {
    }
}
