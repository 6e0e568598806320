/*
 * Sends single events to a remote report endpoint over HTTP. init stores the app key and id and
 * fills static device fields, setTrackRealTime picks the mode, and reportEvent then builds and
 * sends each request on TaskExecutor. The URL host follows the mode. The JSON body joins device
 * info with the event's own JSON and is passed through a PayloadCodec chosen from the app key.
 * Nothing is sent until setTrackRealTime is given 0 or 1, since mTrackRealTime starts at 2.
 */
package com.norrinix;

import android.content.Context;
import android.text.TextUtils;

import com.norrinix.common.Device;
import com.norrinix.common.ReaperJSONObject;
import com.norrinix.reaper.BumpVersion;
import com.norrinix.thirdparty.fastjson.JSONObject;
import com.norrinix.wrapper.AdOkHttpClient;

public class RealTimeReporter {
    public static final String BRAND_KEY = "brand";
    public static final String CHANNEL_KEY = "channel";
    public static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    public static final String MAC_KEY = "mac";
    public static final String MCC_KEY = "mcc";
    public static final String MODEL_KEY = "d_model";
    public static final String M1_KEY = "m1";
    public static final int MAX_RETRY_COUNT = 3;
    public static final String OIID_KEY = "oiid";
    public static final String OS_KEY = "os";
    public static final String PATH_ADV = "adv";
    public static final String PATH_REPORT = "report";
    public static final String PATH_TRACK = "t";
    public static final String PATH_VERSION = "v1";
    public static final String PROD_HOST = "report.adtracker.example";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SOLUTION_KEY = "solution";
    public static final String TAG = "RealTimeTracker";
    public static final String TEST_HOST = "test.report.adtracker.example";
    // Track modes: 0 reports to the built-in host, 1 reports to the debug host, 2 disables reporting
    public static final int TRACK_DISABLED = 2;
    public static final int TRACK_DEFAULT_HOST = 0;
    public static final int TRACK_DEBUG_HOST = 1;
    public static final String UUID_KEY = "uuid";
    public static RealTimeReporter INSTANCE = new RealTimeReporter();
    /**
     * Read once when the class loads; in mode 0 it selects TEST_HOST over PROD_HOST.
     */
    public static final boolean IS_DEBUG = Device.a("debug.reaper.report.test", false);
    /**
     * Sent as "m1"; it keeps this value unless init derives a non-empty hash.
     */
    public static String deviceIdentifier = "empty";
    public static String mac;
    public static String brand;
    public static String solution;
    public static String deviceModel;
    public static String channel;
    public String mAppId;
    public String mAppKey;
    public String mDebugHost;
    public HttpClient mHttpClient = AdOkHttpClient.INSTANCE.getOkHttpClient();
    public Context mContext;

    /**
     * Bridge through which the reportEvent task reaches the private sendRequest.
     */
    public static boolean sendReport(RealTimeReporter realTimeReporter, String str, HttpRequest httpRequest) {
        return realTimeReporter.sendRequest(str, httpRequest);
    }

    public RealTimeReporter() {
    }

    public static RealTimeReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The path is always adv/t/v1/report, and the "t" parameter carries the current time, so every
     * build gives a different URL.
     */
    private AdRequestUrl buildRequestUrl() {
        AdRequestUrl.AdRequestUrlBuilder builder = new AdRequestUrl.AdRequestUrlBuilder().scheme(SCHEME_HTTP).path("adv").path("t").path("v1").path("report").param("sv", BumpVersion.value()).param("id", this.mAppId).param("kc", AppConfig.getAppCode()).param("t", String.valueOf(System.currentTimeMillis()));
        if (this.mTrackRealTime == 0) {
            builder.host(IS_DEBUG ? TEST_HOST : PROD_HOST);
        } else {
            // Any mode other than 0 lands here. mDebugHost is reduced to its host when
            // AdRequestUrl.parse returns a result; otherwise the raw string is used as the host,
            // so either a full URL or a bare host can be set.
            String str = this.mDebugHost;
            AdRequestUrl parse = AdRequestUrl.parse(str);
            if (parse != null) {
                str = parse.getHost();
            }
            ReaperLog.logDebugWithTag(TAG, "spliceRequestAdUrl host: " + str + ", debugHost: " + this.mDebugHost);
            builder.host(str);
        }
        AdRequestUrl build = builder.build();
        ReaperLog.logDebugWithTag(TAG, "spliceRequestAdUrl url:" + build.toString());
        return build;
    }

    /**
     * Starts disabled, so reportEvent only logs until a mode of 0 or 1 is set.
     */
    public int mTrackRealTime = 2;

    /**
     * Any other value is ignored and the previous mode is kept.
     */
    public void setTrackRealTime(int i) {
        ReaperLog.logDebugWithTag(TAG, "setTrackRealTime trackRealTime: " + i);
        if (i == 0 || i == 1 || i == 2) {
            this.mTrackRealTime = i;
        }
    }

    public void setDebugTrackRealTimeHost(String str) {
        ReaperLog.logDebugWithTag(TAG, "setDebugTrackRealTimeHost debugHost: " + str);
        this.mDebugHost = str;
    }

    /**
     * Must run before reportEvent, because buildRequest and buildDeviceInfo read mContext, which
     * is null until then. The static device fields are shared by every instance and are
     * overwritten on each call.
     */
    public void init(Context context, String str, String str2) {
        this.mContext = context.getApplicationContext();
        this.mAppKey = str;
        this.mAppId = str2;
        ReaperLog.logDebugWithTag(TAG, "init. appId: " + this.mAppId);
        // A null value or an empty hash leaves deviceIdentifier as it was; otherwise the hash is
        // stored in lower case.
        String l = Device.l(context);
        if (l != null) {
            String hash = AdCipher.hash(l);
            if (!TextUtils.isEmpty(hash)) {
                deviceIdentifier = hash.toLowerCase();
            }
        }
        mac = Device.j(context);
        brand = Device.c();
        solution = Device.d();
        deviceModel = Device.e();
        channel = Device.n();
    }

