/*
 * Base for the app's activities, typed by the generated data-binding class of each screen's
 * layout. onCreate inflates the layout from getLayoutResId, keeping the binding unless
 * usesDataBinding is overridden to return false, then calls the onBindingReady hook and hides the
 * action bar. Subclasses use the shared helpers: required-field checks that toast and shake on
 * empty input, a network check that toasts when offline, and three dialog styles and two toast
 * methods, all toasts in the myToast style.
 */
package com.selbeto.ebsEcommerce.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.callbacks.DialogCallback;

import io.github.muddz.styleabletoast.StyleableToast;

public abstract class BaseActivity<VDB extends ViewDataBinding> extends androidx.appcompat.app.AppCompatActivity {


    public Context asContext() {
        return this;
    }

    /**
     * Set in onCreate only when usesDataBinding returns true; otherwise it stays null, so a
     * subclass that turns binding off must not read it or getBinding.
     */
    protected VDB binding;

    public VDB getBinding() {
        return binding;
    }

    /**
     * Empty hook called once from onCreate after the content view is set, so an override can
     * already read binding and find views.
     */
    public void onBindingReady() {
    }

    public void setupToolbar(SimpleToolbar toolbar, String title, int visibility) {
        toolbar.setMainTitle(title);
        toolbar.setBtnBackVisibility(visibility);
    }

    public boolean validateRequired(TextView editText, int resId) {
        return validateText(editText, resId, true);
    }

    /**
     * Returns false and toasts the string resource when the text is null or zero-length; a value
     * of only spaces, such as " ", counts as filled and returns true. With shakeEnabled the view
     * is also focused and shaken.
     */
    public boolean validateText(TextView editText, int resId, boolean shakeEnabled) {
        if (TextUtils.isEmpty(editText.getText())) {
            showToastRes(resId);
            if (shakeEnabled) {
                startShake(editText);
            }
            return false;
        }
        return true;
    }


    /**
     * True only when a connectivity service exists and its active network reports connected,
     * connected-or-connecting and available together; every other case shows a fixed toast and
     * returns false, so callers need not show their own message.
     */
    public boolean hasInternetConnection() {
        NetworkInfo networkInfo;
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        if (cm != null
                && (networkInfo = cm.getActiveNetworkInfo()) != null
                && networkInfo.isConnected()
                && networkInfo.isConnectedOrConnecting()
                && networkInfo.isAvailable()) {
            return true;
        } else
            showToast("لايوجد اتصال بالانترنت");

        return false;
    }

    /**
     * The positive button and, when canceled is true, the negative button only dismiss; the dialog
     * itself cannot be closed with the back key. Exceptions thrown while building or showing are
     * caught and ignored, so the method never throws.
     */
    public void showAlertDialog(String msg, String title, boolean canceled) {
        try {
            androidx.appcompat.app.AlertDialog _alert;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            _alert = builder.create();
            _alert.setMessage(msg);
            _alert.setTitle(title);
            _alert.setCancelable(false);
            _alert.setButton(DialogInterface.BUTTON_POSITIVE, "نعم", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            if (canceled)
                _alert.setButton(DialogInterface.BUTTON_NEGATIVE, "لا", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            _alert.show();
        } catch (Exception ex) {
        }
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the way out; it dismisses before calling
     * onPositiveClick.
     */
    public void showSuccessDialog(final Activity activity, final String txtText, final DialogCallback callBack) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_success);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(txtText);
        ((Button) dialog.findViewById(R.id.buttonOk))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callBack.onPositiveClick();
                    }
                });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * OK dismisses then calls onPositiveClick and No dismisses then calls onNegativeClick, so the
     * callback learns which button closed the dialog.
     */
    public void showConfirmDialog(final Activity activity, final String txtText, final DialogCallback onDialogCallBack) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_yes_no);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(txtText);
        ((Button) dialog.findViewById(R.id.buttonOk))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        onDialogCallBack.onPositiveClick();
                    }
                });
        ((Button) dialog.findViewById(R.id.buttonNo))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        onDialogCallBack.onNegativeClick();
                    }
                });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showToastRes(final int resId) {
        StyleableToast.makeText(this, getString(resId), Toast.LENGTH_SHORT, R.style.myToast).show();
    }

    public void showToast(final String message) {
        StyleableToast.makeText(this, message, Toast.LENGTH_SHORT, R.style.myToast).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and sets it as content in one step, returning the
        // binding; the plain path leaves binding null.
        if (usesDataBinding()) {
            binding = androidx.databinding.DataBindingUtil.setContentView(this, getLayoutResId());
        } else {
            setContentView(getLayoutResId());
        }
        onBindingReady();
        // Runs after onBindingReady, so a subclass that wants the action bar must show it again
        // later.
        getSupportActionBar().hide();
    }

    public boolean usesDataBinding() {
        return true;
    }

    protected abstract int getLayoutResId();

    /**
     * Focuses the view first, so after a failed check the cursor lands in the empty field, then
     * plays the shake animation.
     */
    public void startShake(View view) {
        view.requestFocus();
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        view.startAnimation(shake); // starts animation

    }


}
