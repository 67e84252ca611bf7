/*
 * Fetches two lists from the server through Retrofit and hands them to observers. loadKiloPrices
 * sends the session token with the setting name KiloPriceDelivery, parses the JSON text held
 * inside the reply and emits the list on kiloPrices. syncBankAccounts opens the local database,
 * requests the bank-account list for the stored session and user ids, rewrites the reply's string
 * form into a JSON array, replaces the stored payments row by row and then posts the list on
 * payments. Both calls run asynchronously and network failures are only logged.
 */
package com.selbeto.ebsEcommerce.app.payment;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.been.CLSKiloPriceDelivery;
import com.selbeto.ebsEcommerce.been.GetPriceKilMater;
import com.selbeto.ebsEcommerce.been.ResultAccountsBank;
import com.selbeto.ebsEcommerce.been.ResultListSetting;
import com.selbeto.ebsEcommerce.been.ResultRES;
import com.selbeto.ebsEcommerce.been.SendAccountsBank;
import com.selbeto.ebsEcommerce.been.changepayment;
import com.selbeto.ebsEcommerce.core.event.SingleLiveEvent;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shared.prefs.store.PrefsHelper;

public class PaymentViewModel  extends ViewModel {
    /**
     * Receives the bank-account list after it has been written to the database.
     */
    public MutableLiveData<ArrayList<changepayment>> payments = new MutableLiveData<>();
    /**
     * Receives the per-kilometre delivery price list parsed from the settings reply.
     */
    public SingleLiveEvent<List<CLSKiloPriceDelivery>> kiloPrices = new SingleLiveEvent<>();
    /**
     * Opened anew on each syncBankAccounts call and used from its response callback.
     */
    private EcommerceDatabase dbHelper;


    public void loadKiloPrices(final Context context) {

        try {

            // The setting name selects which server setting list is returned.
            GetPriceKilMater getPriceKilMater = new GetPriceKilMater(AppState.getSessionToken(),"KiloPriceDelivery");
            RetrofitClient.getApi().getListPriceKilometer(getPriceKilMater).enqueue(new Callback<ResultListSetting>() {
                @Override
                public void onResponse(Call<ResultListSetting> call, Response<ResultListSetting> response) {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            final Gson gson = new Gson();

                            response.body().getGetListSettingResult();

                            Type resultType = new TypeToken<ResultRES<List<CLSKiloPriceDelivery>>>() {}.getType();
                            // The reply carries JSON as a string, so it is parsed a second time;
                            // the TypeToken keeps the nested generic type for Gson.
                            ResultRES<List<CLSKiloPriceDelivery>> resultRES = gson.fromJson(response.body().getGetListSettingResult(), resultType);

                            try {
                                // If the inner string was null, Gson returns null and the
                                // NullPointerException here is swallowed, so no value is emitted.
                                kiloPrices.setValue(resultRES.getData());
                            } catch (IndexOutOfBoundsException
                                    | ArithmeticException
                                    | NullPointerException
                                    | IllegalStateException exception) {
                            } catch (Exception e) {
                                // Action for rest of exceptions
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultListSetting> call, Throwable t) {
                    Log.i("retrofit2", t.toString());
                }
            });
        } catch (Exception ignored) {
        }
    }


    public void syncBankAccounts(Context context) {
        // Errors creating or opening the database are swallowed, so the response handler may run
        // with dbHelper null or unopened; a NullPointerException there is caught and logged.
        try {
            dbHelper = new EcommerceDatabase(context);
            dbHelper.open();
        } catch (Exception ignored) {
        }

        // Missing preferences default to 0 for both ids.
        final SendAccountsBank accountsBank = new SendAccountsBank(
                PrefsHelper.getInstance(context).getInt(PreferenceKeys.sessionId, 0),
                PrefsHelper.getInstance(context).getInt(PreferenceKeys.userId, 0)
        );

        RetrofitClient.getApi().getListAccountsBank(accountsBank).enqueue(new Callback<ResultAccountsBank>() {
            @Override
            public void onResponse(Call<ResultAccountsBank> call, Response<ResultAccountsBank> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        final Gson gson = new Gson();
                        // For a body text of
                        // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{...}]}},
                        // the four replacements give {"ResultBody":[{...}]}}, then
                        // {"ResultBody":[{...}]}, then [{...}]}, then [{...}], a plain JSON array.
                        // Any other code or description leaves the prefix in place, Gson fails,
                        // the last catch logs it and the stored rows stay untouched.
                        final String result = response.body().toString()
                                .replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",", "{")
                                .replace("}]}}", "}]}")
                                .replace("{\"ResultBody\":", "")
                                .replace("}]}", "}]");

                        try {

                            ArrayList<changepayment> changepayments;
                            Type resultType = new TypeToken<ArrayList<changepayment>>() {
                            }.getType();
                            changepayments = gson.fromJson(result, resultType);
                            int index = 0;


                            Log.d("ViewModelExEOrder", new Gson().toJson(changepayments));

                            // Old rows are deleted only after parsing succeeded, so a bad reply
                            // never empties the table.
                            dbHelper.deletePayments();

                            for (changepayment payment : changepayments) {

                                try {
                                    // only the last item is saved together with the list size
                                    if (changepayments.size() == index + 1) {
                                        try {
                                            dbHelper.insertChangePayment(payment, changepayments.size());
                                        } catch (Exception e) {
                                            Log.wtf("ViewModelExEOrder", "onResponse: " + e.toString());
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            dbHelper.insertChangePayment(payment, 0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // lastRowId is a static field, so this reports on whichever
                                    // insert last set it.
                                    Log.i("php: ", EcommerceDatabase.lastRowId > 0 ? EcommerceDatabase.lastRowId + " تم الحفظ " : EcommerceDatabase.lastRowId + " فشل ");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                index++;
                            }
                            // postValue is used because this may run off the main thread;
                            // observers get the parsed list even if some inserts failed.
                            payments.postValue(changepayments);
                        } catch (IndexOutOfBoundsException
                                | ArithmeticException
                                | NullPointerException exception) {
                            // Action for unexpected exceptions
                            Log.d("ViewModelExEOrder", exception.toString());
                        } catch (IllegalStateException exception) {
                        } catch (Exception e) {
                            // Action for rest of exceptions
                            Log.d("ViewModelExEOrder", e.toString());
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ResultAccountsBank> call, Throwable t) {
                Log.i("retrofit2", t.toString());
            }
        });
    }
}
