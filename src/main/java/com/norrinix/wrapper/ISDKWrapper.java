package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;

import com.norrinix.AdData;
import com.norrinix.AdCallback;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdEventManager;
import com.norrinix.AdRequest;
import com.norrinix.AdResult;
import com.norrinix.DownloadCallback;
import com.norrinix.ReaperLog;
import com.norrinix.SdkStatEvent;

import java.util.Map;

/**
 * SDKWrapper 接口
 */
public abstract class ISDKWrapper {
    public static final String TAG = "ISDKWrapper";
    public static final String APP_KEY = "app_key";
    public static final String APP_ID = "app_id";
    public long startTime;
    public boolean limitPersonalAds;
    public Context context;

    /**
     * Keeps the application context so a wrapper never holds an Activity; startTime starts the
     * clock that sendSdkStat reports, and personal ads start limited.
     */
    public ISDKWrapper(Context context) {
        startTime = System.currentTimeMillis();
        limitPersonalAds = true;
        this.context = context.getApplicationContext();
    }

    /**
     * 设置SDK配置
     * @param config 配置
     */
    public abstract void setConfig(Map<String, Object> config);

    /**
     * 是否支持原生RewardVideo广告
     * @return 结果
     */
    public abstract boolean isRewardVideoSupported();

    /**
     * 是否支持原生插屏广告
     * @return 结果
     */
    public abstract boolean isInterstitialSupported();

    /**
     * 是否支持原生模板广告
     * @return true为支持
     */
    public abstract boolean isNativeSupported();

    /**
     * 请求广告
     * @param data 广告Data
     * @param callback 广告解析回调
     * @throws Exception 请求异常
     */
    public abstract  void loadInterstitialAd(AdData data, AdLoadCallback callback) throws Exception;

    /**
     * 请求原生模板广告
     * @param slotSize 广告模板尺寸
     * @param data 广告Data
     * @return ad wrapper 结果
     * @throws Exception 请求异常
     */
    public abstract AdResult loadExpressAd(int slotSize, AdData data) throws Exception;

    /**
     * 显示广告
     * @param data 广告data
     * @param callback adFilledCallback
     */
    public abstract void showInterstitialAd(AdData data, AdLoadCallback callback) throws Exception;

    /**
     * 显示开屏广告。
     * @param activity 当前 activity
     * @param adRequest 广告请求信息
     * @param callback adFilledCallback
     */
    public abstract void showSplashAd(Activity activity, final AdRequest adRequest, final AdCallback callback);

    public abstract String getSdkName();

    public abstract String getSdkVersion();

    public abstract void reinitialize();

    /**
     * 设置是否加载个性化广告。
     * @param limit 不需要个性化广告时设置为 {@code true}
     */
    public void setLimitPersonalAds(boolean limit) {
        if (limitPersonalAds != limit) {
            ReaperLog.logDebugWithTag(TAG, "setLimitPersonalAds is changed. " +
                    "SdkName: " + getSdkName() + ", limitPersonal: " + limit);
            // Assigned before reinitialize() so the subclass reads the new value while it
            // rebuilds.
            limitPersonalAds = limit;
            reinitialize();
        } else {
            ReaperLog.logDebugWithTag(TAG, "setLimitPersonalAds not changed. " +
                    "SdkName: " + getSdkName() + ", limitPersonal: " + limit);
        }
    }

    /**
     * Duration is the time since construction, e.g. built at 1000 ms and sent at 4500 ms gives
     * 3500.
     */
    public void sendSdkStat() {
        SdkStatEvent statEvent = new SdkStatEvent();
        statEvent.sdkName = getSdkName();
        statEvent.sdkVersion = getSdkVersion();
        statEvent.duration = (System.currentTimeMillis() - startTime);
        statEvent.send();

        AdEventManager.getInstance().report(context, statEvent);
    }

    /**
     * Subclasses override this when they hold SDK resources; the base holds none.
     */
    public void release() {
        // NO OP.
    }

    /**
     * Wrappers that support download callbacks override this; the base only logs an error.
     */
    public void setDownloadCallback(DownloadCallback callback) {
        ReaperLog.logErrorWithTag(TAG, getSdkName() + " setDownloadCallback not implement");
    }
}
