/*
 * Declares a Retrofit GET call that takes its whole target from the @Url argument and returns the
 * raw response body.
 */
package com.priderex.intelligence_education.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SystemApis {

    @GET
    Call<ResponseBody> downloadApk(@Url String url);
}
