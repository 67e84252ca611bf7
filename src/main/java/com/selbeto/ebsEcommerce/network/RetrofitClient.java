/*
 * Supplies the ApiService proxy used for every server call. Each createService call builds a new
 * OkHttpClient with five-minute timeouts, connection retry and basic logging. The Retrofit
 * instance is built only on the first call and reused after that. getService and getApi just
 * delegate to createService. Both static fields are shared by all callers.
 */
package com.selbeto.ebsEcommerce.network;

import okhttp3.OkHttpClient;

import com.selbeto.ebsEcommerce.Extra.ApiConfig;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;
    static OkHttpClient httpClient;


    public static ApiService createService(){
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        // BASIC logs each request line and the response status, size and timing, without headers
        // or bodies.
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);

        // cancel the calls still queued on the previous client before building a new one
        if (httpClient instanceof OkHttpClient){
            // This is reached only from the second call on, because instanceof is false while
            // httpClient is still null; cancelAll also stops calls already running, which then
            // fail.
            httpClient.dispatcher().cancelAll();
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
        clientBuilder.writeTimeout(5, TimeUnit.MINUTES);
        clientBuilder.readTimeout(5, TimeUnit.MINUTES);
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.addInterceptor(logging);

        httpClient =  clientBuilder.build();
        // The Retrofit instance, with the client and base URL current at that moment, is set on
        // the first call only; later calls keep using it.
        if (retrofit == null){
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(ApiConfig.baseUrl);
            retrofitBuilder.client(httpClient);
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());


            retrofit = retrofitBuilder.build();
        }


        // Each call returns a new proxy backed by the one shared Retrofit instance.
        return retrofit.create(ApiService.class);
    }

    public static ApiService getService(){
        return createService();
    }

    public static ApiService getApi(){
        return createService();
    }

    /**
     * Acts only on the most recently built client, and does nothing before createService has run
     * once.
     */
    public static void cancelAll(){

        if (httpClient != null){
            httpClient.dispatcher().cancelAll();

        }
    }
}
