/*
 * Creates and shows a ProgressDialog with a title and message and returns it. The static
 * progressDialog keeps the latest one, and each call replaces it.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {

    public static ProgressDialog progressDialog;

    public static ProgressDialog showProgressDialog(Context context, String title, String txtMassage) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);

        progressDialog.setMessage(txtMassage);
        progressDialog.show();
        return progressDialog;
    }

}
