/*
 * Implements the wrapper for the draw-feed ads of TTAdSdk. initialize must run first: it reads
 * app_id from the map, starts the SDK, rebuilds the static log tag from the SDK's version and
 * applies the personalisation setting. Each request becomes a TTAdRequester. Its requestAd chooses
 * express or native draw feed from the request's type string and policy, unwrapping a combined
 * policy when needed, and hands the SDK's answer to the matching load listener. The static helpers
 * are called from those listeners. Sync requests, ad actions and direct download are not provided.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.ActivityUtils;
import com.norrinix.AdActionCallback;
import com.norrinix.AdCallback;
import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdRequest;
import com.norrinix.AdResponse;
import com.norrinix.DislikeDialog;
import com.norrinix.DislikeEvent;
import com.norrinix.DownloadCallback;
import com.norrinix.ReaperLog;
import com.norrinix.loader.AdInfo;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.DrawFeedExpressPolicy;
import com.norrinix.loader.policy.NativeDrawFeedPolicy;
import com.norrinix.loader.policy.SupperPolicy;

import java.util.Map;

/**
 * Adapter that puts the ByteDance (chuanshanjia) ad SDK behind the RequestSDKWrapper interface:
 * draw-feed express ads, loaded asynchronously; the SDK's answers go to TTExpressAdLoadListener;
 * native (self-drawn) draw-feed ads, whose answers go to TTDrawFeedAdLoadListener.
 */
public class TTSDKWrapper extends RequestSDKWrapper {

    /**
     * Static, so initialize on any instance rewrites the version and tag for all; until then the
     * tag is built from the initial value.
     */
    public static String sdkVersion = "4.0";
    public static String logTag = "TTSDKWrapper_" + sdkVersion;

    public String appId;
    public DownloadCallback downloadCallback;

    public TTSDKWrapper(Context context) {
        super(context);
    }

    public static String getTag() {
        return logTag;
    }

