/*
 * Sends phone-verification requests to the server through the Retrofit service and reports the
 * outcome to the caller. checkPhoneNumber posts the number and device ID to ask for a code, and
 * sendActivationCode also posts the code the user typed. sendVerificationCode and
 * checkVerificationCode pass straight through to those two. Each call is queued and returns at
 * once, so the result arrives later in a callback. There the progress dialog is closed, and then
 * ActivationCallback.onSuccess runs, a toast appears, or a no-connection dialog is shown.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.selbeto.ebsEcommerce.Activities.OpenAccountActivity;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.been.ResultAciveCode;
import com.selbeto.ebsEcommerce.been.Result_check_Phone_Number;
import com.selbeto.ebsEcommerce.callbacks.ActivationCallback;

public class PhoneActivation {


    /**
     * Posts the number, device ID and entered code. onSuccess fires only when the response body's
     * string form contains "true". Otherwise a toast reports a wrong activation code, or the
     * connection error when the reply failed or came without a body.
     */
    public void sendActivationCode(String mobileNo, String activationCode, final Context context,
                                   final ProgressDialog progressDialog, final Activity activity,final ActivationCallback activationListener) {
        // The device ID is read on each call and sent in the request body next to the number, in
        // both request types.
        final String deviceID= AppController.getDeviceId(context);


               try {

                   // The JSON keys must match the server's field names exactly. Gson's addProperty
                   // stores a null string as JSON null, so a null number or code is still sent
                   // rather than failing here.
                   com.google.gson.JsonObject obj = new com.google.gson.JsonObject();
                   // The empty catch drops any failure while filling the object, and the request
                   // is then sent with whatever properties were added.
                   try {
                       obj.addProperty("PhoneNumber", mobileNo);            //Enter Mobile number here.
                       obj.addProperty("DeviceID", deviceID);
                       obj.addProperty("ActivationCode", activationCode);

                   } catch (Exception e) {
                   }


                   // enqueue runs the request in the background and returns immediately, so this
                   // method finishes before any reply arrives. On Android, Retrofit delivers
                   // onResponse and onFailure on the main thread, which lets them touch dialogs
                   // and views directly. The catches around this block cover only building and
                   // queuing the call, not errors raised inside the callbacks.
                   RetrofitClient.getService().checkActivationCode(obj).enqueue(new retrofit2.Callback<ResultAciveCode>() {


                       @Override
                       public void onResponse(retrofit2.Call<ResultAciveCode> call, retrofit2.Response<ResultAciveCode> response) {

                           // A non-successful HTTP status or an empty body closes the dialog and
                           // shows the connection error.
                           if (!response.isSuccessful() || response.body() == null) {
                               dismissDialog(progressDialog);
                               MessageUtils.showToast(context, context.getString(R.string.errorConnectServer));
                           } else {
                               // The dialog is closed here before the body is examined, so
                               // onSuccess runs with it already dismissed; the finally block below
                               // closes it again.
                               dismissDialog(progressDialog);
                               Log.i("retrofit2", response.body().toString());


                               try {
                                   // The test is a substring match on the text that
                                   // ResultAciveCode's toString produces. "true" appearing
                                   // anywhere in that text, in any field, counts as success.
                                   if (response.body().toString().contains("true")) {

                                       // An exception thrown from onSuccess lands in the handlers
                                       // below. It is logged, or dropped silently if it is an
                                       // IllegalStateException, and never reaches the caller.
                                       activationListener.onSuccess();



                                   } else {
                                       MessageUtils.showToast(context, "خطاء في رمز التفعيل");
                                   }


                               } catch (IndexOutOfBoundsException e) {
                                   // Each handler logs the class name, a line number taken from
                                   // the current thread's stack trace, and the exception text.
                                   Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                               } catch (ArithmeticException e) {
                                   Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                               } catch (NullPointerException e) {
                                   Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                               } catch (IllegalStateException e) {
                                   // ignored
                               } catch (Exception e) {
                                   Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                                   e.printStackTrace();
                               } finally {
                                   // Through this finally block, dismissDialog runs on every path
                                   // of this branch, including after exceptions.
                                   dismissDialog(progressDialog);
                               }
                           }

                       }


                       @Override
                       public void onFailure(retrofit2.Call<ResultAciveCode> call, Throwable t) {
                           // onFailure covers requests that got no HTTP reply at all, such as no
                           // network or a timeout. A server error status still arrives in
                           // onResponse.
                           Log.i("retrofit2", t.toString());
                           try {
                               dismissDialog(progressDialog);
                               // On a network failure the user sees the connection dialog.
                               // OpenAccountActivity also shows its account form again.
                               new NoConnectionDialog().show(activity, context.getString(R.string.errorConnectServer));
                               if (activity instanceof OpenAccountActivity) {
                                   OpenAccountActivity.scrollCreateAccount.setVisibility(View.VISIBLE);

                               }
                           } catch (Exception ex) {
                               ex.printStackTrace();
                           }

                       }

                        });

               } catch (IndexOutOfBoundsException e) {
                   Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                   System.out.println("NullPointerException thrown!");
               } catch (ArithmeticException e) {
                   Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                   System.out.println("NullPointerException thrown!");
               } catch (NullPointerException e) {
                   Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                   System.out.println("NullPointerException thrown!");
               } catch (IllegalStateException e) {
                   // ignored
               } catch (RuntimeException e) {
                   Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                   e.printStackTrace();
               } catch (Exception e) {
                   Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                   e.printStackTrace();
               }



        }
    /**
     * instanceof is false for null, so callers may pass a null dialog and each dismiss call then
     * does nothing.
     */
    private void dismissDialog(ProgressDialog progressDialog) {
        if (progressDialog instanceof ProgressDialog)
            progressDialog.dismiss();
    }
   /**
    * Asks the server to send a code to mobileNo, posting the number and device ID. A body whose
    * text contains "true" calls onSuccess, and any other body shows a toast. A failed status, an
    * empty body and a network failure are handled as in sendActivationCode.
    */
   public void checkPhoneNumber(String mobileNo, final Context context, final ProgressDialog progressDialog, final Activity activity, final ActivationCallback activationListener) {
        final String deviceID = AppController.getDeviceId(context);
        try {
        com.google.gson.JsonObject obj = new com.google.gson.JsonObject();
        try {
            obj.addProperty("PhoneNumber", mobileNo);            //Enter Mobile number here.
            obj.addProperty("DeviceID", deviceID);

        } catch (Exception e) {
        }

        // The response type here is Result_check_Phone_Number, so the "true" test below depends on
        // that class's toString rather than ResultAciveCode's.
        RetrofitClient.getService().checkPhoneNumber(obj).enqueue(new retrofit2.Callback<Result_check_Phone_Number>() {


            @Override
            public void onResponse(retrofit2.Call<Result_check_Phone_Number> call, retrofit2.Response<Result_check_Phone_Number> response) {


                // As above, a failed status or empty body closes the dialog with the connection error.
                if (!response.isSuccessful() || response.body() == null) {
                    dismissDialog(progressDialog);
                    MessageUtils.showToast(context, context.getString(R.string.errorConnectServer));
                } else {
                    Log.i("retrofit", response.body().toString());


                    try {
                        if (response.body().toString().contains("true")) {

                            // Unlike in sendActivationCode, onSuccess runs before the dialog is
                            // dismissed, so the callback starts while the dialog is still showing.
                            activationListener.onSuccess();
                            dismissDialog(progressDialog);

                        } else {
                            MessageUtils.showToast(context, "لم يتم ارسال رمز التفعيل");
                            dismissDialog(progressDialog);
                        }


                    } catch (IndexOutOfBoundsException e) {
                        Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                    } catch (ArithmeticException e) {
                        Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                    } catch (NullPointerException e) {
                        Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                    } catch (IllegalStateException e) {
                        // ignored
                    } catch (Exception e) {
                        Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                        e.printStackTrace();
                    } finally {
                        // The finally block closes the dialog a second time on both the success
                        // path and the toast path.
                        dismissDialog(progressDialog);
                    }
                }
            }




                            @Override
                            public void onFailure(retrofit2.Call<Result_check_Phone_Number> call, Throwable t) {
                                Log.i("retrofit2", t.toString());
                                // Failure handling matches sendActivationCode: close the dialog,
                                // show the no-connection dialog and, inside OpenAccountActivity,
                                // show its account form again. Any exception here is logged rather
                                // than thrown.
                                try {
                                    dismissDialog(progressDialog);
                                    new NoConnectionDialog().show(activity, context.getString(R.string.errorConnectServer));
                                    if (activity instanceof OpenAccountActivity) {
                                        OpenAccountActivity.scrollCreateAccount.setVisibility(View.VISIBLE);

                                    }
                                } catch (Exception ex) {
                                    Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + ex.toString());
                                    ex.printStackTrace();
                                }

                            }

                        });
        } catch (IndexOutOfBoundsException e) {
            System.out.println("NullPointerException thrown!");
            Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
        } catch (ArithmeticException e) {
            System.out.println("NullPointerException thrown!");
            Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
        } catch (NullPointerException e) {
            System.out.println("NullPointerException thrown!");
            Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
        } catch (IllegalStateException e) {
            // ignored
        } catch (RuntimeException e) {
            Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
            e.printStackTrace();
        } catch (Exception e) {
            Log.i("Exception", getClass().getName() + " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
            e.printStackTrace();
        }


    }

    /**
     * ForgetPassword's entry for checkPhoneNumber: asks the server to send a code to this number
     * and calls onSuccess once the server reports it sent.
     */
    public void sendVerificationCode(String mobileNo, final Context context, final ProgressDialog progressDialog, final Activity activity, final ActivationCallback callback) {
        // Arguments pass through unchanged, so the toasts, dialogs and OpenAccountActivity
        // handling are those of checkPhoneNumber.
        checkPhoneNumber(mobileNo, context, progressDialog, activity, callback);
    }

    /**
     * ForgetPassword's entry for sendActivationCode: checks the entered code and calls onSuccess
     * when the server accepts it.
     */
    public void checkVerificationCode(String mobileNo, String activationCode, final Context context, final ProgressDialog progressDialog, final Activity activity, final ActivationCallback callback) {
        // Arguments pass through unchanged, so the behaviour is exactly that of
        // sendActivationCode.
        sendActivationCode(mobileNo, activationCode, context, progressDialog, activity, callback);
    }
}
