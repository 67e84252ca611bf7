/*
 * Lets the user edit their stored name and phone number and change a profile picture. On setup,
 * loadAccount reads the first account row from the local database into string fields and fills the
 * edit boxes. The save button validates the input, builds an Account and posts the name and phone,
 * with session and client IDs from preferences, to a remote service. Only when the response text
 * signals success does saveAccount write the name and phone to preferences and the local row; the
 * screen then closes. The image picker opens a content chooser, and onActivityResult stores and
 * displays the chosen bitmap.
 */
package com.selbeto.ebsEcommerce.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.selbeto.ebsEcommerce.Extra.ProfileImageHelper;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.ValidationUtils;
import com.selbeto.ebsEcommerce.Extra.NoConnectionDialog;
import com.selbeto.ebsEcommerce.Extra.Constants;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Account;
import com.selbeto.ebsEcommerce.been.ResultChangeUserInfo;
import com.selbeto.ebsEcommerce.core.SimpleToolbar;
import com.selbeto.ebsEcommerce.core.BaseActivity;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.binding.AddCustomerBaseBinding;

import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.Response;
import shared.prefs.store.PrefsHelper;

public class AccountInfoActivity extends BaseActivity<AddCustomerBaseBinding> {
    /**
     * Filled by loadAccount. customerName and phone are then overwritten from the edit boxes on
     * each save click, and saveAccount persists those values.
     */
    String customerNumber, customerName, phone, email, password;
    Account account;
    EcommerceDatabase dbHelper;
    /**
     * The activity itself, used as the Context for preferences, toasts and the no-connection
     * dialog.
     */
    final Context context = this;
    private SimpleToolbar toolbar;
    /**
     * Created at the start of onBindingReady and shown for the length of the update request.
     * hideProgress dismisses it.
     */
    ProgressDialog progressDialog;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_info;
    }
    @Override
    public void onBindingReady() {
        progressDialog=new ProgressDialog(this);
        // The support action bar is hidden while the custom toolbar is set up, and is shown again
        // after the account has loaded.
        getSupportActionBar().hide();
        toolbar = getBinding().toolbar;
        setupToolbar(toolbar, getString(R.string.updateUser), 0);
        toolbar.setBtnBackClickListener(v -> {
            finish();
        });
        try {
            // Caches the client ID from preferences in the shared AppState, or 0 when none is
            // stored. A failure here is only logged, so setup continues.
            AppState.userId = PrefsHelper.getInstance(context).getInt(Constants.CLIENT_ID_KEY, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            account = new Account();
            dbHelper = new EcommerceDatabase(this);
            dbHelper.open();
            // If tblAccount has no rows, reading the cursor throws an IndexOutOfBoundsException.
            // It is caught at the bottom of this method, before the save button gets its listener.
            loadAccount();

            getBinding().saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so saveAccount later stores what the user typed. Here
                    // phone keeps any surrounding spaces, while the Account gets the trimmed
                    // value.
                    customerName = getBinding().editCustomerName.getText().toString();
                    phone = getBinding().editPhoneNumber.getText().toString();

                    // The checks run in order and stop at the first failure: empty name, then
                    // empty phone, then phone length per ValidationUtils. The failing field gets
                    // an error and focus, and no request is sent.
                    if (isEmpty(getBinding().editCustomerName)) {
                        getBinding().editCustomerName.setError("الرجاء ادخل الاسم");
                        getBinding().editCustomerName.requestFocus();
                    } else if (isEmpty(getBinding().editPhoneNumber)) {
                        getBinding().editPhoneNumber.setError("الرجاء ادخل رقم التلفون ");
                        getBinding().editPhoneNumber.requestFocus();
                    } else if (!ValidationUtils.isValidPhoneLength(getBinding().editPhoneNumber.getText())) {
                        getBinding().editPhoneNumber.setError("ادخل الرقم بشكل صحيح");
                        getBinding().editPhoneNumber.requestFocus();
                    } else {
                        try {
                            // customerNumber comes from loadAccount. If it is null or not a whole
                            // number, parseInt throws NumberFormatException, which the handler
                            // below turns into a toast, and no update is sent.
                            account.setID(Integer.parseInt(customerNumber));
                            account.setAccountName(customerName);
                            account.setAddress("");
                            account.setPhone(getBinding().editPhoneNumber.getText().toString().trim());
                            // Email and password are carried over unchanged from the stored row.
                            // Only the name and phone reach the server.
                            account.setEmail(email);
                            account.setPassword(password);
                            updateAccount(account);
                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                            System.out.println("NullPointerException thrown!");
                        } catch (IllegalStateException ise) {
                        } catch (NumberFormatException nfe) {
                            MessageUtils.showToast(getApplicationContext(), "خطاء برقم التلفون");
                        } catch (RuntimeException re) {
                            re.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            System.out.println("NullPointerException thrown!");
        }
        catch (IllegalStateException ise) {
        }
        catch (RuntimeException re) {
            re.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        getSupportActionBar().show();

        // Load and display the current profile image
        ProfileImageHelper.loadProfileImage(getBinding().imagePicker);

        // Set up the image picker functionality
        getBinding().imagePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");  // Set type to pick only images
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
            }
        });
    }

    /**
     * Whitespace-only input counts as empty, because the text is trimmed before its length is
     * checked.
     */
    private boolean isEmpty(EditText editText) {
        if (editText.getText().toString().trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }
    void loadAccount() {
        Cursor cursor;
        String id;
        Log.e("cart", "after enable");
        // Only the first row is read, so the table is treated as holding one account.
        cursor = dbHelper.rawCursor("select * from  tblAccount");
        cursor.moveToFirst();
        id = cursor.getString(cursor.getColumnIndex("_id"));
        customerNumber = cursor.getString(cursor.getColumnIndex("CustomerNumber"));
        customerName = cursor.getString(cursor.getColumnIndex("CustomerName"));
        phone = cursor.getString(cursor.getColumnIndex("PhoneNumber"));
        email = cursor.getString(cursor.getColumnIndex("Email"));
        String address = cursor.getString(cursor.getColumnIndex("Address"));
        password = cursor.getString(cursor.getColumnIndex("Password"));
        // The needed values were already copied into fields, so the cursor can be closed before
        // the views are filled.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        getBinding().editCustomerName.setText(customerName);
        getBinding().editPhoneNumber.setText(phone);
        Log.e("cart", "after set text");
    }

    /**
     * Shows the progress dialog, builds a JSON body and enqueues an asynchronous request. The
     * callbacks run later, so the dialog stays up until one of them dismisses it.
     */
    private void updateAccount(final Account account) {
        try {
            progressDialog.setTitle("Update Account");
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            JsonObject postParam = new JsonObject();
            try {
                // SessionID and ClientID default to 0 when preferences hold none. If building the
                // body fails partway, the partial body is still sent.
                postParam.addProperty("SessionID", PrefsHelper.getInstance(context).getInt(Constants.SESSION_ID_KEY, 0));
                postParam.addProperty("ClientID", PrefsHelper.getInstance(context).getInt(Constants.CLIENT_ID_KEY, 0));
                postParam.addProperty("FullName", account.getAccountName());
                // String.valueOf makes the phone a JSON string.
                postParam.addProperty("PhoneNumber", String.valueOf(account.getPhone()));
                Log.i("postParam", postParam.toString());
            } catch (Exception e) {

            }
            try {
                retrofit2.Call<ResultChangeUserInfo> call = com.selbeto.ebsEcommerce.network.RetrofitClient.createService().changeUserInfo(postParam);
                call.enqueue(new retrofit2.Callback<ResultChangeUserInfo>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResultChangeUserInfo> call, Response<ResultChangeUserInfo> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            final String s = response.body().toString();
                            Log.i("retrofitUserInfo", s);
                            try {

                                // Success is decided by searching the body's toString text. A text
                                // containing both OK and true, such as Status=OK, Success=true,
                                // passes. Any other text shows the NoEdit message and keeps the
                                // screen open.
                                if (s.contains("OK") && s.contains("true")) {
                                    // The local copy changes only after the server accepts the
                                    // update. The screen then closes through onBackPressed.
                                    saveAccount();
                                    hideProgress();
                                    AccountInfoActivity.this.onBackPressed();

                                } else {
                                    MessageUtils.showToast(getApplicationContext(),getResources().getString(R.string.NoEdit));
                                    hideProgress();
                                }
                            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                                Log.i("retrofitItem1", e.toString());
                            } catch (IllegalStateException ise) {
                            } catch (Exception e) {
                                Log.i("retrofitItem1", e.toString());
                                e.printStackTrace();
                            } finally {
                                // Runs on every path through the try, so an exception while saving
                                // still removes the dialog.
                                hideProgress();
                            }
                        } else {
                            // Covers HTTP error codes and empty bodies. Nothing is saved locally.
                            hideProgress();
                            MessageUtils.showToast(getApplicationContext(), getResources().getString(R.string.NoEdit));
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResultChangeUserInfo> call, Throwable t) {
                        // Network or parsing failure. The dialog is dismissed and a no-connection
                        // message is shown over this activity.
                        Log.i("retrofit2", t.toString());
                        hideProgress();
                        NoConnectionDialog noConnectionDialog = new NoConnectionDialog();
                        // context is this activity, so the dialog is shown on it.
                        if (context instanceof AccountInfoActivity) {
                            noConnectionDialog.show((AccountInfoActivity) context, context.getString(R.string.errorConnectServer));
                        }
                    }
                });
            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                System.out.println("NullPointerException thrown!");
            }
            catch (IllegalStateException ise) {
            }
            catch (RuntimeException re) {
                re.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            System.out.println("NullPointerException thrown!");
        }
        catch (IllegalStateException ise) {
        }
        catch (RuntimeException re) {
            re.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideProgress() {

        // The check is false only while progressDialog is null, which guards calls made before
        // onBindingReady creates it.
        if (progressDialog instanceof ProgressDialog) {
            progressDialog.dismiss();
        }
    }

    void saveAccount() {
        PrefsHelper.getInstance(context).putString(Constants.CLIENT_NAME_KEY, customerName);
        PrefsHelper.getInstance(context).putString(PreferenceKeys.phoneNumber, phone);
        // The row is keyed by the client ID from preferences as a string, for example 42 becomes
        // "42", or "0" when none is stored. Address is written empty, matching the blank address
        // set on the Account.
        boolean updated = dbHelper.updateAccount("" + PrefsHelper.getInstance(context).getInt(Constants.CLIENT_ID_KEY, 0), customerName, phone, email, password, "");
        if (updated) {
            try {
                MessageUtils.showToast(context, "تم تعديل البيانات بنجاح");
                hideProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The button label is changed only when the database update reports success.
            getBinding().saveButton.setText("تعديل البيانات");
        }
    }
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        try {
            // Only a result for request code 1 with RESULT_OK and data is handled. A cancelled
            // pick returns RESULT_CANCELED and changes nothing.
            if (reqCode == 1 && resCode == RESULT_OK && data != null) {
                try {
                    Bitmap bitmap = null;
                    // Get the image from the image picker
                    bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    // The bitmap is saved through ProfileImageHelper and shown at once, then
                    // reloaded from the helper so the view shows the stored copy.
                    ProfileImageHelper.saveProfileImage(getBaseContext(), bitmap);
                    getBinding().imagePicker.setImageBitmap(bitmap);
                    ProfileImageHelper.loadProfileImage(getBinding().imagePicker);
                    // Writes AppState.userName under the client name key, replacing any name
                    // saveAccount stored there.
                    PrefsHelper.getInstance(context).putString(Constants.CLIENT_NAME_KEY, AppState.userName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // super handles the back navigation and finish ends the activity. The success callback
        // relies on this to close the screen.
        super.onBackPressed();
        finish();
    }
}