    /**
     * The SDK's image modes as the loader's content types: video (5, vertical 15) is 4, a single
     * image (small 2, large 3, vertical 16) is 3, a group of images (4) is 5; others leave it.
     */
    public static void applyImageMode(TTSDKWrapper wrapper, int imageMode, AdData adData) {
        ReaperLog.logDebugWithTag(logTag, "applyImageMode imageMode: " + imageMode);
        switch (imageMode) {
            case 5:
            case 15:
                adData.setContentType(4);
                break;
            case 2:
            case 3:
            case 16:
                adData.setContentType(3);
                break;
            case 4:
                adData.setContentType(5);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPlatformName() {
        return "chuanshanjia";
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public void initialize(Map<String, Object> info) {
        // The entry is cast to String; a missing app_id leaves appId null.
        appId = (String) info.get("app_id");
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
        // The version comes from the SDK after init and replaces the initial value.
        sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        logTag = "TTSDKWrapper_" + sdkVersion;
        ReaperLog.logDebugWithTag(logTag, "init. appId: " + appId);
        // Runs after appId is set, because the config update is built with it.
        applyPersonalRecommend();
    }

    /**
     * Rebuilds the SDK config with appId, so it needs initialize first; personalRecommend true
     * sends 1, false sends 0.
     */
    @Override
    public void applyPersonalRecommend() {
        // personal_ads_type 0 turns personalised ads off
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().appId(appId)
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + (personalRecommend ? 1 : 0) + "\"}]")
                .build());
    }

    @Override
    public void setDownloadCallback(DownloadCallback callback) {
        downloadCallback = callback;
    }

    @Override
    public AsyncAdRequester createAsyncAdRequester(AdRequest adRequest, AdCallback callback) {
        return new TTAdRequester(adRequest, callback);
    }

    @Override
    public AdResponse requestAdResponse(int requestType, AdData adData) throws Exception {
        // No synchronous requests; isSupportSyncRequest reports false accordingly, and this
        // returns null.
        return null;
    }

    /**
     * Ad actions and their end need no handling here.
     */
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

    /** Loads the draw-feed (express or native) ads of one request. */
    public class TTAdRequester extends AsyncAdRequester {
        /**
         * Lets the static helpers reach the outer wrapper's context.
         */
        public final TTSDKWrapper wrapper = TTSDKWrapper.this;

        public TTAdRequester(AdRequest adRequest, AdCallback callback) {
            super(adRequest, callback);
        }

        /** The SDK's extra information of an ad goes into its ad data. */
        public static void applyMediaExtraInfo(TTAdRequester requester, AdData adData, Map<String, Object> mediaExtraInfo) {
            // A null map leaves the extras unchanged.
            if (mediaExtraInfo != null) {
                adData.putAllExtras(mediaExtraInfo);
            }
        }

        /** A download ad's app, as the SDK tells of it. */
        public static void fillDownloadAppInfo(TTAdRequester requester, AdData adData, TTNativeExpressAd ad) {
            ComplianceInfo info = ad.getComplianceInfo();
            // Without compliance info, the app name is left unset.
            if (info != null) {
                adData.setAppName(info.getAppName());
            }
        }

        /**
         * The "not interested" mark of a native draw-feed ad: the dislike dialog over the activity
         * the ad's container is shown in (none before the ad is shown); a choice is the ad's dislike.
         */
        public static void showNegativeFeedback(final TTAdRequester requester, ViewGroup adContainer,
                                                final AdData adData, TTDrawFeedAd drawAd) {
            // Before the container is attached to an activity, no dialog is shown.
            Activity rootActivity = ActivityUtils.getActivity(adContainer);
            if (rootActivity == null) {
                ReaperLog.logDebugWithTag(logTag, "NativeDrawFeedAd negativeFeedback rootActivity is null, can not show dialog");
                return;
            }
            new DislikeDialog(rootActivity, DislikeDialog.getDefaultOptions(), new DislikeDialog.DislikeCallback() {
                @Override
                public void click(DislikeDialog.DislikeOption dislikeOption) {
                    ReaperLog.logDebugWithTag(logTag, "NativeDrawFeedAd negativeFeedback click: " + dislikeOption.getContent());
                    // The dislike is dispatched with the chosen option's text.
                    AdEventManager.getInstance().dispatchDislike(requester.wrapper.context,
                            new DislikeEvent(adData, dislikeOption.getContent()));
                }
            }).show();
        }

        /** The click, reported once more as the ad's own (AdInfo) click. */
        public static void reportAdClick(TTAdRequester requester, AdData adData) {
            // No view, and all four numeric arguments are 0.
            new AdInfo(adData).onAdClicked(null, null, 0, 0, 0, 0);
        }

        @Override
        public void requestAd(Activity activity) {
            AdRequestPolicy policy = adRequest.getPolicy();
            AdLoadCallback loadCallback = adRequest.getLoadCallback();
            String adsAdvType = adRequest.getAdsAdvType();
            ReaperLog.logDebugWithTag(logTag, "The AdRequestPolicy type is " + policy.getTypeName() + ", adsAdvType = " + adsAdvType);
            // "draw_feed_express" with policy type 9 loads at once; with type 6 the combined
            // policy is asked for its type-9 policy. That policy replaces the request's policy
            // before loading, or the request fails when it is absent. Any other type fails as not
            // served. "native_draw_feed" follows the same steps with type 11.
            switch (adsAdvType) {
                case "draw_feed_express":
                    if (policy.getType() == 9) {
                        requestDrawFeedExpressAd(activity, (DrawFeedExpressPolicy) policy, loadCallback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy) policy).getRequestPolicy(9);
                        if (requestPolicy instanceof DrawFeedExpressPolicy) {
                            // Later steps then see the concrete policy instead of the combined
                            // one.
                            adRequest.setRequestPolicy(requestPolicy);
                            requestDrawFeedExpressAd(activity, (DrawFeedExpressPolicy) requestPolicy, loadCallback);
                        } else {
                            failPolicy(activity, "POLICY_NAME_DRAW_FEED_EXPRESS");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                case "native_draw_feed":
                    if (policy.getType() == 11) {
                        requestNativeDrawFeedAd(activity, (NativeDrawFeedPolicy) policy, loadCallback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy) policy).getRequestPolicy(11);
                        if (requestPolicy instanceof NativeDrawFeedPolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            requestNativeDrawFeedAd(activity, (NativeDrawFeedPolicy) requestPolicy, loadCallback);
                        } else {
                            failPolicy(activity, "POLICY_NAME_NATIVE_DRAW_FEED");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                default:
                    // An unknown type string ends the request at once.
                    requestUnknownType(activity);
            }
        }

        /** Draw信息流模板广告, at the policy's view size. */
        private void requestDrawFeedExpressAd(Activity activity, DrawFeedExpressPolicy policy, AdLoadCallback loadCallback) {
            String codeId = adRequest.getAdLocalPositionId();
            ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd. codeId: " + codeId);
            // The request's ad count and the policy's view width and height go into the slot.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdCount(adRequest.getAdNum())
                    .setExpressViewAcceptedSize(policy.getViewWidth(), policy.getViewHeight()).build();
            // Without an activity, the wrapper's stored context is used to create the loader.
            TTAdSdk.getAdManager().createAdNative(activity != null ? activity : context)
                    .loadExpressDrawFeedAd(adSlot, new TTExpressAdLoadListener(this, activity, policy.getListener(), loadCallback));
        }

        /** 原生Draw信息流广告 (self-drawn: the host lays out the ad's texts around its video). */
        private void requestNativeDrawFeedAd(Activity activity, NativeDrawFeedPolicy policy, AdLoadCallback loadCallback) {
            String codeId = adRequest.getAdLocalPositionId();
            ReaperLog.logDebugWithTag(logTag, "requestNativeDrawFeedAd. codeId: " + codeId);
            // No view size is set for native draw feed, since the host lays out the ad itself.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdCount(adRequest.getAdNum()).build();
            TTAdSdk.getAdManager().createAdNative(activity != null ? activity : context)
                    .loadDrawFeedAd(adSlot, new TTDrawFeedAdLoadListener(this, activity, policy.getListener(), loadCallback));
        }
    }
}
