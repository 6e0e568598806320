/*
 * Reports ad fill and ad show events to a collector service over HTTPS. reportEvent checks the
 * config switch, then on a background task builds one POST request and sends it up to MAX_RETRIES
 * times until a response succeeds. The JSON body holds device fields, app info, network type and
 * two key-value entries for the ad. The shared instance keeps the context and the OkHttp client,
 * and each construction reads the MAC address into a static field that every body uses.
 */
package com.norrinix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.norrinix.common.Device;
import com.norrinix.common.ReaperJSONObject;
import com.norrinix.loader.EffectConfigSettings;
import com.norrinix.loader.ExtendParamSetter;
import com.norrinix.thirdparty.fastjson.JSONArray;
import com.norrinix.wrapper.AdOkHttpClient;

/**
 * 效果上报平台，adFill，adShow上报。
 */
public class EffectReporter {

    public static final String LOG_TAG = "EffectReporter";

    /**
     * Used both as the content-type header and as the media type of the request body.
     */
    public static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String REPORT_HOST = "collector.example";
    public static final String TEST_REPORT_HOST = "staging.collector.example";
    public static final String PATH_APP = "app";
    public static final String PATH_REPORT = "report";
    /**
     * Upper bound on send attempts per event, counting the first attempt.
     */
    public static final int MAX_RETRIES = 3;
    /**
     * The report type selects the adFill_ or adShow_ prefix in buildKeyValues.
     */
    public static final int REPORT_TYPE_FILL = 1;
    public static final int REPORT_TYPE_SHOW = 2;

    public Context context;
    public HttpClient httpClient;
    public static EffectReporter instance;
    /**
     * Static, so each new construction overwrites the value that every instance reads.
     */
    public static String macAddress;

    public EffectReporter(Context context){
        httpClient =  AdOkHttpClient.INSTANCE.getOkHttpClient();
        this.context = context;
        macAddress = Device.getMacAddress(context);
    }

    /**
     * Creates the instance on the first call only. Later calls ignore their context argument and
     * return the first instance.
     */
    public static EffectReporter getInstance(Context context) {
        if(instance == null) {
            instance = new EffectReporter(context);
        }
        return instance;
    }

    /**
     * 上报广告填充(adFill)事件
     */
    public void reportAdFill(final AdData adData) {
        reportEvent(REPORT_TYPE_FILL, adData);
    }

    /**
     * 上报广告展示(adShow)事件
     */
    public void reportAdShow(AdData adData) {
        reportEvent(REPORT_TYPE_SHOW, adData);
    }

