/*
 * Sends a location report to the server through Retrofit and exposes the outcome as LiveData.
 * sendLocation enqueues the addTraceLocationOrder call and returns resultLiveData at once. The
 * callback later sets it to the response body, or to the shared result object marked false with an
 * error text when the call fails or no response arrives.
 */
package com.selbeto.ebsEcommerce.app.traceLocation;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selbeto.ebsEcommerce.network.RetrofitClient;
import com.selbeto.ebsEcommerce.been.ResultRet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraceLocationViewModel extends ViewModel
{
    /**
     * One instance is reused for every failure, so repeated failures post the same object with its
     * fields overwritten.
     */
    ResultRet<Boolean> result = new ResultRet<>();

    public TraceLocationViewModel()
    {
    }

    public MutableLiveData<ResultRet<Boolean>> resultLiveData = new MutableLiveData<>();

    public LiveData<ResultRet<Boolean>> sendLocation(JsonObject requestBody)
    {

        RetrofitClient.createService().addTraceLocationOrder(requestBody)
                .enqueue(new Callback<ResultRet<Boolean>>()
                {

                    @Override
                    public void onResponse(Call<ResultRet<Boolean>> call, Response<ResultRet<Boolean>> response)
                    {
                        if (response != null)
                        {
                            Log.d("TraceLocationViewModel", "onResponse() returned: " + new Gson().toJson(response.body()));
                            // Both branches pass the body on unchanged, so the result code does
                            // not change what observers receive. For an unsuccessful HTTP status
                            // Retrofit's body() is null, and the && stops before getResultCode is
                            // called on it.
                            if (response.isSuccessful() && response.body().getResultCode().equals("1"))
                            {
                                resultLiveData.setValue(response.body());
                            }
                            else
                            {
                                resultLiveData.setValue(response.body());
                            }
                        }
                        else
                        {
                            result.setData(false);
                            result.setResultDescription("حدوث خطاء في ارسال البيانات");
                            resultLiveData.postValue(result);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultRet<Boolean>> call, Throwable t)
                    {
                        result.setData(false);
                        result.setResultDescription("لايوجد اتصال بالخادم ");
                        resultLiveData.postValue(result);
                    }
                });
        return resultLiveData;
    }


}
