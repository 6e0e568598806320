/*
 * Builds an OkHttp client with 30-second timeouts, the optional header interceptor and basic
 * logging. It pairs the client with a Gson converter and an RxJava 2 call adapter in a Retrofit
 * instance, and creates the proxy for the given interface. The base URL is whatever
 * IntelligenceEduHostConstant.getHost returns for the host argument.
 */
package com.priderex.common.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for one host and one API interface: OkhttpFactory builds and caches it.
 * The requests carry the header interceptor the factory was given; answers are parsed with a
 * lenient Gson; calls come back as RxJava observables.
 */
public class OkhttpHelper<T> {
    /**
     * Both values are in milliseconds, matching the TimeUnit passed below.
     */
    public static final int CONNECT_TIMEOUT = 30 * 1000;
    public static final int READ_TIMEOUT = 30 * 1000;

    public Retrofit retrofit;
    /** The API interface's proxy (its name is the one the callers use, whatever the version). */
    public T mLuxgenApiServiceV2;

    public OkhttpHelper(String host, Class<T> cls, Interceptor headerInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        // Interceptors run in the order added, so the logging interceptor sees the request after
        // the header interceptor has changed it.
        if (headerInterceptor != null) {
            builder.addInterceptor(headerInterceptor);
        }
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));

        // Lenient parsing accepts slightly malformed JSON. Dates are read and written in the given
        // pattern with a numeric zone offset.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .setLenient()
                .create();

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(IntelligenceEduHostConstant.getHost(host))
                .build();
        // Every call made through this proxy uses the client, converter and call adapter
        // configured above.
        mLuxgenApiServiceV2 = retrofit.create(cls);
    }

    /** Told every answer's result code (OkhttpFactory.dealBackCode). */
    public interface DealBackCodeCallBack {
        void getResCode(int resCode);
    }
}
