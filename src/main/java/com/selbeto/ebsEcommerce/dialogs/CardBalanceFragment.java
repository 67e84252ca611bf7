/*
 * Shows a dialog where the user enters a card number and password, asks the server's
 * GetCardBalance method for that card's balance, and on success writes the balance into
 * PaymentActivity's balance text view before closing. The button handler in onCreateView validates
 * both fields, trims them and passes each through Encrypted.encrypt into a CardBalance, then hands
 * it to fetchBalance. fetchBalance posts the request asynchronously; its callback parses the
 * reply, picks a branch from the result description, and copies the card number, password and
 * balance into PaymentActivity's static fields. Tapping the card number field opens the
 * readBarcode activity instead.
 */
package com.selbeto.ebsEcommerce.dialogs;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Activities.readBarcode;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.ValidationUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.app.payment.PaymentActivity;
import com.selbeto.ebsEcommerce.been.CardBalance;
import com.selbeto.ebsEcommerce.been.ResultRES;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.network.RetrofitClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import shared.prefs.store.PrefsHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBalanceFragment extends DialogFragment {
    /**
     * Static, so every instance shares them and each call to bindViews replaces them; the response
     * callback reads the typed card number and password from here after the request returns.
     */
    public static TextView cardNumberField;
    public static EditText passwordInput;
    Button getBalanceButton;

    /**
     * Must run before any listener is attached in onCreateView, because the button and the static
     * fields are null until it does.
     */
    private void bindViews(View view) {
        cardNumberField = (TextView) view.findViewById(R.id.EditCardNumber);
        passwordInput = (EditText) view.findViewById(R.id.EditPassword);
        this.getBalanceButton = (Button) view.findViewById(R.id.btnGetBlance);
    }

    /**
     * Returns as soon as the request is queued; the balance arrives later on the Retrofit
     * callback, which fills balanceText and closes this fragment only when the reply's description
     * contains OK.
     */
    private void fetchBalance(final CardBalance cardBalanceBeen, final TextView balanceText) {

        final ProgressDialog dialog = new ProgressDialog(MainActivity.currentActivity);
        dialog.setMessage("الرجاء الانتظار...");
        dialog.setTitle("جار عرض رصيد العميل المميز");
        dialog.show();


        // The single card is sent as a one-element JSON array.
        ArrayList<CardBalance> cards = new ArrayList<>();
        cards.add(cardBalanceBeen);
        String listJson = new Gson().toJson(cards);
        // Double quotes become single quotes and the array is wrapped under a Card key; for
        // example [{"a":"x"}] becomes {'Card':[{'a':'x'}]}, whose field names come from how Gson
        // serialises CardBalance.
        final String _Args = "{'Card':" + listJson.replaceAll("\"", "'") + "}";
        JsonObject params = new JsonObject();
        // The session id is read from preferences; FormName and Name pick the remote method that
        // the generic callMethod endpoint runs, and _Args carries the card list built above.
        params.addProperty("SessionID", PrefsHelper.getInstance(getActivity()).get(PreferenceKeys.sessionId));
        params.addProperty("FormName", "EBS.Accounts.wndInv_AndroidApp");
        params.addProperty("Name", "GetCardBalance");
        params.addProperty("_Args", _Args);


        Call<String> call = RetrofitClient.createService().callMethod(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The body is a string holding escaped JSON; removing every backslash and
                        // the quotes around nested objects gives plain JSON, so {\"A\":1} becomes
                        // {"A":1} and "{...}" becomes {...}, which Gson can then read as
                        // ResultRES<Double>.
                        String resultJson = response.body().toString().replace("\\", "").replace("\"{", "{").replace("}\"", "}");
                        Type type =

                                new TypeToken<ResultRES<Double>>() {

                                }.getType();
                        ResultRES<Double> result = new Gson().fromJson(resultJson, type);

                        // Branches are chosen by substring match on the description, in this
                        // order; a description matching none of them takes no branch.
                        if (result.getResultDescription().contains("OK")) {

                            try {

                                // getData is the parsed Double, so 150.5 is shown as "150.5"
                                // followed by the currency word; a null value gives the text
                                // "null".
                                String strResponse = String.valueOf(result.getData());
                                dialog.dismiss();
                                balanceText.setText(strResponse + "ريال");

                                // These copy the typed, untrimmed text from the static fields, not
                                // the encrypted values that were sent, so PaymentActivity receives
                                // exactly what the user entered.
                                PaymentActivity.cardNumber = cardNumberField.getText().toString();
                                PaymentActivity.cardPassword = passwordInput.getText().toString();
                                PaymentActivity.balanceValue = strResponse;


                                // Closes this fragment only after the values have been handed to
                                // PaymentActivity.
                                dismiss();
                            } catch (Exception e) {
                                dialog.dismiss();
                                e.printStackTrace();
                            }

                        } else if (result.getResultDescription().contains(getString(R.string.InvalidSession))) {
                            dialog.dismiss();
                            // An invalid session is recognised by the localised InvalidSession
                            // string and answered with the NoSesssion message.
                            MessageUtils.showToast(MainActivity.currentActivity, getString(R.string.NoSesssion));
                        } else if (result.getResultDescription().contains("رقم البطاقة المدخل غير موجود, يرجى التأكد من الرقم")) {
                            dialog.dismiss();
                            MessageUtils.showToast(MainActivity.currentActivity, "رقم البطاقة المدخل غير موجود");

                        } else if (result.getResultDescription().contains("كلمة المرور غير صحيحة")) {
                            MessageUtils.showToast(getActivity(), "كلمة المرور غير صحيحة");
                            dialog.dismiss();
                        }
                    } catch (IndexOutOfBoundsException |
                            ArithmeticException |
                            NullPointerException npe) {
                        Log.i("retrofitItem1", npe.toString());
                    } catch (IllegalStateException iex) {
                    } catch (Exception e) {
                        Log.i("retrofitItem1", e.toString());
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx status or an empty body is reported as a connection error, the
                    // same message as a network failure.
                    dialog.dismiss();
                    MessageUtils.showToast(MainActivity.currentActivity, getString(R.string.errorConnectServer));
                }
            }

            // A network failure is logged, and the progress dialog closes with a message.
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {

                Log.i("retrofit2", throwable.toString());
                dialog.dismiss();
                MessageUtils.showToast(MainActivity.currentActivity, getString(R.string.errorConnectServer));
            }
        });


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SessionID", PrefsHelper.getInstance(getActivity()).getInt(PreferenceKeys.sessionId, 0));
            jsonObject.put("FormName", "EBS.Accounts.wndInv_AndroidApp");
            jsonObject.put("Name", "GetCardBalance");
            jsonObject.put("_Args", _Args);
        } catch (JSONException e) {
        }

    }

    /**
     * Needs no arguments; the dialog opens with empty fields.
     */
    public static CardBalanceFragment newInstance() {
        return new CardBalanceFragment();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dailog_card_client, container, false);
        // Window changes apply only when the fragment is shown as a dialog; the no-title feature
        // has to be requested before the content is set, so it is done during view creation.
        if (!(getDialog() == null || getDialog().getWindow() == null)) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        bindViews(view);
        this.getBalanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card number is checked with isTextEmpty and the password with isEmpty; the
                // first empty field shows an error and nothing is sent.
                if (ValidationUtils.isTextEmpty(cardNumberField)) {
                    cardNumberField.setError("الرجاء ادخل الاسم");
                    return;
                }
                if (ValidationUtils.isEmpty(passwordInput)) {
                    passwordInput.setError("الرجاء ادخل كلمة السر ");
                    return;
                }

                // Both values are trimmed before encryption, so leading or trailing spaces never
                // reach the request.
                CardBalance cardBalanceBeen = new CardBalance(Encrypted.encrypt(cardNumberField.getText().toString().trim()), Encrypted.encrypt(passwordInput.getText().toString().trim()));
                fetchBalance(cardBalanceBeen, PaymentActivity.balanceText);
            }
        });
        // Tapping the card number field starts the barcode reader instead of editing it.
        cardNumberField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.currentActivity, readBarcode.class);
                startActivity(intent);
            }
        });
        return view;
    }
}
