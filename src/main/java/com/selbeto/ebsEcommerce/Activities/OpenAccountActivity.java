/*
 * Runs a sign-up screen that checks the entered name, phone and password, confirms the phone with
 * a code, and then registers the customer with the server. btnsaveCreateAccount validates the form
 * and calls sendVerificationCode. That method copies the form into the shared Account and asks
 * PhoneActivation to check the number; its success callback swaps the form for the code-entry
 * layout. The code button, wired in onCreate, sends the typed code, and its success callback calls
 * registerUser. registerUser posts the account as JSON through Retrofit and reads the outcome from
 * the reply text. On success it stores the returned site id and phone in preferences and closes
 * the screen.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.NoConnectionDialog;
import com.selbeto.ebsEcommerce.Extra.PhoneActivation;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.ValidationUtils;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.been.Account;
import com.selbeto.ebsEcommerce.been.ResultRegisterUser;
import com.selbeto.ebsEcommerce.callbacks.ActivationCallback;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.google.firebase.auth.FirebaseAuth;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shared.prefs.store.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenAccountActivity extends AppCompatActivity {
  
    private EditText rePasswordInput;
    /**
     * Created empty in onCreate and filled by sendVerificationCode. The code-verification listener
     * and registerUser both read it, so the code step only makes sense after the form has been
     * submitted.
     */
    private Account account;
    private EditText passwordInput;
    private EditText phoneInput;
    private EditText lastNameInput;
    private EditText middleNameInput;
    private EditText nameInput;
    /**
     * Raw form values captured by btnsaveCreateAccount for the length and match checks; fullName
     * is rebuilt in sendVerificationCode.
     */
    private String password;
    private EcommerceDatabase db;
    private ProgressDialog progressDialog;
    private String rePassword, fullName;
    /**
     * Set by registerUser from the trimmed password field and sent as the Password property.
     */
    private String encryptedPassword;
    /**
     * Holds this activity itself, so the instanceof checks on it in the failure callback always
     * pass.
     */
    private final Context context = this;
    private PhoneActivation verificationHelper;
    private EditText verificationCodeInput;
    /**
     * These views are static so the anonymous callbacks reach them through the class name. Each
     * run of initViews overwrites them with the views of the newest instance.
     */
    public static Button btnCodeVerification;
    private TextView txtSwichCountry, noteLabel;
    public static LinearLayout confirmNumberLayout;
    public static ScrollView scrollCreateAccount;
    private TextView opneLogin;
    private ImageView imgChangPassword, imgRePassword;
    /**
     * Track whether each password field currently shows plain text; the eye icons flip them.
     */
    private boolean isPasswordVisible = false, isRePasswordVisible = false;

    /**
     * Must run after setContentView in onCreate, since every later step uses these fields. The
     * save button is only looked up here, not kept or given a listener.
     */
    private void initViews() {
        verificationCodeInput = (EditText) findViewById(R.id.inputVerificationCode);
        txtSwichCountry = (TextView) findViewById(R.id.txtSwichCountry);
        btnCodeVerification = (Button) findViewById(R.id.btnVerificationCode);
        Button btnCreatAccount = (Button) findViewById(R.id.btnSave);
        opneLogin = (TextView) findViewById(R.id.open_login);
        noteLabel = (TextView) findViewById(R.id.txtlblNote);
        nameInput = (EditText) findViewById(R.id.txtCusName);
        phoneInput = (EditText) findViewById(R.id.txtPhone);
        middleNameInput = (EditText) findViewById(R.id.txtCusNameTwo);
        lastNameInput = (EditText) findViewById(R.id.txtCusNameLast);
        passwordInput = (EditText) findViewById(R.id.txtPassword);
        rePasswordInput = (EditText) findViewById(R.id.txtRePassword);
        scrollCreateAccount = (ScrollView) findViewById(R.id.scrollCreateAccount);
        confirmNumberLayout = (LinearLayout) findViewById(R.id.LinearLayoutConfirmNumber);

    }

    /**
     * The instanceof test doubles as a null check, so this is harmless before any dialog exists.
     */
    private void dismissProgress() {
        if (progressDialog instanceof ProgressDialog)
            progressDialog.dismiss();
    }

    /**
     * Whitespace-only text counts as empty: "   " trims to length 0 and returns true.
     */
    private boolean isFieldEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

    /**
     * Called only after the activation code succeeds, so account already holds the name and phone
     * set by sendVerificationCode. The password sent is taken from the field again, not from
     * account.
     */
    public void registerUser() {
        if (progressDialog instanceof ProgressDialog) {
            progressDialog.setTitle("جاري انشاء حساب");
            progressDialog.setMessage("الرجاء الانتظار...");
            progressDialog.show();
        }
        // The field text is trimmed before encryption, while the length and match checks in
        // btnsaveCreateAccount used the untrimmed text.
        encryptedPassword = Encrypted.encrypt(passwordInput.getText().toString().trim());

        // The device id goes into the request with the name, phone and encrypted password.
        String deviceId = AppController.getDeviceId(getApplicationContext());
        try {
            JsonObject nameDeviceCustomer = new JsonObject();
            try {
                nameDeviceCustomer.addProperty("FullName", account.getAccountName());
                nameDeviceCustomer.addProperty("PhoneNumber", account.getPhone());
                nameDeviceCustomer.addProperty("Password", encryptedPassword);
                nameDeviceCustomer.addProperty("DeviceID", deviceId);
            } catch (Exception e) {
            }
            // The request runs asynchronously; everything after enqueue happens in the callbacks
            // on the main thread.
            Call<ResultRegisterUser> customerSaveCall = RetrofitClient.createService().registerUser(nameDeviceCustomer);

            customerSaveCall.enqueue(new Callback<ResultRegisterUser>() {
                @Override
                public void onResponse(Call<ResultRegisterUser> call, Response<ResultRegisterUser> response) {
                    // A non-2xx status or an empty body skips all parsing and falls to the else
                    // branch, which shows the server error and restores the form.
                    if (response.isSuccessful() && response.body() != null) {

                        try {
                            dismissProgress();
                            int siteID;
                            Log.i("retrofit", response.body() + "");
                            // Failure cases are told apart only by substring search in the printed
                            // reply, so the order of these checks matters when a reply could
                            // contain more than one marker. Any reply that matches none of them
                            // and lacks "OK" shows the form again with the general error.
                            if (response.body().toString().contains("خطأ في إضافة مستخدم جوال")) {
                                MessageUtils.showToast(getBaseContext(), " خطأ في إضافة مستخدم جوال الرجاء التوصل مع " + getString(R.string.app_name));
                                scrollCreateAccount.setVisibility(View.VISIBLE);
                            } else if (response.body().toString().contains(getString(R.string.AndroidsCustomersMaximumCountOver))) {
                                progressDialog.dismiss();
                                scrollCreateAccount.setVisibility(View.VISIBLE);
                                MessageUtils.showToast(getBaseContext(), " وصول عدد المستخدمين الى اقصى حد,الرجا التواصل مع " + getString(R.string.app_name));
                            } else if (response.body().toString().contains(getString(R.string.Phone_Number_exist))) {
                                progressDialog.dismiss();
                                scrollCreateAccount.setVisibility(View.VISIBLE);
                                MessageUtils.showToast(OpenAccountActivity.this, getResources().getString(R.string.UserExits));
                            } else if (response.body().toString().contains("Device ID exist, Enter  from Device ID another !")) {
                                progressDialog.dismiss();
                                scrollCreateAccount.setVisibility(View.VISIBLE);
                                MessageUtils.showToast(OpenAccountActivity.this, getResources().getString(R.string.deviceIDExits));
                            } else {
                                if (response.body().toString().contains("OK")) {
                                    // Strips a fixed prefix and the closing braces from the body's
                                    // printed form and parses what remains. For example, that
                                    // prefix followed by 42 and "}}" yields siteID 42. Any extra
                                    // text left over makes parseInt throw, which the generic catch
                                    // below logs.
                                    siteID = Integer.parseInt(response.body().toString().replace("Result{{\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",\"ResultBody\":", "").replace("}}", ""));
                                    MessageUtils.showToast(getApplicationContext(), siteID + " success");
                                    // The site id and trimmed phone are saved before finish(), so
                                    // screens opened later can read them.
                                    PrefsHelper.getInstance(context).putInt(PreferenceKeys.SITE_ID, siteID);
                                    PrefsHelper.getInstance(context).putString(PreferenceKeys.phoneNumber, phoneInput.getText().toString().trim());
                                    finish();
                                } else {
                                    try {
                                        progressDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    MessageUtils.showToast(getBaseContext(), " خطأ في إضافة مستخدم جوال الرجاء التوصل مع " + getString(R.string.app_name));
                                    scrollCreateAccount.setVisibility(View.VISIBLE);
                                }
                            }


                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                            // Parse or lookup errors are only logged, and the user sees no
                            // message; the finally block still closes the dialog.
                            Log.i("Exception", this.getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                        } catch (IllegalStateException e) {
                        } catch (Exception e) {
                            Log.i("Exception", this.getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                            e.printStackTrace();
                        } finally {
                            // Runs on every path through the success branch, so the dialog never
                            // stays open after a parsed reply.
                            dismissProgress();
                        }
                    } else {
                        // Covers HTTP errors and empty bodies: the form comes back so the user can
                        // retry.
                        dismissProgress();
                        MessageUtils.showToast(getBaseContext(), getString(R.string.errorConnectServer));
                        scrollCreateAccount.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ResultRegisterUser> call, Throwable t) {
                    try {
                        // A network failure shows the no-connection dialog and brings the form
                        // back. Any exception here is printed, not rethrown.
                        dismissProgress();
                        NoConnectionDialog networkConnectionDialog = new NoConnectionDialog();

                        if (context instanceof OpenAccountActivity)
                            networkConnectionDialog.show(OpenAccountActivity.this, context.getString(R.string.errorConnectServer));

                        dismissProgress();
                        if (context instanceof OpenAccountActivity)
                            scrollCreateAccount.setVisibility(View.VISIBLE);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            // Catches errors thrown while building or enqueuing the request, not those raised
            // later inside the callbacks.
            Log.i("Exception", OpenAccountActivity.class.getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException e) {
        } catch (Exception e) {
            Log.i("Exception", OpenAccountActivity.class.getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Takes a View, so it fits a click handler. A missing connection is checked first. The fields
     * are then checked in screen order, followed by phone length, password length and password
     * match. The first failing check shows a toast, focuses the field where it sets one, and
     * returns without sending anything.
     */
    public void btnsaveCreateAccount(View view) {
        String fristName = nameInput.getText().toString(); // إسم
        String middleName = middleNameInput.getText().toString(); // الإسم الأوسط
        String lastName = lastNameInput.getText().toString();  // اللقب
        String phoneNumber = phoneInput.getText().toString(); // الهاتف

        password = passwordInput.getText().toString(); // كلمة السر
        rePassword = rePasswordInput.getText().toString(); // إعادة كلمة السر

        if (NetworkUtils.isConnected(getBaseContext())) {
            if (isFieldEmpty(nameInput)) {
                nameInput.requestFocus();
                MessageUtils.showToast(getBaseContext(), "الرجاء ادخل الاسم ");
                return;
            } else if (isFieldEmpty(middleNameInput)) {
                middleNameInput.requestFocus();
                MessageUtils.showToast(getBaseContext(), "الرجاء ادخل الاسم " + " الوسط");
                return;
            } else if (isFieldEmpty(lastNameInput)) {
                lastNameInput.requestFocus();
                MessageUtils.showToast(getBaseContext(), "الرجاء ادخل الاسم " + " الاخير(اللقب)");
                return;
            } else if (isFieldEmpty(phoneInput)) {
                phoneInput.requestFocus();
                MessageUtils.showToast(getBaseContext(), "الرجاء ادخل رقم التلفون ");
                return;
            } else if (isFieldEmpty(passwordInput)) {
                MessageUtils.showToast(getBaseContext(), "الرجاء الرجاء ادخل كلمة المرور ");
                passwordInput.requestFocus();
                return;
            } else if (isFieldEmpty(rePasswordInput)) {
                MessageUtils.showToast(getBaseContext(), "الرجاءادخل تأكيد كلمة المرور");
                rePasswordInput.requestFocus();
                return;
            } else if (!ValidationUtils.isValidPhoneLength(phoneInput.getText())) {
                MessageUtils.showToast(getBaseContext(), "ادخل الرقم بشكل صحيح ");
                phoneInput.requestFocus();
                return;
            } else if (password.length() < 4) {
                MessageUtils.showToast(getBaseContext(), "كلمة المرور يجب ان تكون اكثر من 4 احرف");
                passwordInput.requestFocus();
                return;
            } else if (!password.equals(rePassword)) {
                MessageUtils.showToast(getBaseContext(), "كلمتا المرور غير متطابقتان !");
                passwordInput.requestFocus();
                return;
            } else {

                // Reached only when every check passes.
                sendVerificationCode();

            }

        } else {
            MessageUtils.showToast(getBaseContext(), "الرجاء الأتصال بالانترنت");
            return;
        }


    }

    /**
     * Package-private. It checks connectivity again because it does network work through
     * PhoneActivation.
     */
    void sendVerificationCode() {
        if (NetworkUtils.isConnected(getBaseContext())) {
            try {

                // All spaces are removed from first and last names, but the middle name is only
                // trimmed. For example, "Ali Hassan", " Omar " and "Saleh" give "AliHassan Omar
                // Saleh".
                String firstName = nameInput.getText().toString().replace(" ", "").trim();
                String middleName = middleNameInput.getText().toString().trim();
                String lastName = lastNameInput.getText().toString().replace(" ", "").trim();

                fullName = firstName + " " + middleName + " " + lastName;

                Log.i("Name", fullName);

                // If any setter throws, the error is only printed, and the phone check below still
                // runs with whatever account holds.
                account.setAccountName(fullName);
                account.setAddress("");
                account.setPhone(phoneInput.getText().toString());
                account.setEmail("Gmail");
                account.setPassword(passwordInput.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }


            String inputText = nameInput.getText().toString().trim();

            Pattern pattern = Pattern.compile("\\s");
            Matcher matcher = pattern.matcher(inputText);
            matcher.find();

             
                // A fresh dialog replaces the one from onCreate. The code button and registerUser
                // then show and dismiss this instance.
                progressDialog = new ProgressDialog(context);
                progressDialog.setTitle("كود التحقق");
                progressDialog.setMessage("يرجى الانتظار ، بينما نتحقق من الرمز ...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // The dialog and this activity are handed to the helper along with the phone. The
                // callback here covers only success, and on success the form is hidden and the
                // code entry is shown.
                verificationHelper.checkPhoneNumber(String.valueOf(account.getPhone()), getApplicationContext(), progressDialog, this, new ActivationCallback() {
                    @Override
                    public void onSuccess() {
                        MessageUtils.showToast(context, "تم إرسال الرمز !");
                        OpenAccountActivity.scrollCreateAccount.setVisibility(View.GONE);
                        OpenAccountActivity.btnCodeVerification.setVisibility(View.VISIBLE);
                        OpenAccountActivity.confirmNumberLayout.setVisibility(View.VISIBLE);
                    }
                });



        } else {
            MessageUtils.showToast(getBaseContext(), "الرجاء الأتصال بالانترنت");
        }
    }


    /**
     * Back closes this screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_account);
        // Hides the action bar for this screen.
        getSupportActionBar().hide();

        verificationHelper = new PhoneActivation();
        // The dialog is created again after FirebaseAuth.getInstance(). If that call throws, the
        // first instance stays in place.
        progressDialog = new ProgressDialog(this);

        try {
            FirebaseAuth.getInstance();
            progressDialog = new ProgressDialog(this);
        } catch (Exception e) {

        }
        try {

            // Must exist before any click handler runs, since both verification steps read the
            // phone from it.
            account = new Account();
            try {
                // A database open failure is swallowed, so the screen still loads.
                db = new EcommerceDatabase(this);
                db.open();
            } catch (Exception e) {
            }
            // Any exception from here to the toggles is printed and leaves the later setup partly
            // done. Listeners attached after this try still need opneLogin and btnCodeVerification
            // to be set.
            initViews();
            scrollCreateAccount.setVisibility(View.VISIBLE);
            passwordInput.setHint("كلمة السر");
            rePasswordInput.setHint("تاكيد كلمة السر");

            rePasswordInput.setHintTextColor(getResources().getColor(R.color.backAPPsecond));
            passwordInput.setHintTextColor(getResources().getColor(R.color.backAPPsecond));
            imgChangPassword = (ImageView) findViewById(R.id.imgchangPassword);
            // Toggles the password field between hidden and visible text types and swaps the eye
            // icon, using isPasswordVisible as the current state.
            imgChangPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPasswordVisible) {
                        isPasswordVisible = false;
                        imgChangPassword.setBackground(OpenAccountActivity.this.getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        isPasswordVisible = true;
                        imgChangPassword.setBackground(OpenAccountActivity.this.getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                }
            });
            noteLabel.setHint(" ادخل رقم التاكيد  للتحقق من ملكيتك لرقم الموبايل وبعد التحقق يتم فتح  حساب  ب" + getString(R.string.app_name));
            imgRePassword = (ImageView) findViewById(R.id.imgRePassword);
            // Same toggle for the confirm field, with its own flag, so the two fields switch
            // independently.
            imgRePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRePasswordVisible) {
                        isRePasswordVisible = false;
                        imgRePassword.setBackground(OpenAccountActivity.this.getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
                        rePasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        isRePasswordVisible = true;
                        imgRePassword.setBackground(OpenAccountActivity.this.getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
                        rePasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opens the login screen without finishing this one, so back returns here.
        opneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenAccountActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        // The code button only becomes visible after the phone check succeeds. It sends the typed
        // code for the phone stored in account.
        btnCodeVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = verificationCodeInput.getText().toString();
                // An empty code stops here with a toast, and no dialog or request follows.
                if (TextUtils.isEmpty(code)) {
                    MessageUtils.showToast(OpenAccountActivity.this, "يرجى كتابة رمز التحقق أولاً");
                    return;
                }
                if (progressDialog instanceof ProgressDialog) {
                    progressDialog.setTitle("كود التحقق");
                    progressDialog.setMessage("يرجى الانتظار ، بينما نتحقق من الرمز ...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }

                // If the activation succeeds, the code layout is hidden and registration starts,
                // reusing the same dialog for the server request.
                verificationHelper.sendActivationCode(String.valueOf(account.getPhone()), code, getApplicationContext(), progressDialog, OpenAccountActivity.this, new ActivationCallback() {
                    @Override
                    public void onSuccess() {
                        OpenAccountActivity.confirmNumberLayout.setVisibility(View.GONE);
                        registerUser();
                    }
                });
            }
        });

            }
}
