/*
 * Sends a parameter map as a JSON POST to the server address joined with a path, and hands back a
 * code, message and body map through a callback on the thread that created the service. The reply
 * must be a JSON object whose head holds code and msg, next to a body object. A transport failure,
 * an empty reply and an unparseable reply each get their own fixed code instead. One OkHttp client
 * with 10-second timeouts and no idle connections kept serves every request.
 */
package cn.dalrizo.live.service;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpService {
    public String server;
    private final OkHttpClient okHttpClient;
    private static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Handler() binds to the looper of the constructing thread, so the service must be built on a
     * thread with a looper, and every callback runs there.
     */
    private Handler mHandler = new Handler();
    public final String TAG = this.getClass().getSimpleName();
    private final Gson gson = new Gson();

    public interface OnResponseCallback {
        void onResponse(int code, String msg, Map data);
    }

    public HttpService(String server) {
        this.server = server;
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS))
                .build();
    }

    public void request(String url, Map param, final OnResponseCallback callback) {
        String body = gson.toJson(param);

        Request request = new Request.Builder()
                .url(server + url)
                .post(RequestBody.create(MEDIA_JSON, body))
                .build();
        Log.d(TAG, request.toString());
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                call(999, "请求失败", null);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // onResponse runs for any HTTP status, so an error page is still parsed and
                // usually ends as 998.
                String string = response.body().string();
                Log.d(TAG, string);
                try {
                    // Gson reads JSON numbers into a raw Map as Double, hence the cast below: a
                    // code of 0 arrives as 0.0 and intValue gives 0; an empty reply body makes
                    // fromJson return null.
                    Map rsp = gson.fromJson(string, Map.class);
                    if (rsp == null) {
                        call(997, "无数据", null);
                    } else {
                        Map head = (Map) rsp.get("head");
                        Map body = (Map) rsp.get("body");
                        // A reply with no head or no head.code throws NullPointerException here,
                        // and the catch below turns that into 998 as well.
                        Integer code = ((Double) head.get("code")).intValue();
                        String msg = ((String) head.get("msg"));
                        call(code, msg, body);
                    }
                } catch (JsonSyntaxException | NullPointerException | ClassCastException e) {
                    call(998, "解析错误", null);
                }
            }

            // Delivers the result on the handler's thread
            private void call(final Integer code, final String msg, final Map data) {
                if (callback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(code, msg, data);
                        }
                    });
                }
            }

        });

    }

    public void cancelAllRequests() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cancelled calls end in onFailure, so their callbacks still receive 999.
                okHttpClient.dispatcher().cancelAll();
            }
        }).start();

    }
}
