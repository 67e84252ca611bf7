/*
 * Lets a user move an account to this device. It checks the phone and password fields, then posts
 * the session id, phone, encrypted password and device id to RetrofitClient's changeDevice.
 * BaseActivity supplies the binding; onBindingReady sets up the toolbar, the bar colours and the
 * progress dialog, which checkDeviceChange needs later. The reply body's toString is tested
 * against fixed messages, and the first match picks the toast. Every reply branch, the finally
 * block and the failure callback dismiss the dialog.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.NoConnectionDialog;
import com.selbeto.ebsEcommerce.Extra.ValidationUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.been.ResultChangedevice;
import com.selbeto.ebsEcommerce.binding.ChangeDeviceBaseBinding;
import com.selbeto.ebsEcommerce.core.BaseActivity;
import com.selbeto.ebsEcommerce.core.SimpleToolbar;
import com.selbeto.ebsEcommerce.network.RetrofitClient;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeDevice extends BaseActivity<ChangeDeviceBaseBinding> {

    private SimpleToolbar toolbar;
    /**
     * Created in onBindingReady; checkDeviceChange calls show on it, so binding must be ready
     * before any button click.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_device;
    }

    /**
     * Finishes directly instead of calling the default back handling.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onBindingReady() {
        getSupportActionBar().hide();

        toolbar = getBinding().toolbar;
        setupToolbar( toolbar,getString(R.string.changeDevice),0);
        toolbar.setBtnBackClickListener(v -> finish());
        // setStatusBarColor and setNavigationBarColor exist only from API 21, hence the version
        // checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.backAPP) );
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.backAPP) );
        }

        progressDialog = new ProgressDialog(this);
    }


    /**
     * Checks run in order: empty phone, then empty password, then phone length. The first one that
     * fails shows its toast and focuses that field, and the request is only made when all three
     * pass.
     */
    public void btnChangedevice(View view) {
        if (ValidationUtils.isEmpty(getBinding().editPhoneNumber)) {
            showToast("الرجاء ادخل رقم التلفون");
            getBinding().editPhoneNumber.requestFocus();

        } else if (ValidationUtils.isEmpty(getBinding().editPassword)) {
            showToast("الرجاءادخل كلمة السر");
            getBinding().editPassword.requestFocus();

        } else if (!ValidationUtils.isValidPhoneLength(getBinding().editPhoneNumber.getText())) {
            showToast("ادخل الرقم بشكل صحيح ");
            getBinding().editPhoneNumber.requestFocus();

        } else {
            checkDeviceChange();

        }


    }

    private void checkDeviceChange() {

        progressDialog.setTitle("جاري التحقق من تغير الجهاز");
        progressDialog.setMessage("الرجاء الانتظار...");
        // The dialog is shown and the request made only when the connection and required-field
        // checks pass.
        if (hasInternetConnection())
            if (validateRequired(getBinding().editPhoneNumber, R.string.tip_interPhone))
                if (validateRequired(getBinding().editPassword, R.string.tip_enterPassword)) {
                    progressDialog.show();

                    // The password is trimmed before encryption; the phone number is sent as
                    // typed.
                    String password = Encrypted.encrypt(getBinding().editPassword.getText().toString().trim());
                    String deviceID = AppController.getDeviceId(getApplicationContext());

                    JsonObject postParam = new JsonObject();

                    // An exception while filling postParam is ignored and the call still goes
                    // ahead.
                    try {
                        postParam.addProperty("SessionID", AppState.getSessionId());
                        postParam.addProperty("PhoneNumber", getBinding().editPhoneNumber.getText().toString());
                        postParam.addProperty("Password", password);
                        postParam.addProperty("DeviceID", deviceID);
                    } catch (Exception e) {
                    }

                    Call<ResultChangedevice> call = RetrofitClient.createService().changeDevice(postParam);


                    call.enqueue(new Callback<ResultChangedevice>() {
                        @Override
                        public void onResponse(Call<ResultChangedevice> call, Response<ResultChangedevice> response) {

                            if (response.isSuccessful() && response.body() != null) {
                                try {

                                    // Matching is by substring on toString, in this order, so
                                    // a body with both "Invalid Password" and "OK" and "true"
                                    // shows the password error.
                                    if (response.body().toString().contains("Invalid Password")) {

                                        progressDialog.dismiss();

                                        showToast(" خطأ بكلمة السر ");
                                    }
                                    else if (response.body().toString().contains("Device ID exist, related account another")) {
                                        progressDialog.dismiss();

                                        showToast(" هذا الجهازة مرتبط بحساب اخر ");
                                    } else if (response.body().toString().contains("Phone  Number Not exist")) {
                                        progressDialog.dismiss();

                                        showToast("الحساب غير موجود");
                                    } else if (response.body().toString().contains("sama Device")) {
                                        progressDialog.dismiss();

                                        showToast("الحساب بنفس الجهاز");
                                    } else if (response.body().toString().contains("Phone  Number Not exist")) {
                                        progressDialog.dismiss();

                                        showToast("لايوجد حساب بهذا الرقم");
                                    } else if (response.body().toString().contains("OK") && response.body().toString().contains("true")) {
                                        progressDialog.dismiss();
                                        finish();
                                        showToast("تم تغير الجهاز بنجاح .");
                                    } else {
                                        try {
                                            showToast("   حدث خطا عند   تغير الجهاز بنجاح .");
                                            progressDialog.dismiss();


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }


                                } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                                    Log.i("retrofitItem1", e.toString());

                                } catch (IllegalStateException e) {
                                    // ignored
                                } catch (Exception e) {
                                    Log.i("retrofitItem1", e.toString());
                                    e.printStackTrace();
                                } finally {
                                    // the dialog is closed once the body has been handled
                                    if (progressDialog instanceof ProgressDialog)
                                        progressDialog.dismiss();
                                }

                            } else {
                                progressDialog.dismiss();
                                showToast("   حدث خطا عند   تغير الجهاز بنجاح .");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultChangedevice> call, Throwable t) {
                            // instanceof is false for null, so this is a null check before
                            // dismiss.
                            if (progressDialog instanceof ProgressDialog)
                                progressDialog.dismiss();
                            // Shown for any failure passed to onFailure, with the errorConnectServer text.
                            NoConnectionDialog noConnectionDialog = new NoConnectionDialog();
                            noConnectionDialog.show(ChangeDevice.this, getString(R.string.errorConnectServer));

                        }
                    });
                }

    }
}
