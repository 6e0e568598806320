/*
 * Adapts the QySdk ad SDK to the RequestSDKWrapper contract. initialize starts the SDK
 * asynchronously and stores its QyClient, and createAsyncAdRequester hands each AdRequest to an
 * IQYAdRequester. That requester blocks for up to about three seconds waiting for initialization,
 * then chooses reward-video, banner, splash or native loading from the request's adsAdvType and
 * policy type, first unwrapping a type-6 SupperPolicy into its concrete sub-policy. Each SDK load
 * listener sets the inherited responded flag, checks isBidding and fills the request's AdData,
 * then fails the request, reports through reportBidding, or retries bidding. Interaction listeners
 * forward shows, clicks, closes and download progress to the policy's listener, AdEventManager and
 * the wrapper's DownloadCallback, with download listeners kept in a map keyed by ad uuid.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.AdActionCallback;
import com.norrinix.AdCallback;
import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdInfoHolder;
import com.norrinix.AdLogoParams;
import com.norrinix.AdRequest;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdResponse;
import com.norrinix.ClickEvent;
import com.norrinix.DownloadCallback;
import com.norrinix.ErrorMessages;
import com.norrinix.ExternalLaunchGate;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.R;
import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.listener.BannerAdListener;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleBannerAdCallBack;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;
import com.norrinix.loader.listener.SimpleSplashCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.BannerPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyAppDownloadListener;
import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.IQyNativeAd;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.IQySplashAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QyCustomMade;
import com.mcto.sspsdk.QyImage;
import com.mcto.sspsdk.QySdk;
import com.mcto.sspsdk.QySdkConfig;
import com.mcto.sspsdk.QyVideoPlayOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爱奇艺广告SDK。
 */
public class IQYSDKWrapper extends RequestSDKWrapper {
    /**
     * Extra keys on AdData that the download listener writes and checkNeedUnlockKeyguard reads
     * back; the value stored under each is Boolean true.
     */
    public static final String INSTALLED_KEY = "onInstalled";
    public static final String DOWNLOAD_FINISHED_KEY = "onDownloadFinished";
    /**
     * Static, so every wrapper instance shares it. initialize overwrites it with the version the
     * SDK reports, and that value decides whether native ad types are requested here.
     */
    public static String sdkVersion = "1.4.01";
    /**
     * Rebuilt in initialize once the real version is known, so log lines after that carry the
     * SDK's own version.
     */
    public static String tag = "IQYSDKWrapper_" + sdkVersion;
    /**
     * Volatile because the SDK's init callback writes it while a requester thread polls it in
     * waitForInit. Each initialize call resets it to false.
     */
    public volatile boolean initialized;
    public String appId;
    public String appName;
    /**
     * Static. initialize only ORs into it, so once a test device has been seen it stays true
     * there, and later requests use the fixed test ids and test app id.
     */
    public static boolean testMode;//调试模式
    /**
     * Stays null until the SDK reports a successful init; while it is null, requestAd fails every
     * request after waiting.
     */
    public QyClient adClient;

    /**
     * Holds each native download ad's listener under the AdData uuid. Entries are removed on
     * download failure or install, but not when a download finishes.
     */
    public Map<String, IQyAppDownloadListener> downloadListeners = new HashMap<>();

    /**
     * Receives download start, progress, completion, failure and install events. Every use checks
     * it for null first, so leaving it unset only produces error logs.
     */
    public DownloadCallback downloadCallback;

    public IQYSDKWrapper(Context context) {
        super(context);
    }

