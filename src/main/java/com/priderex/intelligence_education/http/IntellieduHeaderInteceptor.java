/*
 * Adds a fixed set of device, app, token and location headers to every OkHttp request, then checks
 * each response for a 401 code. Coordinates for the headers are read from SpUtil; a new
 * getAddressThread, started on every request, refreshes those stored values for later requests.
 * Requests to one particular host get a path prefix inserted into the URL. The response body is
 * read whole, parsed as a ResponseBean, and on code 401 the user is logged out and LoginActivity
 * is opened. Because reading consumes the body, a new body holding the same text is put back on
 * the returned response.
 */
package com.priderex.intelligence_education.http;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.priderex.common.Utils.DeviceUtil;
import com.priderex.common.Utils.LocationUtils;
import com.priderex.common.Utils.SpUtil;
import com.priderex.common.Utils.UserInfoManager;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.ui.activity.LoginActivity;
import com.zalbenex.beans.ResponseBean;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.launch.ImLoginHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class IntellieduHeaderInteceptor implements Interceptor {
    /**
     * Written only by getAddressThread; the headers never read these fields, only the SpUtil
     * copies.
     */
    private String latitude = "0";
    private String Longitude = "0";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The thread is not awaited, so this request carries the coordinates stored by an earlier
        // lookup and a new fix only reaches later requests.
        new getAddressThread().start();
        // The "Longitude" and "latitude" keys read below must match, case included, the keys
        // getAddressThread writes.
        Request.Builder builder = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("deviceType", "0")
                .addHeader("deviceName", Build.BRAND)
                .addHeader("deviceVersion", Build.VERSION.RELEASE)
                .addHeader("appVersionName", DeviceUtil.getVersionName(IntellApplication.getApp()))
                .addHeader("token", UserInfoManager.getIns().getToken())
                .addHeader("brand", Build.BRAND)
                .addHeader("longitude", SpUtil.Companion.getIns().getContent("Longitude"))
                .addHeader("latitude", SpUtil.Companion.getIns().getContent("latitude"))
                .addHeader("deviceId", DeviceUtil.getMac(IntellApplication.getApp()))
                .addHeader("applicationType", "0");


        HttpUrl httpUrlold = request.url();
        if (httpUrlold.host().contains("192.168.1.73")) {
            Log.d("httpUrlold", httpUrlold.url().toString());
            String newFullUrl = httpUrlold.url().toString().replace("192.168.1.73", "192.168.1.73/education-service");
            Response response = chain.proceed(builder.url(newFullUrl).build());
            // getContent consumes the body, so a new ResponseBody is built from the returned
            // string with the original media type; without it, callers would get an already-read
            // body.
            String content = getContent(response);
            MediaType mediaType = response.body().contentType();
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        } else {
            Request build = builder.build();
            Response response = chain.proceed(build);
            String content = getContent(response);
            MediaType mediaType = response.body().contentType();
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    }

    /**
     * Loads the whole body into memory as one string, so very large responses are held in full.
     * The raw text is returned unchanged whatever code it contains.
     */
    private String getContent(Response response) throws IOException {
        String content = response.body().string();
        Gson gson = new Gson();
        ResponseBean responseBean = null;
        try {
            responseBean = gson.fromJson(content, ResponseBean.class);
        } catch (Exception e) {
            // A body that is not JSON matching ResponseBean fails the whole call with an
            // IOException, even on a successful HTTP status.
            throw new IOException();
        }
        if (responseBean != null && responseBean.getCode() == 401) {
            UserInfoManager.getIns().logout();
            // The IM logout runs only when the IM application instance exists, and any exception
            // from it is swallowed so the login screen still opens.
            try {
                if (MyApplication.getInstance2() != null) {
                    ImLoginHelper.doLogoutNoConfirm(IntellApplication.getApp(), true, null);
                }
            } catch (Exception e) {
            }
            Intent intent = new Intent(IntellApplication.getApp(), LoginActivity.class);
            // NEW_TASK is needed because the activity is started from the application context;
            // SINGLE_TOP keeps repeated 401 responses from stacking copies when LoginActivity is
            // already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            IntellApplication.getApp().startActivity(intent);
        }
        return content;
    }

    private class getAddressThread extends Thread {
        @Override
        public void run() {
            // The looper is told to quit before Looper.loop(), so it only drains pending messages
            // and the thread ends after the lookup.
            Looper.prepare();
            Location location = LocationUtils.getInstance(IntellApplication.getApp()).showLocation();
            // With no location, the stored values stay as they were, so headers keep sending the
            // last known coordinates.
            if (location != null) {
                latitude = location.getLatitude() + "";
                SpUtil.Companion.getIns().putContent("latitude", latitude);
                Longitude = location.getLongitude() + "";
                SpUtil.Companion.getIns().putContent("Longitude", Longitude);
            }
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }
}
