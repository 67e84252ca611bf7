/*
 * Shows a dialog in which the user picks a new status for one order and sends it to the server.
 * The order id and customer name travel in the fragment arguments, onCreate copies them into
 * fields, and onCreateView fills the labels and the status spinner. The spinner listener keeps the
 * chosen label in selectedStatus. The send button passes that label to changeOrderStatus, together
 * with the stored phone number, session id and user id and the device id. The reply is matched by
 * substrings of its text to pick a message, and only a success closes the dialog.
 */
package com.selbeto.ebsEcommerce.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import shared.prefs.store.PrefsHelper;
import com.selbeto.ebsEcommerce.Extra.ProgressDialogHelper;
import com.selbeto.ebsEcommerce.Extra.SpinnerUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.been.ResultChangeStatusOrder;
import com.selbeto.ebsEcommerce.been.SendParamChangeStatusOrder;
import com.selbeto.ebsEcommerce.been.TwoValues;
import com.selbeto.ebsEcommerce.network.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeOrderStatusFragment extends DialogFragment {
    private Button sendButton;
    private TextView nameLabel;
    private String orderId;
    /**
     * selectedStatus starts as an empty string and keeps it until the spinner reports a selection,
     * so a send before that carries an empty status.
     */
    private String customerName, selectedStatus = "";
    private TextView orderIdLabel;
    private Spinner statusSpinner;
    /**
     * The listener indexes this list by spinner position, so it must stay in the order in which
     * the spinner shows its items.
     */
    private ArrayList<TwoValues> statusOptions;
    /**
     * Captured in onCreate and used later for the progress dialog and for toasts shown when the
     * network reply arrives.
     */
    private FragmentActivity activity;

    private void bindViews(View view) {
        nameLabel = view.findViewById(R.id.lblName);
        statusSpinner = view.findViewById(R.id.spinner);
        orderIdLabel = view.findViewById(R.id.txtOrderID);
        sendButton = view.findViewById(R.id.btnSend);

    }

    /**
     * The order id is stored as decimal text, so 1057 becomes "1057"; that text is what the label
     * shows and what the request sends.
     */
    public static ChangeOrderStatusFragment newInstance(int orderID, String customerName) {
        ChangeOrderStatusFragment fragment = new ChangeOrderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderID", String.valueOf(orderID));
        bundle.putString("CustomerName", customerName);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Every entry carries the same number 1, so the entries differ only by their label, and it is
     * the label text that becomes the status sent to the server.
     */
    private ArrayList<TwoValues> fillSpinner() {
        ArrayList<TwoValues> state = new ArrayList<TwoValues>();
        state.add(new TwoValues(1, "تم التسليم"));
        state.add(new TwoValues(1, "زائف"));
        state.add(new TwoValues(1, "ناقص"));
        state.add(new TwoValues(1, "ملغي"));
        return state;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Without arguments, orderId and customerName stay null; with arguments but no order id
        // key, orderId becomes the empty string.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderID", "");
            customerName = getArguments().getString("CustomerName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_change_status, container, false);

        // The transparent background lets the layout's own background show. requestFeature must
        // run before the dialog's content is set, which DialogFragment does only after
        // onCreateView returns.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        bindViews(view);
        nameLabel.setText(customerName);
        orderIdLabel.setText(orderId + "");
        statusOptions = fillSpinner();
        SpinnerUtils.setSpinnerItemsAlt(activity, statusSpinner, statusOptions);
        statusSpinner.setOnItemSelectedListener(new StatusSpinnerListener());
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStatusChange(activity);

            }
        });
        return view;
    }

    /**
     * enqueue queues the call asynchronously, so this method returns before any reply arrives, and
     * the JSON logging below runs before either callback.
     */
    public void sendStatusChange(final Context context) {
        final ProgressDialog progressDialog;
        progressDialog = ProgressDialogHelper.showProgressDialog(activity, "جاري تعديل حالة الطلب", "الرجاء الانتظار.....");
        String deviceId = AppController.getDeviceId(context);
        // Phone number, session id and user id come from preferences as ints, and each falls back
        // to 0 when not stored.
        SendParamChangeStatusOrder request = new SendParamChangeStatusOrder(PrefsHelper.getInstance(context).getInt(PreferenceKeys.phoneNumber, 0), PrefsHelper.getInstance(context).getInt(PreferenceKeys.sessionId, 0), selectedStatus, deviceId, orderId, PrefsHelper.getInstance(context).getInt(PreferenceKeys.userId, 0));
        RetrofitClient.createService().changeOrderStatus(request).enqueue(new retrofit2.Callback<ResultChangeStatusOrder>() {
            @Override
            public void onResponse(Call<ResultChangeStatusOrder> call, Response<ResultChangeStatusOrder> response) {
                // A non-success HTTP status or an empty body is reported as a connection error.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        try {
                            // The reply is judged only by its text. Success needs both "OK" and
                            // "true" somewhere in it, and the error phrases are tried in order
                            // after that, so a reply containing "OK" and "true" counts as success
                            // even if it also names an error.
                            if (response.body().toString().contains("OK") && response.body().toString().contains("true")) {
                                MessageUtils.showToast(context, getString(R.string.processSeccess));
                                progressDialog.dismiss();
                                // Only success closes this dialog; each known error closes just
                                // the progress dialog and leaves the form open to send again.
                                dismiss();
                                return;
                            } else if (response.body().toString().contains("Invalid User")) {
                                MessageUtils.showToast(activity, "لايوجد حساب");
                                progressDialog.dismiss();
                                return;
                            } else if (response.body().toString().contains("الجهاز غير صحيح, الرجاء التاكد من الدخول من نفس الجهاز")) {
                                MessageUtils.showToast(activity, "الجهاز غير صحيح, الرجاء التاكد من الدخول من نفس الجهاز");
                                progressDialog.dismiss();
                                return;
                            } else if (response.body().toString().contains("No Android Order Found!")) {
                                MessageUtils.showToast(activity, "لايوجد طلب .تاكد من رقم الطلب !");
                                progressDialog.dismiss();
                                return;
                            } else if (response.body().toString().contains("Invalid Session")) {
                                MessageUtils.showToast(activity, "انتهاء الجلسة. الرجاء تسجيل الدخول !");
                                progressDialog.dismiss();
                                return;
                            } else progressDialog.dismiss();

                        } catch (Exception e) {
                            // If getString fails because the fragment is no longer attached, this
                            // catch logs it, and the dismiss after the inner try still closes the
                            // progress dialog.
                            Log.e("TAGJE", e.toString());
                        }
                        progressDialog.dismiss();
                    } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                        Log.i("retrofitItem1", e.toString());
                    } catch (IllegalStateException e) {
                    } catch (Exception e) {
                        Log.i("retrofitItem1", e.toString());
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.dismiss();
                    MessageUtils.showToast(context, context.getResources().getString(R.string.errorConnectServer));
                }
            }

            @Override
            public void onFailure(Call<ResultChangeStatusOrder> call, Throwable error) {

                // Retrofit calls this for network errors and for replies it cannot convert; both
                // show the same connection error as a bad status.
                Log.i("retrofit2", error.toString());
                try {
                    progressDialog.dismiss();
                    MessageUtils.showToast(context, context.getResources().getString(R.string.errorConnectServer));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        try {


            // This JSON mirrors the request fields only for the log; it is never sent, since the
            // request object has already been queued above.
            JSONObject json = new JSONObject();


            try {

                json.put("SessionID", PrefsHelper.getInstance(context).getInt(PreferenceKeys.sessionId, 0));
                json.put("PhoneNumber", PrefsHelper.getInstance(context).getInt(PreferenceKeys.phoneNumber, 0));
                json.put("ClientID", PrefsHelper.getInstance(context).getInt(PreferenceKeys.userId, 0));
                json.put("DeviceID", deviceId);
                json.put("OrderID", orderId);
                json.put("OrderStatus", selectedStatus);
            } catch (JSONException ex) {

            }
            // the session id is kept out of the log
            json.remove("SessionID");
            Log.i("jsonChangeStatus", json.toString());


        } catch (IndexOutOfBoundsException ie) {
        } catch (ArithmeticException ae) {
        } catch (NullPointerException npe) {
        } catch (IllegalStateException ise) {
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A non-static inner class, so it can write selectedStatus and read statusOptions of the
     * enclosing fragment.
     */
    class StatusSpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Stores the label at the chosen position as text; an out-of-range position is
                // caught and leaves the previous value unchanged.
                selectedStatus = String.valueOf(statusOptions.get(position).getName());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

}
