/*
 * Shows styled toast messages and builds a non-cancelable alert dialog whose OK button opens this
 * app's store page.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.selbeto.ebsEcommerce.R;

public class MessageUtils {

    /**
     * show toast with text message
     */
    public static void showToast(Context context, String message) {
        // The StyleableToast library draws the toast with the myToast style; 0 is the short
        // duration, the same value as Toast.LENGTH_SHORT.
        io.github.muddz.styleabletoast.StyleableToast.makeText(context, message,
                0, R.style.myToast).show();
    }

    /**
     * create alert dialog with option
     */
    static AlertDialog buildAlertDialog(final Context context, String title, String body, String cancelBtnText, String okBtnText) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(body);
        builder.setCancelable(false);
        builder.setPositiveButton(okBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = context.getPackageName();
                // The market: scheme needs a store app. Without one, startActivity throws
                // ActivityNotFoundException and the Play web page opens instead.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        builder.setNegativeButton(cancelBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        return builder.create();

    }

}
