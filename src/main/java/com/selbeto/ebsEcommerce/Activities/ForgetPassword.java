/*
 * Runs a forgotten-password flow on one screen in three steps. First it looks up the entered phone
 * number in the customer table through an encrypted query sent by Retrofit. Then it sends and
 * checks a code through PhoneActivation. Last it posts the new password with the customer ID that
 * was found. Each step shows the next group of views only from its success callback, so the
 * buttons must be used in that order. gotExist, existPhone and myClient carry the lookup result
 * between steps, and one ProgressDialog field is shared by every network call.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.EditTextUtils;
import com.selbeto.ebsEcommerce.Extra.LoginHelper;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.NoConnectionDialog;
import com.selbeto.ebsEcommerce.Extra.PhoneActivation;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.ValidationUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.GetList;
import com.selbeto.ebsEcommerce.been.Result;
import com.selbeto.ebsEcommerce.been.ResultChangeUserPass;
import com.selbeto.ebsEcommerce.callbacks.ActivationCallback;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.google.firebase.auth.FirebaseAuth;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shared.prefs.store.PrefsHelper;

public class ForgetPassword extends AppCompatActivity {

    /**
     * The phone, code and new-password inputs, read by the three button handlers; the phone text
     * is reused by every later step, so it must still hold the looked-up number.
     */
    private EditText  phoneETxt, codeETxt, newPass_Edite;
    /**
     * Shared by lookupAccount, the code check and changePassword; lookupAccount swaps in a new
     * instance, and dismissProgress closes whichever instance is current.
     */
    private ProgressDialog mProgress;
    private TextView phoneNumbetTxt, txtNot, changePassword;
    private LinearLayout LinearLayoutnumber, linearLayoutPassword;
    /**
     * Customer ID found by lookupAccount, kept as decimal text; it stays empty until a lookup
     * succeeds and is what changePassword sends as ClientID.
     */
    private String myClient = "";
    private Button sendVerificationCodeBtn, verifyCode, sendPasswordBtn;
    private PhoneActivation phoneVerificationHelper;

    /**
     * Set together with existPhone once a lookup finds the account, so pressing send again with
     * the same number skips the lookup and only asks for a new code.
     */
    private boolean gotExist=false;
    private String existPhone;

    /**
     * Static, so it is shared by every instance of this activity; it holds the trimmed phone that
     * is passed to the login after a password change.
     */
    private static String phoneValue="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // One helper serves both the code request and the code check, so both run against the same
        // PhoneActivation instance.
        phoneVerificationHelper=new PhoneActivation();

        getSupportActionBar().hide();
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Loads the stored user ID into AppState, with 0 when none is saved; any exception is only
        // printed, so the screen still builds.
        try {
            FirebaseAuth.getInstance();
            AppState.userId = PrefsHelper.getInstance(ForgetPassword.this).getInt(PreferenceKeys.userId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutnumber = (LinearLayout) findViewById(R.id.LinearLayoutnumber);
        linearLayoutPassword = (LinearLayout) findViewById(R.id.linearLayoutPassword);
        mProgress = new ProgressDialog(this);

        sendVerificationCodeBtn = (Button) findViewById(R.id.btnSendVerificationCode);
        verifyCode = (Button) findViewById(R.id.btnVerificationCode);

        phoneETxt = (EditText) findViewById(R.id.phone_number_input);
        TextView counteryCodeTxt=(TextView)findViewById(R.id.txtSwichCountry);
        codeETxt = (EditText) findViewById(R.id.verification_code_input);
        phoneNumbetTxt = (TextView) findViewById(R.id.lblPhoneNumber);
        sendPasswordBtn = (Button) findViewById(R.id.btnSendPassword);
        newPass_Edite = (EditText) findViewById(R.id.Edit_Password_input);
        txtNot = (TextView) findViewById(R.id.txtlblNote);
        changePassword = (TextView) findViewById(R.id.txtlblchangePassword);


        // Last step: it validates the new password and hands it to changePassword, which works
        // only after lookupAccount has filled myClient.
        sendPasswordBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String newPassValue = newPass_Edite.getText().toString().trim();
                if (TextUtils.isEmpty(newPassValue)) {

                    MessageUtils.showToast(ForgetPassword.this, "من فضلك ادخل كلمة السر");
                    return;
                }
                // Accepts a length of four or more, so "abcd" passes and "abc" is rejected.
                if (!(newPassValue.length() >= 4)) {

                    MessageUtils.showToast(getApplicationContext(), "كلمة المرور يجب ان تكون اكثر من 4 احرف ");
                    return;
                }


                // Sends the trimmed text and the customer ID found by lookupAccount; encryption of
                // the password happens inside changePassword.
                changePassword(newPass_Edite.getText().toString().trim(), myClient);

            }
        });

        sendVerificationCodeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both checks run before any network call, and each returns with focus on the
                // phone field so the user can correct it.
                if (EditTextUtils.isEmpty((phoneETxt))) {
                    phoneETxt.requestFocus();
                    MessageUtils.showToast(ForgetPassword.this.getBaseContext(), "الرجاء ادخل رقم التلفون ");
                    return;
                }

                if (!ValidationUtils.isValidPhoneLength(phoneETxt.getText())) {
                    MessageUtils.showToast(ForgetPassword.this.getBaseContext(), "ادخل الرقم بشكل صحيح ");
                    phoneETxt.requestFocus();
                    return;
                }

                // the account of this number was already found, so only resend the code
                if (gotExist && phoneETxt.getText().toString().equals(existPhone)){
                    // On success the number entry is hidden and the code entry shown, the same
                    // view switch that lookupAccount makes after its own lookup.
                    phoneVerificationHelper.checkPhoneNumber(phoneETxt.getText().toString(), getApplicationContext(),mProgress, ForgetPassword.this, new ActivationCallback() {
                        @Override
                        public void onSuccess() {

                            sendVerificationCodeBtn.setVisibility(View.GONE);
                            phoneNumbetTxt.setVisibility(View.GONE);
                            LinearLayoutnumber.setVisibility(View.GONE);
                            verifyCode.setVisibility(View.VISIBLE);
                            codeETxt.setVisibility(View.VISIBLE);
                            txtNot.setVisibility(View.VISIBLE);
                        }
                    });
                }
                else{

                    // The first press, or a changed number, goes through the account lookup, which
                    // itself requests the code when the account exists.
                    lookupAccount();
                }

            }
        });
        verifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                phoneETxt.setVisibility(View.VISIBLE);



                if (TextUtils.isEmpty(codeETxt.getText().toString())) {
                    MessageUtils.showToast(ForgetPassword.this, "Please write verification code first");
                    return;
                }
                mProgress.setTitle("كود التحقق");
                mProgress.setMessage("يرجى الانتظار ، بينما نتحقق من الرمز ...");
                mProgress.setCanceledOnTouchOutside(false);
                mProgress.show();

                // Checks the typed code against the number still in phoneETxt; the password views
                // are made visible only from this success callback.
                phoneVerificationHelper.sendActivationCode(phoneETxt.getText().toString(),codeETxt.getText().toString(),getApplicationContext(),mProgress,ForgetPassword.this, new ActivationCallback() {
                    @Override
                    public void onSuccess() {

                        verifyCode.setVisibility(View.GONE);
                        codeETxt.setVisibility(View.GONE);
                        txtNot.setVisibility(View.GONE);
                        linearLayoutPassword.setVisibility(View.VISIBLE);
                        changePassword.setVisibility(View.VISIBLE);
                    }
                });

            }
        });



    }

    /**
     * Only defers to the superclass; no state is saved when the screen is left.
     */
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }



    /**
     * Asks the server whether a customer with this phone exists by sending an encrypted SELECT
     * through getList with the session ID, then reads the reply as text. A body containing "No
     * Rows Found" gives a no-data toast. A body containing "OK" yields the customer ID, which is
     * stored before a verification code is requested.
     */
    private void lookupAccount() {

        try {
            // A fresh dialog replaces the shared one, so later dismissProgress calls close this
            // instance.
            mProgress = new ProgressDialog(ForgetPassword.this);
            mProgress.setTitle(getString(R.string.chechNumber));
            mProgress.setMessage(getString(R.string.Loading));
            mProgress.show();

            String SQL = "";
            try {


                // Trimming and Long.parseLong drop whitespace and leading zeros, so "0912345678"
                // is queried as 912345678; non-numeric text throws, is printed below, and SQL
                // stays empty while the request is still sent.
                SQL = Encrypted.encrypt("SELECT ID FROM [dbo].[tblAndroidCustomers] where PhoneNumber='" +  Long.parseLong(phoneETxt.getText().toString().trim()) + "'");


            } catch (Exception ex) {

                ex.printStackTrace();

            }
            try {
                GetList list = new GetList(SQL, AppState.getSessionId());
                Call<Result> call = RetrofitClient.createService().getList(list);
                call.enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {

                        // An unsuccessful HTTP status or an empty body skips the parsing and goes
                        // to the connection-error dialog at the end.
                        if (response.isSuccessful() && response.body() != null) {
                            try {

                                if (!response.body().toString().contains("No Rows Found")) {
                                    if (response.body().toString().contains("OK")) {
                                        // strip the response wrapper so only the customer ID remains
                                        String customerId = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",\"ResultBody\":[{\"ID\":", "").replace("}]}}", "");
                                        gotExist = true;
                                        existPhone = phoneETxt.getText().toString();

                                        // Example: if the stripped text is "57", myClient becomes
                                        // "57"; any characters left over besides digits make
                                        // parseInt throw, which the catch-all handler below logs.
                                        myClient = String.valueOf(Integer.parseInt(customerId));
                                        dismissProgress();

                                        // Saved under userIdValidation, so the ID found here
                                        // outlives this screen.
                                        PrefsHelper.getInstance(ForgetPassword.this)
                                                .putString(PreferenceKeys.userIdValidation, myClient);


                                        // Requests the verification code only after the account is
                                        // confirmed; its success callback makes the same view
                                        // switch as the resend path in onCreate.
                                        phoneVerificationHelper.checkPhoneNumber(phoneETxt.getText().toString(), getApplicationContext(),mProgress, ForgetPassword.this, new ActivationCallback() {
                                            @Override
                                            public void onSuccess() {

                                                sendVerificationCodeBtn.setVisibility(View.GONE);
                                                phoneNumbetTxt.setVisibility(View.GONE);
                                                LinearLayoutnumber.setVisibility(View.GONE);
                                                verifyCode.setVisibility(View.VISIBLE);
                                                codeETxt.setVisibility(View.VISIBLE);
                                                txtNot.setVisibility(View.VISIBLE);
                                            }
                                        });



                                    } else {
                                        if (response.body().toString().contains("No Rows Found")){
                                            MessageUtils.showToast(ForgetPassword.this, getString(R.string.NoExitsAccounts));


                                        }
                                        // Dismisses the dialog for a reply that neither reports
                                        // missing rows nor contains "OK".
                                        dismissProgress();

                                    }

                                } else {

                                    // Reached when the body contains "No Rows Found", meaning no
                                    // customer has this number.
                                    MessageUtils.showToast(getApplicationContext(), getResources().getString(R.string.NoData));
                                }


                            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {

                                Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                            } catch (IllegalStateException ex) {
                            } catch (Exception e) {
                                Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());

                                e.printStackTrace();
                            } finally {
                                // Runs after every branch of the parse, including the one that has
                                // just started the code request with this same dialog.
                                dismissProgress();

                            }

                        } else {
                            dismissProgress();
                            new NoConnectionDialog().show(ForgetPassword.this, getString(R.string.errorConnectServer));
                        }

                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        // A transport failure closes the dialog before the error dialog opens; an
                        // exception while showing it is ignored.
                        dismissProgress();
                        try {
                            new NoConnectionDialog().show(ForgetPassword.this, getString(R.string.errorConnectServer));
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            } catch (IllegalStateException ex) {

            } catch (Exception e) {

                e.printStackTrace();


            }

        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
        } catch (IllegalStateException ex) {

        } catch (Exception e) {

            e.printStackTrace();


        }
    }

    /**
     * Posts the session ID, clientId, AppState's stored password as OldPassword and the encrypted
     * new password to changeUserPass. A body whose text contains "OK" counts as success: it then
     * logs in with the plain password and the trimmed phone. When that login succeeds it opens
     * MainActivity and closes this screen.
     */
    private void changePassword(String password, String clientId) {
        try {
            mProgress.setTitle("جاري تغير كلمة السر");
            mProgress.setMessage("الرجاء الانتظار");
            mProgress.show();

            JsonObject jsonBody = new JsonObject();
            // If building the body throws, the exception is swallowed and the request is still
            // sent with whatever properties were added before it.
            try {
                jsonBody.addProperty("SessionID", AppState.getSessionId());
                jsonBody.addProperty("ClientID", clientId);
                jsonBody.addProperty("OldPassword",AppState.getPassword());
                jsonBody.addProperty("NewPassword",Encrypted.encrypt(password));
            } catch (Exception ex) {
            }
            Call<ResultChangeUserPass> call = RetrofitClient.createService().changeUserPass(jsonBody);
            call.enqueue(new Callback<ResultChangeUserPass>() {
                @SuppressLint("NewApi")
                @Override
                public void onResponse(Call<ResultChangeUserPass> call, Response<ResultChangeUserPass> response) {

                    if (response.isSuccessful() && response.body() != null) {
                        dismissProgress();
                        try {
                            // Any reply text without "OK" is treated as a refused change and shown
                            // as such.
                            if (response.body().toString().contains("OK")) {

                                MessageUtils.showToast(getBaseContext(), "تم تغير كلمة السر بنجاج");
                                LoginHelper ph = new LoginHelper(ForgetPassword.this);
                                // The login uses the number from the field, which is the number
                                // whose account was looked up and verified.
                                phoneValue = phoneETxt.getText().toString().trim();
                                ph.login(password, phoneValue, mProgress, ForgetPassword.this, new ActivationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        try {
                                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                            // Zero for both animations means the screen switch is
                                            // not animated.
                                            overridePendingTransition(0, 0);
                                            // If MainActivity is already in the task, the
                                            // activities above it are removed instead of stacking
                                            // a second copy.
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);

                                            // Closing this activity keeps Back from returning to
                                            // the reset flow.
                                            finish();
                                        } catch (NullPointerException e) {
                                        }

                                    }
                                });

                                dismissProgress();
                            } else {
                                dismissProgress();

                                // Shown when the server answered but did not report OK.
                                MessageUtils.showToast(getApplicationContext(), getResources().getString(R.string.nochangePassword));
                            }
                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                            Log.i("retrofitItem1", e.toString());
                        } catch (IllegalStateException ex) {
                        } catch (Exception e) {
                            Log.i("retrofitItem1", e.toString());
                            e.printStackTrace();
                        } finally {
                            dismissProgress();
                        }

                    } else {
                        dismissProgress();
                        // A non-success status or an empty body is reported as a server connection
                        // error, as in lookupAccount.
                        new NoConnectionDialog().show(ForgetPassword.this, getString(R.string.errorConnectServer));
                    }


                }

                @Override
                public void onFailure(Call<ResultChangeUserPass> call, Throwable t) {


                    try {

                        // Wrapped in try because the activity may be unable to show a dialog by
                        // the time the failure arrives.
                        dismissProgress();
                        new NoConnectionDialog().show(ForgetPassword.this, getString(R.string.errorConnectServer));
                    } catch (Exception e) {
                        Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                        e.printStackTrace();
                    }

                }
            });
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            Log.i("Exception", ForgetPassword.class.getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
        } catch (IllegalStateException ex) {
        } catch (Exception e) {
            Log.i("Exception", ForgetPassword.class.getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * instanceof is false for null, so this also acts as a null check before dismissing whichever
     * dialog mProgress holds at that moment.
     */
    private void dismissProgress() {
        if (mProgress instanceof ProgressDialog) {
            mProgress.dismiss();
        }
    }


}
