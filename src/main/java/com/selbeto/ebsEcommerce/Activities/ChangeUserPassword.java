/*
 * Lets a signed-in user change their password. onCreate wires three password fields, a show/hide
 * toggle for each field, and a submit button. A tap on the button copies the three texts into
 * fields and checks connectivity, blank fields, a minimum length of four and that the new and
 * confirm values match. It then calls changePassword, which shows a progress dialog and posts the
 * session ID, user ID and encrypted old and new passwords through Retrofit. On success the screen
 * closes; other replies show a message. The oldPassword and newPassword fields are shared state:
 * the click handler must fill them before changePassword reads them.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.EditTextUtils;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.NoConnectionDialog;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.been.Account;
import com.selbeto.ebsEcommerce.been.ResultChangeUserPass;

import com.google.gson.JsonObject;
import io.github.muddz.styleabletoast.StyleableToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import shared.prefs.store.PrefsHelper;

public class ChangeUserPassword extends AppCompatActivity {
    EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    /**
     * Snapshots of the inputs, taken on each submit tap; changePassword reads oldPassword and
     * newPassword from here rather than from the views.
     */
    String oldPassword, newPassword, confirmPassword;
    ImageView oldPasswordToggle, confirmPasswordToggle, newPasswordToggle;
    /**
     * Toggle flags, one per field, all starting false. Each tap flips one flag and picks the icon
     * and input type from its previous value.
     */
    boolean oldPasswordVisible = false;
    boolean confirmPasswordVisible = false;
    boolean newPasswordVisible = false;
    ProgressDialog progressDialog;
    public Button changePasswordButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_password);
        // Created before the try, so changePassword and hideProgressDialog have a dialog even if
        // later setup throws.
        progressDialog = new ProgressDialog(this);
        // All view lookups and listener wiring share one try. If any step throws, for example
        // hide() on a null action bar, the closing catch only prints the trace and every later
        // step is skipped.
        try {
            getSupportActionBar().hide();
            changePasswordButton = findViewById(R.id.btnChangePassword);
            oldPasswordInput = findViewById(R.id.txtOldpassword);
            newPasswordInput = findViewById(R.id.txtnewpassword);
            confirmPasswordInput = findViewById(R.id.confirmpassword);

            oldPasswordInput.setHintTextColor(getResources().getColor(R.color.backAPPsecond));
            oldPasswordInput.setHint("كلمة السر القديم");
            newPasswordInput.setHintTextColor(getResources().getColor(R.color.backAPPsecond));
            newPasswordInput.setHint("كلمة السر الجديد");
            confirmPasswordInput.setHintTextColor(getResources().getColor(R.color.backAPPsecond));
            confirmPasswordInput.setHint("تاكيد كلمة السر الجديد");


            oldPasswordToggle = findViewById(R.id.imgchangOldpassword);
            oldPasswordToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the flag true, a tap sets it false, shows the visibility icon and
                    // switches to the visible-password variation. Otherwise it sets the flag true,
                    // shows the visibility-off icon and masks the text. The first tap takes the
                    // else branch because the flag starts false.
                    if (oldPasswordVisible) {
                        oldPasswordVisible = false;
                        oldPasswordToggle.setBackground(getResources().getDrawable(R.drawable.ic_visibility_black_24dp));

                        oldPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        oldPasswordVisible = true;
                        oldPasswordToggle.setBackground(getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));

                        oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
            });

            newPasswordToggle = findViewById(R.id.imgChangNewpassword);
            newPasswordToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flip as the old-password toggle, using the new-password field and its
                    // own flag.
                    if (newPasswordVisible) {
                        newPasswordVisible = false;
                        newPasswordToggle.setBackground(getResources().getDrawable(R.drawable.ic_visibility_black_24dp));

                        newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        newPasswordVisible = true;
                        newPasswordToggle.setBackground(getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));

                        newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
            });
            confirmPasswordToggle = findViewById(R.id.imgConfirmpassword);

            confirmPasswordToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flip again, for the confirm field and its flag.
                    if (confirmPasswordVisible) {
                        confirmPasswordVisible = false;
                        confirmPasswordToggle.setBackground(getResources().getDrawable(R.drawable.ic_visibility_black_24dp));

                        confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        confirmPasswordVisible = true;
                        confirmPasswordToggle.setBackground(getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));

                        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
            });

            changePasswordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // All three inputs are read before any check, so changePassword, which
                        // runs after validation, sees the values from this tap.
                        oldPassword = oldPasswordInput.getText().toString();
                        newPassword = newPasswordInput.getText().toString();
                        confirmPassword = confirmPasswordInput.getText().toString();


                        // Checks run in a fixed order and stop at the first failure: connectivity,
                        // then each field for emptiness in screen order, then length, then match.
                        // Each failure shows a toast, and the field checks also focus the field to
                        // fix.
                        if (NetworkUtils.isConnected(getBaseContext())) {
                            if (EditTextUtils.isEmpty(oldPasswordInput)) {
                                StyleableToast.makeText(getBaseContext(), "الرجاء ادخل كلمة المرور القديمة", Toast.LENGTH_SHORT, R.style.myToast).show();
                                oldPasswordInput.requestFocus();
                            } else if (EditTextUtils.isEmpty(newPasswordInput)) {
                                StyleableToast.makeText(getBaseContext(), "الرجاء ادخل كلمة المرور الجديدة", Toast.LENGTH_SHORT, R.style.myToast).show();
                                newPasswordInput.requestFocus();
                            } else if (EditTextUtils.isEmpty(confirmPasswordInput)) {
                                StyleableToast.makeText(getBaseContext(), "الرجاءادخل تأكيد كلمة المرور", Toast.LENGTH_SHORT, R.style.myToast).show();
                                confirmPasswordInput.requestFocus();
                            } else if (newPassword.length() < 4) {
                                StyleableToast.makeText(getBaseContext(), "كلمة المرور يجب ان تكون اكثر من 3 احرف", Toast.LENGTH_SHORT, R.style.myToast).show();
                                newPasswordInput.requestFocus();
                            } else {
                                // String.equals is exact and case-sensitive, so "Pass1" and
                                // "pass1" count as a mismatch and no request is sent.
                                if (newPassword.equals(confirmPassword)) {
                                    int accountID = PrefsHelper.getInstance(ChangeUserPassword.this).get(PreferenceKeys.userId);
                                    Account account = new Account();
                                    account.setID(accountID);
                                    changePassword(account);
                                } else {
                                    StyleableToast.makeText(getBaseContext(), "كلمة المرور غير متطابقتان !", Toast.LENGTH_SHORT, R.style.myToast).show();
                                    newPasswordInput.requestFocus();
                                }
                            }

                        } else {
                            StyleableToast.makeText(getBaseContext(), "الرجاء الأتصال بالانترنت", Toast.LENGTH_SHORT, R.style.myToast).show();

                        }

                    } catch (Exception e) {
                        // Any exception thrown during the checks or the request setup is shown to
                        // the user with its message and printed.
                        Toast.makeText(getBaseContext(), "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void changePassword(Account account) {
        // The dialog opens before the request is built, so each reply path has to reach
        // hideProgressDialog to close it.
        progressDialog.setTitle("جاري تعديل كلمة السر");
        progressDialog.setMessage("الرجاء الانتظار...");
        progressDialog.show();
        try {
            JsonObject jsonBody = new JsonObject();
            try {
                // The body carries the stored session ID and user ID, plus both passwords passed
                // through Encrypted.encrypt. The plain values come from the fields that the click
                // handler set.
                jsonBody.addProperty("SessionID", PrefsHelper.getInstance(this).get(PreferenceKeys.sessionId));
                jsonBody.addProperty("ClientID", PrefsHelper.getInstance(this).get(PreferenceKeys.userId));
                jsonBody.addProperty("OldPassword", Encrypted.encrypt(oldPassword));
                jsonBody.addProperty("NewPassword", Encrypted.encrypt(newPassword));

            } catch (Exception e) {
            }
            // enqueue sends the call off the main thread and returns at once. Retrofit on Android
            // delivers onResponse and onFailure back on the main thread, so those callbacks can
            // touch the dialog and show toasts.
            Call<ResultChangeUserPass> call = RetrofitClient.createService().changeUserPass(jsonBody);

            call.enqueue(new Callback<ResultChangeUserPass>() {
                @Override
                public void onResponse(Call<ResultChangeUserPass> call, Response<ResultChangeUserPass> response) {
                    // A reply that is unsuccessful or has no body closes the dialog and shows the
                    // connection error, as a failure does.
                    if (response.isSuccessful() && response.body() != null) {
                        hideProgressDialog();
                        try {
                            try {
                                // The reply is matched by substring on the body's toString. "OK"
                                // is tested first, so a body containing both strings counts as
                                // success. A body matching neither shows nothing, and the finally
                                // block still closes the dialog.
                                if (response.body().toString().contains("OK")) {
                                    StyleableToast.makeText(getBaseContext(), "تم تعديل كلمة السر بنجاج", Toast.LENGTH_SHORT, R.style.myToast).show();
                                    // Only the success branch finishes the activity; for any other
                                    // reply the user stays on the form.
                                    finish();
                                } else if (response.body().toString().contains("Invalid Old Password")) {
                                    StyleableToast.makeText(getBaseContext(), getString(R.string.ErorrOldPassword), Toast.LENGTH_SHORT, R.style.myToast).show();
                                    progressDialog.dismiss();
                                }

                            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException error) {
                                Log.d("ChangeUserPassword", "onResponse: " + error.toString());
                            } catch (IllegalStateException error) {
                                Log.d("ChangeUserPassword", "onResponse() returned: " + error.toString());
                            } catch (Exception e) {
                                Log.d("ChangeUserPassword", e.toString());
                                e.printStackTrace();

                            }
                        } finally {
                            // Runs on every path through the body handling, so the dialog closes
                            // even when no branch matched or an exception was caught.
                            hideProgressDialog();
                        }

                    } else {
                        hideProgressDialog();
                        new NoConnectionDialog().show(ChangeUserPassword.this, getString(R.string.errorConnectServer));
                    }


                }

                @Override
                public void onFailure(Call<ResultChangeUserPass> call, Throwable t) {
                    // Network and conversion failures arrive here. The throwable is logged and the
                    // same server-error dialog as for an unsuccessful reply is shown.
                    Log.i("retrofit2", t.toString());
                    try {
                        hideProgressDialog();
                        NoConnectionDialog dialog = new NoConnectionDialog();
                        dialog.show(ChangeUserPassword.this, getString(R.string.errorConnectServer));
                    } catch (Exception e) {
                        // Tags the log entry with this class name and a line number taken from the
                        // current thread's stack trace.
                        String SourceCode = getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber();
                        Log.i("Exception", SourceCode + "   " + e.toString());
                        e.printStackTrace();
                    }
                }

            });
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException | IllegalStateException error) {
            // ignored
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SessionID", PrefsHelper.getInstance(this).get(PreferenceKeys.sessionId));
            jsonObject.put("ClientID", PrefsHelper.getInstance(this).get(PreferenceKeys.userId));
            jsonObject.put("OldPassword", Encrypted.encrypt(oldPassword));
            jsonObject.put("NewPassword", Encrypted.encrypt(newPassword));
        } catch (JSONException e) {
        }


    }

    private void hideProgressDialog() {
        // instanceof is false for null, so this dismisses only an existing dialog and otherwise
        // does nothing; the success path calls it more than once.
        if (progressDialog instanceof ProgressDialog) {
            progressDialog.dismiss();
        }
    }

}
