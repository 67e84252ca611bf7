/*
 * Builds one Retrofit instance on first use, with Gson turning bodies into JSON, and returns a
 * FirebaseApi proxy whose sendMessage posts to fcm/send relative to the configured base address.
 */
package com.example.myfcm.api;

import com.example.myfcm.been.RequstMassegeFirabase;
import com.example.myfcm.been.ResultMesageFirabse;
import com.selbeto.ebsEcommerce.Extra.ApiConfig;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The client of the push-message service, whose address is the pushUrl setting (ApiConfig).
 * Usage: ApiClientFirebase.getApi().sendMessage(request).enqueue(callback).
 */
public class ApiClientFirebase {

    /**
     * Stays null until the first getApi call builds it, and later calls reuse it, so pushUrl is
     * read only once.
     */
    private static Retrofit retrofit = null;

    public interface FirebaseApi {
        @POST("fcm/send")
        Call<ResultMesageFirabse> sendMessage(@Body RequstMassegeFirabase requstMassegeFirabase);
    }

    public static FirebaseApi getApi() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.pushUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // Each call creates a new proxy over the shared instance.
        return retrofit.create(FirebaseApi.class);
    }
}
