/*
 * Connects the Baidu ad SDK to the loader's RequestSDKWrapper contract. initialize reads the app
 * id, starts the SDK and applies the personalization setting. Each request then gets its own
 * BaiduAdRequester, which picks rewarded video or feed ads from the request's ad type and policy
 * and starts an asynchronous load whose listener reports back. The synchronous path and both
 * ad-action methods do nothing here, in line with isSupportSyncRequest and isSupportDirectDownload
 * returning false.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.norrinix.AdActionCallback;
import com.norrinix.AdCallback;
import com.norrinix.AdData;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdRequest;
import com.norrinix.AdResponse;
import com.norrinix.DownloadCallback;
import com.norrinix.ReaperLog;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.policy.SupperPolicy;

import java.util.Map;

/**
 * Adapter that puts the Baidu ad SDK behind the RequestSDKWrapper interface: rewarded video,
 * loaded asynchronously; the SDK's answers go to RewardAdLoadListener.
 */
public class BaiduSDKWrapper extends RequestSDKWrapper {

    public static String sdkVersion = "9.0";
    /**
     * Built once, when the class loads, from sdkVersion; changing sdkVersion later does not change
     * it.
     */
    public static String logTag = "BaiduSDKWrapper_" + sdkVersion;

    public String appId;
    public DownloadCallback downloadCallback;

    public BaiduSDKWrapper(Context context) {
        super(context);
    }

    public static String getLogTag() {
        return logTag;
    }

    public static DownloadCallback getDownloadCallback(BaiduSDKWrapper wrapper) {
        return wrapper.downloadCallback;
    }

    public boolean isAppDownloadAd(NativeResponse response) {
        // Only the app-download action type counts; every other action type gives false.
        return response.getAdActionType() == NativeResponse.ACTION_TYPE_APP_DOWNLOAD;
    }

