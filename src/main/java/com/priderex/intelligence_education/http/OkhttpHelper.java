/*
 * Builds and caches Retrofit service proxies for the app's backend, one helper instance per cache
 * key, so repeated lookups reuse the same OkHttp client. Each instance pairs an OkHttp client
 * (timeouts, a header interceptor, basic logging) with a lenient Gson converter and the RxJava2
 * call adapter, then creates either the V1 or the V2 API proxy. The header interceptor attaches
 * the stored token to every request, rewrites the URL for one fixed host, and passes each response
 * body through getContent. When a JSON body carries code 401, getContent clears the login state
 * and opens the login screen. The static factory methods look up or create instances by
 * environment name, optionally suffixed with an API version.
 */
package com.priderex.intelligence_education.http;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.priderex.common.bean.ResponseBean;
import com.priderex.common.http.IntelligenceEduHostConstant;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.ui.activity.LoginActivity;
import com.priderex.intelligence_education.utils.UserInfoManager;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 管理类，按环境和接口版本缓存实例
 */
public class OkhttpHelper {

    /**
     * Retrofit built for this instance's environment; the service proxies below are created from
     * it.
     */
    public Retrofit retrofit;
    /**
     * V1 proxy; left null by the versioned constructor when it is given apiVersion 2.
     */
    public IntelligenceEduApi mLuxgenApiService;


    /**
     * V2 proxy; set only when the versioned constructor receives apiVersion 2, otherwise null.
     */
    public IntelligenceEduApiV2 mLuxgenApiServiceV2;
    /**
     * Both timeouts are passed with TimeUnit.MILLISECONDS, so 30 * 1000 = 30,000 ms gives 30
     * seconds for connecting and 30 seconds for reading.
     */
    public static final int CONNECT_TIMEOUT = 30 * 1000;
    public static final int READ_TIMEOUT = 30 * 1000;
    public static final int MAX_ERROR_RETRIES = 3;
    public static final int MAX_ERROR_RETRIES_DELAY_TIME = 0;
    //最大缓存时间 2天
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    //获取缓存的条件
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    // 有网络时的缓存策略 0：表示不缓存
    private static final String CACHE_CONTROL_AGE = "max-age=" + 0;

    /**
     * Keys are the plain env for V1 helpers and env followed by the version for V2 helpers, e.g.
     * "env_prd" versus "env_prd2", so the two kinds never replace each other's entry.
     */
    private static Map<String, OkhttpHelper> sRetrofitManager = new HashMap<>();

    /**
     * Creates only the V1 proxy; the V2 field stays null on instances built here.
     */
    private OkhttpHelper(String env) {

        // Header interceptor runs before logging; only request lines and response status lines
        // are logged, not headers or bodies.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                //设置拦截器
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();

        // Complex map keys are serialized as key/value pair arrays, dates use the given ISO-like
        // pattern, and lenient mode tolerates slightly malformed JSON when decoding responses.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .setLenient()
                .create();

        // The base URL comes from the environment name, so every relative endpoint path resolves
        // against that host.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(IntelligenceEduHostConstant.getHost(env))
                .build();
        mLuxgenApiService = retrofit.create(IntelligenceEduApi.class);
    }


