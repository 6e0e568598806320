/*
 * Downloads a file from a given URL through Retrofit and reports progress as a percentage to a
 * Handler. A network interceptor wraps each response body in a ProgressResponseBody whose listener
 * converts byte counts into a percentage and posts it as a message with what 100. The call is
 * enqueued asynchronously, and completion or failure is shown only as a toast. Retrofit needs a
 * base URL to build, but downloadApk takes its target from the @Url argument.
 */
package com.priderex.intelligence_education.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.priderex.intelligence_education.utils.ToastHelper;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class OkhttpDownLoader {
    private static final String TAG = "OkhttpDownLoader";

    //下载文件
    public static void download(String url, Handler handler) {
        //step1
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://test.vendor.example");
        //step2
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    // As a network interceptor it wraps the body as it arrives from the network,
                    // so the listener fires while the caller reads the stream.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(),
                                        new ProgressResponseBody.ProgressListener() {
                                            @Override
                                            public void onProgress(final long progress, final long total, final boolean done) {
                                                //大小转换
                                                BigDecimal bigDecimalTotal = new BigDecimal(total / 1024f / 1024f).setScale(2, BigDecimal.ROUND_HALF_UP);
                                                BigDecimal bigDecimalProgress = new BigDecimal(progress / 1024f / 1024f).setScale(2, BigDecimal.ROUND_HALF_UP);
                                                // Any total under about 5 KB rounds to "0.00", for
                                                // example 4000 bytes is 0.0038 MB, so it is reported
                                                // as an empty file and no progress is sent; this
                                                // also stops the division by total below when total
                                                // is 0.
                                                if (TextUtils.equals(String.valueOf(bigDecimalTotal), "0.00")) {
                                                    ToastHelper.Companion.toastMultiShortCenter("目标文件为空文件");
                                                    return;
                                                }
                                                Log.d(TAG, "onProgress: " +
                                                        "共" + bigDecimalTotal + "MB，" +
                                                        "已下载" + bigDecimalProgress + "MB");
                                                //1.回调进度更新UI
                                                int progressInt = 0;
                                                // progressInt is a local reset to 0 on each
                                                // callback, so a message is sent on every callback
                                                // whose percentage is at least 1, not only when it
                                                // changes; 2,621,440 of 5,242,880 bytes gives 50.
                                                if ((int) ((progress * 100) / total) > progressInt) {
                                                    progressInt = (int) ((progress * 100) / total);
                                                    // The percentage travels as an Integer in obj, and
                                                    // the Handler receives it on its own thread.
                                                    Message message = handler.obtainMessage();
                                                    message.what = 100;
                                                    message.obj = progressInt;
                                                    handler.sendMessage(message);
                                                    Log.d(TAG, "onProgress: 下载百分比-->" + progressInt);
                                                }
                                            }
                                        }))
                                .build();
                    }
                })
                .build();
        //step3
        Retrofit retrofit = builder.client(client).build();
        //step4
        SystemApis download = retrofit.create(SystemApis.class);
        Call<ResponseBody> responseBodyCall = download.downloadApk(url);
        // onResponse fires for any HTTP response, error status codes included, and only toasts and
        // logs the body.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                ToastHelper.Companion.toastMultiShortCenter("下载完成");
                Log.d(TAG, "onResponse: " + String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastHelper.Companion.toastMultiShortCenter("更新失败，网络异常");
            }
        });
    }
}
