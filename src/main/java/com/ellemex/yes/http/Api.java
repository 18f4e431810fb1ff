package com.ellemex.yes.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService on Url.getBaseUrl(). The service is kept until the base URL changes, so a
 * base URL set at run time (tests, the start command) is always honoured.
 */
public class Api {
    private static String baseUrl;
    private static ApiService service;

    public static synchronized ApiService getDefault() {
        String url = Url.getBaseUrl();
        if (service == null || !url.equals(baseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
            baseUrl = url;
        }
        return service;
    }
}