    /**
     * Builds the same client, Gson and Retrofit as the single-argument constructor; apiVersion
     * only decides which proxy is created.
     */
    private OkhttpHelper(String env, int apiVersion) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                //设置拦截器
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();

        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .setLenient()
                .create();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(IntelligenceEduHostConstant.getHost(env))
                .build();
        // Only the exact value 2 yields the V2 proxy; any other value, such as 1 or 3, creates the
        // V1 proxy instead, so createApiServiceV2 would then return null.
        if (apiVersion == 2) {
            mLuxgenApiServiceV2 = retrofit.create(IntelligenceEduApiV2.class);
        } else {
            mLuxgenApiService = retrofit.create(IntelligenceEduApi.class);
        }
    }


    /**
     * @return 头部拦截器
     */
    private Interceptor getHeaderInterceptor() {
        // Runs on every call made through this client, before the logging interceptor added after
        // it.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // The token is read at request time, so a new token, or the empty one set on a
                // 401, applies to the next call without rebuilding the client; addHeader appends
                // rather than replacing existing values.
                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("token", UserInfoManager.getIns().getToken());

                //获取原httpUrl
                HttpUrl httpUrlold = originalRequest.url();

                // 直连内网地址时补上服务路径前缀
                if (httpUrlold.host().contains("192.168.1.73")) {

                    // Logs the URL as it was before the rewrite below.
                    Log.d("httpUrlold", httpUrlold.url().toString());
                    // The service prefix is inserted right after the host name, so a path like
                    // /api/app/video/open becomes /education-service/api/app/video/open on that
                    // same host.
                    String url = httpUrlold.url().toString().replace("192.168.1.73", "192.168.1.73/education-service");

                    Response response = chain.proceed(builder
                            .url(url)
                            .build());
                    // getContent consumes the body stream, so a new ResponseBody is built from the
                    // returned string with the original media type; without it Retrofit would
                    // receive a body that has already been read.
                    String responseContent = getContent(response);
                    MediaType mediaType = response.body().contentType();
                    return response.newBuilder()
                            .body(ResponseBody.create(mediaType, responseContent))
                            .build();
                } else {
                    // Any other host keeps its URL and only gains the two headers.
                    Request request = builder
                            .build();
                    Response response = chain.proceed(request);
                    String responseContentNew = getContent(response);
                    MediaType mediaType = response.body().contentType();
                    return response.newBuilder()
                            .body(ResponseBody.create(mediaType, responseContentNew))
                            .build();

                }
            }
        };
    }

    /**
     * 读取响应内容，返回码为401时清除登录信息并跳转登录页
     */
    private String getContent(Response response) throws IOException {
        // string() reads the whole body into memory and closes it; the body cannot be read a
        // second time.
        String content = response.body().string();
        Gson gson = new Gson();
        ResponseBean responseBean;
        try {
            // Parsed into a raw ResponseBean only to read its code; the payload is not used here.
            responseBean = gson.fromJson(content, ResponseBean.class);
        } catch (JsonParseException e) {
            // A body that is not valid JSON, such as an HTML error page, is returned unchanged and
            // skips the logout check.
            return content;
        }
        // The check reads the code field inside the JSON body, not the HTTP status; the null check
        // covers content that parses to nothing.
        if (responseBean != null && responseBean.getCode() == 401) {
            UserInfoManager.getIns().putToken("");
            UserInfoManager.getIns().cleanUserInfo();
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context; SINGLE_TOP avoids stacking a second login screen when several
            // calls return 401 at once.
            Intent intent = new Intent(IntellApplication.getApp(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            IntellApplication.getApp().startActivity(intent);
        }
        // The body is returned even after a 401, so the caller still receives that error response.
        return content;
    }

    /**
     * Lazily creates the V1 helper for env and caches it; env + "" yields the same key as the
     * lookup.
     */
    public static IntelligenceEduApi createApiService(String env) {
        OkhttpHelper retrofitManager = sRetrofitManager.get(env);
        if (retrofitManager == null) {
            retrofitManager = new OkhttpHelper(env);
            sRetrofitManager.put(env + "", retrofitManager);
        }
        return retrofitManager.mLuxgenApiService;
    }

    /**
     * Behaves like createApiService(env): the cache key is env alone, and the V1 proxy is returned
     * whatever apiVersion is.
     */
    public static IntelligenceEduApi createApiService(String env, int apiVersion) {
        OkhttpHelper retrofitManager = sRetrofitManager.get(env);
        if (retrofitManager == null) {
            retrofitManager = new OkhttpHelper(env);
            sRetrofitManager.put(env + "", retrofitManager);
        }
        return retrofitManager.mLuxgenApiService;
    }

    /**
     * The key joins env and version, e.g. ("env_prd", 2) is stored under "env_prd2"; a non-null
     * result requires apiVersion 2.
     */
    public static IntelligenceEduApiV2 createApiServiceV2(String env, int apiVersion) {
        OkhttpHelper retrofitManager = sRetrofitManager.get(env + apiVersion);
        if (retrofitManager == null) {
            retrofitManager = new OkhttpHelper(env, apiVersion);
            sRetrofitManager.put(env + apiVersion, retrofitManager);
        }
        return retrofitManager.mLuxgenApiServiceV2;
    }

    /**
     * Shortcut for the production environment name.
     */
    public static IntelligenceEduApi createApiService() {
        return createApiService("env_prd");
    }

    /**
     * Production V2 shortcut; pass 2 to get the V2 proxy rather than null.
     */
    public static IntelligenceEduApiV2 createApiServiceApiV2(int apiVersion) {
        return createApiServiceV2("env_prd", apiVersion);
    }

}
