/*
 * Request task that sends one ad request through HuaYiAdapter. It builds an encrypted POST, treats
 * HTTP 400 as a plain-JSON error reply, and hands every other reply to the adapter's decrypting
 * parser.
 */
package com.norrinix;

import android.content.Context;

import com.norrinix.thirdparty.fastjson.JSONObject;

import java.io.IOException;

public class HuaYiRequestTask extends BaseAdapter.BaseRequestTask {

    private final HuaYiAdapter adapter;

    public HuaYiRequestTask(HuaYiAdapter adapter, Context context, AdRequest request) {
        // Qualified superclass call that binds the inner BaseRequestTask to this adapter instance.
        adapter.super(context, request);
        this.adapter = adapter;
    }

    @Override
    public HttpRequest buildRequest() {
        // The URL, the body and the user agent all come from the adapter. The body is null when
        // encryption failed, and the failure has already been reported to the result builder.
        return new HttpRequest.HttpRequestBuilder()
                .addHeader("content-type", "application/json")
                .addHeader("Content-Encrypt", "AES")
                .addHeader("User-Agent", HuaYiAdapter.getUserAgent(adapter))
                .httpUrl(HuaYiAdapter.buildRequestUrlFor(adapter, request))
                .post(HuaYiAdapter.buildRequestBodyFor(adapter, request)).build();
    }

    @Override
    public boolean isFailedResponse(HttpResponse response) {
        // Only status 400 goes to parseFailedResponse; every other status goes to parseResponse.
        return response.code() == 400;
    }

    @Override
    public AdLoadController parseFailedResponse(AdRequest request, HttpResponse response) {
        AdLoadController.AdLoadCallback builder = request.getResultBuilder();
        try {
            HttpResponseBody responseBody = response.body();
            byte[] bResBody = responseBody.bytes();
            String resBody = new String(bResBody);
            ReaperLog.logDebugWithTag(HuaYiAdapter.LOG_TAG, "resBody:" + resBody);
            // The error body is parsed as plain JSON without decryption, and its error_code and
            // error_msg are turned into a no-ad result.
            JSONObject adsSdkResponse = JsonUtil.parseObject(resBody);
            int errorCode = adsSdkResponse.getIntValue("error_code");
            String errorMsg = adsSdkResponse.getString("error_msg");
            return adapter.buildNoAdResult(builder, HuaYiAdapter.getAdspaceIdFor(adapter, request), errorCode,
                    errorMsg);
        } catch (IOException e) {
            e.printStackTrace();
            // A failure to read the body becomes a load failure rather than a no-ad result.
            return adapter.buildFailureResult(request, e);
        }
    }

    @Override
    public AdLoadController parseResponse(AdRequest adReq, HttpResponse response)
            throws IOException {
        return HuaYiAdapter.parseResponseFor(adapter, adReq, response);
    }
}
