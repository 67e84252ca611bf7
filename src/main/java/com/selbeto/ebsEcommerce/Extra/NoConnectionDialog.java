/*
 * Shows a modal dialog without a title, built from the dialog_no_connect_server layout, with the
 * message in text_dialog. Back presses and outside taps cannot cancel it, so btn_dialog is the
 * only way to close it.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selbeto.ebsEcommerce.R;

public class NoConnectionDialog {
    public void show(Activity activity, String message){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_no_connect_server);
        TextView text_dialog = dialog.findViewById(R.id.text_dialog);
        text_dialog.setText(message);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