    /**
     * The request is built once and sent up to three times, one attempt right after another,
     * stopping at the first success. After three failures the event is dropped without any further
     * log.
     */
    public void reportEvent(final String str, final EventData eventData) {
        int i = this.mTrackRealTime;
        if (i == 0 || i == 1) {
            TaskExecutor.execute(new Runnable(){

                @Override
                public void run() {
                    HttpRequest httpRequest = RealTimeReporter.this.buildRequest(str, eventData);
                    if (httpRequest != null) {
                        for (int i = 0; i < 3; ++i) {
                            ReaperLog.logDebugWithTag(TAG, "report event  eventId: " + str + ", report times: " + (i + 1));
                            if (RealTimeReporter.sendReport(RealTimeReporter.this, str, httpRequest)) {
                                return;
                            }
                        }
                        return;
                    }
                    ReaperLog.logDebugWithTag(TAG, "report request is null eventId: " + str);
                }
            });
            return;
        }
        ReaperLog.logDebugWithTag(TAG, "report track switch is close eventId: " + str);
    }

    /**
     * Any throwable while building, including from URL or body creation, is printed and turns into
     * null, which reportEvent logs and drops.
     */
    public HttpRequest buildRequest(String string2, EventData eventData) {
        HttpRequest httpRequest = null;
        try {
            httpRequest = new HttpRequest.HttpRequestBuilder().header("content-type", CONTENT_TYPE_JSON).header("User-Agent", Device.E(this.mContext)).url(this.buildRequestUrl()).body(this.buildRequestBody(string2, eventData)).build();
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return httpRequest;
    }

    /**
     * The body has the shape {"device_info": {...}, "req_info": ...}. It is sent as the codec's
     * output, while the header still declares JSON.
     */
    private HttpRequestBody buildRequestBody(String string2, EventData eventData) {
        ReaperJSONObject reaperJSONObject = new ReaperJSONObject();
        reaperJSONObject.put("device_info", this.buildDeviceInfo());
        reaperJSONObject.put("req_info", eventData.toJson(string2));
        String string3 = reaperJSONObject.toString();
        ReaperLog.logDebugWithTag(TAG, "spliceRequestBody. eventId: " + string2 + ", body: " + string3);
        // The codec key is AppConfig's prefix joined with the app key, so a different app key
        // selects a different codec.
        PayloadCodec payloadCodec = PayloadCodecFactory.fromKey(AppConfig.getKeyPrefix() + this.mAppKey);
        return HttpRequestBody.create(MediaType2.parse(CONTENT_TYPE_JSON), payloadCodec.encode(string3.getBytes()));
    }

    private JSONObject buildDeviceInfo() {
        ReaperJSONObject reaperJSONObject = new ReaperJSONObject();
        reaperJSONObject.put("os", "1");
        reaperJSONObject.put("uuid", DeviceIdProvider.getInstance(this.mContext).getDeviceId());
        // "oiid" falls back in order: Device.v, then Device.c with the context, then the device
        // id, each tried only when the one before is empty.
        String string2 = Device.v();
        if (TextUtils.isEmpty(string2)) {
            string2 = Device.c(this.mContext);
            if (TextUtils.isEmpty(string2)) {
                string2 = DeviceIdProvider.getInstance(this.mContext).getDeviceId();
            }
        }
        reaperJSONObject.put("oiid", string2);
        reaperJSONObject.put("m1", deviceIdentifier);
        String string3 = mac != null ? mac : "";
        reaperJSONObject.put("mac", string3);
        reaperJSONObject.put("brand", brand);
        reaperJSONObject.put("solution", solution);
        reaperJSONObject.put("d_model", deviceModel);
        reaperJSONObject.put("channel", channel);
        string2 = Device.q(this.mContext);
        reaperJSONObject.put("mcc", string2 != null ? string2 : "");
        // Runs last so it sees every field already put.
        JsonPostProcessor.process(reaperJSONObject);
        return reaperJSONObject;
    }

    /**
     * Returns true only for a successful response. A failed status logs the response and its body,
     * and any throwable, including one from reading that body, is printed and gives false. The
     * response is closed on both paths, and it is still null there if execute threw.
     */
    private boolean sendRequest(String string2, HttpRequest httpRequest) {
        HttpResponse httpResponse = null;
        boolean bl = false;
        try {
            httpResponse = this.mHttpClient.newCall(httpRequest).execute();
            if (httpResponse != null) {
                if (httpResponse.isSuccessful()) {
                    ReaperLog.logDebugWithTag(TAG, "reportEvent successful. eventId: " + string2);
                    bl = true;
                } else {
                    ReaperLog.logDebugWithTag(TAG, "reportEvent failed. eventId: " + string2 + ", after execute. Response : " + httpResponse);
                    ReaperLog.logDebugWithTag(TAG, "reportEvent failed. eventId: " + string2 + ", after execute. bodyString : " + httpResponse.getBody().string());
                }
            }
        }
        catch (Throwable throwable) {
            try {
                throwable.printStackTrace();
            }
            finally {
                ResponseCloser.close(httpResponse);
            }
            return bl;
        }
        ResponseCloser.close(httpResponse);
        return bl;
    }
}
