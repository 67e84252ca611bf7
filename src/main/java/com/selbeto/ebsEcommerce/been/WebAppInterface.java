package com.selbeto.ebsEcommerce.been;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {

    Context mContext;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
        mContext = c;
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        // Uses the context passed in; a null context makes this call fail.
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }
}