    /**
     * When the config switch is off, returns at once without touching the network. Otherwise the
     * request is built once and reused for every attempt. With MAX_RETRIES at 3, the loop
     * condition passes for counts 0, 1 and 2, so at most three sends run, and the loop stops at
     * the first success. A null request, caused by a failure while building, is logged and nothing
     * is sent.
     */
    public void reportEvent(final int reportType, final AdData adData) {
        if (!EffectConfigSettings.isEnableEffectReport()) {
            ReaperLog.logDebugWithTag(LOG_TAG, "report. Disable effect report. ignore");
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final HttpRequest httpRequest = buildRequest(reportType, adData);
                int reportTimes = 0;
                if (httpRequest != null) {
                    while (reportTimes++ < MAX_RETRIES) {
                        ReaperLog.logDebugWithTag(LOG_TAG, "report event "
                                + " reportType: " + reportType
                                + ", report times: " + reportTimes);
                        if (executeRequest(httpRequest)) break;
                    }
                } else {
                    ReaperLog.logDebugWithTag(LOG_TAG, "report request is null ");
                }

            }
        });
    }

    /**
     * 发送Http请求并解析结果，返回成功还是失败。
     * 失败时也会打印结果日志，返回值只用于判断是否重试。
     * @param httpRequest 要发的Http 请求。
     * @return true: 成功.  false: 失败，需要重试。
     */
    private boolean executeRequest(HttpRequest httpRequest) {
        // Returns true only for a response with a successful status. A missing response, an
        // unsuccessful status or any thrown error gives false, which makes the caller retry. The
        // response is closed in finally on every path, after its body has been read for the
        // failure log.
        HttpResponse httpResponse = null;
        boolean success = false;
        try {
            httpResponse = httpClient.newCall(httpRequest).execute();
            if (httpResponse != null) {
                if (httpResponse.isSuccessful()) {
                    success = true;
                    ReaperLog.logDebugWithTag(LOG_TAG, "reportEvent successful.");
                } else {
                    success = false;
                    ReaperLog.logDebugWithTag(LOG_TAG, "reportEvent failed. after execute. Response : " + httpResponse);
                    ReaperLog.logDebugWithTag(LOG_TAG, "reportEvent failed. after execute. bodyString : "
                            + httpResponse.body().string());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            ResponseCloser.closeQuietly(httpResponse);
        }
        return success;
    }

    /**
     * Collects device identifiers, screen size, OS version, app info, network code, user agent and
     * the ext1 channel parameter into one JSON object. The object is logged, then encoded as the
     * request body with getBytes(), which uses the platform default charset.
     */
    private HttpRequestBody buildRequestBody(int reportType, AdData adData) {
        ReaperJSONObject jsonObject = new ReaperJSONObject();
        jsonObject.put("imei", Device.getImei(context));
        jsonObject.put("oaid", Device.getOaid());
        jsonObject.put("mac_address", macAddress);
        jsonObject.put("serial_no", Device.getSerialNo());
        jsonObject.put("android_id", Device.getAndroidId(context));
        jsonObject.put("model", Device.getModel());
        jsonObject.put("brand", Device.getBrand());
        jsonObject.put("solution", Device.getSolution());
        jsonObject.put("os_version_code", String.valueOf(Build.VERSION.SDK_INT));
        jsonObject.put("os_version", Build.VERSION.RELEASE);
        jsonObject.put("screen_width", String.valueOf(Device.getScreenWidth(context)));
        jsonObject.put("screen_height", String.valueOf(Device.getScreenHeight(context)));
        putAppInfo(jsonObject);
        jsonObject.put("net_type", String.valueOf(getNetworkTypeCode()));
        jsonObject.put("cpuid", Device.getCpuId());
        jsonObject.put("ua", Device.getUserAgent(context));
        jsonObject.put("array_kv", buildKeyValues(reportType, adData));
        jsonObject.put("ch", ExtendParamSetter.getExt1());

        String jsonStr = jsonObject.toString();
        ReaperLog.logDebugWithTag(LOG_TAG, "spliceRequestBody.  body: " + jsonStr);
        return HttpRequestBody.create(MediaType2.parse(CONTENT_TYPE_JSON), jsonStr.getBytes());
    }

    /**
     * Returns two entries that both carry the ad's base price as cv_v: one keyed by ad position id
     * and one keyed by ad type. For a show with position "p1" and type "3", the keys are adShow_p1
     * and adShow_3, each with cv_v set to String.valueOf of the price. A report type other than
     * fill or show leaves cv_k unset.
     */
    private JSONArray buildKeyValues(int reportType, AdData adData) {
        JSONArray keyVlaues = new JSONArray();
        ReaperJSONObject price = new ReaperJSONObject();
        if (reportType == REPORT_TYPE_FILL) {
            price.put("cv_k", "adFill_" + adData.getAdPosId());
        } else if (reportType == REPORT_TYPE_SHOW) {
            price.put("cv_k", "adShow_" + adData.getAdPosId());
        }
        price.put("cv_v", String.valueOf(adData.getBasePrice()));
        keyVlaues.add(price);

        ReaperJSONObject adType = new ReaperJSONObject();
        if (reportType == REPORT_TYPE_FILL) {
            adType.put("cv_k", "adFill_" + adData.getAdType());
        } else if (reportType == REPORT_TYPE_SHOW) {
            adType.put("cv_k", "adShow_" + adData.getAdType());
        }
        adType.put("cv_v", String.valueOf(adData.getBasePrice()));
        keyVlaues.add(adType);
        return keyVlaues;
    }

    /**
     * Any error while building the headers, URL or body is printed and becomes a null return,
     * which reportEvent treats as nothing to send.
     */
    public HttpRequest buildRequest(int reportType, AdData adData) {
        HttpRequest httpRequest = null;
        try {
            httpRequest = new HttpRequest.HttpRequestBuilder()
                    .addHeader("content-type", CONTENT_TYPE_JSON)
                    .addHeader("User-Agent", Device.getUserAgent(context))
                    .url(buildRequestUrl())
                    .post(buildRequestBody(reportType, adData)).build();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return httpRequest;
    }

    /**
     * Uses HTTPS with the path segments app and report on REPORT_HOST. It switches to
     * TEST_REPORT_HOST only when debug logging is enabled and the boolean property
     * debug.reaper.effect.report reads true.
     */
    private AdRequestUrl buildRequestUrl() {
        AdRequestUrl.AdRequestUrlBuilder urlBuilder = new AdRequestUrl.AdRequestUrlBuilder().scheme(SCHEME_HTTPS);
        if (ReaperLog.debugEnabled && Device.getBooleanProperty("debug.reaper.effect.report", false)) {
            urlBuilder.host(TEST_REPORT_HOST);
        }  else{
            urlBuilder.host(REPORT_HOST);
        }
        urlBuilder.addPathSegment(PATH_APP).addPathSegment(PATH_REPORT);
        AdRequestUrl url = urlBuilder.build();
        ReaperLog.logDebugWithTag(LOG_TAG, "spliceRequestAdUrl url:" + url.toString());
        return url;
    }

    /**
     * The package name and app name are always written. The version name and code are added only
     * when the package lookup succeeds; otherwise the lookup error is printed and those two fields
     * are left out.
     */
    private void putAppInfo(ReaperJSONObject jsonObject) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        jsonObject.put("app_package_name", context.getPackageName());
        jsonObject.put("app_name", AdLogoParams.getAppName(context));

        if (packageInfo != null) {
            jsonObject.put("app_version", packageInfo.versionName);
            jsonObject.put("app_version_code", String.valueOf(packageInfo.versionCode));
        }
    }

    /**
     * 作用：判断网络类型
     * 网络类型：
     * 1:wifi 2:2g 3:3g 4:4g
     * 5:5g 0:其他
     */
    private int getNetworkTypeCode(){
        // Checks each known type in turn. Any type not listed here maps to 0.
        Device.NetworkType type = Device.getNetworkType(context);
        if (type.equals(Device.NetworkType.NETWORK_WIFI)){
            return 1;
        }
        if (type.equals(Device.NetworkType.NETWORK_2G)){
            return 2;
        }
        if (type.equals(Device.NetworkType.NETWORK_3G)){
            return 3;
        }
        if (type.equals(Device.NetworkType.NETWORK_4G)){
            return 4;
        }
        if (type.equals(Device.NetworkType.NETWORK_5G)){
            return 5;
        }
        return 0;
    }
}
