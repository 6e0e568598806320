/*
 * Adapts the KsAdSDK ad library to the loader's RequestSDKWrapper contract so the rest of the
 * program can request reward video, full-screen video, interstitial, draw feed, feed express,
 * splash and native ads from it. initialize must run first: it sets appId, appName, logoBitmap and
 * adHelper and starts the library, and later steps read all of these. Each request then goes
 * through createAsyncAdRequester to a KsAdRequester, whose requestAd parses the position id, calls
 * initKsAdSDK again and picks one loader from the ad kind and the policy type. Each loader builds
 * a KsScene and loads through KsLoadManager. On a result it fills the request's shared AdData,
 * handles bidding state and attaches interaction listeners that forward to the policy listener and
 * dispatch show and click events. It then either reports bidding or marks the load callback ready.
 * The static testMode, sdkVersion and logTag are shared by every instance, and downloadListeners
 * holds native download listeners keyed by AdData uuid.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.norrinix.AdActionCallback;
import com.norrinix.AdCallback;
import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdHelper;
import com.norrinix.AdInfoHolder;
import com.norrinix.AdInfoReporter;
import com.norrinix.AdLogoParams;
import com.norrinix.AdLossEvent;
import com.norrinix.AdRequest;
import com.norrinix.AdResponse;
import com.norrinix.AdLoadCallback;
import com.norrinix.ClickEvent;
import com.norrinix.DownloadCallback;
import com.norrinix.ExternalLaunchGate;
import com.norrinix.PushEnabledChecker;
import com.norrinix.ReaperLog;
import com.norrinix.RenderEvent;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.common.SplashAdSize;
import com.norrinix.loader.R;
import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.adspace.ServerVerificationOptions;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.NativeExpressAdListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.DrawFeedExpressPolicy;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.NativeExpressPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSSDKWrapper  extends RequestSDKWrapper {

    /**
     * Starts from a built-in default and is replaced in initialize with the version the library
     * reports. Because it is static, the value set by one wrapper is what every instance returns
     * from getSdkVersion.
     */
    public static String sdkVersion = "3.3.21";
    /**
     * Key that the download listener sets to true on the AdData when the library reports the app
     * as installed.
     */
    public static final String EVENT_INSTALLED = "onInstalled";
    /**
     * Key that the download listener sets to true on the AdData as soon as the library reports the
     * download finished, even if no start was seen.
     */
    public static final String EVENT_DOWNLOAD_FINISHED = "onDownloadFinished";

    /**
     * App id handed to the library in initKsAdSDK. It comes from the "app_id" entry of the
     * initialize map, or from a fixed test value in test mode. It is also compared with the
     * library's current id to decide whether to initialize again.
     */
    public String appId;
    public String appName;
    /**
     * Bundled logo decoded once in initialize and attached to every native AdData in parseNativeAd
     * as the ad source bitmap.
     */
    public Bitmap logoBitmap;
    /**
     * Singleton helper whose status text is updated from the download listener when a download
     * completes or fails.
     */
    public AdHelper adHelper;

    /**
     * Static, so it applies to every instance. initialize ORs in the device check, so once it is
     * true it stays true for the process. While it is true, each loader swaps the parsed position
     * id for a fixed test id.
     */
    public static boolean testMode = false;
    /**
     * May be null; each download event checks it and only logs an error when it is missing.
     */
    public DownloadCallback downloadCallback;
    /**
     * Download listeners keyed by AdData uuid. bindDownloadListener fills it, and onDownloadFailed
     * and onInstalled remove the entry. A second native load with the same uuid replaces the
     * earlier listener in the map.
     */
    public Map<String, KsAppDownloadListener> downloadListeners = new HashMap<>();

    /**
     * Built from the default version when the class loads and rebuilt in initialize, so log lines
     * written before initialize carry the default version.
     */
    public static String logTag = "KSSDKWrapper_" + sdkVersion;

    public KSSDKWrapper(Context context) {
        super(context);
    }

    /**
     * Returns the platform key used for the test-device check in initialize and for mapping loss
     * reasons through AdInfoReporter.getLossCode.
     */
    @Override
    public String getPlatformName() {
        return "kuaishou";
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * The order matters here. The version and tag are refreshed first so every later log line
     * carries the real version. The test check comes before the app id is read, so test mode can
     * override it. The SDK starts last, once appId and appName are final.
     */
    @Override
    public void initialize(Map<String, Object> info) {
        sdkVersion = KsAdSDK.getSDKVersion();
        logTag = "KSSDKWrapper_" + sdkVersion;
        // Uses OR-assignment, so test mode set elsewhere is kept even when this device is not a
        // test device.
        testMode |= Device.isTestDevice(getPlatformName());
        ReaperLog.logDebugWithTag(logTag, "init. TEST_MODE: " + testMode);
        // The cast requires the map value to be a String; any other type throws
        // ClassCastException. A missing key leaves appId null, which initKsAdSDK then compares
        // with the library's current id.
        appId = (String) info.get("app_id");
        appName = AdLogoParams.getAppName(context);
        // Test mode replaces both the app id and the app name after they are read, so the values
        // from the map and from AdLogoParams are discarded.
        if (testMode) {
            appId = "YOUR_KS_TEST_APP_ID";
            appName = "test-android-sdk";
        }
        adHelper = AdHelper.getInstance(context);
        Resources resources = context.getResources();
        // The cast to BitmapDrawable requires the logo resource to be a bitmap; any other drawable
        // type would throw ClassCastException here and stop initialize before the SDK starts.
        Drawable d = resources.getDrawable(com.norrinix.loader.R.drawable.reaper_ic_ks_logo);
        logoBitmap = ((BitmapDrawable)d).getBitmap();
        ReaperLog.logDebugWithTag(logTag, "init. mKsLogoBitmap: " + logoBitmap);
        // Passes true so any failure to start the library is rethrown out of initialize.
        // Per-request calls pass false and only log.
        initKsAdSDK(true);
    }

    /**
     * Pushes the inherited personalRecommend flag to the library. initKsAdSDK also applies it
     * right after a fresh init, so the flag holds for a newly started instance too.
     */
    @Override
    public void applyPersonalRecommend() {
        KsAdSDK.setPersonalRecommend(personalRecommend);
    }

    /**
     * Stores the callback used by every native download listener. Listeners read the field when an
     * event fires, so a callback set after loading still receives later events.
     */
    @Override
    public void setDownloadCallback(DownloadCallback callback) {
        downloadCallback = callback;
    }

    /**
     * Starts the library only when appId differs from the id it already holds (TextUtils.equals
     * treats two nulls as equal). This makes repeated calls cheap: requestAd calls it on every
     * request, and after the first success it does nothing but read the current id. throwable
     * decides whether a failure is rethrown or only logged.
     */
    private void initKsAdSDK(boolean throwable) {
        try {
            String oldAppId = KsAdSDK.getAppId();
            if (!TextUtils.equals(appId, oldAppId)) {
                SdkConfig.Builder sdkConfig = new SdkConfig.Builder();
                // Notification display follows whether push is enabled for the context, and
                // library debug output follows ReaperLog.debugEnabled, both read once at init
                // time.
                sdkConfig.appId(appId).appName(appName).showNotification(PushEnabledChecker.isPushEnabled(context))
                        .debug(ReaperLog.debugEnabled)
                        .customController(new KsCustomController() {
                            @Override
                            public boolean canUseMacAddress() {
                                // Both MAC address use and network state use answer with the same
                                // wifi-state flag.
                                return ReaperCustomController.isCanUseWifiState();
                            }

                            @Override
                            public boolean canUseNetworkState() {
                                return ReaperCustomController.isCanUseWifiState();
                            }

                            @Override
                            public boolean canUseOaid() {
                                return ReaperCustomController.isCanUseOaid();
                            }

                            @Override
                            public String getOaid() {
                                return ReaperCustomController.getDevOaid();
                            }

                            @Override
                            public boolean canUseStoragePermission() {
                                return ReaperCustomController.isCanUseWriteExternal();
                            }

                            @Override
                            public boolean canUsePhoneState() {
                                return ReaperCustomController.isCanUsePhoneState();
                            }

                            @Override
                            public String getImei() {
                                return ReaperCustomController.getDevImei();
                            }

                            @Override
                            public boolean canReadLocation() {
                                return ReaperCustomController.isCanUseLocation();
                            }

                            // Android id and MAC address are fetched from Device with no check in
                            // this class; the can-use answers above are given separately.
                            @Override
                            public String getAndroidId() {
                                return Device.getAndroidId(context);
                            }

                            @Override
                            public String getMacAddress() {
                                return Device.getMacAddress(context);
                            }

                            @Override
                            public boolean canReadInstalledPackages() {
                                return ReaperCustomController.isCanUseAppList();
                            }
                        })
                        .canReadNearbyWifiList(false);

                // Personal recommendation is applied right after init so the current flag holds
                // for the new library instance as well as for later applyPersonalRecommend calls.
                KsAdSDK.init(context, sdkConfig.build());
                KsAdSDK.setPersonalRecommend(personalRecommend);
                ReaperLog.logDebugWithTag(logTag, "initKsAdSDK. appID: " + appId + ", appName: " + appName + ", oldAppId: " + oldAppId);
            }
        } catch (Throwable t) {
            ReaperLog.logDebugWithTag(logTag, "initKsAdSDK error: " + t.getMessage());
            if (throwable) {
                throw t;
            }
        }
    }

    /**
     * Each ad request gets its own requester, which keeps that request and its result callback for
     * the whole load.
     */
    @Override
    public AsyncAdRequester createAsyncAdRequester(AdRequest adRequest, AdCallback callback) {
        return new KsAdRequester(adRequest, callback);
    }

    /**
     * Synchronous requests are not offered (isSupportSyncRequest returns false), so this returns
     * null and callers must go through createAsyncAdRequester.
     */
    @Override
    public AdResponse requestAdResponse(int requestType, AdData adData) throws Exception {
        return null;
    }

    /**
     * Ad actions and their end are no-ops for this platform; clicks and downloads are handled by
     * the library's own listeners bound in the requester.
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

    /**
     * Direct download is reported as unsupported; native download progress comes through the
     * KsAppDownloadListener bound in bindDownloadListener instead.
     */
    @Override
    public boolean isSupportDirectDownload() {
        return false;
    }

    /**
     * An inner, non-static class, so its loaders read the wrapper's testMode, logoBitmap,
     * downloadCallback, adHelper and context directly.
     */
    public class KsAdRequester extends AsyncAdRequester {
        /**
         * Set by requestAd before any loader runs; each loader copies it into a local so the
         * test-mode substitution never changes this field.
         */
        public long posId;

        public KsAdRequester(AdRequest adRequest, AdCallback callback) {
            super(adRequest, callback);
        }

        /**
         * Logs the policy, parses the position id, makes sure the library is started and then
         * dispatches on the ad kind string. For every kind, a matching policy type loads directly.
         * Type 6 is unwrapped to the inner policy for that kind, and any other type goes to
         * requestOtherPlatform. An unknown kind ends in requestUnknownType.
         */
        @Override
        public void requestAd(final Activity activity) {
            final AdRequestPolicy policy = adRequest.getPolicy();
            AdLoadCallback callback = adRequest.getLoadCallback();
            String adsAdvType = adRequest.getAdsAdvType();
            ReaperLog.logDebugWithTag(logTag , "The AdRequestPolicy type is " + policy.getTypeName() + ", adsAdvType = " + adsAdvType);
            // type 6 is the SupperPolicy wrapping several policies
            if (policy.getType() == 6) {
                ReaperLog.logDebugWithTag(logTag, "SupperPolicy: " + policy.toString());
            }
            // Long.parseLong accepts only a plain decimal number. "12345" becomes 12345L, while
            // null, "" or "12a" throw and end the request with REQUEST_PARAM_INVALID before the
            // library is touched.
            final String localPositionId = adRequest.getAdLocalPositionId();
            try {
                posId = Long.parseLong(localPositionId);
                ReaperLog.logDebugWithTag(logTag, "requestAd. mAdLocalPositionId:" + posId);
            } catch (Exception e) {
                String errorMessage = "parse local position id error. AdLocalPositionId: " + localPositionId;
                onAdRequestFailedCallback(activity, "REQUEST_PARAM_INVALID", "0", errorMessage);
                ReaperLog.logErrorWithTag(logTag, errorMessage);
                return;
            }
            // Passes false so a start failure at request time is only logged and the load is still
            // attempted.
            KSSDKWrapper.this.initKsAdSDK(false);
            // A switch on a String throws NullPointerException when adsAdvType is null, before any
            // callback is made.
            switch (adsAdvType) {
                // Reward video: policy type 5 loads directly. A type 6 wrapper is asked for its
                // type-5 entry, which must be a RewardeVideoPolicy. That entry is then stored back
                // with setRequestPolicy so later stages see the inner policy rather than the
                // wrapper.
                case "video_adv":
                    if (policy.getType() == 5) {
                        requestRewardVideoAd(activity, (RewardeVideoPolicy)policy, callback);
                    } else if (policy.getType() == 6) {
                        // getRequestPolicy may return null or another class; instanceof is false
                        // for null, so both cases fall to failPolicy instead of a
                        // ClassCastException.
                        AdRequestPolicy requestPolicy = ((SupperPolicy)policy).getRequestPolicy(5);
                        if (requestPolicy instanceof  RewardeVideoPolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            requestRewardVideoAd(activity, (RewardeVideoPolicy)requestPolicy, callback);
                        } else {
                            failPolicy(activity, "POLICY_REWARD_VIDEO");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                // Native ads use policy type 3 and NativePolicy, following the same unwrap rule as
                // the other kinds.
                case "original_adv":
                    if (policy.getType() == 3) {
                        requestNativeAd(activity, (NativePolicy)policy, callback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy)policy).getRequestPolicy(3);
                        if (requestPolicy instanceof  NativePolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            requestNativeAd(activity, (NativePolicy)requestPolicy, callback);
                        } else {
                            failPolicy(activity, "POLICY_NATIVE");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                // Feed express ads use policy type 7 and NativeExpressPolicy.
                case "native_express":
                    if (policy.getType() == 7) {
                        requestFeedAd(activity, (NativeExpressPolicy)policy, callback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy)policy).getRequestPolicy(7);
                        if (requestPolicy instanceof  NativeExpressPolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            requestFeedAd(activity, (NativeExpressPolicy)requestPolicy, callback);
                        } else {
                            failPolicy(activity, "POLICY_NATIVE");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                // Splash ads use policy type 2. Unlike every other kind, the load is posted
                // through ThreadUtils.post rather than started inline.
                case "openapp_adv":
                    if (policy.getType() == 2) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                requestSplashAd(activity, (SplashPolicy)policy, callback);
                            }
                        });
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy)policy).getRequestPolicy(2);
                        if (requestPolicy instanceof  SplashPolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            // The inner splash policy is stored on the request before posting, so
                            // it is already in place when the deferred load runs.
                            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                @Override
                                public void run() {
                                    requestSplashAd(activity, (SplashPolicy)requestPolicy, callback);
                                }
                            });
                        } else {
                            failPolicy(activity, "POLICY_SPLASH");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                // Draw feed express ads use policy type 9 and DrawFeedExpressPolicy.
                case "draw_feed_express":
                    if (policy.getType() == 9) {
                        requestDrawFeedExpressAd(activity, (DrawFeedExpressPolicy)policy, callback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy)policy).getRequestPolicy(9);
                        if (requestPolicy instanceof  DrawFeedExpressPolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            requestDrawFeedExpressAd(activity, (DrawFeedExpressPolicy)requestPolicy, callback);
                        } else {
                            failPolicy(activity, "POLICY_NAME_DRAW_FEED_EXPRESS");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                // Full-screen video and interstitial both use policy type 8 with
                // InteractionExpressPolicy, so only adsAdvType decides which of the two loaders
                // runs.
                case "fullscreen_videoAd":
                    if (policy.getType() == 8) {
                        requestFullScreenVideo(activity, (InteractionExpressPolicy)policy, callback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy)policy).getRequestPolicy(8);
                        if (requestPolicy instanceof  InteractionExpressPolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            requestFullScreenVideo(activity, (InteractionExpressPolicy)requestPolicy, callback);
                        } else {
                            failPolicy(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                // The case label must match the incoming string exactly, including its spelling,
                // or the request falls through to requestUnknownType.
                case "interaction_expres":
                    if (policy.getType() == 8) {
                        requestInteractionExpressAd(activity, (InteractionExpressPolicy)policy, callback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy requestPolicy = ((SupperPolicy)policy).getRequestPolicy(8);
                        if (requestPolicy instanceof InteractionExpressPolicy) {
                            adRequest.setRequestPolicy(requestPolicy);
                            requestInteractionExpressAd(activity, (InteractionExpressPolicy) requestPolicy, callback);
                        } else {
                            failPolicy(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                // Unknown kinds are reported through requestUnknownType and the method returns
                // without loading anything.
                default:
                    requestUnknownType(activity);
                    return;
            }
        }

        /**
         * 激励视频广告
         * @param activity
         * @param policy
         * @param loadCallback
         */
        private void requestRewardVideoAd(final Activity activity, final RewardeVideoPolicy policy, final AdLoadCallback loadCallback) {
            // In test mode the parsed id is replaced by a fixed test position id; the replacement
            // is local, so posId keeps the parsed value.
            long pos = posId;
            if (testMode) {
                pos = 90009001;
            }
            ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd. posId:" + pos);
            KsScene.Builder builder = new KsScene.Builder(pos);
            // Server verification is optional. When options are present, the user id and the
            // custom data are sent as reward callback extras under the keys thirdUserId and
            // extraData. When they are absent, no extras are attached.
            ServerVerificationOptions serverVerificationOptions = policy.getServerVerificationOptions();
            if (serverVerificationOptions != null) {
                String userId = serverVerificationOptions.getUserId();
                //替换宏
                String customData = serverVerificationOptions.getReplaceMacroCustomData(String.valueOf(pos), "kuaishou");
                ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd set ServerVerificationOptions, userId : " + userId + ","
                        + "customData : " + customData);
                Map<String, String> callbackExtraData = new HashMap<>();
                callbackExtraData.put("thirdUserId", userId);
                callbackExtraData.put("extraData", customData);
                builder.rewardCallbackExtraData(callbackExtraData);
            } else {
                ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd ServerVerificationOptions is null");
            }
            // The listener is read once before loading and captured, so the later
            // onRewardVideoAdLoad uses this policy's listener.
            final RewardedVideoAdListener rewardListener = policy.getListener();
            final KsScene scene = builder.build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // The library calls onError or onRewardVideoResult with the load outcome, and may
            // later call onRewardVideoAdLoad when media is cached. Both result and error set
            // responded before anything else.
            loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                // Set only in onRewardVideoResult and read in onRewardVideoAdLoad. If the cache
                // callback arrived first or the result was rejected, it is null and the cached
                // notice is skipped.
                public SimpleRewardVideoCallBack rewardCallBack;
                // While bidding, a load error goes to retryBidding instead of the failure
                // callback, so the bidding flow, not the requester, decides what happens next.
                @Override
                public void onError(final int code, final String msg) {
                    ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd onError : code = " + code + " , msg = " + msg);
                    responded = true;
                    if (isBidding()) {
                        retryBidding();
                    } else {
                        onAdLoadFailedCallback(activity, code, msg);
                    }
                }

                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                    ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd onRewardVideoResult");
                    responded = true;
                    // An empty or null list moves on with requestNextAd and does not count as an
                    // error.
                    if (list == null || list.isEmpty()) {
                        requestNextAd(activity);
                        return;
                    }
                    // Only the first ad is used; further entries are ignored. An ad that the
                    // library reports as not enabled is treated the same as a missing one.
                    final KsRewardVideoAd ad = list.get(0);
                    if (ad == null || !ad.isAdEnable()) {
                        ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd onRewardVideoResult ad invalid");
                        requestNextAd(activity);
                        return;
                    }

                    // The bidding state is captured before resetBidding and reused at the end to
                    // choose between reportBidding and the ready callback.
                    boolean isBidding = isBidding();
                    if (isBidding) {
                        resetBidding();
                    }
                    // The request's own AdData is filled in place and handed on, so every stage
                    // sees the same object.
                    final AdData adData = adRequest.getAdData();
                    // Content type 4 is the value mapMaterialType gives to native material type 1,
                    // which its log labels VIDEO.
                    adData.setContentType(4);
                    int ecpm = ad.getECPM();
                    ReaperLog.logDebugWithTag(logTag,
                            "requestRewardVideoAd onRewardVideoResult. ECPM: " + ecpm);
                    // A zero or negative ECPM leaves the bidding info and price untouched. For
                    // ecpm 350, the bidding info and AdData price both become 350. While bidding,
                    // the ad is also reported to the library as not exposed, with winEcpm 350 and
                    // the loss code mapped from 101, and an AdLossEvent with code 101 is
                    // dispatched.
                    if (ecpm > 0) {
                        adRequest.getBiddingInfo().setEcpm(ecpm);

                        // 设置bidding ecpm
                        adData.setBiddingPrice(ecpm);

                        // 竞价中时上报竞败
                        if (isBidding) {
                            ReaperLog.logDebugWithTag(logTag,
                                    "requestRewardVideoAd onRewardVideoResult. sendLossNotification ECPM: " + ecpm);
                            AdExposureFailedReason failedReason = new AdExposureFailedReason();
                            failedReason.winEcpm = ecpm;
                            ad.reportAdExposureFailed(AdInfoReporter.getLossCode(getPlatformName(),
                                    101), failedReason);
                            AdEventManager.getInstance().dispatch(context,
                                    new AdLossEvent(adData, 101));
                        }
                    }

                    // Interaction listeners are attached before the ad is handed to the caller, so
                    // no show or click can happen without them.
                    bindRewardVideoAd(adData, ad, policy);
                    // Wraps the loaded ad for the caller. This gives the caller load and validity
                    // checks, bidding win and loss notices and showing, all against the captured
                    // ad and AdData.
                    rewardCallBack = new SimpleRewardVideoCallBack() {
                        // ad is final and was checked non-null above, so this returns true.
                        @Override
                        public boolean isRewardedVideoAdLoaded() {
                            return ad != null;
                        }

                        // Delegates to the inherited isAdValidity overload with 60; that method
                        // decides how the number is applied.
                        @Override
                        public boolean isAdValidity() {
                            return isAdValidity(60);
                        }

                        // Forwards the winning price as winEcpm and maps the loader's loss reason
                        // to the library's code through AdInfoReporter.getLossCode.
                        @Override
                        public void sendLossNotification(int price, int lossReason, String winnerAdn) {
                            ReaperLog.logDebugWithTag(logTag,
                                    "requestRewardVideoAd#sendLossNotification price: " + price + ", reason: " + lossReason + ", adnId: " + winnerAdn);

                            AdExposureFailedReason failedReason = new AdExposureFailedReason();
                            failedReason.winEcpm = price;
                            ad.reportAdExposureFailed(
                                    AdInfoReporter.getLossCode(getPlatformName(), lossReason), failedReason);
                        }

                        // The bid ECPM set on the ad is the second price when it is positive,
                        // otherwise the own price. price 500 with secPrice 420 sets 420; price 500
                        // with secPrice 0 sets 500.
                        @Override
                        public void sendWinNotification(int price, int secPrice) {
                            ReaperLog.logDebugWithTag(logTag,
                                    "requestRewardVideoAd#sendWinNotification price: " + price + ", secondPrice: " + secPrice);

                            // 有二价时用二价，否则用出价
                            ad.setBidEcpm(secPrice > 0 ? secPrice : price);
                        }

                        @Override
                        public void showRewardedVideoAd(Activity act) {

                            // Sound follows the inverse of the request's mute flag, and landscape
                            // is used only when the policy orientation equals
                            // ORIENTATION_LANDSCAPE. After showing, an AdInfoHolder for this
                            // AdData is dispatched.
                            boolean volumeOn = !adRequest.isMute();
                            ReaperLog.logDebugWithTag(logTag, "onRewardVideoResult#showRewardedVideoAd. uuid: " + adData.getUuid()
                                    + ", volumeOn : " + volumeOn);
                            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                                    .showLandscape(policy.getOrientation() == Configuration.ORIENTATION_LANDSCAPE)
                                    .videoSoundEnable(volumeOn)
                                    .build();
                            ad.showRewardVideoAd(act, videoPlayConfig);
                            AdEventManager.getInstance().dispatch(context, new AdInfoHolder(adData));
                        }

                        // Reports that server-side verification is supported, which pairs with the
                        // reward callback extras attached to the scene.
                        @Override
                        public boolean isSupportServerSideVerification() {
                            return true;
                        }

                    };
                    // The ad info is registered on the wrapper callback before the AdData is added
                    // to the load result.
                    rewardCallBack.registerAdInfo(adData);
                    loadCallback.addAdData(adData);
                    // While bidding, the result goes to reportBidding. Otherwise the load callback
                    // is marked ready and the requester's own callback receives the result at
                    // once.
                    if (isBidding) {
                        reportBidding(loadCallback);
                    } else {
                        loadCallback.setReady(true);
                        callback.onResult(activity, loadCallback.getResult());
                    }
                }

                // Called when the library has cached the video. The cached notice reaches the
                // policy listener only when both the listener and rewardCallBack exist.
                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    ReaperLog.logDebugWithTag(logTag, "onRewardVideoAdLoad");
                    if (rewardListener != null) {
                        if (rewardCallBack != null) {
                            rewardCallBack.setRewardVideoCached(rewardListener);
                        }
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onRewardVideoCached.");
                    }

                }
            });
        }

        /**
         * 激励视频广告的交互监听
         * @param adData
         * @param ad
         * @param policy
         */
        private void bindRewardVideoAd(final AdData adData, final KsRewardVideoAd ad, RewardeVideoPolicy policy) {
            // Every listener call below is posted through ThreadUtils.post rather than made inside
            // the library callback, and each one is skipped with a log line when the listener is
            // null. Show and click events are dispatched whether or not a listener exists.
            final RewardedVideoAdListener listener = policy.getListener();
            ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onPageDismiss() {
                    ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd onPageDismiss");
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onAdClose();
                                ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdClose. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClose. uuid: " + adData.getUuid());
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd onVideoPlayStart");
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onAdShow();
                                ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdShow. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdShow. uuid: " + adData.getUuid());
                    }
                    // A show event with type 1 is sent and dispatched each time playback starts,
                    // so a restart in the library would count a second show.
                    ShowEvent showEvent = new ShowEvent();
                    showEvent.adData = adData;
                    showEvent.eventType = 1;
                    showEvent.send();
                    AdEventManager.getInstance().dispatch(context, showEvent);
                }

                // Skipping to the end is reported as onVideoComplete, the same as a normal play
                // end, so the listener cannot tell the two apart.
                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd onVideoSkipToEnd");
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onVideoComplete();
                                ReaperLog.logDebugWithTag(logTag, "reaper_callback onVideoSkipToEnd/onVideoComplete. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onVideoSkipToEnd/onVideoComplete. uuid: " + adData.getUuid());
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd onVideoPlayEnd");
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onVideoComplete();
                                ReaperLog.logDebugWithTag(logTag, "reaper_callback onVideoComplete. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onVideoComplete. uuid: " + adData.getUuid());
                    }
                }

                /**
                 * 视频播放出错的回调
                 * @param what
                 * @param extra
                 */
                @Override
                public void onVideoPlayError(int what, int extra) {
                    // Playback errors reach the listener as onVideoError without the what and
                    // extra codes, which are only logged.
                    ReaperLog.logDebugWithTag(logTag, "onVideoPlayError " + what + "," + extra);
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onVideoError();
                                ReaperLog.logDebugWithTag(logTag, "reaper_callback onVideoError. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onVideoError. uuid: " + adData.getUuid());
                    }
                }

                // Extra reward verification is only logged; nothing is forwarded.
                @Override
                public void onExtraRewardVerify(int i) {
                    ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd onExtraRewardVerify extraRewardType: " + i);
                }

                @Override
                public void onRewardVerify() {
                    ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd onRewardVerify");
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                // The listener receives fixed arguments (verified true and amount
                                // 0); no reward amount or name from the library is passed through.
                                listener.onRewardVerify(true, 0, "");
                                ReaperLog.logDebugWithTag(logTag, "reaper_callback onRewardVerify. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onRewardVerify. uuid: " + adData.getUuid());
                    }
                }

                // Step verification is only logged, with both numbers shown through
                // describeRewardTask.
                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    ReaperLog.logDebugWithTag(logTag,
                            "requestRewardVideoAd onRewardStepVerify taskType: " + describeRewardTask(taskType) + ", currentTaskStatus: " + describeRewardTask(currentTaskStatus));
                }

                // A click is forwarded to the listener as onAdVideoBarClick and also dispatched as
                // a ClickEvent with type 1.
                @Override
                public void onAdClicked() {
                    ReaperLog.logDebugWithTag(logTag, "requestRewardVideoAd onAdClicked");
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onAdVideoBarClick();
                                ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdVideoBarClick. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdVideoBarClick. uuid: " + adData.getUuid());
                    }
                    ClickEvent clickEvent = new ClickEvent();
                    clickEvent.adData = adData;
                    clickEvent.eventType = 1;
                    AdEventManager.getInstance().dispatch(context, clickEvent);
                }

                // Maps 0, 1 and 2 to task names and anything else to "Unknown"; for example, 1
                // gives RewardTaskType.LOOK_LANDING_PAGE.
                private String describeRewardTask(int taskType) {
                    String taskName = "Unknown";
                    if (taskType == 2) {
                        taskName = "RewardTaskType.USE_APP";
                    } else if (taskType == 1) {
                        taskName = "RewardTaskType.LOOK_LANDING_PAGE";
                    } else if (taskType == 0) {
                        taskName = "RewardTaskType.LOOK_VIDEO";
                    }
                    return taskName;
                }


            });
        }


        /**
         * 全屏视频广告
         * @param activity
         * @param policy
         * @param loadCallback
         */
        private void requestFullScreenVideo(final Activity activity, InteractionExpressPolicy policy, final AdLoadCallback loadCallback) {
            // Works like the reward video loader, but it asks for the request's ad count, sends no
            // server verification data and builds no wrapper callback. The listener comes from the
            // InteractionExpressPolicy.
            long pos = posId;
            if (testMode) {
                pos = 90009002;
            }
            ReaperLog.logDebugWithTag(logTag, "requestFullScreenVideo. posId:" + pos);
            final InteractionExpressAdListener listener = policy.getListener();
            final KsScene scene = new KsScene.Builder(pos).adNum(adRequest.getAdNum()).build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            loadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    ReaperLog.logDebugWithTag(logTag, "requestFullScreenVideo onError : code = " + code + " , msg = " + msg);
                    responded = true;
                    if (isBidding()) {
                        retryBidding();
                    } else {
                        onAdLoadFailedCallback(activity, code, msg);
                    }
                }

                // Same acceptance rule as reward video: a null or empty list, a null first ad or
                // an ad that is not enabled moves on with requestNextAd.
                @Override
                public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                    ReaperLog.logDebugWithTag(logTag, "requestFullScreenVideo onFullScreenVideoResult");
                    responded = true;
                    if (list == null || list.isEmpty()) {
                        requestNextAd(activity);
                        return;
                    }
                    final KsFullScreenVideoAd ad = list.get(0);
                    if (ad == null || !ad.isAdEnable()) {
                        requestNextAd(activity);
                        return;
                    }
                    boolean isBidding = isBidding();
                    if (isBidding) {
                        resetBidding();
                    }
                    final AdData adData = adRequest.getAdData();
                    // Full-screen videos take the same content type as reward videos and video
                    // native ads.
                    adData.setContentType(4);
                    int ecpm = ad.getECPM();
                    ReaperLog.logDebugWithTag(logTag, "requestFullScreenVideo. ECPM: " + ecpm);
                    if (ecpm > 0) {
                        adRequest.getBiddingInfo().setEcpm(ecpm);
                        //设置bidding ecpm
                        adData.setBiddingPrice(ecpm);

                        // 竞价中时上报竞败
                        if (isBidding) {
                            ReaperLog.logDebugWithTag(logTag,  "requestFullScreenVideo. sendLossNotification ECPM: " + ecpm);
                            AdExposureFailedReason failedReason = new AdExposureFailedReason();
                            failedReason.winEcpm = ecpm;
                            ad.reportAdExposureFailed(AdInfoReporter.getLossCode(getPlatformName(),
                                    101), failedReason);
                            AdEventManager.getInstance().dispatch(context,
                                    new AdLossEvent(adData, 101));
                        }
                    }
                    bindFullScreenVideoAd(adData, ad, listener);
                    loadCallback.addAdData(adData);
                    if (isBidding) {
                        reportBidding(loadCallback);
                    } else {
                        loadCallback.setReady(true);
                        callback.onResult(activity, loadCallback.getResult());
                    }
                }

                // The cache notice is only logged; this loader forwards no cached event.
                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                    ReaperLog.logDebugWithTag(logTag, "requestFullScreenVideo onFullScreenVideoAdLoad");
                }

                /**
                 * 全屏视频广告的交互监听
                 * @param adData
                 * @param ad
                 * @param listener
                 */
                private void bindFullScreenVideoAd(final AdData adData, final KsFullScreenVideoAd ad, final InteractionExpressAdListener listener) {
                    // Show, dismiss, skip, play end and error events are posted to the listener. A
                    // click only dispatches a ClickEvent; the listener gets no click call here.
                    ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            ReaperLog.logDebugWithTag(logTag, "requestFullScreenVideo onAdClicked");
                            ClickEvent clickEvent = new ClickEvent();
                            clickEvent.adData = adData;
                            clickEvent.eventType = 1;
                            AdEventManager.getInstance().dispatch(context, clickEvent);
                        }

                        @Override
                        public void onPageDismiss() {
                            ReaperLog.logDebugWithTag(logTag, "requestFullScreenVideo onPageDismiss");
                            if (listener != null) {
                                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                    @Override
                                    public void run() {
                                        listener.onAdClosed();
                                        ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdClose. uuid: " + adData.getUuid());
                                    }
                                });
                            } else {
                                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClose. uuid: " + adData.getUuid());
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            ReaperLog.logDebugWithTag(logTag, "requestFullScreenVideo onVideoPlayStart");
                            if (listener != null) {
                                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                    @Override
                                    public void run() {
                                        listener.onAdShow();
                                        ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdShow. uuid: " + adData.getUuid());
                                    }
                                });
                            } else {
                                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdShow. uuid: " + adData.getUuid());
                            }
                            ShowEvent showEvent = new ShowEvent();
                            showEvent.adData = adData;
                            showEvent.eventType = 1;
                            showEvent.send();
                            AdEventManager.getInstance().dispatch(context, showEvent);
                        }

                        // A skipped video is reported to the listener as onVideoComplete, the same
                        // as a normal play end.
                        @Override
                        public void onSkippedVideo() {
                            ReaperLog.logDebugWithTag(logTag, "requestFullScreenVideo onSkippedVideo");
                            if (listener != null) {
                                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                    @Override
                                    public void run() {
                                        listener.onVideoComplete();
                                        ReaperLog.logDebugWithTag(logTag, "reaper_callback onSkippedVideo/onVideoComplete. uuid: " + adData.getUuid());
                                    }
                                });
                            } else {
                                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onSkippedVideo/onVideoComplete. uuid: " + adData.getUuid());
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            ReaperLog.logDebugWithTag(logTag, "requestFullScreenVideo onVideoPlayEnd");
                            if (listener != null) {
                                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                    @Override
                                    public void run() {
                                        listener.onVideoComplete();
                                        ReaperLog.logDebugWithTag(logTag, "reaper_callback onVideoComplete. uuid: " + adData.getUuid());
                                    }
                                });
                            } else {
                                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onVideoComplete. uuid: " + adData.getUuid());
                            }
                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {
                            ReaperLog.logDebugWithTag(logTag, "onVideoPlayError " + what + "," + extra);
                            if (listener != null) {
                                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                    @Override
                                    public void run() {
                                        listener.onVideoError();
                                        ReaperLog.logDebugWithTag(logTag, "reaper_callback onVideoError. uuid: " + adData.getUuid());
                                    }
                                });
                            } else {
                                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onVideoError. uuid: " + adData.getUuid());
                            }
                        }
                    });
                }

            });

        }

        /**
         * 插屏广告
         * @param activity
         * @param policy
         * @param loadCallback
         */
        private void requestInteractionExpressAd(final Activity activity, InteractionExpressPolicy policy, final AdLoadCallback loadCallback) {
            // Interstitial loader: it runs like the full-screen one but uses loadInterstitialAd.
            // It accepts the first ad with only a null check (no isAdEnable test) and sets no
            // content type.
            long pos = posId;
            if (testMode) {
                pos = 4000000276L;
            }
            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd. posId:" + pos);
            final InteractionExpressAdListener listener = policy.getListener();
            final KsScene scene = new KsScene.Builder(pos).adNum(adRequest.getAdNum()).build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onError : code = " + code + " , msg = " + msg);
                    responded = true;
                    if (isBidding()) {
                        retryBidding();
                    } else {
                        onAdLoadFailedCallback(activity, code, msg);
                    }
                }

                // Only logs how many ads the library reports for the request.
                @Override
                public void onRequestResult(int adNumber) {
                    ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onRequestResult " + adNumber);
                }

                // This is the single result callback for interstitials: it sets responded and then
                // applies the same list, bidding and ready handling as the other loaders.
                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                    ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onInterstitialAdLoad");
                    responded = true;
                    if (list == null || list.isEmpty()) {
                        requestNextAd(activity);
                        return;
                    }
                    final KsInterstitialAd ad = list.get(0);
                    if (ad == null) {
                        requestNextAd(activity);
                        return;
                    }
                    boolean isBidding = isBidding();
                    if (isBidding) {
                        resetBidding();
                    }
                    final AdData adData = adRequest.getAdData();
                    int ecpm = ad.getECPM();
                    ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd. ECPM: " + ecpm);
                    if (ecpm > 0) {
                        adRequest.getBiddingInfo().setEcpm(ecpm);
                        //设置bidding ecpm
                        adData.setBiddingPrice(ecpm);

                        // 竞价中时上报竞败
                        if (isBidding) {
                            ReaperLog.logDebugWithTag(logTag,  "requestInteractionExpressAd. sendLossNotification ECPM: " + ecpm);
                            AdExposureFailedReason failedReason = new AdExposureFailedReason();
                            failedReason.winEcpm = ecpm;
                            ad.reportAdExposureFailed(AdInfoReporter.getLossCode(getPlatformName(),
                                    101), failedReason);
                            AdEventManager.getInstance().dispatch(context,
                                    new AdLossEvent(adData, 101));
                        }
                    }
                    bindInterstitialAd(adData, ad, listener);
                    loadCallback.addAdData(adData);
                    if (isBidding) {
                        reportBidding(loadCallback);
                    } else {
                        loadCallback.setReady(true);
                        callback.onResult(activity, loadCallback.getResult());
                    }
                }

                /**
                 * 插屏广告的交互监听
                 * @param adData
                 * @param ad
                 * @param listener
                 */
                private void bindInterstitialAd(final AdData adData, final KsInterstitialAd ad, final InteractionExpressAdListener listener) {
                    // Click, close and show are posted to the listener, and click and show also
                    // dispatch events. Page dismiss and the video callbacks are only logged.
                    ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onAdClicked");
                            if (listener != null) {
                                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                    @Override
                                    public void run() {
                                        listener.onAdClicked();
                                        ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdClick. uuid: " + adData.getUuid());
                                    }
                                });
                            } else {
                                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClick. uuid: " + adData.getUuid());
                            }
                            ClickEvent clickEvent = new ClickEvent();
                            clickEvent.adData = adData;
                            clickEvent.eventType = 1;
                            AdEventManager.getInstance().dispatch(context, clickEvent);
                        }

                        @Override
                        public void onAdClosed() {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onAdClosed");
                            if (listener != null) {
                                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                    @Override
                                    public void run() {
                                        listener.onAdClosed();
                                        ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdClosed. uuid: " + adData.getUuid());
                                    }
                                });
                            } else {
                                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClosed. uuid: " + adData.getUuid());
                            }
                        }

                        @Override
                        public void onAdShow() {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onAdShow");
                            if (listener != null) {
                                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                    @Override
                                    public void run() {
                                        listener.onAdShow();
                                        ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdShow. uuid: " + adData.getUuid());
                                    }
                                });
                            } else {
                                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdShow. uuid: " + adData.getUuid());
                            }
                            ShowEvent showEvent = new ShowEvent();
                            showEvent.adData = adData;
                            showEvent.eventType = 1;
                            showEvent.send();
                            AdEventManager.getInstance().dispatch(context, showEvent);
                        }

                        @Override
                        public void onPageDismiss() {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onPageDismiss");
                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onVideoPlayError " + what + "," + extra);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onVideoPlayEnd");
                        }

                        @Override
                        public void onVideoPlayStart() {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onVideoPlayStart");
                        }

                        @Override
                        public void onSkippedAd() {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onSkippedAd");
                        }
                    });
                }

            });

        }

        /**
         * Draw feed loader. It follows the same load, bidding and ready steps, but the draw ad
         * listener is attached inline. Its listener calls are made directly on the library's
         * callback thread rather than posted.
         */
        private void requestDrawFeedExpressAd(final Activity activity, DrawFeedExpressPolicy policy, final AdLoadCallback loadCallback) {
            long pos = posId;
            if (testMode) {
                pos = 4000000020L;
            }
            ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd. posId:" + pos);
            final DrawFeedExpressAdListener listener = policy.getListener();
            final KsScene scene = new KsScene.Builder(pos).adNum(adRequest.getAdNum()).build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            loadManager.loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(int code, String msg) {
                    ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd onError : code = " + code + " , msg = " + msg);
                    responded = true;
                    if (isBidding()) {
                        retryBidding();
                    } else {
                        onAdLoadFailedCallback(activity, code, msg);
                    }
                }

                @Override
                public void onDrawAdLoad(List<KsDrawAd> list) {
                    ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd onDrawAdLoad");
                    responded = true;
                    if (list == null || list.isEmpty()) {
                        requestNextAd(activity);
                        return;
                    }
                    final KsDrawAd ad = list.get(0);
                    if (ad == null) {
                        requestNextAd(activity);
                        return;
                    }
                    boolean isBidding = isBidding();
                    if (isBidding) {
                        resetBidding();
                    }
                    final AdData adData = adRequest.getAdData();
                    // Draw ads take the video content type, like reward and full-screen videos.
                    adData.setContentType(4);
                    int ecpm = ad.getECPM();
                    ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd. ECPM: " + ecpm);
                    if (ecpm > 0) {
                        adRequest.getBiddingInfo().setEcpm(ecpm);
                        //设置bidding ecpm
                        adData.setBiddingPrice(ecpm);

                        // 竞价中时上报竞败
                        if (isBidding) {
                            ReaperLog.logDebugWithTag(logTag,  "requestDrawFeedExpressAd. sendLossNotification ECPM: " + ecpm);
                            AdExposureFailedReason failedReason = new AdExposureFailedReason();
                            failedReason.winEcpm = ecpm;
                            ad.reportAdExposureFailed(AdInfoReporter.getLossCode(getPlatformName(),
                                    101), failedReason);
                            AdEventManager.getInstance().dispatch(context,
                                    new AdLossEvent(adData, 101));
                        }
                    }
                    // Click and show go to the listener and also dispatch events. Video play,
                    // pause, resume, end and error are only logged.
                    ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd onAdClicked");
                            if (listener != null) {
                                listener.onAdClick();
                            } else {
                                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClick. uuid: " + adData.getUuid());
                            }
                            ClickEvent clickEvent = new ClickEvent();
                            clickEvent.adData = adData;
                            clickEvent.eventType = 1;
                            AdEventManager.getInstance().dispatch(context, clickEvent);
                        }

                        @Override
                        public void onAdShow() {
                            ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd onAdShow");
                            if (listener != null) {
                                listener.onAdShow();
                            } else {
                                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdShow. uuid: " + adData.getUuid());
                            }
                            ShowEvent showEvent = new ShowEvent();
                            showEvent.adData = adData;
                            showEvent.eventType = 1;
                            showEvent.send();
                            AdEventManager.getInstance().dispatch(context, showEvent);
                        }

                        @Override
                        public void onVideoPlayStart() {
                            ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd onVideoPlayStart");
                        }

                        @Override
                        public void onVideoPlayPause() {
                            ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd onVideoPlayPause");
                        }

                        @Override
                        public void onVideoPlayResume() {
                            ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd onVideoPlayResume");
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd onVideoPlayEnd");
                        }

                        @Override
                        public void onVideoPlayError() {
                            ReaperLog.logDebugWithTag(logTag, "requestDrawFeedExpressAd onVideoPlayError");
                        }
                    });
                    loadCallback.addAdData(adData);
                    if (isBidding) {
                        reportBidding(loadCallback);
                    } else {
                        loadCallback.setReady(true);
                        callback.onResult(activity, loadCallback.getResult());
                    }
                }
            });

        }


        /**
         * 信息流模板广告
         * @param activity
         * @param policy
         * @param loadCallback
         */
        private void requestFeedAd(final Activity activity, final NativeExpressPolicy policy, final AdLoadCallback loadCallback) {
            // Feed express loader. It loads through loadConfigFeedAd with the request's ad count,
            // attaches listeners and then reports render success right away, before the caller has
            // shown anything.
            long pos = posId;
            if (testMode) {
                pos = 4000000005L;
            }
            ReaperLog.logDebugWithTag(logTag, "requestFeedAd. posId:" + pos);
            final KsScene scene = new KsScene.Builder(pos).adNum(adRequest.getAdNum()).build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                /**
                 * 获取广告信息失败
                 * @param code
                 * @param msg
                 */
                @Override
                public void onError(int code, String msg) {
                    ReaperLog.logDebugWithTag(logTag, "requestFeedAd onError : code = " + code + " , msg = " + msg);
                    responded = true;
                    if (isBidding()) {
                        retryBidding();
                    } else {
                        onAdLoadFailedCallback(activity, code, msg);
                    }
                }

                /**
                 * 获取广告信息成功
                 * @param list
                 */
                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    // Same acceptance rule as the draw loader: an empty list or a null first ad
                    // moves on with requestNextAd.
                    ReaperLog.logDebugWithTag(logTag, "requestFeedAd onFeedAdLoad");
                    responded = true;
                    if (list == null || list.isEmpty()) {
                        requestNextAd(activity);
                        return;
                    }
                    final KsFeedAd feedAd = list.get(0);
                    if (feedAd == null) {
                        requestNextAd(activity);
                        return;
                    }
                    boolean isBidding = isBidding();
                    if (isBidding) {
                        resetBidding();
                    }
                    final AdData adData = adRequest.getAdData();
                    int ecpm = feedAd.getECPM();
                    ReaperLog.logDebugWithTag(logTag, "requestFeedAd. ECPM: " + ecpm);
                    if (ecpm > 0) {
                        adRequest.getBiddingInfo().setEcpm(ecpm);
                        //设置bidding ecpm
                        adData.setBiddingPrice(ecpm);

                        // 竞价中时上报竞败
                        if (isBidding) {
                            ReaperLog.logDebugWithTag(logTag,  "requestFeedAd. sendLossNotification ECPM: " + ecpm);
                            AdExposureFailedReason failedReason = new AdExposureFailedReason();
                            failedReason.winEcpm = ecpm;
                            feedAd.reportAdExposureFailed(AdInfoReporter.getLossCode(getPlatformName(),
                                    101), failedReason);
                            AdEventManager.getInstance().dispatch(context,
                                    new AdLossEvent(adData, 101));
                        }
                    }
                    // One NativeExpressAdCallBack is created per load and shared by the render
                    // notice and every interaction callback, so the listener sees the same object
                    // throughout.
                    NativeExpressAdCallBack callBack = new NativeExpressAdCallBack();
                    bindFeedAdListener(adData, feedAd, policy, callBack);
                    // Render success is reported at load time, so the render event is dispatched
                    // even when no listener is set.
                    handleRenderSuccess(callBack, policy.getListener(), adData);
                    loadCallback.addAdData(adData);
                    if (isBidding) {
                        reportBidding(loadCallback);
                    } else {
                        loadCallback.setReady(true);
                        callback.onResult(activity, loadCallback.getResult());
                    }
                }
            });
        }

        /**
         * Posts onRenderSuccess to the listener when there is one. Either way it sends and
         * dispatches a RenderEvent built from the callback's start render time and the AdData.
         */
        private void handleRenderSuccess(final NativeExpressAdCallBack callBack, final NativeExpressAdListener listener, final AdData adData) {
            ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onRenderSuccess");
            if (listener != null) {
                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                    @Override
                    public void run() {
                        listener.onRenderSuccess(callBack);
                        ReaperLog.logDebugWithTag(logTag, "reaper_callback onRenderSuccess. uuid: " + adData.getUuid());
                    }
                });
            } else {
                ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onRenderSuccess. uuid: " + adData.getUuid());
            }
            RenderEvent renderEvent = new RenderEvent(callBack.getStartRenderTime(), adData);
            renderEvent.send();
            AdEventManager.getInstance().dispatch(context, renderEvent);
        }

        /**
         * 模板和信息流广告
         * @param adData
         * @param ad
         * @param policy
         * @param callBack
         */
        private void bindFeedAdListener(final AdData adData, final KsFeedAd ad, NativeExpressPolicy policy, final NativeExpressAdCallBack callBack) {
            // Click, show and dislike are called directly on the listener, not posted. Click and
            // show also dispatch events. A dislike is reported as onAdClosed, and the download
            // tips dialog callbacks are only logged.
            final NativeExpressAdListener listener = policy.getListener();
            ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                @Override
                public void onAdClicked() {
                    ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onAdClicked");
                    if (listener != null) {
                        listener.onAdClick(callBack);
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClick. uuid: " + adData.getUuid());
                    }
                    ClickEvent clickEvent = new ClickEvent();
                    clickEvent.adData = adData;
                    clickEvent.eventType = 1;
                    AdEventManager.getInstance().dispatch(context, clickEvent);
                }

                @Override
                public void onAdShow() {
                    ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onAdShow");
                    if (listener != null) {
                        listener.onAdShow(callBack);
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdShow. uuid: " + adData.getUuid());
                    }
                    ShowEvent showEvent = new ShowEvent();
                    showEvent.adData = adData;
                    showEvent.eventType = 1;
                    showEvent.send();
                    AdEventManager.getInstance().dispatch(context, showEvent);
                }

                @Override
                public void onDislikeClicked() {
                    ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onDislikeClicked");
                    if (listener != null) {
                        listener.onAdClosed(callBack);
                    } else {
                        ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClosed. uuid: " + adData.getUuid());
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onDownloadTipsDialogShow");
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onDownloadTipsDialogDismiss");
                }
            });
        }

        /**
         * 开屏广告
         * @param activity
         * @param policy
         * @param loadCallback
         */
        public void requestSplashAd(final Activity activity, SplashPolicy policy, final AdLoadCallback loadCallback) {
            // Splash loader: the scene carries only the position id, with no ad count. No
            // interaction listener is attached here; the AdData is handed on after bidding
            // handling.
            long pos = posId;
            if (testMode) {
                pos = 4000000042L;
            }
            ReaperLog.logDebugWithTag(logTag, "requestSplashAd. posId:" + pos);
            final KsScene scene = new KsScene.Builder(pos).build();
            final SplashAdListener listener = policy.getListener();
            // The policy's view size is turned into an optimal splash size for the context; that
            // size is only written to the load log.
            final int lastWidth = policy.getViewWidth();
            final int lastHeight = policy.getViewHeight();
            final SplashAdSize adSize = SplashAdSize.getOptimalSplashAdSize(context, lastWidth
                    , lastHeight);
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                // Only logs how many ads the library reports; the outcome comes through onError or
                // onSplashScreenAdLoad.
                @Override
                public void onRequestResult(int adNumber) {
                    ReaperLog.logDebugWithTag(logTag, "onSplashRequestResult " + adNumber);
                }

                @Override
                public void onError(int code, String msg) {
                    ReaperLog.logDebugWithTag(logTag, "requestSplashAd onError : code = " + code + " , msg = " + msg);
                    responded = true;
                    if (isBidding()) {
                        retryBidding();
                    } else {
                        onAdLoadFailedCallback(activity, code, msg);
                    }
                }

                // The library passes one ad, not a list. A null ad moves on with requestNextAd.
                @Override
                public void onSplashScreenAdLoad(final KsSplashScreenAd ad) {
                    ReaperLog.logDebugWithTag(logTag, "requestSplashAd onSplashScreenAdLoad. adSize: " + adSize);
                    responded = true;
                    if (ad == null) {
                        requestNextAd(activity);
                        return;
                    }
                    boolean isBidding = isBidding();
                    if (isBidding) {
                        resetBidding();
                    }
                    final AdData adData = adRequest.getAdData();
                    int ecpm = ad.getECPM();
                    ReaperLog.logDebugWithTag(logTag, "requestSplashAd. ECPM: " + ecpm);
                    if (ecpm > 0) {
                        adRequest.getBiddingInfo().setEcpm(ecpm);
                        //设置bidding ecpm
                        adData.setBiddingPrice(ecpm);

                        // 竞价中时上报竞败
                        if (isBidding) {
                            ReaperLog.logDebugWithTag(logTag,  "requestSplashAd. sendLossNotification ECPM: " + ecpm);
                            AdExposureFailedReason failedReason = new AdExposureFailedReason();
                            failedReason.winEcpm = ecpm;
                            ad.reportAdExposureFailed(AdInfoReporter.getLossCode(getPlatformName(),
                                    101), failedReason);
                            AdEventManager.getInstance().dispatch(context,
                                    new AdLossEvent(adData, 101));
                        }
                    }
                    // Same ending as the other loaders: add the AdData, then report bidding or
                    // mark ready and return the result.
                    loadCallback.addAdData(adData);
                    if (isBidding) {
                        reportBidding(loadCallback);
                    } else {
                        loadCallback.setReady(true);
                        callback.onResult(activity, loadCallback.getResult());
                    }
                }

            });
        }

        /**
         * 信息流广告
         * @param activity
         * @param policy
         * @param loadCallback
         */
        private void requestNativeAd(final Activity activity, NativePolicy policy, final AdLoadCallback loadCallback) {
            // In test mode the id becomes a fixed test id. When the boolean system property
            // debug.reaper.video.type is also true, a second fixed test id is used instead.
            long pos = posId;
            if (testMode) {
                pos = 90009004;
                if (Device.getBooleanProperty("debug.reaper.video.type", false)) {
                    pos = 4000000704L;
                }
            }
            ReaperLog.logDebugWithTag(logTag, "requestNativeAd. posId:" + pos);
            final KsScene scene = new KsScene.Builder(pos).adNum(adRequest.getAdNum()).build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // The library calls onError or onNativeAdLoad. Both set responded, and only the
            // success path fills the AdData from the first ad's material.
            loadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

                /**
                 * 获取广告信息失败
                 * @param code
                 * @param msg
                 */
                @Override
                public void onError(int code, String msg) {
                    ReaperLog.logDebugWithTag(logTag, "requestNativeAd onError : code = " + code + " , msg = " + msg);
                    responded = true;
                    if (isBidding()) {
                        retryBidding();
                    } else {
                        onAdLoadFailedCallback(activity, code, msg);
                    }
                }

                /**
                 * 获取广告信息成功后，对广告素材进行组装处理
                 * @param list
                 */
                @Override
                public void onNativeAdLoad(List<KsNativeAd> list) {
                    ReaperLog.logDebugWithTag(logTag, "requestNativeAd onNativeAdLoad");
                    responded = true;
                    if (list == null || list.isEmpty()) {
                        requestNextAd(activity);
                        return;
                    }
                    // Only the first native ad is used, with just a null check before parsing.
                    final KsNativeAd ad = list.get(0);
                    if (ad == null) {
                        requestNextAd(activity);
                        return;
                    }
                    boolean isBidding = isBidding();
                    if (isBidding) {
                        resetBidding();
                    }
                    final AdData adData = adRequest.getAdData();
                    int ecpm = ad.getECPM();
                    ReaperLog.logDebugWithTag(logTag, "requestNativeAd. ECPM: " + ecpm);
                    if (ecpm > 0) {
                        adRequest.getBiddingInfo().setEcpm(ecpm);
                        //设置bidding ecpm
                        adData.setBiddingPrice(ecpm);

                        // 竞价中时上报竞败
                        if (isBidding) {
                            ReaperLog.logDebugWithTag(logTag,  "requestNativeAd. sendLossNotification ECPM: " + ecpm);
                            AdExposureFailedReason failedReason = new AdExposureFailedReason();
                            failedReason.winEcpm = ecpm;
                            ad.reportAdExposureFailed(AdInfoReporter.getLossCode(getPlatformName(),
                                    101), failedReason);
                            AdEventManager.getInstance().dispatch(context,
                                    new AdLossEvent(adData, 101));
                        }
                    }
                    // The material is copied into the AdData and the download listener is bound
                    // before the AdData joins the result, so download events can already reach the
                    // right uuid.
                    parseNativeAd(ad, adData);
                    bindDownloadListener(adData, ad);
                    loadCallback.addAdData(adData);

                    if (isBidding) {
                        reportBidding(loadCallback);
                    } else {
                        loadCallback.setReady(true);
                        callback.onResult(activity, loadCallback.getResult());
                    }

                }

            });

        }

        /**
         * 将快手信息流素材填入广告数据
         * @param ad
         * @param adData
         */
        private void parseNativeAd(final KsNativeAd ad, AdData adData) {
            // The description fills both the description and the title of the AdData.
            String desc = ad.getAdDescription();
            ReaperLog.logDebugWithTag(logTag, "parseNativeAd desc: " + desc);
            adData.setDesc(desc);
            adData.setTitle(desc);
            // Asks the library for the source logo URL with argument 0. The bundled logo bitmap is
            // also attached, so the AdData carries both.
            String adSourceLogoUrl = ad.getAdSourceLogoUrl(0);
            ReaperLog.logDebugWithTag(logTag, "parseNativeAd adSourceLogoUrl: " + adSourceLogoUrl);
            String actionDescription = ad.getActionDescription();
            ReaperLog.logDebugWithTag(logTag, "parseNativeAd actionDescription: " + actionDescription);
            adData.setBtnText(actionDescription);
            adData.setAdSourceBitmap(logoBitmap);
            adData.setAdSourceUrl(adSourceLogoUrl);
            // A single valid image sets imgUrl and imgSize. With several images, all non-null URLs
            // go into imgUrls and imgSize is overwritten for each one, so the last non-null image
            // wins. For sizes 640x360, 640x360 and 320x240, imgSize ends as 320x240. A null or
            // empty list leaves the image fields unset.
            List<KsImage> imageUrlList = ad.getImageList();
            if (imageUrlList != null && !imageUrlList.isEmpty()) {
                int imageUrlListSize = imageUrlList.size();
                ReaperLog.logDebugWithTag(logTag, "parseNativeAd imageUrlListSize: " + imageUrlListSize);
                if (imageUrlListSize == 1) {
                    KsImage image = imageUrlList.get(0);
                    // In the single-image case an image that fails isValid is dropped without a
                    // fallback; the multi-image branch checks only for null.
                    if (image != null && image.isValid()) {
                        adData.setImgUrl(image.getImageUrl());
                        adData.setImgSize(image.getWidth(), image.getHeight());
                    }
                } else {
                    List<String> iamgeUrls = new ArrayList<>();
                    for (KsImage imageUrl : imageUrlList) {
                        if (imageUrl != null) {
                            iamgeUrls.add(imageUrl.getImageUrl());
                            adData.setImgSize(imageUrl.getWidth(), imageUrl.getHeight());
                        }
                    }
                    adData.setImgUrls(iamgeUrls);
                }
            }
            // The content type is set from the material type after the images, so it overrides any
            // value the AdData held before.
            mapMaterialType(ad, adData);
            adData.setAppIconUrl(ad.getAppIconUrl());
            // Interaction type 1 (download ads) sets action type 2; any other interaction type
            // leaves the action type unchanged.
            int interactionType = ad.getInteractionType();
            // 下载类广告
            if (1 == interactionType) {
                adData.setActionType(2);
            }
        }

        /**
         * Follows the labels in its log line. VIDEO (1) gives content type 4, SINGLE_IMG (2) gives
         * 3 and GROUP_IMG (3) gives 5; UNKNOWN or any other value leaves the content type as it
         * was.
         */
        private void mapMaterialType(final KsNativeAd ad, AdData adData) {
            int imageMode = ad.getMaterialType();
            ReaperLog.logDebugWithTag(logTag, "parseNativeAd imageMode: " +  imageMode + ", UNKNOWN = 0,VIDEO = 1,SINGLE_IMG = 2,GROUP_IMG = 3");
            switch (imageMode) {
                case 1:
                    adData.setContentType(4);
                    break;
                case 2:
                    adData.setContentType(3);
                    break;
                case 3:
                    adData.setContentType(5);
                    break;
                default:
                    break;
            }
        }

        /**
         * Builds a video view for a native ad, muted and set to start automatically on mobile
         * data. It first sets a play listener that only logs each playback state.
         */
        private View getVideoItemView(KsNativeAd ad) {
            ad.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {

                @Override
                public void onVideoPlayStart() {
                    ReaperLog.logDebugWithTag(logTag, "getVideoItemView onVideoPlayStart");

                }

                @Override
                public void onVideoPlayPause() {
                    ReaperLog.logDebugWithTag(logTag, "getVideoItemView onVideoPlayPause");
                }

                @Override
                public void onVideoPlayResume() {
                    ReaperLog.logDebugWithTag(logTag, "getVideoItemView onVideoPlayResume");
                }

                @Override
                public void onVideoPlayComplete() {
                    ReaperLog.logDebugWithTag(logTag, "getVideoItemView onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    ReaperLog.logDebugWithTag(logTag, "getVideoItemView onVideoPlayError:" + what  + "," + extra);

                }

                @Override
                public void onVideoPlayReady() {
                    ReaperLog.logDebugWithTag(logTag, "getVideoItemView onVideoPlayReady");
                }

            });
            KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(false)
                    .dataFlowAutoStart(true)
                    .build();
            return ad.getVideoView(context, config);
        }

        /**
         * 下载回调
         *
         * @param data
         * @param ad
         */
        private void bindDownloadListener(final AdData data, KsNativeAd ad) {
            // Each listener keeps its own two flags, so the state is per native ad. isStarted
            // turns the first progress update into onDownloadStart and is cleared on finish.
            // isStartForInstall records that progress was seen, so an install is only reported
            // after a download this listener watched.
            final KsAppDownloadListener downloadListener = new KsAppDownloadListener() {

                public boolean isStarted = false;
                public boolean isStartForInstall = false;

                @Override
                public void onIdle() {
                    ReaperLog.logDebugWithTag(logTag, "bindDownloadListener onIdle");
                }

                @Override
                public void onDownloadStarted() {
                    ReaperLog.logDebugWithTag(logTag, "bindDownloadListener onDownloadStarted");
                }

                // The first update also fires onDownloadStart. A positive progress is forwarded as
                // is; zero or below is forwarded as 0 and logged as an error. A first update of 35
                // gives onDownloadStart followed by onDownloadProgress(data, 35).
                @Override
                public void onProgressUpdate(int progress) {
                    ReaperLog.logDebugWithTag(logTag, "bindDownloadListener onDownloadActive, isStart: " + isStarted + ", progress: " + progress);
                    if (!isStarted) {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadStart(data);
                        } else {
                            ReaperLog.logErrorWithTag(logTag, "bindDownloadListener onDownloadActive, ttDownload the mCallback is null");
                        }

                        isStarted = true;
                    }
                    if (!isStartForInstall) {
                        isStartForInstall = true;
                    }
                    if (progress > 0) {
                        ReaperLog.logDebugWithTag(logTag, "bindDownloadListener onDownloadActive, progress: " + progress);
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadProgress(data, progress);
                        } else {
                            ReaperLog.logErrorWithTag(logTag, "bindDownloadListener onDownloadActive, ttDownload the mCallback is null");
                        }
                    } else {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadProgress(data, 0);
                        }
                        ReaperLog.logErrorWithTag(logTag, "bindDownloadListener onDownloadActive, ttDownload the totalBytes is 0");
                    }
                }

                @Override
                public void onDownloadFinished() {
                    // The finished extra is set before the started check, so it is recorded even
                    // when no progress was seen.
                    data.setExtra(EVENT_DOWNLOAD_FINISHED, true);
                    // A finish without any earlier progress update is only logged; no completion
                    // callback and no launch follow.
                    if (!isStarted) {
                        ReaperLog.logDebugWithTag(logTag, "bindDownloadListener onDownloadFinished, isStart: " + isStarted);
                        return;
                    }
                    ReaperLog.logDebugWithTag(logTag, "bindDownloadListener onDownloadFinished");
                    // Clearing isStarted means a new progress update after this finish would fire
                    // onDownloadStart again.
                    isStarted = false;
                    // The AdData uuid is passed as both arguments of onDownloadComplete.
                    String savePath = data.getUuid();
                    if (downloadCallback != null) {
                        // The status text is updated only when a download callback is set.
                        adHelper.updateStatus(context.getString(R.string.reaper_download_status_complete));
                        downloadCallback.onDownloadComplete(savePath, savePath);
                    } else {
                        ReaperLog.logErrorWithTag(logTag, "bindDownloadListener onDownloadFinished, ttDownload the mCallback is null");
                    }
                    // After a started download finishes, ExternalLaunchGate.launch runs with a
                    // null second argument, whether or not a callback is set.
                    ExternalLaunchGate.launch(context, null);
                }

                // Reports failure with the uuid and a null throwable, and removes this listener
                // from downloadListeners even when no callback is set.
                @Override
                public void onDownloadFailed() {
                    ReaperLog.logDebugWithTag(logTag, "bindDownloadListener onDownloadFailed");
                    if (downloadCallback != null) {
                        adHelper.updateStatus(context.getString(R.string.reaper_download_status_failed));
                        downloadCallback.onDownloadFailed(data.getUuid(), (Throwable) null);
                    } else {
                        ReaperLog.logErrorWithTag(logTag, "bindDownloadListener onDownloadFailed, ttDownload the mCallback is null");
                    }
                    downloadListeners.remove(data.getUuid());
                }


                @Override
                public void onInstalled() {
                    ReaperLog.logDebugWithTag(logTag, "bindDownloadListener onInstalled, appName");
                    // The installed extra is set on every install notice, before the callback
                    // checks.
                    data.setExtra(EVENT_INSTALLED, true);
                    if (downloadCallback != null) {
                        // An install is forwarded only once per observed download: the flag is
                        // cleared after reporting, so a repeated install notice is only logged.
                        if (isStartForInstall) {
                            downloadCallback.onInstalled(data);
                            isStartForInstall = false;
                        } else {
                            ReaperLog.logDebugWithTag(logTag, "bindDownloadListener onInstalled, isStartForInstall" + isStartForInstall);
                        }
                    } else {
                        ReaperLog.logErrorWithTag(logTag, "bindDownloadListener onInstalled, ttDownload the mCallback is null");
                    }

                    // The entry is removed from downloadListeners after an install, as after a
                    // failure; a finished download keeps its entry until one of these happens.
                    downloadListeners.remove(data.getUuid());
                }

            };
            // The listener is stored under the AdData uuid before it is set on the ad, so the map
            // holds a reference alongside the library.
            downloadListeners.put(data.getUuid(), downloadListener);
            ad.setDownloadListener(downloadListener);
        }
    }

}
