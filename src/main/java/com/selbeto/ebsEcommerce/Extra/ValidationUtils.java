/*
 * Input checks: EditText or TextView text that is blank after trimming, a phone length from 9 to
 * 13 characters inclusive, and whether a VPN network is connected.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class ValidationUtils {

   public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

    public static boolean isTextEmpty(TextView textView) {
        return textView.getText().toString().trim().length() == 0;
    }

    /**
     * A 10-character number passes and a 14-character one fails; plus signs and spaces count
     * toward the length.
     */
    public static boolean isValidPhoneLength(CharSequence phoneNo) {
        if (phoneNo.length() >= 9 && phoneNo.length() <= 13) {

            return true;
        } else {
            return false;
        }
    }


    /**
     * Only the TYPE_VPN network's state is read. If getNetworkInfo returns null for it, the
     * NullPointerException is caught and false is returned.
     */
    public static boolean isNetworkAvailable(FragmentActivity context) {
        ConnectivityManager connectivity = null;
        try {
            connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivity.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting();
        } catch (NullPointerException E) {
            return false;
        }

    }

}
