/*
 * Fetches the delivery orders for one status category from the server and publishes them.
 * loadServices builds a request from the stored session id, phone number and user id, plus the
 * device id and category. It sends the request asynchronously with Retrofit. On success it strips
 * the wrapper text from the response so the remaining JSON array can be parsed with Gson into
 * servicesLiveData. An empty result or a failure is reported instead through the ServiceCallback
 * as a marker string, and a failure is also kept in errorMessage.
 */
package com.selbeto.ebsEcommerce.deliveryservice;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import shared.prefs.store.PrefsHelper;
import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.been.OrderDeliveryService;
import com.selbeto.ebsEcommerce.been.ResultOrderDeliveryService;
import com.selbeto.ebsEcommerce.been.SendParamDeliveryService;
import com.selbeto.ebsEcommerce.listeners.ServiceCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryServiceViewModel extends ViewModel {

    /**
     * Package-private so the fragment in this package can observe it. It is updated with setValue,
     * which requires the main thread; Retrofit's enqueue callbacks run there on Android.
     */
    MutableLiveData<List<OrderDeliveryService>> servicesLiveData = new MutableLiveData<List<OrderDeliveryService>>();
    public String errorMessage;

    public void loadServices(Context context, String category, ServiceCallback callback) {
        try {
            String deviceId = AppController.getDeviceId(context);
            // Concatenating with "" turns a null session id or phone number into the text "null"
            // instead of null. The user id is passed unchanged.
            SendParamDeliveryService paramDeliveryService = new SendParamDeliveryService("" + PrefsHelper.getInstance(context).get(PreferenceKeys.sessionId), PrefsHelper.getInstance(context).get(PreferenceKeys.phoneNumber)
                    + "", PrefsHelper.getInstance(context).get(PreferenceKeys.userId)
                    , deviceId
                    , category);

            // enqueue returns at once and results come back later through the callbacks below, so
            // the caller's callback fires after loadServices has returned.
            Call<ResultOrderDeliveryService> call = RetrofitClient.createService().getListOrderDeliveryService(paramDeliveryService);
            call.enqueue(new Callback<ResultOrderDeliveryService>() {
                @Override
                public void onResponse(Call<ResultOrderDeliveryService> call, Response<ResultOrderDeliveryService> response) {
                    if (response.isSuccessful() && response.body() != null) {
                            try {
                                Log.i("Retrofit", response.body().toString());
                                // The check runs on the body's toString text, not on a parsed
                                // field.
                                if (response.body().toString().contains("No Rows Found")) {
                                    callback.onResult("No Rows Found");
                                    return;
                                }
                                // Removes the literal wrapper prefix so the text starts at the
                                // ResultBody array, and the next line turns the closing "}]}}"
                                // into "}]". For example,
                                // Result{GetListResult={"ResultCode":"1","ResultDescription":"OK","ResultBody":[{"a":1}]}}
                                // becomes [{"a":1}]. This depends on toString rendering exactly
                                // that prefix.
                                String item = response.body().toString().replace("Result{GetListResult={\"ResultCode\":\"1\",\"ResultDescription\":\"OK\",\"ResultBody\":", "");
                                item = item.replace("}]}}", "}]");
                                Log.i("ResultEmp", item);
                                Type myType = new TypeToken<List<OrderDeliveryService>>() {
                                }.getType();
                                List<OrderDeliveryService> list = new Gson().fromJson(item, myType);
                                servicesLiveData.setValue(list);
                            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
                                Log.d("retrofitItem1", e.toString());
                            } catch (IllegalStateException e) {

                            } catch (Exception e) {
                                Log.d("retrofitItem1", e.toString());
                                e.printStackTrace();

                            }
                    } else {
                        // A non-successful status or an empty body is reported with the same
                        // marker as a lost connection.
                        callback.onResult("NoConnectserver");
                        errorMessage = "NoConnectserver";
                    }
                }

                @Override
                public void onFailure(Call<ResultOrderDeliveryService> call, Throwable t) {
                    Log.i("retrofit2", t.toString());
                    // Transport failures such as timeouts or no network report the same marker as
                    // a bad response.
                    callback.onResult("NoConnectserver");
                    errorMessage = "NoConnectserver";
                }
            });

        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            Log.d("ViewModelOrderDeliveryS", "GetList() returned: " + e.toString());
        } catch (IllegalStateException e) {
        } catch (Exception e) {
            Log.d("ViewModelOrderDeliveryS", "GetList() returned: " + e.toString());
            e.printStackTrace();
        }
    }
}