    @Override
    public String getPlatformName() {
        // The same name serves as the ErrorMessages lookup key and as the Device.isTestDevice
        // argument.
        return "iqy_ad_sdk";
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Neither bidding nor preloading is offered by this wrapper.
     */
    public boolean isSupportBidding() {
        return false;
    }

    public boolean isSupportPreload() {
        return false;
    }

    /**
     * Nothing is freed here; the SDK client and the download listener map are left as they are.
     */
    public void release() {
    }

    /** The iQiyi SDK takes no personal-recommendation setting. */
    @Override
    public void applyPersonalRecommend() {
    }

    /** Ads are only asked asynchronously: requestAdResponse answers null. */
    @Override
    public boolean isSupportSyncRequest() {
        return false;
    }

    /** A download ad's app is downloaded by the SDK itself. */
    @Override
    public boolean isSupportDirectDownload() {
        return false;
    }

    @Override
    public void setDownloadCallback(DownloadCallback callback) {
        downloadCallback = callback;
    }

    @Override
    public AsyncAdRequester createAsyncAdRequester(AdRequest adRequest, AdCallback adCallback) {
        // Each request gets its own inner requester, which reads the wrapper's adClient, testMode
        // and downloadCallback directly.
        return new IQYAdRequester(adRequest, adCallback);
    }

    @Override
    public void initialize(Map<String, Object> wrapperConfig) {
        // The static version is replaced first, so both the native-type version gate in requestAd
        // and the log tag use what the SDK reports, or "unKnown" when the reflective read fails.
        sdkVersion = readSdkVersionFromSdk();
        tag = "IQYSDKWrapper_" + sdkVersion;
        // ORed so that a test mode already on stays on; a device that Device.isTestDevice
        // recognises for this platform name turns it on.
        testMode |= Device.isTestDevice(getPlatformName());
        ReaperLog.logDebugWithTag(tag, "init. TEST_MODE: " + testMode);

        // app id
        appId = (String) wrapperConfig.get("app_id");
        // app名称
        appName = AdLogoParams.getAppName(context);
        // In test mode, the configured app id and the resolved app name are both replaced by fixed
        // test values before the SDK sees them.
        if (testMode) {
            appId = "IQY_TEST_APP_ID";
            appName = "联盟SDK DEMO";
        }
        // Cleared before the async init is posted, so requests made from now on wait in
        // waitForInit until the success callback sets it again.
        initialized = false;

        // QySdk.init runs from a task posted through ThreadUtils, so initialize returns before the
        // SDK is ready.
        ThreadUtils.post(new ThreadUtils.DelayedTask() {
            @Override
            public void run() {
                ReaperLog.logDebugWithTag(tag, "initIQYAdSDK. appID: " + appId + ", appName: " + appName);
                try {
                    // buildSdkConfig is called inside the task, so it reads appId, appName and
                    // testMode as they stand when the task runs, not when initialize was called.
                    QySdk.init(context, buildSdkConfig(), new QySdk.InitCallBack() {
                        @Override
                        public void success() {
                            // Set after adClient is assigned, so a requester leaving waitForInit
                            // sees the client.
                            adClient = QySdk.getAdClient();
                            initialized = true;
                        }

                        @Override
                        public void fail(int code, String message) {
                            // A failure leaves adClient and initialized unchanged. Waiting
                            // requests then give up after about three seconds, and they fail
                            // unless a client remains from an earlier successful init.
                            ReaperLog.logErrorWithTag(tag, "initIQYAdSDK fail, code: " + code + ", message: " + message);
                        }
                    });
                } catch (Throwable t) {
                    // Any Throwable thrown by the SDK is caught and logged, so the posted task
                    // does not throw; the effect matches a failed init.
                    ReaperLog.logDebugWithTag(tag, "initIQYAdSDK error: " + t.getMessage());
                }
            }
        });
    }

    @Override
    public AdResponse requestAdResponse(int wrapperSdkAction, AdData adData) throws Exception {
        return null;
    }

    @Override
    public void handleAdAction(AdData adData, AdActionCallback callback) throws Exception {
    }

    @Override
    public void handleAdActionEnd(AdData adData, AdActionCallback callback) throws Exception {
    }

    /**
     * Builds the SDK config from appId, appName and testMode. The QyCustomMade answers decide
     * which device identifiers the SDK may read, and each gate is taken from
     * ReaperCustomController at the moment the SDK asks.
     */
    private QySdkConfig buildSdkConfig() {
        return QySdkConfig.newAdConfig()
                .appId(appId)
                .appName(appName)
                .qyCustomMade(new QyCustomMade() {
                    @Override
                    public String getDevImei() {
                        // A fixed literal is returned here instead of a device IMEI.
                        return "DevImei";
                    }

                    @Override
                    public String getDevMac() {
                        // A fixed literal is returned here instead of a device MAC address.
                        return "DevMac";
                    }

                    @Override
                    public String getOaid() {
                        // The controller's OAID takes priority. TextUtils.isEmpty treats both null
                        // and the empty string as missing, and in that case Device.getOaid
                        // supplies the value.
                        String oaid = ReaperCustomController.getDevOaid();
                        if (TextUtils.isEmpty(oaid)) {
                            oaid = Device.getOaid();
                        }
                        return oaid;
                    }

                    @Override
                    public boolean alist() {
                        // App-list access follows the controller's app-list permission.
                        return ReaperCustomController.isCanUseAppList();
                    }

                    @Override
                    public boolean isCanUsePhoneAndroidId() {
                        return ReaperCustomController.isCanUseAndroidId();
                    }

                    @Override
                    public boolean isCanUsePhoneIMEI() {
                        // IMEI use is gated by the phone-state permission.
                        return ReaperCustomController.isCanUsePhoneState();
                    }

                    @Override
                    public boolean isCanUsePhoneMacAddress() {
                        // MAC address and Wi-Fi SSID access are both gated by the same Wi-Fi-state
                        // permission.
                        return ReaperCustomController.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUsePhoneWifiSSID() {
                        return ReaperCustomController.isCanUseWifiState();
                    }
                }).debug(testMode).build();
    }

    /**
     * Reads the static SDK_VERSION field by reflection; for a static field, the argument to
     * Field.get is ignored. A missing field, a non-String value or any other Throwable leaves the
     * default "unKnown".
     */
    public static String readSdkVersionFromSdk() {
        String version = "unKnown";
        try {
            version = (String) QySdk.class.getDeclaredField("SDK_VERSION").get(QySdk.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Requests one ad for one AdRequest. It extends AsyncAdRequester, whose responded flag and
     * bidding methods (isBidding, resetBidding, retryBidding, reportBidding) are driven by every
     * load callback here.
     */
    public class IQYAdRequester extends RequestSDKWrapper.AsyncAdRequester {
        public String posId;
        /**
         * Taken from the policy at construction, before any SupperPolicy is swapped for its
         * sub-policy. Splash and native-splash requests pass it to the SDK as their timeout.
         */
        public long timeout;
        /**
         * Refers back to the enclosing wrapper instance.
         */
        public final IQYSDKWrapper wrapper = IQYSDKWrapper.this;

        public IQYAdRequester(AdRequest adRequest, AdCallback adCallback) {
            super(adRequest, adCallback);
            this.timeout = adRequest.getPolicy().getTimeOut();
        }

        /**
         * Polls the volatile initialized flag every 3000 / 60 = 50 ms on the calling thread, at
         * most 60 times, so it blocks for about 3 s in the worst case. An interrupt is logged and
         * the loop continues. After the 60th poll it logs and returns even if init has not
         * finished.
         */
        private void waitForInit() {
            if (!initialized) {
                ReaperLog.logDebugWithTag(tag, "WAIT ttsdk init...");
                int count = 0;
                while (!initialized) {
                    try {
                        Thread.sleep(3000 / 60);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count++;
                    if (count == 60) {
                        ReaperLog.logErrorWithTag(tag, "has wait 3s, error maybe happen when init");
                        break;
                    }
                }
            }
        }

        @Override
        public void requestAd(final Activity activity) {
            // Runs on the caller's thread and may block it for up to about 3 s.
            waitForInit();
            // After the wait, a null adClient means init has not succeeded, and the request fails
            // at once through the inherited failure callback with ERROR_SDK_UNKNOWN.
            if (adClient == null) {
                onAdLoadFailedCallback(activity, ReaperErrorCode.ERROR_SDK_UNKNOWN, "sdk not initialized");
                return;
            }
            // The policy and load callback are captured now; adRequest's policy may be replaced
            // below with the SupperPolicy's sub-policy.
            final AdRequestPolicy policy = adRequest.getPolicy();
            final AdLoadCallback callback = adRequest.getLoadCallback();
            String adsAdvType = adRequest.getAdsAdvType();

            ReaperLog.logDebugWithTag(tag, "The AdRequestPolicy type is "
                    + policy.getTypeName() + ", adsAdvType = " + adsAdvType);
            // Type 6 is the combined SupperPolicy; its contents are logged before one sub-policy
            // is picked from it.
            if (policy.getType() == 6) {
                ReaperLog.logDebugWithTag(tag, "SupperPolicy: " + policy.toString());
            }
            // Stored on the requester so that reward-video and splash loads read it as their code
            // id.
            posId = adRequest.getAdLocalPositionId();

            // Each ad kind accepts its own policy type (5 reward video, 4 banner, 2 splash, 3
            // native) or a type-6 SupperPolicy holding that type. Any other policy type goes to
            // requestOtherPlatform, and an unrecognised adsAdvType goes to requestUnknownType. A
            // switch on a null adsAdvType throws NullPointerException.
            switch (adsAdvType) {
                case "video_adv":
                    if (policy.getType() == 5) {
                        requestRewardVideoAd(activity, (RewardeVideoPolicy) policy, callback);
                    } else if (policy.getType() == 6) {
                        // The result of getRequestPolicy(5) is checked with instanceof, so a
                        // missing or differently typed sub-policy fails with the
                        // POLICY_REWARD_VIDEO reason instead of throwing ClassCastException.
                        AdRequestPolicy supperPolicy = ((SupperPolicy) policy).getRequestPolicy(5);
                        if (supperPolicy instanceof RewardeVideoPolicy) {
                            // The request is switched to the concrete sub-policy, so later reads
                            // of adRequest.getPolicy() see it.
                            this.adRequest.setRequestPolicy(supperPolicy);
                            requestRewardVideoAd(activity, (RewardeVideoPolicy) supperPolicy, callback);
                        } else {
                            failPolicy(activity, "POLICY_REWARD_VIDEO");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                case "banner_adv":
                    if (policy.getType() == 4) {
                        // The request's position id is passed explicitly here; it is the same
                        // value stored in posId above.
                        requestBannerAd(activity, adRequest.getAdLocalPositionId(), (BannerPolicy) policy, callback);
                    } else if (policy.getType() == 6) {
                            AdRequestPolicy supperPolicy = ((SupperPolicy) policy).getRequestPolicy(4);
                            if (supperPolicy instanceof BannerPolicy) {
                                this.adRequest.setRequestPolicy(supperPolicy);
                                //尝试作为banner请求
                                requestBannerAd(activity, adRequest.getAdLocalPositionId(), (BannerPolicy) supperPolicy, callback);
                            } else {
                                failPolicy(activity, "POLICY_BANNER");
                            }
                        } else {
                            requestOtherPlatform(activity, policy);
                        }
                    break;
                case "openapp_adv":
                    if (policy.getType() == 2) {
                        // Splash loading alone is posted through ThreadUtils; the other ad kinds
                        // load on the calling thread.
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                requestSplashAd(activity, (SplashPolicy) policy, callback);
                            }
                        });
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy supperPolicy = ((SupperPolicy) policy).getRequestPolicy(2);
                        if (supperPolicy instanceof SplashPolicy) {
                            this.adRequest.setRequestPolicy(supperPolicy);
                            // Copied to a final local so the anonymous task can capture it.
                            final AdRequestPolicy policyBenner = supperPolicy;
                            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                @Override
                                public void run() {
                                    requestSplashAd(activity, (SplashPolicy) policyBenner, callback);
                                }
                            });
                        } else {
                            failPolicy(activity, "POLICY_SPLASH");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                case "native_stream":
                case "native_banner":
                case "native_splash":
                    // String.compareTo compares character by character, so this accepts any
                    // version that sorts at or after "1.4.01". For example, "1.4.01" and "1.4.02"
                    // pass, while "1.3.9" goes to requestOtherPlatform.
                    if ("1.4.01".compareTo(sdkVersion) <= 0) {
                        requestByPolicy(activity, policy, callback, adsAdvType);
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                default:
                    requestUnknownType(activity);
                    break;
            }
        }

        /**
         * Uses the same policy selection as the other ad kinds, applied to native types: type 3
         * directly, type 6 through its NativePolicy sub-policy, and anything else to another
         * platform.
         */
        private void requestByPolicy(Activity activity, AdRequestPolicy policy,
                                     AdLoadCallback callback, String adsAdvType) {
            if (policy.getType() == 3) {
                requestNativePolicyAd(activity, (NativePolicy) policy, callback, adsAdvType);
            } else if (policy.getType() == 6) {
                AdRequestPolicy supperPolicy = ((SupperPolicy) policy).getRequestPolicy(3);
                if (supperPolicy instanceof NativePolicy) {
                    this.adRequest.setRequestPolicy(supperPolicy);
                    requestNativePolicyAd(activity, (NativePolicy) supperPolicy, callback, adsAdvType);
                } else {
                    failPolicy(activity, "POLICY_NATIVE");
                }
            } else {
                requestOtherPlatform(activity, policy);
            }
        }

        /**
         * Maps adsAdvType to the SDK's native ad type: native_stream to 1, native_splash to 3, and
         * native_banner (and any other value reaching here) to 2. In test mode the code id becomes
         * a fixed test id; for type 2, the debug.reaper.iqy.video property picks the video test id
         * instead of the banner one.
         */
        private void requestNativePolicyAd(Activity activity, NativePolicy nativePolicy,
                                           AdLoadCallback callback, String adsAdvType) {
            ReaperLog.logDebugWithTag(tag, "requestNativePolicyAd adsAdvType:" + adsAdvType);
            int qySdkAdType;
            String codeId = adRequest.getAdLocalPositionId();
            if (TextUtils.equals(adsAdvType, "native_stream")) {
                qySdkAdType = 1;
                codeId = testMode ? "IQY_TEST_NATIVE_STREAM_CODE_ID" : codeId;
            } else if (TextUtils.equals(adsAdvType, "native_splash")) {
                qySdkAdType = 3;
                codeId = testMode ? "IQY_TEST_NATIVE_SPLASH_CODE_ID" : codeId;
            } else {
                qySdkAdType = 2;
                if (testMode) {
                    codeId = Device.getBooleanProperty("debug.reaper.iqy.video", false)
                            ? "IQY_TEST_NATIVE_VIDEO_CODE_ID" : "IQY_TEST_NATIVE_BANNER_CODE_ID";
                }
            }

            requestNativeAd(activity, nativePolicy, callback, codeId, qySdkAdType);
        }

        /**
         * Builds a native slot with muted video, QyVideoPlayOption.ALWAYS, orientation 1, no
         * auto-download on the landing page, and adRequest.getAdNum() as the ad count. Pre-request
         * support and the policy timeout are added only for type 3.
         */
        private void requestNativeAd(final Activity activity, final NativePolicy nativePolicy, final AdLoadCallback callback, String codeId, int qySdkAdType) {
            ReaperLog.logDebugWithTag(tag, "requestNativeAd codeId : " + codeId);
            QyAdSlot.BuilderNative builderNative = QyAdSlot.newQyNativeAdSlot()
                    .adType(qySdkAdType)//广告类型
                    .codeId(codeId) //第三方申请分配成功的广告ID
                    .mute(true)//视频是否静音播放
                    .autoDownloadInLandingPage(false)//是否在落地页下载
                    .videoAdOrientation(1)//视频方向
                    .videoPlayOption(QyVideoPlayOption.ALWAYS)
                    .adCount(adRequest.getAdNum());//要加载的广告数量

            if (qySdkAdType == 3) {
                builderNative.setSupportPreRequest(true);//是否支持预请求
            }

            QyAdSlot qyNativeAdSlot = builderNative.build();

            if (qySdkAdType == 3) {
                // The long timeout is narrowed to int; any value up to Integer.MAX_VALUE is
                // unchanged, so 5000 ms stays 5000.
                qyNativeAdSlot.setTimeOut((int) timeout);
                ReaperLog.logDebugWithTag(tag, "requestNativeAd splash ad mTimeout : " + timeout);
            }

            // A new native loader is created for each request. The listener receives the policy
            // and callback so it can build views once ads arrive.
            adClient.createAdNative(context).loadNativeAd(qyNativeAdSlot, new NativeAdLoadListener(
                    activity, qySdkAdType, nativePolicy, callback));
        }

        /**
         * Receives the native load result, keeping the activity, SDK ad type, policy and callback
         * of the request that created it.
         */
        class NativeAdLoadListener implements IQYNative.NativeAdLoadListener {
            private Activity activity;
            private int qySdkAdType;
            NativePolicy nativePolicy;
            private AdLoadCallback callback;

            NativeAdLoadListener(Activity activity, int qySdkAdType, NativePolicy nativePolicy, AdLoadCallback callback) {
                this.activity = activity;
                this.qySdkAdType = qySdkAdType;
                this.nativePolicy = nativePolicy;
                this.callback = callback;
            }

            @Override
            public void onNativeAdLoad(List<IQyNativeAd> list) {
                // The request's single AdData is filled from the first ad only, even when more ads
                // were asked for.
                AdData adData = adRequest.getAdData();
                // responded must be set before isBidding is read, matching every other load
                // and error callback here.
                responded = true;
                // True means a bid is still being waited on. That path goes through
                // resetBidding and reportBidding, while the false path reports straight to the
                // request's callback.
                boolean isRespondTimeout = isBidding();
                // resetBidding runs as soon as an awaited result arrives and before the list is
                // checked, so empty results on the waiting path also reset it.
                if (isRespondTimeout) {
                    resetBidding();
                }
                // An empty result still gets a content type (3 for stream ads, 4 for the others)
                // before failing. While a bid is awaited the failure uses ERROR_SDK_UNKNOWN;
                // otherwise it uses the empty-load sub code.
                if (list == null || list.isEmpty()) {
                    ReaperLog.logErrorWithTag(tag, "requestNativeAd onNativeAdLoad error：" +
                            "failed to load data because list in null or empty ");
                    if (qySdkAdType == 1) {
                        adData.setContentType(3);
                    } else {
                        adData.setContentType(4);
                    }
                    if (isRespondTimeout) {
                        onAdLoadFailedCallback(activity, ReaperErrorCode.ERROR_SDK_UNKNOWN, "server return empty ad data");
                    } else {
                        onAdLoadFailedCallback(activity, ReaperErrorCode.LOAD_EMPTY_ERROR_SUB_CODE,
                                ReaperErrorCode.getErrorMsg(ReaperErrorCode.LOAD_EMPTY_ERROR_SUB_CODE));
                    }
                    return;
                }

                // A null first element is handled exactly like an empty list.
                if (list.get(0) == null) {
                    ReaperLog.logErrorWithTag(tag, "requestNativeAd onNativeAdLoad error：" +
                            "failed to load data because QyNativeAd in null ");
                    if (qySdkAdType == 1) {
                        adData.setContentType(3);
                    } else {
                        adData.setContentType(4);
                    }
                    if (isRespondTimeout) {
                        onAdLoadFailedCallback(activity, ReaperErrorCode.ERROR_SDK_UNKNOWN, "server return empty ad data");
                    } else {
                        onAdLoadFailedCallback(activity, ReaperErrorCode.LOAD_EMPTY_ERROR_SUB_CODE,
                                ReaperErrorCode.getErrorMsg(ReaperErrorCode.LOAD_EMPTY_ERROR_SUB_CODE));
                    }
                    return;
                }
                // Title, description, images, size, content type and click action are all taken
                // from the first ad.
                fillNativeAdInfo(qySdkAdType, list.get(0), adData);

                // While a bid is awaited, the data is added and reported without inflating any
                // view; the native view is built only on the late path below.
                if (isRespondTimeout) {
                    callback.addAdData(adData);
                    reportBidding(callback);
                    return;
                }

                // Native-splash ads with content type 3 or 4 are inflated here without the
                // getAdView null check used for the other types. Other content types only run the
                // keyguard check and reportBidding.
                if (qySdkAdType == 3) {//开屏返回图片拉模版的reaper流程
                    if (adData.getContentType() == 4 ||
                            adData.getContentType() == 3) {
                        final SimpleNativeAdCallBack callBack = createNativeCallback(activity, list.get(0), adData, NativePolicy.NATIVE_VIEW_NO_CACHE);
                        View view = inflateNativeAdView(activity, list.get(0), nativePolicy, adData, null, callBack, null);
                        // Runs before the ready report so a keyguard unlock, if any, comes ahead of the
                        // ready report.
                        checkNeedUnlockKeyguard(adData);
                        if (view != null) {
                            callBack.registerAdInfo(adData);
                            callback.addAdData(adData);
                            reportBidding(callback);
                            // Render success is reported after reportBidding, using the view's
                            // current width and height.
                            callBack.onRenderSuccess(view, view.getWidth(), view.getHeight());
                        } else {
                            String message = "native ad view is null";
                            ReaperLog.logErrorWithTag(tag, message);
                            onAdLoadFailedCallback(activity, ReaperErrorCode.ERROR_SDK_RETURN_INVALID_DATA,
                                    message);
                            onAdLoadFailedCallback(activity, ReaperErrorCode.ERROR_SDK_RETURN_INVALID_DATA,
                                    message);
                        }
                    } else {
                        checkNeedUnlockKeyguard(adData);
                        reportBidding(callback);
                    }
                    return;
                }

                // Non-splash types need the SDK's own ad view. Without one, the content type is
                // set as in the empty case and the load fails with the empty-load sub code.
                if (list.get(0).getAdView() == null) {
                    ReaperLog.logErrorWithTag(tag, "requestNativeAd onNativeAdLoad error：" +
                            "failed to load data because AdView in null ");
                    if (qySdkAdType == 1) {
                        adData.setContentType(3);
                    } else {
                        adData.setContentType(4);
                    }
                    onAdLoadFailedCallback(activity, ReaperErrorCode.LOAD_EMPTY_ERROR_SUB_CODE,
                            ReaperErrorCode.getErrorMsg(ReaperErrorCode.LOAD_EMPTY_ERROR_SUB_CODE));
                    return;
                }

                // The view is built with NATIVE_VIEW_NO_CACHE and with a null binder and null
                // render listener.
                final SimpleNativeAdCallBack callBack = createNativeCallback(activity, list.get(0), adData, NativePolicy.NATIVE_VIEW_NO_CACHE);
                View view = inflateNativeAdView(activity, list.get(0), nativePolicy, adData, null, callBack, null);

                // On success, the ad info is registered, then the AdData is added and reported,
                // and render success is sent last.
                if (view != null) {
                    callBack.registerAdInfo(adData);
                    callback.addAdData(adData);
                    reportBidding(callback);
                    callBack.onRenderSuccess(view, view.getWidth(), view.getHeight());
                } else {
                    if (qySdkAdType == 1) {
                        adData.setContentType(3);
                    } else {
                        adData.setContentType(4);
                    }
                    String message = "native ad view is null";
                    ReaperLog.logErrorWithTag(tag, message);
                    onAdLoadFailedCallback(activity, ReaperErrorCode.ERROR_SDK_RETURN_INVALID_DATA,
                            message);
                    onAdLoadFailedCallback(activity, ReaperErrorCode.ERROR_SDK_RETURN_INVALID_DATA,
                            message);
                }
            }

            @Override
            public void onError(int errorCode) {
                // ErrorMessages turns the numeric SDK code into a message, looked up by platform
                // name and the code as a string.
                String errorMsg = ErrorMessages.getMessage(getPlatformName(), String.valueOf(errorCode));
                ReaperLog.logErrorWithTag(tag, "requestNativeAd onError, code : " + errorCode + ", message: " + errorMsg);
                responded = true;
                // A bid that is still awaited is retried instead of failing; a late error fails
                // the request with the SDK's own code.
                if (isBidding()) {
                    retryBidding();
                } else {
                    onAdLoadFailedCallback(activity, errorCode, errorMsg);
                }
            }

            /**
             * Wraps the ad in a SimpleNativeAdCallBack whose createAdViewImpl inflates again with
             * the caller's binder, so the same ad can later be rendered into another layout. A
             * click-through type of 11 marks the AdData as action type 2.
             */
            private SimpleNativeAdCallBack createNativeCallback(final Activity activity, final IQyNativeAd iQyNativeAd, final AdData adData, int cacheType) {
                // Left null and captured by createAdViewImpl, so views created through this
                // callback get no render listener.
                NativeAdRenderListener listener = null;
                SimpleNativeAdCallBack simpleNativeAdCallBack = new SimpleNativeAdCallBack(cacheType) {
                    @Override
                    protected View createAdViewImpl(Context context, NativeViewBinder binder, SimpleNativeAdCallBack callback) {
                        return inflateNativeAdView(context, iQyNativeAd, nativePolicy, adData, binder, callback, listener);
                    }

                    @Override
                    protected void setExpressInteractionListener(View view) {

                    }

                    @Override
                    public String getWrapperChannel() {
                        // No channel and no wrapper version are reported for native callbacks.
                        return null;
                    }

                    @Override
                    public String getWrapperSdkVersion() {
                        return null;
                    }
                };

                if (iQyNativeAd.getClickThroughType() == 11) { // 下载
                    adData.setActionType(2);
                }

                return simpleNativeAdCallBack;
            }

            final IQYAdRequester requester = IQYAdRequester.this;
        }

        /**
         * Forwards SDK click and show events to the native callback with a null view. A missing
         * NativeAdListener is only logged, and the callback is notified either way.
         */
        private class NativeAdInteractionListener implements IQyNativeAd.IQyNativeAdInteractionListener {
            private NativeAdListener listener;
            private SimpleNativeAdCallBack callback;
            private AdData adData;
            private IQyNativeAd iQyNativeAd;

            NativeAdInteractionListener(NativeAdListener listener, SimpleNativeAdCallBack callback,
                                        AdData adData, IQyNativeAd iQyNativeAd) {
                this.listener = listener;
                this.callback = callback;
                this.adData = adData;
                this.iQyNativeAd = iQyNativeAd;
            }

            @Override
            public void onAdClicked(IQyNativeAd ad) {
                ReaperLog.logDebugWithTag(tag, "inflateNativeAdView onAdClicked. " + iQyNativeAd.getTitle()
                        + ", uuid: " + adData.getUuid());
                if (listener == null) {
                    ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                            "onAdClicked. uuid: " + adData.getUuid());
                }
                callback.onAdClicked(null);
            }

            @Override
            public void onAdShow(IQyNativeAd ad) {
                ReaperLog.logDebugWithTag(tag, "inflateNativeAdView onAdShow. " + iQyNativeAd.getTitle()
                        + ", uuid: " + adData.getUuid());
                if (listener == null) {
                    ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                            "onAdShow. uuid: " + adData.getUuid());
                }
                callback.onAdShow(null);
            }
        }

        /**
         * Copies text, cover image URL and icon URL from the ad; an image field stays unset when
         * the SDK gives no QyImage. The description comes from the ad's name, and the source text
         * from the reaper_ad_source_aqy string resource.
         */
        private void fillNativeAdInfo(int qySdkAdType, IQyNativeAd iQyNativeAd, AdData adData) {
            adData.setTitle(iQyNativeAd.getTitle());
            adData.setDesc(iQyNativeAd.getName());
            adData.setAdSourceText(context.getString(R.string.reaper_ad_source_aqy));
            QyImage qyImage = iQyNativeAd.getCoverImage();
            if (qyImage != null) {
                adData.setImgUrl(qyImage.getHttpUrl());
            }
            // For an unknown template, both this call and setImageSize leave content type 1.
            setNativeContentType(iQyNativeAd.getTemplateType(), adData);
            setImageSize(qySdkAdType, iQyNativeAd.getTemplateType(), adData);
            QyImage qyAvatarImage = iQyNativeAd.getIcon();
            if (qyAvatarImage != null) {
                adData.setAppIconUrl(qyAvatarImage.getHttpUrl());
            }
            String buttonText = iQyNativeAd.getButtonText();
            ReaperLog.logDebugWithTag(tag, "parseNativeAd buttonText: " + buttonText);
            adData.setBtnText(buttonText);
            // Click-through type 11 is the only value that changes the action type here; any other
            // value keeps what AdData already holds.
            if (11 == iQyNativeAd.getClickThroughType()) { // 下载
                adData.setActionType(2);
            }
        }

        /**
         * Maps SDK template types to AdData content types: 0 gives 2; 1 and 3 give 4; 2, 4 and 5
         * give 3; anything else gives 1. For example, a template 3 ad gets type 4 and, through
         * setImageSize, a size of 720x1280.
         */
        private void setNativeContentType(int templateType, AdData adData) {
            ReaperLog.logDebugWithTag(tag, "setNativeAdContentType type: " + getTemplateTypeName(templateType));

            switch (templateType) {
                case 0: //banner 2：1 图片
                    adData.setContentType(2);
                    break;
                case 1:  //banner、roll 16：9 视频
                    adData.setContentType(4);
                    break;
                case 3: //splash、banner、roll 9：16 视频
                    adData.setContentType(4);
                    break;
                case 2: //splash、banner 9：16 图片
                    adData.setContentType(3);
                    break;
                case 4: //banner 1：1 或者 5：6 图片
                    adData.setContentType(3);
                    break;
                case 5: //banner 16：3 图片
                    adData.setContentType(3);
                    break;
                default:
                    adData.setContentType(1);
                    break;
            }
        }

        /**
         * Readable template names, used only in the log line of setNativeContentType.
         */
        private String getTemplateTypeName(int type) {
            String name;
            switch (type) {
                case 0:
                    name = "QY_TEMPLATE_TYPE_NORMAL: banner 2：1 图片";
                    break;
                case 1:
                    name = "QY_TEMPLATE_TYPE_VIDEO: banner、roll 16：9 视频";
                    break;
                case 3:
                    name = "QY_TEMPLATE_TYPE_VERTICAL_VIDEO: splash、banner、roll 9：16 视频";
                    break;
                case 2:
                    name = "QY_TEMPLATE_TYPE_VERTICAL_IMG: splash、banner 9：16 图片";
                    break;
                case 4:
                    name = "QY_TEMPLATE_TYPE_SMALL_IMG: banner 1：1 或者 5：6 图片";
                    break;
                case 5:
                    name = "QY_TEMPLATE_TYPE_LARGE_IMG: banner 16：3 图片";
                    break;
                default:
                    name = "Unknown";
                    break;
            }

            return name;
        }

        /**
         * Sets the nominal image size per template. For template 2, native-splash type 3 gets
         * 720x1096 and other types get 720x1280. An unknown template sets no size and forces
         * content type 1.
         */
        private void setImageSize(int qySdkAdType, int templateType, AdData adData) {
            switch (templateType) {
                case 0:
                    adData.setImgSize(1200, 600);
                    ReaperLog.logDebugWithTag(tag, "setImageSize QY_TEMPLATE_TYPE_NORMAL: 1200*600");
                    break;
                case 1:
                    adData.setImgSize(1280, 720);
                    ReaperLog.logDebugWithTag(tag, "setImageSize QY_TEMPLATE_TYPE_VIDEO: 1280*720");
                    break;
                case 3:
                    adData.setImgSize(720, 1280);
                    ReaperLog.logDebugWithTag(tag, "setImageSize QY_TEMPLATE_TYPE_VERTICAL_VIDEO: 720*1280");
                    break;
                case 2:
                    if (qySdkAdType == 3) {
                        adData.setImgSize(720, 1096);
                        ReaperLog.logDebugWithTag(tag, "setImageSize QY_TEMPLATE_TYPE_VERTICAL_IMG/QY_AD_TYPE_SPLASH: 720*1096");
                    } else {
                        adData.setImgSize(720, 1280);
                        ReaperLog.logDebugWithTag(tag, "setImageSize QY_TEMPLATE_TYPE_VERTICAL_IMG/QY_AD_TYPE_BANNER: 720*1280");
                    }
                    break;
                case 4:
                    adData.setImgSize(120, 120);
                    ReaperLog.logDebugWithTag(tag, "setImageSize QY_TEMPLATE_TYPE_SMALL_IMG: 120*120");
                    break;
                case 5:
                    adData.setImgSize(640, 120);
                    ReaperLog.logDebugWithTag(tag, "setImageSize QY_TEMPLATE_TYPE_LARGE_IMG: 640*120");
                    break;
                default:
                    adData.setContentType(1);
                    ReaperLog.logDebugWithTag(tag, "setImageSize unknown");
                    break;
            }
        }

        /**
         * Loads one reward video for posId (a fixed test id in test mode), following the request's
         * mute flag.
         */
        private void requestRewardVideoAd(final Activity activity, final RewardeVideoPolicy rewardeVideoPolicy, final AdLoadCallback callback) {
            String rewardVideoCodeId = posId;
            if (testMode) {
                rewardVideoCodeId = "IQY_TEST_REWARD_VIDEO_CODE_ID";
            }
            //激励视频
            ReaperLog.logDebugWithTag(tag, "requestRewardVideoAd. posId:" + rewardVideoCodeId + ", isMute: " + adRequest.isMute());

            IQYNative qyNative = adClient.createAdNative(context);

            // Orientation 2 passes through; every other policy orientation becomes 1.
            final int orientation = rewardeVideoPolicy.getOrientation() == 2 ? 2 : 1;
            QyAdSlot qyRewardVideoAdSlot = QyAdSlot.newQyAwardAdSlot()
                    .codeId(rewardVideoCodeId)//广告id
                    .isMute(adRequest.isMute()) //广告是否静音
                    .rewardVideoAdOrientation(orientation)//设置激励视频方向
                    .build();

            // A separate native loader is created for each reward request.
            qyNative.loadRewardVideoAd(qyRewardVideoAdSlot, new IQYNative.RewardVideoAdListener() {

                @Override
                public void onError(int errorCode) {
                    // The literal equals getPlatformName(), so reward errors use the same message
                    // table as the other loaders.
                    String errorMsg = ErrorMessages.getMessage("iqy_ad_sdk", String.valueOf(errorCode));
                    ReaperLog.logErrorWithTag(tag, "requestRewardVideoAd onError, code : " + errorCode + ", message: " + errorMsg);
                    responded = true;
                    if (isBidding()) {
                        retryBidding();
                    } else {
                        onAdLoadFailedCallback(activity, errorCode, errorMsg);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(IQyRewardVideoAd qyRewardVideoAd) {
                    ReaperLog.logDebugWithTag(tag, "onRewardVideoAdLoad");
                    responded = true;
                    // Read once and passed on, so handleRewardVideoLoaded chooses between the
                    // waiting and late paths using the same value that resetBidding acted on.
                    boolean isRewardVideoAdTimeOut = isBidding();
                    if (isRewardVideoAdTimeOut) {
                        resetBidding();
                    }
                    handleRewardVideoLoaded(activity, qyRewardVideoAd, callback, rewardeVideoPolicy, isRewardVideoAdTimeOut);
                }
            });
        }

        /**
         * Marks the AdData as video (content type 4) and binds the playback listener. It then
         * wraps the ad in a SimpleRewardVideoCallBack, registers the info and adds it to the load
         * callback before any report.
         */
        private void handleRewardVideoLoaded(Activity activity, final IQyRewardVideoAd qyRewardVideoAd, AdLoadCallback callback, RewardeVideoPolicy policy, boolean isRewardVideoAdTimeOut) {
            final AdData adData = adRequest.getAdData();
            adData.setContentType(4);
            final RewardedVideoAdListener listener = policy.getListener();
            bindRewardVideoListener(adData, qyRewardVideoAd, policy);

            final SimpleRewardVideoCallBack callBack = new SimpleRewardVideoCallBack() {

                @Override
                public boolean isAdValidity() {
                    // Validity is checked through the inherited isAdValidity, with 45 as its
                    // argument.
                    return isAdValidity(45);
                }

                @Override
                public void showRewardedVideoAd(Activity activity) {
                    ReaperLog.logDebugWithTag(tag, "showRewardedVideoAd. uuid: " + adData.getUuid());
                    // Showing the ad also dispatches an AdInfoHolder for this AdData to
                    // AdEventManager.
                    qyRewardVideoAd.showRewardVideoAd(activity);
                    AdInfoHolder infoHolder = new AdInfoHolder(adData);
                    AdEventManager.getInstance().dispatch(context, infoHolder);
                }

                @Override
                public boolean isRewardedVideoAdLoaded() {
                    // The captured ad is never reassigned, so this only says whether the SDK
                    // delivered a non-null ad.
                    return qyRewardVideoAd != null;
                }

                @Override
                public boolean isSupportServerSideVerification() {
                    // Reported as supported here; the reward itself arrives through the SDK's
                    // onRewardVerify callback below.
                    return true;
                }
            };

            callBack.registerAdInfo(adData);
            // Added before reporting on both paths, so reportBidding is called with this AdData
            // already in the callback.
            callback.addAdData(adData);

            // A load that arrives while still waiting completes through reportBidding. A late
            // one marks the callback ready and reports it directly.
            if (isRewardVideoAdTimeOut) {
                reportBidding(callback);
            } else {
                callback.setReady(true);
                reportBidding(callback);
            }

            // The cached notice goes to the policy listener after the load is reported; without a
            // listener it is only logged.
            if (listener != null) {
                callBack.setRewardVideoCached(listener);
            } else {
                ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback onRewardVideoCached.");
            }
        }

        /**
         * Relays SDK playback events to the policy's RewardedVideoAdListener through tasks posted
         * with ThreadUtils. Show and click events are sent to AdEventManager even when no listener
         * is set.
         */
        private void bindRewardVideoListener(AdData adData, IQyRewardVideoAd qyRewardVideoAd, RewardeVideoPolicy policy) {
            final RewardedVideoAdListener listener = policy.getListener();
            qyRewardVideoAd.setRewardVideoAdInteractionListener(new IQyRewardVideoAd.IAdInteractionListener() {

                @Override
                public void onAdShow() {
                    ReaperLog.logDebugWithTag(tag, "requestRewardVideoAd onAdShow");
                    if (listener != null) {
                        // Listener calls are posted rather than made inline in the SDK callback;
                        // the event dispatch below runs inline.
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onAdShow();
                                ReaperLog.logDebugWithTag(tag, "reaper_callback " +
                                        "onAdShow. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                                "onAdShow. uuid: " + adData.getUuid());
                    }
                    // The show event is sent and then dispatched, while the click event below is
                    // only dispatched.
                    ShowEvent event = new ShowEvent();
                    event.adData = adData;
                    event.eventType = 1;
                    event.send();
                    AdEventManager.getInstance().dispatch(context, event);
                }

                @Override
                public void onAdClose() {
                    ReaperLog.logDebugWithTag(tag, "requestRewardVideoAd onPageDismiss");
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onAdClose();
                                ReaperLog.logDebugWithTag(tag, "reaper_callback " +
                                        "onAdClose. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                                "onAdClose. uuid: " + adData.getUuid());
                    }
                }

                @Override
                public void onVideoComplete() {
                    ReaperLog.logDebugWithTag(tag, "requestRewardVideoAd onVideoPlayEnd");
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onVideoComplete();
                                ReaperLog.logDebugWithTag(tag, "reaper_callback " +
                                        "onVideoComplete. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                                "onVideoComplete. uuid: " + adData.getUuid());
                    }
                }

                @Override
                public void onVideoError(int code) {
                    ReaperLog.logDebugWithTag(tag, "onVideoPlayError " + code);
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onVideoError();
                                ReaperLog.logDebugWithTag(tag, "reaper_callback " +
                                        "onVideoError. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                                "onVideoError. uuid: " + adData.getUuid());
                    }
                }

                @Override
                public void onAdNextShow() {
                    // Next-show events are only logged.
                    ReaperLog.logDebugWithTag(tag, "requestRewardVideoAd onAdNextShow");
                }

                @Override
                public void onAdClick() {
                    ReaperLog.logDebugWithTag(tag, "requestRewardVideoAd onAdClicked");
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                listener.onAdVideoBarClick();
                                ReaperLog.logDebugWithTag(tag, "reaper_callback " +
                                        "onAdVideoBarClick. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                                "onAdVideoBarClick. uuid: " + adData.getUuid());
                    }

                    ClickEvent event = new ClickEvent();
                    event.adData = adData;
                    event.eventType = 1;
                    AdEventManager.getInstance().dispatch(context, event);
                }

                @Override
                public void onRewardVerify(HashMap<String, Object> hashMap) {
                    ReaperLog.logDebugWithTag(tag, "requestRewardVideoAd onRewardVerify");
                    if (listener != null) {
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                // The SDK's reward map is not read; every verification is passed
                                // on as verified, with 0 and an empty string.
                                listener.onRewardVerify(true, 0, "");
                                ReaperLog.logDebugWithTag(tag, "reaper_callback " +
                                        "onRewardVerify. uuid: " + adData.getUuid());
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                                "onRewardVerify. uuid: " + adData.getUuid());
                    }
                }

            });
        }

        /**
         * Loads a title-in banner with negative feedback enabled. The posId parameter shadows the
         * field, and test mode swaps in a fixed banner test id.
         */
        private void requestBannerAd(Activity activity, String posId, final BannerPolicy bannerPolicy,
                                     final AdLoadCallback callback) {
            String bannerCodeId = posId;
            if (testMode) {
                bannerCodeId = "IQY_TEST_BANNER_CODE_ID";
            }

            ReaperLog.logDebugWithTag(tag, "requestExpressBannerAd codeId : " + bannerCodeId);

            final BannerAdListener listener = bannerPolicy.getListener();

            final QyAdSlot qyBannerAdSlot = QyAdSlot.newQyBannerAdSlot()
                    .codeId(bannerCodeId) //第三方申请分配成功的广告ID
                    .bannerStyle(QyBannerStyle.QYBANNER_TITLEIN) // 设置banner样式
                    .supportNegativeFeedback(true) //不喜欢回调
                    .build();

            IQYNative qyNative = adClient.createAdNative(context);
            qyNative.loadBannerAd(qyBannerAdSlot, new BannerAdLoadListener(activity, bannerPolicy, listener, callback));
        }

        /**
         * Receives the banner load result and passes a success to handleBannerAd, along with the
         * waiting flag read right after responded is set.
         */
        private class BannerAdLoadListener implements IQYNative.BannerAdLoadListener {

            private Activity activity;
            private BannerPolicy bannerPolicy;
            private BannerAdListener listener;
            private AdLoadCallback callback;

            BannerAdLoadListener(Activity activity, BannerPolicy bannerPolicy, BannerAdListener listener, AdLoadCallback callback) {
                this.activity = activity;
                this.bannerPolicy = bannerPolicy;
                this.listener = listener;
                this.callback = callback;
            }

            @Override
            public void onBannerAdLoad(IQyBanner qyBanner) {
                responded = true;
                boolean isBannerRespondTimeOut = isBidding();
                if (isBannerRespondTimeOut) {
                    resetBidding();
                }
                handleBannerAd(qyBanner, activity, bannerPolicy, listener, callback, isBannerRespondTimeOut);
            }

            @Override
            public void onError(int errorCode) {
                String errorMsg = ErrorMessages.getMessage(getPlatformName(), String.valueOf(errorCode));
                ReaperLog.logErrorWithTag(tag, "requestExpressBannerAd onError, code : " + errorCode + ", message: " + errorMsg);
                responded = true;
                if (isBidding()) {
                    retryBidding();
                } else {
                    onAdLoadFailedCallback(activity, errorCode, errorMsg);
                }
            }

            /**
             * Sets the content type from the render type and wires SDK interaction events to the
             * BannerAdListener and AdEventManager. It then registers and adds the AdData before
             * reporting. Render success is sent on both paths, using the SDK's ad view.
             */
            private void handleBannerAd(final IQyBanner qyBanner, final Activity activity,
                                        final BannerPolicy bannerPolicy, final BannerAdListener listener,
                                        final AdLoadCallback callback, boolean isBannerRespondTimeOut) {
                final AdData adData = adRequest.getAdData();
                applyBannerRenderType(qyBanner, adData);
                qyBanner.setIAdInteractionListener(new IQyBanner.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        ReaperLog.logDebugWithTag(tag, "handleBannerAd onAdShow");
                        if (listener != null) {
                            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                @Override
                                public void run() {
                                    // onAdExpose and onAdBarClick receive the activity of the
                                    // request that loaded the banner.
                                    listener.onAdExpose(activity);
                                    ReaperLog.logDebugWithTag(tag, "reaper_callback " +
                                            "onAdExpose. uuid: " + adData.getUuid());
                                }
                            });
                        } else {
                            ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                                    "onAdExpose. uuid: " + adData.getUuid());
                        }

                        ShowEvent event = new ShowEvent();
                        event.adData = adData;
                        event.eventType = 1;
                        event.send();
                        AdEventManager.getInstance().dispatch(context, event);
                    }

                    @Override
                    public void onAdClick() {
                        ReaperLog.logDebugWithTag(tag, "handleBannerAd onAdClick");
                        if (listener != null) {
                            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                @Override
                                public void run() {
                                    listener.onAdBarClick(activity);
                                    ReaperLog.logDebugWithTag(tag, "reaper_callback " +
                                            "onAdBarClick. uuid: " + adData.getUuid());
                                }
                            });
                        } else {
                            ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                                    "onAdBarClick. uuid: " + adData.getUuid());
                        }

                        ClickEvent event = new ClickEvent();
                        event.adData = adData;
                        // Banner clicks use ClickEvent.TYPE_BANNER, while reward-video clicks use
                        // event type 1.
                        event.eventType = ClickEvent.TYPE_BANNER;
                        AdEventManager.getInstance().dispatch(context, event);
                    }

                    @Override
                    public void onAdClose() {
                        ReaperLog.logDebugWithTag(tag, "handleBannerAd onAdDismissed");
                        if (listener != null) {
                            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                @Override
                                public void run() {
                                    listener.onAdClose();
                                    ReaperLog.logDebugWithTag(tag, "reaper_callback " +
                                            "onAdClose. uuid: " + adData.getUuid());
                                }
                            });
                        } else {
                            ReaperLog.logDebugWithTag(tag, "listener is null, not reaper_callback " +
                                    "onAdClose. uuid: " + adData.getUuid());
                        }

                    }
                });

                // Click and show are empty here; those events reach listeners through the SDK
                // interaction listener above. A render error fails the request with
                // ERROR_ON_RENDER_VIEW.
                final SimpleBannerAdCallBack callBack = new SimpleBannerAdCallBack() {

                    @Override
                    public void onAdClicked(View clickView) {
                    }

                    @Override
                    public void onAdShow(View showView) {
                    }

                    @Override
                    public void onErrorAdRender() {
                        onAdLoadFailedCallback(activity, ReaperErrorCode.ERROR_ON_RENDER_VIEW,
                                ReaperErrorCode.getErrorMsg(ReaperErrorCode.ERROR_ON_RENDER_VIEW));
                    }

                    @Override
                    public String getWrapperChannel() {
                        return null;
                    }

                    @Override
                    public String getWrapperSdkVersion() {
                        return null;
                    }
                };

                callBack.registerAdInfo(adData);
                callback.addAdData(adData);

                // While still waiting, only the keyguard check runs and no ready report is sent
                // here. A late load marks the callback ready and reports it.
                if (isBannerRespondTimeOut) {
                    checkNeedUnlockKeyguard(adData);
                } else {
                    callback.setReady(true);
                    reportBidding(callback);
                }

                // The SDK's banner view is passed with its current width and height.
                View adLayout = qyBanner.getAdView();
                callBack.onRenderSuccess(adLayout, adLayout.getWidth(), adLayout.getHeight());
            }
        }

        /**
         * "video" gives content type 4 and "image" gives 3; any other render type leaves the
         * content type unchanged. A null render type throws NullPointerException in the String
         * switch.
         */
        private void applyBannerRenderType(IQyBanner qyBanner, AdData adData) {
            String renderType = qyBanner.getRenderType();
            ReaperLog.logDebugWithTag(tag, "parseNativeAd renderType: " + renderType + ", video, image");
            switch (renderType) {
                case "video":
                    adData.setContentType(4);
                    break;
                case "image":
                    adData.setContentType(3);
                    break;
                default:
                    break;
            }
        }

        /**
         * Loads a splash ad with pre-request off and the policy timeout narrowed to int. The
         * AdData is taken from the request now and handed to the listener.
         */
        public void requestSplashAd(Activity activity, final SplashPolicy splashPolicy, final AdLoadCallback callback) {
            String splashCodeId = posId;
            if (testMode) {
                splashCodeId = "IQY_TEST_SPLASH_CODE_ID";
            }
            // 设置开屏广告请求超时时间
            int splashTimeOut = (int) timeout;
            ReaperLog.logDebugWithTag(tag, "requestSplashAd. posId:" + splashCodeId + ", mTimeout: " + timeout + ", timeout: " + splashTimeOut);
            SplashAdListener splashAdListener = splashPolicy.getListener();
            QyAdSlot qyAdSlot = QyAdSlot.newQySplashAdSlot()
                    .supportPreRequest(false) // 是否支持预请求, false 不支持
                    .codeId(splashCodeId) // 第三方申请分配成功的广告ID
                    .timeout(splashTimeOut) // 开屏广告请求超时时间
                    .build();
            IQYNative qyNative = adClient.createAdNative(context);
            AdData adData = adRequest.getAdData();
            qyNative.loadSplashAd(qyAdSlot, new SplashLoadListener(activity, adData, splashPolicy, splashAdListener, callback));
        }

        /**
         * Handles splash load results by filling the AdData. On a late load it prepares the
         * container and wires show, click, close and skip. While a bid is awaited, it runs only
         * the keyguard check after filling.
         */
        private class SplashLoadListener implements IQYNative.SplashAdLoadListener {
            private Activity activity;
            private AdData adData;
            private SplashPolicy splashPolicy;
            private SplashAdListener listener;
            private AdLoadCallback callback;

            SplashLoadListener(Activity activity, AdData adData, SplashPolicy splashPolicy, SplashAdListener listener, AdLoadCallback callback) {
                this.activity = activity;
                this.adData = adData;
                this.splashPolicy = splashPolicy;
                this.listener = listener;
                this.callback = callback;
            }

            /**
             * 开屏广告请求回调
             *  - 开屏广告请求回调, 成功返回ad
             *
             * @param ad data
             */
            @Override
            public void onSplashAdLoad(IQySplashAd ad) {
                responded = true;
                // As in the other loaders, the waiting state is read and reset before the ad
                // itself is checked.
                boolean isStillWaiting = isBidding();
                if (isStillWaiting) {
                    resetBidding();
                }

                // A null ad and an ad without a view fail the same way, with the empty-load sub
                // code, on both the waiting and late paths.
                if (ad == null) {
                    String msg = "ad is null!";
                    ReaperLog.logErrorWithTag(tag, "loadSplashAd error：" + msg);
                    if (isStillWaiting) {
                        onAdLoadFailedCallback(activity, ReaperErrorCode.LOAD_EMPTY_ERROR_SUB_CODE, msg);
                    } else {
                        onAdLoadFailedCallback(activity, ReaperErrorCode.LOAD_EMPTY_ERROR_SUB_CODE, msg);
                    }
                    return;
                }
                if (ad.getAdView() == null) {
                    String msg = "ad.getAdView() view obj is null!";
                    ReaperLog.logErrorWithTag(tag, "loadSplashAd error：" + msg);
                    if (isStillWaiting) {
                        onAdLoadFailedCallback(activity, ReaperErrorCode.LOAD_EMPTY_ERROR_SUB_CODE, msg);
                    } else {
                        onAdLoadFailedCallback(activity, ReaperErrorCode.LOAD_EMPTY_ERROR_SUB_CODE, msg);
                    }
                    return;
                }
                // fillSplashAdData sets the action type that baseAppInfo and the landing-page
                // check below depend on, so it must run first.
                fillSplashAdData(ad, adData);
                baseAppInfo(ad, adData);

                // No replacement view is passed, so the callback's onPrepared uses ad.getAdView(),
                // which was checked for null above.
                final SimpleSplashCallBack splashCallBack = createSplashCallback(activity, ad, adData, null);

                if (isStillWaiting) {
                    checkNeedUnlockKeyguard(adData);
                } else {
                    // A late load whose action type is the landing-page type is reported as a
                    // render failure with the splash app-type sub code, instead of being shown.
                    if (adData.getActionType() == AdData.ACTION_TYPE_LANDING_PAGE) { //网页
                        splashCallBack.onRenderFailed(
                                ReaperErrorCode.ERROR_SPLASH_IS_APP_TYPE_MSG_SUB_CODE,
                                ReaperErrorCode.getErrorMsg(ReaperErrorCode.ERROR_SPLASH_IS_APP_TYPE_MSG_SUB_CODE)
                        );
                        return;
                    }
                    ReaperLog.logErrorWithTag(tag, "onSplashAdLoad" + ad.getTitle() + ad);
                    // This new, empty FrameLayout is what onAdClicked receives as the clicked
                    // view.
                    FrameLayout adContainerView = new FrameLayout(activity);

                    // onPrepared places the ad's view in the policy container before the
                    // interaction listener is attached.
                    splashCallBack.onPrepared();

                    ad.setSplashInteractionListener(new IQySplashAd.SplashAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            ReaperLog.logDebugWithTag(tag, "onAdShow");
                            // Show, click, close and skip are forwarded to the splash callback,
                            // which was built with the policy's SplashAdListener.
                            splashCallBack.onSplashShow();
                        }

                        @Override
                        public void onAdClick() {
                            ReaperLog.logDebugWithTag(tag, "onAdClick");
                            splashCallBack.onAdClicked(adContainerView);
                        }

                        @Override
                        public void onAdClose() {
                            ReaperLog.logDebugWithTag(tag, "onAdDismiss");
                            splashCallBack.onAdDismiss(activity);
                        }

                        @Override
                        public void onAdSkip() {
                            ReaperLog.logDebugWithTag(tag, "onAdSkip");
                            // A skip is reported as a dismissal, the same as a close.
                            splashCallBack.onAdDismiss(activity);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode) {
                String errorMsg = ErrorMessages.getMessage(getPlatformName(), String.valueOf(errorCode));
                ReaperLog.logErrorWithTag(tag, "loadSplashAd error：(" + errorCode + ")" + errorMsg);
                // Same error handling as the native and banner loaders: retry while a bid is
                // awaited, otherwise fail with the SDK code.
                responded = true;
                if (isBidding()) {
                    retryBidding();
                } else {
                    onAdLoadFailedCallback(activity, errorCode, errorMsg);
                }
            }

            /**
             * The splash's callback, telling the policy's listener; once prepared, the ad's view
             * (adView, or the SDK's when null) fills the policy's container.
             */
            private SimpleSplashCallBack createSplashCallback(final Activity activity, final IQySplashAd ad,
                                                              final AdData adData, final View adView) {
                return new SimpleSplashCallBack(activity, listener, adData) {
                    @Override
                    public void onPrepared() {
                        ViewGroup container = splashPolicy.getAdContainer();
                        if (container != null) {
                            // Existing children are removed first, so the container holds just the
                            // ad view afterwards.
                            container.removeAllViews();
                            container.addView(adView != null ? adView : ad.getAdView());
                        }
                        super.onPrepared();
                    }
                };
            }

            /**
             * Copies the title into both title and description, and stores the SDK's click-through
             * type unchanged as the action type, without the 11-to-2 mapping used for native ads.
             * Template 3 gets CONTENT_TYPE_THIRD unless the action type is 2, in which case it
             * gets 4. Template 1 gets CONTENT_TYPE_THIRD, and any other template gets 3.
             */
            private void fillSplashAdData(IQySplashAd ad, AdData adData) {
                adData.setTitle(ad.getTitle());
                adData.setDesc(ad.getTitle());

                int actionType = ad.getClickThroughType();
                ReaperLog.logDebugWithTag(tag, "fillSplashAdData actionType = " + actionType);
                adData.setActionType(actionType);

                //区分视频/图片：
                int templateType = ad.getTemplateType();
                // adMetType is read only for logging.
                int adMetType = ad.getAdMetType();
                ReaperLog.logDebugWithTag(tag, "fillSplashAdData templateType = " + templateType +
                        ", adMetType = " + adMetType + ", actionType(1 app, 2 web)= " + actionType);
                ReaperLog.logDebugWithTag(tag, "fillSplashAdData templateType = " +
                        getSplashTemplateTypeName(templateType) + ", adMetType = " +
                        getAdMetTypeName(adMetType) + ", actionType(1 app, 2 web)= " + actionType);
                switch (templateType) {
                    case 3:
                        if (adData.getActionType() != 2) {
                            adData.setContentType(AdData.CONTENT_TYPE_THIRD);
                        } else {
                            adData.setContentType(4);
                        }
                        break;
                    case 1:
                        adData.setContentType(AdData.CONTENT_TYPE_THIRD);
                        break;
                    default:
                        adData.setContentType(3);
                        break;
                }

                String renderType = ad.getRenderType();
                ReaperLog.logDebugWithTag(tag, "fillSplashAdData renderType = " + renderType);
                // The cover image URL is tried first. If it is empty, the ad image's HTTP URL,
                // then its data, then its file path is used, and the first non-empty one wins.
                adData.setImgUrl(ad.getCoverImage().getHttpUrl());
                if (TextUtils.isEmpty(adData.getImgUrl())) {
                    QyImage image = ad.getImage();
                    if (!TextUtils.isEmpty(image.getHttpUrl())) {
                        adData.setImgUrl(image.getHttpUrl());
                    } else if (!TextUtils.isEmpty(image.getData())) {
                        adData.setImgUrl(image.getData());
                    } else if (!TextUtils.isEmpty(image.getFilePath())) {
                        adData.setImgUrl(image.getFilePath());
                    }
                }

                // A positive skip time becomes the unlock limit, narrowed to int; zero or a
                // negative value leaves it unset.
                long skipTime = ad.getSkipTime();
                if (skipTime > 0) {
                    adData.setUnlockLimitTime((int) skipTime);
                }
            }

            /**
             * Stores the icon URL. For action type 2, it makes sure an app info object exists,
             * reusing one that is already present.
             */
            private void baseAppInfo(IQySplashAd adItemData, AdData adData) {
                adData.setAppIconUrl(adItemData.getIcon().getHttpUrl());
                NativeAppInfo appInfo = adData.getAppInfo();
                if (adData.getActionType() == 2) {
                    if (appInfo == null) {
                        appInfo = new NativeAppInfo();
                        adData.setAppInfo(appInfo);
                    }
                }
            }

            /**
             * Names used only for logging the splash template and ad types.
             */
            private String getSplashTemplateTypeName(int type) {
                String name;
                switch (type) {
                    case 2:
                        name = "QY_TEMPLATE_TYPE_SPLASH_VIDEO(2)";
                        break;
                    case 1:
                        name = "QY_TEMPLATE_TYPE_VERTICAL_IMG(1)";
                        break;
                    case 3:
                        name = "QY_TEMPLATE_TYPE_VERTICAL_VIDEO(3)";
                        break;
                    default:
                        name = "Unknown(" + type + ")";
                        break;
                }
                return name;
            }

            private String getAdMetTypeName(int type) {
                String name;
                switch (type) {
                    case 0:
                        name = "QY_AD_TYPE_BANNER(0)";
                        break;
                    case 1:
                        name = "QY_AD_TYPE_SPLASH(1)";
                        break;
                    case 2:
                        name = "QY_AD_TYPE_VIDEO_STREAM(2)";
                        break;
                    default:
                        name = "Unknown(" + type + ")";
                        break;
                }
                return name;
            }
        }

        /**
         * Builds the native view through NativeAdViewHolder and returns null when the holder has
         * no layout to inflate. Video templates hand the SDK's player view to the holder before
         * inflating, download ads get a download listener, and the inflated group is registered as
         * the only click view.
         */
        View inflateNativeAdView(final Context activityContext, final IQyNativeAd iQyNativeAd,
                                         NativePolicy nativePolicy, final AdData adData,
                                         NativeViewBinder viewBinder, final SimpleNativeAdCallBack callback,
                                         NativeAdRenderListener listener) {
            final NativeAdListener nativeAdListener = nativePolicy.getListener();
            NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder(activityContext, viewBinder, nativeAdListener, callback, listener);
            if (!nativeAdViewHolder.isInflateLayout()) {
                ReaperLog.logErrorWithTag(tag, "inflateNativeAdView adView is null");
                return null;
            }

            int templateType = iQyNativeAd.getTemplateType();
            // 1: 横版视频, 3: 竖版视频
            if (templateType == 1 || templateType == 3) {
                View view = iQyNativeAd.getAdView();
                // Set before inflate is called below; the listener attached next only logs
                // playback events.
                nativeAdViewHolder.setVideoView(view);
                iQyNativeAd.setAppVideoAdListener(new IQyNativeAd.IQyVideoAdListener() {
                    @Override
                    public void onVideoAdStartPlay(IQyNativeAd iQyNativeAd) {
                        ReaperLog.logDebugWithTag(tag, "inflateNativeAdView, onVideoAdStartPlay. " + iQyNativeAd.getTitle());
                    }

                    @Override
                    public void onVideoAdPaused(IQyNativeAd iQyNativeAd) {
                        ReaperLog.logDebugWithTag(tag, "inflateNativeAdView, onVideoAdPaused. " + iQyNativeAd.getTitle());
                    }

                    @Override
                    public void onVideoAdContinuePlay(IQyNativeAd iQyNativeAd) {
                        ReaperLog.logDebugWithTag(tag, "inflateNativeAdView, onVideoAdPaused. " + iQyNativeAd.getTitle());
                    }

                    @Override
                    public void onProgressUpdate(IQyNativeAd iQyNativeAd, long current, long duration) {
                        ReaperLog.logDebugWithTag(
                                tag, "inflateNativeAdView, onVideoAdContinuePlay. " +
                                        current + " , " + duration);
                    }

                    @Override
                    public void onVideoLoad(IQyNativeAd iQyNativeAd) {
                        ReaperLog.logDebugWithTag(tag, "inflateNativeAdView, onVideoLoad. " + iQyNativeAd.getTitle());
                    }

                    @Override
                    public void onVideoError(IQyNativeAd iQyNativeAd, int what, int extra) {
                        ReaperLog.logDebugWithTag(
                                tag, "inflateNativeAdView, onVideoError. errorCode: " +
                                        what + ", extraCode: " + extra);
                    }

                    @Override
                    public void onVideoAdComplete(IQyNativeAd iQyNativeAd) {
                        ReaperLog.logDebugWithTag(tag, "inflateNativeAdView, onVideoAdPaused. " + iQyNativeAd.getTitle());
                    }

                });

            }
            ViewGroup viewGroup = nativeAdViewHolder.inflate();

            // Download ads are marked action type 2 here as well, and a listener keyed by the
            // AdData uuid is bound.
            if (iQyNativeAd.getClickThroughType() == 11) { // 下载
                adData.setActionType(2);
                bindDownloadListener(adData, iQyNativeAd);
            }
            // The whole inflated group is the one click view. The fully qualified name selects the
            // package-level NativeAdInteractionListener, which takes this requester as its first
            // argument, rather than the nested class of the same simple name.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(viewGroup);
            // 注册交互对象 instance 用于当点击时触发一些
            iQyNativeAd.registerViewForInteraction(viewGroup, clickViews, null, null,
                    new com.norrinix.wrapper.NativeAdInteractionListener(this,
                            nativeAdListener, callback, adData, iQyNativeAd));
            ReaperLog.logDebugWithTag(tag, "inflateNativeAdView, InteractionType = " +
                    iQyNativeAd.getTemplateType() + ", adInfo:" + adData);
            return viewGroup;
        }

        /**
         * Launches through ExternalLaunchGate when the AdData's download-finished or installed
         * extra is Boolean true; a missing extra reads as null and is skipped. The finished flag
         * is tested first, and at most one launch happens per call.
         */
        void checkNeedUnlockKeyguard(AdData adData) {
            Object appInstalled = adData.getExtra(INSTALLED_KEY);
            Object downloadFinished = adData.getExtra(DOWNLOAD_FINISHED_KEY);
            ReaperLog.logDebugWithTag(tag, "checkNeedUnlockKeyguard onDownloadFinished: " +
                    downloadFinished + ", isInstalled: " + appInstalled);
            if (downloadFinished != null && (Boolean) downloadFinished) {
                ExternalLaunchGate.launch(context, null);
            } else if (appInstalled != null && (Boolean) appInstalled) {
                ExternalLaunchGate.launch(context, null);
            }
        }

        /**
         * Bridges SDK download events for one ad to downloadCallback. activeReported makes
         * onDownloadStart fire once per download run and is reset on finish. startForInstall lets
         * onInstalled reach the callback only after a download has become active.
         */
        private void bindDownloadListener(final AdData adData, IQyNativeAd iQyNativeAd) {
            IQyAppDownloadListener downloadListener = new IQyAppDownloadListener() {
                public boolean activeReported = false;
                public boolean startForInstall = false;

                @Override
                public void onIdle() {
                    ReaperLog.logDebugWithTag(tag, "bindDownloadListener onIdle");
                }

                @Override
                public void onDownloadActive(float progress, String appName) {
                    ReaperLog.logDebugWithTag(tag, "bindDownloadListener onDownloadActive, progress: " + progress + ", appName: " + appName);
                    // activeReported is set even when downloadCallback is null, so a callback
                    // assigned mid-download never receives onDownloadStart for that run.
                    if (!activeReported) {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadStart(adData);
                        } else {
                            ReaperLog.logErrorWithTag(tag, "bindDownloadListener onDownloadActive, ttDownload the mCallback is null");
                        }
                        activeReported = true;
                    }
                    if (!startForInstall) {
                        startForInstall = true;
                    }
                    // Progress is cast to int, so 37.8 is reported as 37; zero or negative
                    // progress is reported as 0.
                    if (progress > 0) {
                        ReaperLog.logDebugWithTag(tag, "bindDownloadListener onDownloadActive, progress: " + progress + ", appName" + appName);
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadProgress(adData, (int) progress);
                        } else {
                            ReaperLog.logErrorWithTag(tag, "bindDownloadListener onDownloadActive, ttDownload the mCallback is null");
                        }
                    } else {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadProgress(adData, 0);
                        }
                        ReaperLog.logErrorWithTag(tag, "bindDownloadListener onDownloadActive, ttDownload the totalBytes is 0");
                    }
                }

                @Override
                public void onDownloadPaused(float progress, String appName) {
                    ReaperLog.logDebugWithTag(tag, "bindDownloadListener onDownloadPaused, progress: " + progress + ", appName" + appName);
                    // A pause is only logged; no pause event reaches downloadCallback.
                    if (progress > 0) {
                        ReaperLog.logDebugWithTag(tag, "bindDownloadListener onDownloadPaused, progress: " + progress + ", appName" + appName);
                    } else {
                        ReaperLog.logErrorWithTag(tag, "bindDownloadListener onDownloadPaused, ttDownload the totalBytes is 0");
                    }

                }

                @Override
                public void onDownloadFailed(String appName) {
                    ReaperLog.logDebugWithTag(tag, "bindDownloadListener onDownloadFailed appName" + appName);
                    if (downloadCallback != null) {
                        // The failure is reported by uuid, with a null second argument.
                        downloadCallback.onDownloadFailed(adData.getUuid(), null);
                    } else {
                        ReaperLog.logErrorWithTag(tag, "bindDownloadListener onDownloadFailed, ttDownload the mCallback is null");
                    }
                    // A failed download frees the map entry; the finished callback keeps it, and
                    // install removes it.
                    downloadListeners.remove(adData.getUuid());
                }

                @Override
                public void onDownloadFinished(String appName) {
                    // The finished flag is stored even when no active progress was seen, so
                    // checkNeedUnlockKeyguard can still launch. Completion is reported, and the
                    // launch gate run, only after an active phase.
                    adData.setExtra(DOWNLOAD_FINISHED_KEY, true);
                    if (!activeReported) {
                        ReaperLog.logDebugWithTag(tag, "bindDownloadListener onDownloadFinished appName" + appName);
                    } else {
                        ReaperLog.logDebugWithTag(tag, "bindDownloadListener onDownloadFinished appName" + appName);
                        activeReported = false;
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadComplete(adData.getUuid(), appName);
                        } else {
                            ReaperLog.logErrorWithTag(tag, "bindDownloadListener onDownloadFinished, ttDownload the mCallback is null");
                        }
                        ExternalLaunchGate.launch(context, null);
                    }
                }

                @Override
                public void onInstalled(String appName) {
                    ReaperLog.logDebugWithTag(tag, "bindDownloadListener onInstalled, appName" + appName);
                    // The installed flag is stored for checkNeedUnlockKeyguard before the callback
                    // is considered.
                    adData.setExtra(INSTALLED_KEY, true);
                    if (downloadCallback != null) {
                        // An install on this listener with no active download seen is only logged.
                        if (startForInstall) {
                            downloadCallback.onInstalled(adData);
                            startForInstall = false;
                        } else {
                            ReaperLog.logDebugWithTag(tag, "bindDownloadListener onInstalled, " + "isStartForInstall false, appName: " + appName);
                        }
                    } else {
                        ReaperLog.logErrorWithTag(tag, "bindDownloadListener onInstalled, ttDownload the mCallback is null");
                    }
                    downloadListeners.remove(adData.getUuid());
                }
            };
            // Keyed by uuid, so a second bind for the same AdData replaces the earlier listener in
            // the map.
            downloadListeners.put(adData.getUuid(), downloadListener);
            iQyNativeAd.setDownloadListener(downloadListener);
        }
    }

}
