package com.dorrivik.hylogistics.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one Retrofit client of the app. The server address is the system property
 * "hylogistics.base_url" when it is set (a local stand-in server), otherwise Url.BASE_URL.
 */
public class Api {
    private static Api instance;

    public ApiService service;

    private Api() {
        // A call that runs past one of these 10 second limits fails with an IOException, which
        // RxSubscriber reports as a network error.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // The property is read only once, when the single instance is built, so setting it later
        // has no effect. Retrofit requires this address to end in "/".
        String baseUrl = System.getProperty("hylogistics.base_url", Url.BASE_URL);
        // Scalars comes first so that the String parts of the multipart calls are sent as plain
        // text, not as JSON strings in quotes.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized so that two threads asking at the same time cannot build two clients.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }
}