    @Override
    public String getPlatformName() {
        return "baidu_sdk";
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public void initialize(Map<String, Object> info) {
        // The value under "app_id" must be a String or the cast throws ClassCastException; a
        // missing key passes null on to the SDK builder.
        appId = (String) info.get("app_id");
        ReaperLog.logDebugWithTag(logTag, "init. appId: " + appId);
        new BDAdConfig.Builder().setAppsid(appId).build(context).init();
        // Applied after the SDK is set up, so the current personalization choice holds from the
        // first request.
        applyPersonalRecommend();
    }

    @Override
    public void applyPersonalRecommend() {
        // personalRecommend is the inherited switch; the SDK's flag limits personal ads, so the
        // value is negated.
        MobadsPermissionSettings.setLimitPersonalAds(!personalRecommend);
    }

    @Override
    public void setDownloadCallback(DownloadCallback callback) {
        downloadCallback = callback;
    }

    @Override
    public AsyncAdRequester createAsyncAdRequester(AdRequest adRequest, AdCallback callback) {
        return new BaiduAdRequester(adRequest, callback);
    }

    @Override
    public AdResponse requestAdResponse(int requestType, AdData adData) throws Exception {
        // Returns null for every request type; this wrapper declares synchronous requests
        // unsupported.
        return null;
    }

    @Override
    public void handleAdAction(AdData adData, AdActionCallback actionCallback) throws Exception {
    }

    @Override
    public void handleAdActionEnd(AdData adData, AdActionCallback actionCallback) throws Exception {
    }

    @Override
    public boolean isSupportSyncRequest() {
        return false;
    }

    @Override
    public boolean isSupportDirectDownload() {
        return false;
    }

    /** Loads one rewarded video per request; the SDK's ad is kept here for its listener and callback. */
    public class BaiduAdRequester extends AsyncAdRequester {
        /**
         * Lets the static fillAdData reach the enclosing wrapper through the requester it is
         * given.
         */
        public final BaiduSDKWrapper wrapper = BaiduSDKWrapper.this;
        /**
         * Kept on the requester so the SDK object stays referenced for as long as the requester
         * is, while its load runs.
         */
        public RewardVideoAd rewardVideoAd;

        public BaiduAdRequester(AdRequest adRequest, AdCallback callback) {
            super(adRequest, callback);
        }

        @Override
        public void requestAd(Activity activity) {
            AdRequestPolicy policy = adRequest.getPolicy();
            AdLoadCallback loadCallback = adRequest.getLoadCallback();
            String adsAdvType = adRequest.getAdsAdvType();
            // policy must be non-null here, since its type name is read before anything else.
            ReaperLog.logDebugWithTag(logTag, "The AdRequestPolicy type is " + policy.getTypeName() + ", adsAdvType = " + adsAdvType);
            // A switch on a String throws NullPointerException when adsAdvType is null, so the
            // request must carry an ad type; types other than video and feed go to
            // requestUnknownType.
            switch (adsAdvType) {
                case "video_adv":
                    // Type 5 is a rewarded-video policy used as it is; type 6 is a combined policy
                    // whose type-5 part is taken out; any other type is handed to
                    // requestOtherPlatform.
                    if (policy.getType() == 5) {
                        requestRewardVideoAd(activity, (RewardeVideoPolicy) policy, loadCallback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy) policy).getRequestPolicy(5);
                        if (requestPolicy instanceof RewardeVideoPolicy) {
                            // Storing the extracted policy on the request lets later steps read
                            // the concrete policy instead of the combined one.
                            adRequest.setRequestPolicy(requestPolicy);
                            requestRewardVideoAd(activity, (RewardeVideoPolicy) requestPolicy, loadCallback);
                        } else {
                            // A combined policy without a rewarded-video part fails with the
                            // POLICY_REWARD_VIDEO label instead of loading.
                            failPolicy(activity, "POLICY_REWARD_VIDEO");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                case "original_adv":
                    // Feed ads follow the same pattern with policy type 3: used directly, taken
                    // out of a combined type-6 policy, or handed to another platform.
                    if (policy.getType() == 3) {
                        requestNativeAd(activity, (NativePolicy) policy, loadCallback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy) policy).getRequestPolicy(3);
                        if (requestPolicy instanceof NativePolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            requestNativeAd(activity, (NativePolicy) requestPolicy, loadCallback);
                        } else {
                            failPolicy(activity, "POLICY_NATIVE");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                default:
                    requestUnknownType(activity);
            }
        }

        /** 激励视频广告: the host shows it through RewardVideoCallback. */
        private void requestRewardVideoAd(Activity activity, RewardeVideoPolicy policy, AdLoadCallback loadCallback) {
            String adPlaceId = adRequest.getAdLocalPositionId();
            ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd. adPlaceId: " + adPlaceId);
            // The listener gets the requester, activity, ad data, the policy's own listener and
            // the load callback, so it can answer both the host and the loader.
            RewardAdLoadListener listener = new RewardAdLoadListener(this, activity, adRequest.getAdData(),
                    policy.getListener(), loadCallback);
            // Falls back to the wrapper's context when no activity was given.
            rewardVideoAd = new RewardVideoAd(activity != null ? activity : context, adPlaceId, listener);
            // load only starts the request; results arrive later through the listener.
            rewardVideoAd.load();
        }

        /** 信息流广告 (self-rendered feed): the SDK's answer goes to FeedAdLoadListener, each ad to a NativeAdCallback. */
        private void requestNativeAd(Activity activity, NativePolicy policy, AdLoadCallback loadCallback) {
            String adPlaceId = adRequest.getAdLocalPositionId();
            ReaperLog.logDebugWithTag(logTag, "requestNativeAd. adPlaceId: " + adPlaceId);
            FeedAdLoadListener listener = new FeedAdLoadListener(this, activity, policy.getListener(), loadCallback);
            new BaiduNativeManager(activity != null ? activity : context, adPlaceId)
                    .loadFeedAd(new RequestParameters.Builder().build(), listener);
        }

        /** Copies a feed ad's materials into the ad data; a download ad gets action type 2. */
        public static void fillAdData(BaiduAdRequester requester, NativeResponse ad, AdData adData) {
            adData.setTitle(ad.getTitle());
            adData.setDesc(ad.getDesc());
            adData.setImgUrl(ad.getImageUrl());
            adData.setAppIconUrl(ad.getIconUrl());
            if (requester.wrapper.isAppDownloadAd(ad)) {
                // Other ads keep whatever action type the ad data already had; it is not reset
                // here.
                adData.setActionType(2);
            }
        }
    }
}
