/*
 * Provides one shared HttpClient, built once through an enum singleton, that retries failed
 * connections.
 */
package com.norrinix.wrapper;

import com.norrinix.AdConfig;
import com.norrinix.HttpClient;

import java.util.concurrent.TimeUnit;

public enum AdOkHttpClient {

    INSTANCE;

    /**
     * AdConfig.TIME_OUT is taken as milliseconds when INSTANCE first initializes.
     */
    public HttpClient mClient = new HttpClient.HttpClientBuilder()
            .connectTimeout(AdConfig.TIME_OUT.longValue(), TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build();

    public HttpClient getOkHttpClient() {
        return mClient;
    }
}
