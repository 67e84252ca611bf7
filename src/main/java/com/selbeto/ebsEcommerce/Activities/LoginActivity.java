/*
 * Runs the login screen. onCreate opens the local database, binds the widgets and calls
 * routeStartScreen, which may leave at once for the main screen or the privacy policy. The
 * password path runs login button, then validateInput, then performLogin, then LoginHelper.login,
 * and its success callback opens MainActivity. The fingerprint path shows its button only when the
 * device, a stored tblAccount row and a saved phone number allow it. On a successful scan it
 * rebuilds the account row from preferences before opening MainActivity. The db opened in onCreate
 * and the rememberChecked flag kept by the checkbox listener are shared by both paths.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.LoginHelper;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.callbacks.ActivationCallback;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;

import io.github.muddz.styleabletoast.StyleableToast;

import java.util.concurrent.Executor;

import shared.prefs.store.PrefsHelper;

public class LoginActivity extends AppCompatActivity {


    Button loginButton;
    /**
     * Starts false, so the field starts masked; only the toggle listener flips it, and it is not
     * kept across recreation.
     */
    boolean passwordVisible = false;
    String password;
    String phone;
    TextView openRegister;
    EditText phoneInput,passwordInput;
    ImageView togglePassword;
    /**
     * Mirrors the checkbox through its listener and is reset to false in onCreate; both login
     * paths persist it as PreferenceKeys.isRemember.
     */
    private boolean rememberChecked = false;
    /**
     * Created in onCreate, shown by performLogin and passed to LoginHelper along with the
     * credentials.
     */
    ProgressDialog progressDialog;
    private CheckBox rememberCheckBox;
    /**
     * Opened in onCreate before routeStartScreen, because hasAccount and accountExists query it;
     * the fingerprint success callback also inserts into it.
     */
    EcommerceDatabase db;
    /**
     * Filled by validateInput; performLogin uses phoneNumber, but reads the password again
     * straight from the input field.
     */
    String phoneNumber, passwordText;
    ImageButton btnLoginWithFingerPrint; // زر تسجيل الدخول بالبصمة

    private Executor executor;                  // مكوّن تنفيذ كود البايومتركس
    private BiometricPrompt biometricPrompt;    // مكوّن طلب المصادقة (تسجيل الدخول)
    /**
     * Assigned in onCreate inside a try block, so it keeps null if building the prompt info
     * throws.
     */
    private BiometricPrompt.PromptInfo promptInfo;
    /**
     * Precondition: validateInput has just set phoneNumber. The dialog is shown before the call so
     * it is visible while LoginHelper works, and the navigation runs only inside onSuccess.
     */
    private void performLogin() {

        progressDialog.setTitle("جاري تسجيل الدخول");
        progressDialog.setMessage("الرجاء الانتظار...");
        progressDialog.show();

        new LoginHelper(this).login(passwordInput.getText().toString(), phoneNumber, progressDialog, this,
                new ActivationCallback() {
                    @Override
                    public void onSuccess() {



                        try {

                            // The listener keeps rememberChecked equal to the checkbox, so this
                            // branch always stores true; an unchecked box leaves any earlier
                            // stored value untouched.
                            if (rememberCheckBox.isChecked()) {
                                PrefsHelper.getInstance(getApplicationContext()).putBoolean(PreferenceKeys.isRemember,
                                        rememberChecked);
                            }

                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            overridePendingTransition(0, 0);
                            // With CLEAR_TOP and the finish() call below, the login screen does
                            // not stay under MainActivity on the back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("isCheckUser", true);
                            startActivity(intent);
                            finish();

                        }catch (NullPointerException e){}
                    }
                });
    }

    /**
     * Bind all UI widgets.
     */
    private void bindViews() {

        phoneInput = findViewById(R.id.reg_phone_et);
        passwordInput = findViewById(R.id.reg_password);
        loginButton = findViewById(R.id.btnLogin);
        openRegister = findViewById(R.id.open_register);
        togglePassword = findViewById(R.id.changPassword);
        rememberCheckBox = findViewById(R.id.CheckBoxRemmber);
        btnLoginWithFingerPrint = findViewById(R.id.biometric_login);

    }

    /**
     * Route user based on saved preferences.
     *
     * @return always {@code false}.
     */
    private boolean routeStartScreen() {
        // Auto-login needs both the remembered flag and at least one tblAccount row; for example,
        // remembered true with an empty table falls through to the privacy check.
        boolean isRemembered = PrefsHelper.getInstance(getApplicationContext()).getBoolean(PreferenceKeys.isRemember, false);
        boolean hasSavedAccount = hasAccount();
        if (isRemembered && hasSavedAccount) {
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            overridePendingTransition(0, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaces rather than adds, so the intent ends up with only
            // NEW_TASK|CLEAR_TASK, which starts MainActivity in a fresh task and clears this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return false;
        }

        // Reached only when auto-login did not happen; until the privacy flag is stored, every
        // launch is sent to PrivacyPolicy with the first-open extra.
        if (!PrefsHelper.getInstance(getApplicationContext()).getBoolean(PreferenceKeys.isAcceptPrivacy, false)) {
            Intent intent = new Intent(getBaseContext(), PrivacyPolicy.class);
            overridePendingTransition(0, 0);
            intent.putExtra("isOpenFristApplaction", true);
            startActivity(intent);
            finish();
            return false;
        }
        // onCreate ignores the result, and finish() does not stop onCreate, so the widgets are
        // still set up after a redirect.
        return false;
    }


    // التحقق من توفر البصمة (لا تظهر البصمة لو غير متوفرة)
    private boolean isFingerprintAvailable() {
        // On API 23 and up, availability means the USE_FINGERPRINT permission is granted and the
        // hardware is detected; enrollment is tested only in the older-API branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) !=
                    PackageManager.PERMISSION_GRANTED)||
                    !getSystemService(FingerprintManager.class).isHardwareDetected()) {
                return false;
            }
        } else {
            if(!androidx.core.hardware.fingerprint.FingerprintManagerCompat.from(this).isHardwareDetected() ||
                    !androidx.core.hardware.fingerprint.FingerprintManagerCompat.from(this).hasEnrolledFingerprints()) {
                return false;
            }
        }
        return true;
    }


    /***

     * @return {@code true} if account is available ,  {@code false}
     *         if not account saved .
     */
    public boolean hasAccount() {

        boolean found = false;

        try {

            // Any row at all counts as a saved account; the row contents are not read.
            Cursor c = db.rawCursor("select * from tblAccount");

            if (c.getCount() > 0) {
                found = true;
            }
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            MessageUtils.showToast(this,"Main===" + e.getMessage());
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException ex) {
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            MessageUtils.showToast(this,e.getMessage());
        }
        return found;
    }

    /***
     *
     * @return boolean ,  {@code true} if account is available, {@code false}
     *         if not account saved or the lookup failed .
     */
    public boolean accountExists() {

        boolean found = false;

        try {
            // Same query as hasAccount, but with one catch-all whose toast carries a "Login "
            // prefix; onCreate uses it to decide whether to show the fingerprint button.
            final Cursor c = db.rawCursor("select * from  tblAccount");

            if (c.getCount() > 0) {
                found = true;
            }
        } catch (Exception e1) {
            MessageUtils.showToast(getApplicationContext(),"Login " + e1.getMessage());
            e1.printStackTrace();
            found = false;
        }
        return found;
    }
    /**
     * Validates the phone and password inputs, then performs the login.
     */
    public void validateInput() {
        // The text is not trimmed, so input made only of spaces passes the emptiness checks below.
        phoneNumber = phoneInput.getText().toString();
        passwordText = passwordInput.getText().toString();

        // Phone is checked first, so when both fields are empty only the phone toast appears and
        // the phone field takes focus.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneInput.requestFocus();
            StyleableToast.makeText(getBaseContext(), "من فضلك ادخل  رقم التلفون ", Toast.LENGTH_SHORT, R.style.myToast).show();
        } else if (TextUtils.isEmpty(passwordText)) {
            StyleableToast.makeText(getBaseContext(), "من فضلك ادخل كلمة المرور ", Toast.LENGTH_SHORT, R.style.myToast).show();

            passwordInput.requestFocus();
        } else {
            performLogin();
        }
    }
    /**
     * Open the forgot-password activity.
     */
    public void forgetPassword(View view) {
        // The login screen is not finished, so Back from the forgot-password screen returns here.
        Intent intent = new Intent(getApplicationContext(), ForgetPassword.class);
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Open the change-device activity.
     */
    public void imgViewChangeDevice(View view) {

        startActivity(new Intent(getApplicationContext(), ChangeDevice.class));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The dialog and the opened database must exist before routeStartScreen and performLogin
        // use them.
        progressDialog = new ProgressDialog(this);
        db = new EcommerceDatabase(this);

        db.open();
        getSupportActionBar().hide();

        rememberChecked = false;

        bindViews();

        // This may start another activity and call finish(), but setup below still runs on this
        // instance.
        routeStartScreen();

        // Keep the checkbox value in sync with local state.
        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rememberChecked = b;
            }
        });


        phoneInput.requestFocus();

        // Toggle password visibility between masked and clear text.
        togglePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips passwordVisible, and the icon and input type change together: the
                // field shows the password exactly while passwordVisible is true.
                if (passwordVisible) {
                    passwordVisible = false;
                    togglePassword.setBackground(getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                } else {
                    passwordVisible = true;
                    togglePassword.setBackground(getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These trimmed copies are stored here, while validateInput reads the fields again
                // untrimmed.
                password = passwordInput.getText().toString().trim();
                phone = phoneInput.getText().toString();
                validateInput();

            }
        });
        openRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(LoginActivity.this, OpenAccountActivity.class);
                LoginActivity.this.overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                LoginActivity.this.startActivity(mainIntent);
            }
        });

        // إعداد الكيان executor بمكونات تنفيذية
        executor = androidx.core.content.ContextCompat.getMainExecutor(this);

        biometricPrompt = new BiometricPrompt(this, executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) { // في حالة وجود خطأ

                        super.onAuthenticationError(errorCode, errString);
                        // This also fires when the user presses the "لا" negative button or
                        // cancels, since BiometricPrompt reports those as errors.
                        MessageUtils.showToast(getApplicationContext(),"Authentication error: " + errString);

                    }

                    @Override
                    public void onAuthenticationFailed() { // فشل في التحقق
                        // Called for a single unrecognized finger; the prompt stays open for
                        // another try.
                        super.onAuthenticationFailed();
                        Toast.makeText(getApplicationContext(),"فشل في التحقق البصمة", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) { // نجاح التحقق (تسجيل الدخول)
                        super.onAuthenticationSucceeded(result);

                        // Stored values are read as ints defaulting to 0. The row is rebuilt only
                        // when phone > 0, userId > 0 and the name has at least two characters; for
                        // example, a saved name "A" skips the insert, but navigation still
                        // proceeds.
                        int phoneNumber  = PrefsHelper.getInstance(getApplicationContext()).getInt(PreferenceKeys.phoneNumber,0);
                        int userId  = PrefsHelper.getInstance(getApplicationContext()).getInt(PreferenceKeys.userId,0);
                        String preUserName  = PrefsHelper.getInstance(getApplicationContext()).getString(PreferenceKeys.userName,"");


                        // إضافة الحساب من البيانات المحفوظة
                        if (phoneNumber > 0 && userId > 0 && preUserName.length() > 1)
                            db.insertAccount(userId, userId, preUserName, String.valueOf(phoneNumber), "", "", "" );


                        // Unlike the password path, this stores rememberChecked whatever its
                        // value, so an unchecked box writes false.
                        PrefsHelper.getInstance(getApplicationContext()).putBoolean(PreferenceKeys.isRemember, rememberChecked);
                        // No clear flags are set here; only finish() removes the login screen.
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        overridePendingTransition(0, 0);
                        intent.putExtra("isCheckUser", true);
                        startActivity(intent);
                        finish();
                        MessageUtils.showToast(getApplicationContext(), "تم تسجيل الدخول بنجاح ");


                    }
                });

        try {
            // The negative button text is set before build(), which the biometric library requires
            // when device credentials are not allowed.
            BiometricPrompt.PromptInfo.Builder promptInfoBuilder = new BiometricPrompt.PromptInfo.Builder();
            promptInfoBuilder.setTitle("تسجيل الدخوال ");
            promptInfoBuilder.setSubtitle("تسجيل الدخول باستخدم");
            promptInfoBuilder.setNegativeButtonText("لا");

            promptInfo = promptInfoBuilder.build();

        } catch (Exception e) {
        }


        // Hidden first, so it stays hidden on devices below API 23 or without the fingerprint
        // feature.
        btnLoginWithFingerPrint.setVisibility(View.GONE); // إخفاء الزر ( الدخول بالبصمة ) افتراضيًا
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {

            // التحقق من توفر البصمة ووجود حساب سابق
            boolean findAccount = accountExists() && isFingerprintAvailable();
            // This local shadows the phoneNumber field and reads the phone saved in preferences,
            // not the input box.
            int phoneNumber  = PrefsHelper.getInstance(getApplicationContext()).getInt(PreferenceKeys.phoneNumber,0);

            // All three must hold: for example, a stored account row and available hardware but a
            // saved phone of 0 keep the button hidden.
            if (findAccount
                    && phoneNumber > 0)
                btnLoginWithFingerPrint.setVisibility(View.VISIBLE);// إظهار زر (الدخول بالبصمة)

            // عند الضغط على زر الدخول بالبصمة
            btnLoginWithFingerPrint.setOnClickListener(view -> {
                // Uses the promptInfo built above; the result arrives on the callbacks registered
                // with biometricPrompt.
                biometricPrompt.authenticate(promptInfo); // إظهار نافذة التحقق بالبصمة
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Adds nothing to the saved bundle, so passwordVisible and rememberChecked are not restored
     * here after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }



}
