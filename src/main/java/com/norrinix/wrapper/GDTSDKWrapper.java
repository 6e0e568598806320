/*
 * Connects the Tencent GDT ad SDK to the loader's RequestSDKWrapper contract. initialize records
 * the integrated SDK version, reads the app id, starts the SDK and applies the personalization
 * setting. Each request gets a GDTAdRequester that picks splash, rewarded video or native ads from
 * the request's ad type and policy, and starts an asynchronous load whose listener reports back;
 * the splash is only fetched, leaving display to the host. Static helpers let other classes report
 * a splash dismissal through ThreadUtils, reach the download callback and set up video views for
 * native ads.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;

import com.norrinix.AdActionCallback;
import com.norrinix.AdCallback;
import com.norrinix.AdData;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdRequest;
import com.norrinix.AdResponse;
import com.norrinix.AdSlotConfig;
import com.norrinix.DownloadCallback;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

/**
 * Adapter that puts the Tencent GDT ad SDK behind the RequestSDKWrapper interface: splash and
 * rewarded video, loaded asynchronously; the SDK's answers go to GDTSplashListener and
 * GDTRewardVideoListener.
 */
public class GDTSDKWrapper extends RequestSDKWrapper {

    /**
     * Starts at a fixed label and is overwritten in initialize with the version the SDK reports;
     * being static, it is shared by every wrapper.
     */
    public static String sdkVersion = "4.0";
    /**
     * Rebuilt in initialize together with sdkVersion; until then it carries the fixed label.
     */
    public static String logTag = "GDTSDKWrapper_" + sdkVersion;

    public String appId;
    public DownloadCallback downloadCallback;

    public GDTSDKWrapper(Context context) {
        super(context);
    }

    public static String getTag() {
        return logTag;
    }

