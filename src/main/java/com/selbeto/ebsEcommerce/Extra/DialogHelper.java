package com.selbeto.ebsEcommerce.Extra;

import com.selbeto.ebsEcommerce.core.BaseActivity;

/**
 * Shows a message dialog on a BaseActivity screen through its showAlertDialog: the "canceled"
 * argument adds the second ("no") button. showMessage and showAlert are the same dialog.
 */
public class DialogHelper {

    public static void showAlert(BaseActivity<?> activity, String msg, String title, boolean canceled) {
        activity.showAlertDialog(msg, title, canceled);
    }

    public static void showMessage(BaseActivity<?> activity, String msg, String title, boolean canceled) {
        showAlert(activity, msg, title, canceled);
    }
}
