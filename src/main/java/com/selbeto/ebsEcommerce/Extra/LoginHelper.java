/*
 * Logs a user in against the server and records the session. login checks connectivity, builds the
 * request with buildLoginRequest and sends it through Retrofit. The reply is matched against known
 * error texts; otherwise its escaped JSON is unwrapped to read the session ID, client ID and full
 * name. These go to preferences and, through saveAccount, to the local database, followed by the
 * ActivationCallback and a success toast. The given progress dialog is dismissed on the reply,
 * failure and offline paths.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.selbeto.ebsEcommerce.Activities.LoginActivity;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.been.Account;
import com.selbeto.ebsEcommerce.been.ActivationParameters;
import com.selbeto.ebsEcommerce.been.LoginObject;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.callbacks.ActivationCallback;
import com.selbeto.ebsEcommerce.network.RetrofitClient;

import org.json.JSONException;
import org.json.JSONObject;
import shared.prefs.store.PrefsHelper;

public class LoginHelper {

    Context context;
    EcommerceDatabase database;

    /**
     * If creating or opening the database throws, the exception is dropped and database may stay
     * null. A later insert in login then throws NullPointerException after some preferences are
     * already written.
     */
    public LoginHelper(Context context) {
        this.context = context;
        try {
            database = new EcommerceDatabase(context);
            database.open();
        } catch (Exception ex) {

        }
    }

    /**
     * Uses the account name as user name, the password passed through Encrypted.encrypt, and this
     * device's ID plus the phone in an ActivationParameters. All other fields get fixed values,
     * including seven empty PC info strings.
     */
    private LoginObject buildLoginRequest(Account account) {

        String mAndroid_id = AppController.getDeviceId(context);

        LoginObject loginObject = new LoginObject();
        loginObject.setBranchName("");
        loginObject.setPublicKey("");
        loginObject.setClient(true);
        loginObject.setUserName(account.getAccountName());
        loginObject.setPassword(Encrypted.encrypt(account.getPassword()));
        loginObject.setTheYear(2019);
        loginObject.setTheNumber(0);
        loginObject.setUserLangugeID(1);
        loginObject.setPCInfo(new String[]{"", "", "", "", "", "", ""});

        ActivationParameters authParam = new ActivationParameters();
        authParam.setDeviceID(mAndroid_id);
        authParam.setPhoneNumber(account.getPhone() + "");

        loginObject.setAuthParam(authParam);

        String json = new com.google.gson.Gson().toJson(loginObject);
        try {
            JSONObject jsonBody = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return loginObject;

    }

    /**
     * Returns before the server answers, and the outcome arrives on Retrofit's callback.
     * progressDialog must already be showing, and accountName serves as both phone and account
     * name. callback may be null and runs only after a login is saved.
     */
    public void login(final String password, final String accountName, final ProgressDialog progressDialog, final Activity activity, final ActivationCallback callback) {
        try {

            if (NetworkUtils.isNetworkAvailable(context)) {

                Account account = new Account();
                account.setPhone(accountName);
                account.setAccountName(accountName);
                account.setPassword(password);

                // The reply is a raw String, so the checks below work on its text.
                retrofit2.Call<String> call = RetrofitClient.createService().userLogin(buildLoginRequest(account));

                call.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {

                        try {

                            progressDialog.dismiss();

                            // Known failure texts are tested by substring in this order; each
                            // shows a toast and returns, the dialog having been dismissed above. A
                            // null body throws NullPointerException, which the final catches take.
                            if (response.body().toString().contains("Androids Customers Maximum Count Over")) {
                                MessageUtils.showToast(activity, " وصول عدد المستخدمين الى اقصى حد,الرجا التواصل مع " + context.getString(R.string.app_name));
                                return;
                            }

                            if (response.body().toString().contains("Invalid Password")) {
                                MessageUtils.showToast(context, context.getResources().getString(R.string.errorrPassword));
                                return;
                            }

                            if (response.body().contains("الجهاز غير صحيح, الرجاء التاكد من الدخول من نفس الجهاز")) {
                                MessageUtils.showToast(context, "الجهاز غير صحيح, الرجاء التاكد من الدخول من نفس الجهاز");
                                return;
                            }

                            if (response.body().contains("الرجاء التأكد من الرقم المدخل, او قد يكون الحساب غير مسجل")) {
                                MessageUtils.showToast(context, context.getResources().getString(R.string.errorPhoneNumber));
                                return;
                            }
                            // The body is JSON wrapped as a quoted string with escaped quotes.
                            // Removing the backslashes and the quotes around the inner object,
                            // then swapping the leading ResultCode and ResultDescription pair for
                            // a bare brace, leaves an object from which ResultBody can be read.
                            String str = response.body().toString().replace("\\", "").
                                    replace("\"{\"ResultCode\":\"1\"", "{\"ResultCode\":\"1\"").
                                    replace("\"Permissions\":null}}\"", "\"Permissions\":null}}").
                                    replace("{\"ResultCode\":\"1\",\"ResultDescription\":null,","{");

                            // Stays null if str does not parse. getString then throws
                            // NullPointerException, which the JSONException catch does not take,
                            // so the outer catches end the login.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(str);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Success is judged from the original body with backslashes removed,
                            // not from str.
                            if (response.body().replace("\\", "").contains("\"ResultCode\":\"1\"")) {

                                String stringBody = null;
                                try {
                                    stringBody = jsonObject.getString("ResultBody");

                                        JSONObject jsonObjectBody = new JSONObject(stringBody);
                                        int sessionID = jsonObjectBody.getInt("ID");
                                        int clientID = jsonObjectBody.getInt("ClientID");

                                        // Must be stored before saveAccount, which reads userId
                                        // back from preferences for the account row.
                                        PrefsHelper.getInstance(context).putInt(PreferenceKeys.userId, clientID);

                                        String clientBody = jsonObjectBody.getString("LoginClient");

                                        JSONObject jsonObjectClient = new JSONObject(clientBody);
                                        String fullName = jsonObjectClient.getString("FullName");

                                        // saveAccount sets this to fullName right after.
                                        PrefsHelper.getInstance(context).putString(PreferenceKeys.userName, "");

                                        PrefsHelper.getInstance(context).putInt(PreferenceKeys.sessionId, sessionID);

                                        saveAccount(fullName, accountName, password);


                                        database.insertSession(sessionID);
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                        MessageUtils.showToast(context, context.getResources().getString(R.string.seccessLogin));


                                } catch (JSONException e) {

                                }
                            } else {

                                progressDialog.dismiss();

                                MessageUtils.showToast(context, context.getResources().getString(R.string.errorPhoneNumberOrPassword));

                            }
                        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                            System.out.println("NullPointerException thrown!");
                        } catch (RuntimeException r) {

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(retrofit2.Call<String> call, Throwable t) {
                        // Runs when the request could not complete. The no-connection dialog
                        // appears only if context is a LoginActivity.
                        progressDialog.dismiss();
                        NoConnectionDialog connectionDialog = new NoConnectionDialog();
                        if (context instanceof LoginActivity) {
                            connectionDialog.show(activity, context.getString(R.string.errorConnectServer));
                        }
                    }
                });
                return;
            } else {
                MessageUtils.showToast(context, "لا يوجد اتصال بالانترنت");
                progressDialog.dismiss();
                return;
            }
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException e) {

        } catch (RuntimeException r) {
            return;
        } catch (Exception e) {

            e.printStackTrace();
        }

        progressDialog.dismiss();

    }

    /**
     * Writes the name and phone to preferences and inserts an account row keyed by userId from
     * preferences; the other column values are fixed and passed as they stand.
     */
    void saveAccount(String fullName, String phoneNumber, String password) {
        PrefsHelper.getInstance(context).putString(PreferenceKeys.userName, fullName);
        PrefsHelper.getInstance(context).putString(PreferenceKeys.phoneNumber, phoneNumber);

        database.insertAccount(PrefsHelper.getInstance(context).get(PreferenceKeys.userId), 1, fullName, phoneNumber, "add", "Gmil", password);
    }
}
