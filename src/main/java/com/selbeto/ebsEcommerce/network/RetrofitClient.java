package com.selbeto.ebsEcommerce.network;

import i.x;

import java.util.concurrent.TimeUnit;

import l.s;
import l.x.a.h_2;

public class RetrofitClient {

    private static s retrofit = null;
    static x httpClient;


    public static ApiService createService(){
        i.h0.a logging = new i.h0.a();
        logging.e(i.h0.a.a_2.BODY);

        // cancel the calls still queued on the previous client before building a new one
        if (httpClient instanceof x){
            httpClient.n().a();
        }

        x.b_2 clientBuilder = new x.b_2();
        clientBuilder.d(5, TimeUnit.MINUTES);
        clientBuilder.g(5, TimeUnit.MINUTES);
        clientBuilder.e(5, TimeUnit.MINUTES);
        clientBuilder.f(true);
        clientBuilder.a(logging);

        httpClient =  clientBuilder.b();
        if (retrofit == null){
            s.b_2 retrofitBuilder = new s.b_2();
            retrofitBuilder.c("http:///shop-service.example:6669/TraderService/");
            retrofitBuilder.g(httpClient);
            retrofitBuilder.a(h_2.d());
            retrofitBuilder.b(l.y.a.a.f());


            retrofit = retrofitBuilder.e();
        }


        return retrofit.b(ApiService.class);
    }

    public static void cancelAll(){

        if (httpClient != null){
            httpClient.n().a();

        }
    }
}
