/*
 * Shows a full-screen dialog where the user types an evaluation of one order and sends it to the
 * server's evaluateDeliveryService call with the order id and the stored user and session ids.
 * newInstance puts the order id into the arguments as text, onCreate reads it back and caches the
 * host activity, and onCreateView wires the send and back buttons. A non-empty text starts
 * sendEvaluation, whose callback closes the progress dialog and reports the outcome. Success opens
 * a non-cancelable alert whose OK button closes both the alert and this fragment.
 */
package com.selbeto.ebsEcommerce.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.ValidationUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.ResultEvaulateDeliveryService;
import com.selbeto.ebsEcommerce.been.SendEvaluatedelivryService;
import com.selbeto.ebsEcommerce.network.RetrofitClient;

import shared.prefs.store.PrefsHelper;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateDeliveryFragment extends DialogFragment {
    private ImageButton backButton;
    private Button evaluateButton;
    private EditText evaluateInput;
    /**
     * Cached from getActivity in onCreate; sendEvaluation and showAlert use it as their context.
     */
    private FragmentActivity activity;
    /**
     * Empty until onCreate copies it from the arguments, and stays empty when the fragment was
     * built without newInstance.
     */
    private String orderId = "";
    /**
     * Holds the latest success alert; each showAlert call replaces it.
     */
    private AlertDialog alertDialog;


    /**
     * Sends the text with the order id and the stored user and session values. The progress dialog
     * is closed in every server branch and on failure; an unsuccessful response or a null body
     * tells the user the evaluation was not sent.
     */
    private void sendEvaluation() {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("الرجاء الانتظار  ...");
        dialog.setTitle("جار ارسال التقيم");
        dialog.show();
        // Bundles the typed text, the order id, the user id (0 when none is stored) and the
        // session id from preferences.
        SendEvaluatedelivryService request = new SendEvaluatedelivryService(evaluateInput.getText().toString(), orderId, PrefsHelper.getInstance(activity).getInt(PreferenceKeys.userId, 0), PrefsHelper.getInstance(activity).get(PreferenceKeys.sessionId));

        Call<ResultEvaulateDeliveryService> call = RetrofitClient.createService().evaluateDeliveryService(request);
        call.enqueue(new Callback<ResultEvaulateDeliveryService>() {
            @Override
            public void onResponse(Call<ResultEvaulateDeliveryService> call, final Response<ResultEvaulateDeliveryService> response) {
                Log.i("Retrofit", String.valueOf(response.body()));
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The body's toString text is searched for markers in this order, so a
                        // text containing both OK and Invalid Session counts as success, and the
                        // third branch matches any text that holds the word null.
                        if (response.body().toString().contains("OK")) {
                            dialog.dismiss();
                            showAlert("تم ارسال تقيمك بنجاح.","");
                        } else if (response.body().toString().contains("Invalid Session")) {
                            dialog.dismiss();
                            MessageUtils.showToast(MainActivity.currentActivity, getString(R.string.NoSesssion));
                        } else if (response.body().toString().contains("null")) {
                            dialog.dismiss();
                            MessageUtils.showToast(MainActivity.currentActivity,"لم يتم ارسال تقيمك");

                        } else {
                            // Any other reply only closes the progress dialog, with no message.
                            dialog.dismiss();

                        }

                    } catch (IndexOutOfBoundsException |
                            ArithmeticException |
                            NullPointerException npe) {
                        Log.i("retrofitItem1", npe.toString());
                    } catch (IllegalStateException ISE) {
                    } catch (Exception e) {
                        Log.i("retrofitItem1", e.toString());
                        e.printStackTrace();
                    }

                } else {
                    dialog.dismiss();
                    MessageUtils.showToast(MainActivity.currentActivity,"لم يتم ارسال تقيمك");
                }
            }

            @Override
            public void onFailure(Call<ResultEvaulateDeliveryService> call, Throwable throwable) {
                Log.i("retrofit2", throwable.toString());
                // The try catches any exception from dismissing the dialog or building the
                // message, so the failure callback itself does not throw.
                try {
                    dialog.dismiss();
                    MessageUtils.showToast(activity, activity.getResources().getString(R.string.errorConnectServer));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        JSONObject jsonObjectEv = new JSONObject();
        try {
            jsonObjectEv.put("SessionID", PrefsHelper.getInstance(activity).getInt(PreferenceKeys.sessionId, 0));
            jsonObjectEv.put("ClientID", PrefsHelper.getInstance(activity).getInt(PreferenceKeys.userId, 0));
            jsonObjectEv.put("OrderID", orderId);
            jsonObjectEv.put("Evaluate", evaluateInput.getText().toString());
        } catch (JSONException e) {
        }

    }

    /**
     * Called from onCreateView before the listeners are attached, since they use these fields.
     */
    private void bindViews(View view) {
        this.backButton = view.findViewById(R.id.imgbtnback);
        this.evaluateButton = view.findViewById(R.id.btnEvaluate);
        this.evaluateInput = view.findViewById(R.id.EditEvalute);
    }

    /**
     * The int id is stored as text, so 42 becomes "42", matching the String orderId that onCreate
     * reads and the request sends.
     */
    public static EvaluateDeliveryFragment newInstance(int orderId) {
        EvaluateDeliveryFragment fragment = new EvaluateDeliveryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderID", String.valueOf(orderId));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog before the view is torn down; once the host's state is saved (a
        // rotation) a dismiss could no longer be committed, so the dialog is kept and comes back.
        if (!isStateSaved()) dismiss();
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the window is only
        // changed when one exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // MATCH_PARENT in both directions makes the window full screen. The
            // transparent background lets the layout draw its own frame.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    /**
     * Builds a new alert on the cached activity; the title may be empty, as in the success call.
     * OK closes the alert first and then this fragment, and because the alert is not cancelable,
     * the back key cannot skip that step.
     */
    public void showAlert(String message, String title) {
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setMessage(message);
        alertDialog.setTitle(title);
        alertDialog.setCancelable(false); // Set whether the dialog can be cancelled by clicking outside

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dismiss();

                    }
                });

        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Arguments are read here, before any view or click handler exists, so orderId is set by
        // the time sendEvaluation can run; the empty default covers a bundle without the key.
        this.activity = getActivity();
        if (getArguments() != null) {
            this.orderId = getArguments().getString("orderID", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_evaluate_delivery_service, container, false);
        if (!(getDialog() == null || getDialog().getWindow() == null)) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // FEATURE_NO_TITLE must be requested before the dialog content
            // is set, which is why it happens here in onCreateView.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        bindViews(view);
        this.evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty evaluation moves focus to the field and shows a toast instead of
                // sending.
                if (ValidationUtils.isEmpty(evaluateInput)) {
                    evaluateInput.requestFocus();
                    MessageUtils.showToast(getContext(), "الرجاء ادخال التقيم ");
                    return;
                }

                sendEvaluation();
            }
        });
        // Back only closes the dialog; nothing is sent.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }


}