    /** The splash is gone (closed, skipped, timed out, or a shown one answered no ad). */
    public static void notifySplashAdDismissed(GDTSDKWrapper wrapper, final SplashAdListener listener, final AdData adData) {
        // Logged before the null check, so every dismissal is recorded even without a listener.
        ReaperLog.logDebugWithTag(getTag(), "onADDismissed. uuid: " + adData.getUuid());
        if (listener != null) {
            // The listener is not called directly but inside a task handed to ThreadUtils.post;
            // the callback log runs after the listener returns.
            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                @Override
                public void run() {
                    listener.onSplashAdDismiss();
                    ReaperLog.logDebugWithTag(getTag(), "reaper_callback onSplashAdDismiss. uuid: " + adData.getUuid());
                }
            });
        } else {
            ReaperLog.logDebugWithTag(getTag(), "listener is null, not reaper_callback onSplashAdDismiss. uuid: " + adData.getUuid());
        }
    }

    public static DownloadCallback getDownloadCallback(GDTSDKWrapper wrapper) {
        return wrapper.downloadCallback;
    }

    /** The video view of a video native ad: the view holder shows it in the binder's video view. */
    public static MediaView createMediaView(GDTSDKWrapper wrapper, Context context, NativeAdViewHolder viewHolder) {
        MediaView mediaView = new MediaView(context);
        // The holder is given the view before it is returned, so it is registered there even
        // before the ad is bound to it.
        viewHolder.setVideoView(mediaView);
        return mediaView;
    }

    public static void bindMediaView(GDTSDKWrapper wrapper, NativeUnifiedADData ad, MediaView mediaView) {
        // Uses a default VideoOption and passes no video listener, so no playback events are
        // reported through this call.
        ad.bindMediaView(mediaView, new VideoOption.Builder().build(), null);
    }

    @Override
    public String getPlatformName() {
        return "guangdiantong";
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public void initialize(Map<String, Object> info) {
        // Read from the SDK before the log tag is rebuilt, so logs from here on carry the
        // integrated version.
        sdkVersion = SDKStatus.getIntegrationSDKVersion();
        logTag = "GDTSDKWrapper_" + sdkVersion;
        // A non-String value under "app_id" fails the cast; a missing key passes null to
        // GDTAdSdk.init.
        appId = (String) info.get("app_id");
        ReaperLog.logDebugWithTag(logTag, "init. appId: " + appId);
        GDTAdSdk.init(context, appId);
        // Called after init, so the setting applies to the SDK just started.
        applyPersonalRecommend();
    }

    @Override
    public void applyPersonalRecommend() {
        // personalRecommend true maps to state 0 and false to state 1.
        GlobalSetting.setPersonalizedState(personalRecommend ? 0 : 1);
    }

    @Override
    public void setDownloadCallback(DownloadCallback callback) {
        downloadCallback = callback;
    }

    @Override
    public AsyncAdRequester createAsyncAdRequester(AdRequest adRequest, AdCallback callback) {
        return new GDTAdRequester(adRequest, callback);
    }

    @Override
    public AdResponse requestAdResponse(int requestType, AdData adData) throws Exception {
        // Every request type yields null; the wrapper reports synchronous requests unsupported, so
        // loads go through the requester.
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

    /**
     * Loads one splash or rewarded video per request; the SDK's ad object is kept here for the
     * listener and the callback that hand it to the host.
     */
    public class GDTAdRequester extends AsyncAdRequester {
        public final GDTSDKWrapper wrapper = GDTSDKWrapper.this;
        public SplashAD splashAd;
        public RewardVideoAD rewardVideoAd;
        /**
         * False when the requester is built; only setSplashAdLoaded changes it in this class.
         */
        public boolean splashAdLoaded;

        public GDTAdRequester(AdRequest adRequest, AdCallback callback) {
            super(adRequest, callback);
        }

        public static boolean isSplashAdLoaded(GDTAdRequester requester) {
            return requester.splashAdLoaded;
        }

        public static void setSplashAdLoaded(GDTAdRequester requester, boolean loaded) {
            requester.splashAdLoaded = loaded;
        }

        public static RewardVideoAD getRewardVideoAd(GDTAdRequester requester) {
            return requester.rewardVideoAd;
        }

        @Override
        public void requestAd(final Activity activity) {
            // policy must be non-null, since its type name is logged before anything else.
            final AdRequestPolicy policy = adRequest.getPolicy();
            final AdLoadCallback loadCallback = adRequest.getLoadCallback();
            String adsAdvType = adRequest.getAdsAdvType();
            ReaperLog.logDebugWithTag(logTag, "The AdRequestPolicy type is " + policy.getTypeName() + ", adsAdvType = " + adsAdvType);
            // adsAdvType must be non-null, since a switch on a null String throws
            // NullPointerException; unknown ad types go to requestUnknownType.
            switch (adsAdvType) {
                case "video_adv":
                    // Type 5 uses the rewarded-video policy directly; type 6 is a combined policy
                    // whose type-5 part is taken out and stored on the request; anything else is
                    // left to requestOtherPlatform.
                    if (policy.getType() == 5) {
                        requestRewardVideoAd(activity, (RewardeVideoPolicy) policy, loadCallback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy) policy).getRequestPolicy(5);
                        if (requestPolicy instanceof RewardeVideoPolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            requestRewardVideoAd(activity, (RewardeVideoPolicy) requestPolicy, loadCallback);
                        } else {
                            failPolicy(activity, "POLICY_REWARD_VIDEO");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                case "openapp_adv":
                    // Splash follows the same pattern with policy type 2; a combined policy
                    // lacking it fails with POLICY_SPLASH.
                    if (policy.getType() == 2) {
                        requestSplashAd(activity, (SplashPolicy) policy, loadCallback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy) policy).getRequestPolicy(2);
                        if (requestPolicy instanceof SplashPolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            requestSplashAd(activity, (SplashPolicy) requestPolicy, loadCallback);
                        } else {
                            failPolicy(activity, "POLICY_SPLASH");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                case "original_adv":
                    // Native ads use policy type 3, failing with POLICY_NATIVE when a combined
                    // policy lacks it.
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

        /** 开屏广告: fetched only; the host shows it through SplashAdCallbackAdapter. */
        private void requestSplashAd(Activity activity, SplashPolicy policy, AdLoadCallback loadCallback) {
            // A new slot config carries the position id; the listener gets it along with the
            // policy's container and listener.
            AdSlotConfig slotConfig = new AdSlotConfig();
            slotConfig.slotId = adRequest.getAdLocalPositionId();
            ReaperLog.logDebugWithTag(logTag, "requestSplashAd. posId: " + slotConfig.getSlotId());
            GDTSplashListener listener = new GDTSplashListener(this, policy.getListener(), adRequest.getAdData(),
                    activity, slotConfig, policy, policy.getAdContainer(), loadCallback);
            splashAd = new SplashAD(activity != null ? activity : context, slotConfig.getSlotId(), listener,
                    (int) policy.getTimeOut());
            // Fetches without showing; nothing appears until the host displays the loaded splash.
            splashAd.fetchAdOnly();
        }

        /** 激励视频广告: sound as the request asks; the host shows it through RewardVideoCallbackAdapter. */
        private void requestRewardVideoAd(Activity activity, RewardeVideoPolicy policy, AdLoadCallback loadCallback) {
            String posId = adRequest.getAdLocalPositionId();
            ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd. posId: " + posId);
            GDTRewardVideoListener listener = new GDTRewardVideoListener(this, adRequest.getAdData(),
                    policy.getListener(), loadCallback, activity);
            // The SDK's flag turns sound on, so a muted request passes false.
            rewardVideoAd = new RewardVideoAD(activity != null ? activity : context, posId, listener, !adRequest.isMute());
            rewardVideoAd.loadAD();
        }

        /** 自渲染信息流广告: the SDK's batch goes to UnifiedAdListener, each ad to a NativeAdCallback. */
        private void requestNativeAd(Activity activity, NativePolicy policy, AdLoadCallback loadCallback) {
            String posId = adRequest.getAdLocalPositionId();
            ReaperLog.logDebugWithTag(logTag, "requestNativeAd. posId: " + posId + ", adNum: " + adRequest.getAdNum());
            UnifiedAdListener listener = new UnifiedAdListener(this, activity, policy, loadCallback);
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(activity != null ? activity : context, posId, listener);
            // Asks for getAdNum ads in one load; the listener receives the whole batch.
            nativeUnifiedAD.loadData(adRequest.getAdNum());
        }

        /** Copies a native ad's materials into the ad data; an app ad is a download ad (action type 2). */
        public static void fillAdData(GDTAdRequester requester, NativeUnifiedADData ad, AdData adData) {
            adData.setTitle(ad.getTitle());
            adData.setDesc(ad.getDesc());
            adData.setImgUrl(ad.getImgUrl());
            adData.setAppIconUrl(ad.getIconUrl());
            if (ad.isAppAd()) {
                // Ads that are not app ads keep whatever action type the ad data had; it is not
                // reset here.
                adData.setActionType(2);
            }
        }
    }
}
