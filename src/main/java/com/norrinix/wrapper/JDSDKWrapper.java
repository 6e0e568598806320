/*
 * Adapts the Jad ad SDK to the mediation layer's RequestSDKWrapper and AsyncAdRequester contract,
 * for splash, express feed, express banner, interstitial and self-rendered native ads. initialize
 * posts the SDK start-up through ThreadUtils and raises the initialized flag once that task has
 * run. Each request gets a JDAdRequester whose requestAd first waits up to about three seconds for
 * that flag, then picks a loader from adsAdvType and the policy type. Each loader builds placement
 * parameters and hands the SDK a listener object that keeps the request's callback and a weak
 * Activity reference. Those listeners set the shared responded flag and either feed the bidding
 * flow or deliver the result directly, and they forward exposure, click, dismiss and render events
 * to the policy listener and to AdEventManager.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.AdActionCallback;
import com.norrinix.AdCallback;
import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdInfoHolder;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdRequest;
import com.norrinix.AdResponse;
import com.norrinix.ClickEvent;
import com.norrinix.DisplayUtils;
import com.norrinix.DownloadCallback;
import com.norrinix.ReaperLog;
import com.norrinix.RenderEvent;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.ThrowableFormatter;
import com.norrinix.common.Device;
import com.norrinix.common.SplashAdSize;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.ReaperLocation;
import com.norrinix.loader.listener.BannerAdListener;
import com.norrinix.loader.listener.BannerPositionAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.NativeExpressAdListener;
import com.norrinix.loader.listener.OnDislikeListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.BannerPolicy;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.NativeExpressPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.jd.ad.sdk.JadLocation;
import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.JadBanner;
import com.jd.ad.sdk.imp.feed.JadFeed;
import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.jd.ad.sdk.widget.JadCustomController;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wrapper registered under the platform name "jd". The static version, log tag and test flag are
 * shared by every instance and every requester, while the initialized flag belongs to one wrapper
 * instance.
 */
public class JDSDKWrapper extends RequestSDKWrapper {

    /**
     * Starts as a fixed string and is replaced by the version the SDK reports when initialize
     * runs. getSdkVersion and logTag therefore show the initial value until then.
     */
    public static String sdkVersion = "1.2.6";

    /**
     * Written by the task that initialize posts and read by waitForInit on the thread that calls
     * requestAd, so it is volatile. It becomes true after initSdk returns, even when the SDK
     * threw, because initSdk catches every Throwable.
     */
    public volatile boolean initialized;

    /**
     * Rebuilt in initialize from the reported version. For example, a reported "2.0" gives the tag
     * "JDSDKWrapper_2.0", and every log line from this file and its inner listeners uses it.
     */
    public static String logTag = "JDSDKWrapper_" + sdkVersion;

    /**
     * Only ever OR-ed in initialize, so once it is true it stays true for the process. When set,
     * the app id and every placement id are replaced by fixed test values.
     */
    public static boolean testMode = false;

    public JDSDKWrapper(Context context) {
        super(context);
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public void initialize(Map<String, Object> objectMap) {
        // Reads the live SDK version first so that the log tag built on the next line carries it.
        sdkVersion = JadYunSdk.getSDKVersion();
        logTag = "JDSDKWrapper_" + sdkVersion;
        // The OR keeps an earlier true, including one set directly on the static field. The device
        // check is keyed by this wrapper's platform name, "jd".
        testMode |= Device.isTestDevice(getPlatformName());
        ReaperLog.logDebugWithTag(logTag, "init. TEST_MODE: " + testMode);

        // Cleared before the task is posted, so a requester created during a re-initialize waits
        // for the new start-up instead of seeing a stale true.
        initialized = false;

        // The map value must be a String, or the cast throws ClassCastException. A missing key
        // yields null, which goes to the config builder as it is.
        String realAppId = (String) objectMap.get("app_id");
        if (testMode) {
            realAppId = "116567";
        }
        // An effectively final copy, because the anonymous task below can only capture final
        // locals.
        final String resolvedAppId = realAppId;

        // The SDK start-up runs inside the posted task rather than on the caller's thread.
        // Requests that arrive earlier rely on waitForInit to hold them back.
        ThreadUtils.post(new ThreadUtils.DelayedTask() {
            @Override
            public void run() {
                ReaperLog.logDebugWithTag(logTag, "JDAd has init appId: " + resolvedAppId);
                doInitSdk(JDSDKWrapper.this, resolvedAppId);
                // Set only after doInitSdk returns, so waitForInit cannot pass before
                // JadYunSdk.init has at least been attempted.
                initialized = true;
                ReaperLog.logDebugWithTag(logTag, "JDAd has init success appId: " + resolvedAppId);
            }
        });
    }

    /**
     * Synchronized on the wrapper, the same monitor as createAsyncAdRequester, so creating a
     * requester waits while start-up is in progress. Any Throwable is printed and swallowed, and
     * the caller still marks the wrapper initialized.
     */
    private synchronized void initSdk(String realAppId) {
        try {
            // Casts the application context to Application, which is what the SDK's init takes. On
            // Android, an app's application context is its Application object.
            JadYunSdk.init((Application) context.getApplicationContext(), buildSdkConfig(realAppId));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Log output follows ReaperLog.debugEnabled. Every privacy-related question the SDK asks
     * (phone state, IMEI, location, OAID) is answered by ReaperCustomController or Device instead
     * of being decided here.
     */
    private JadYunSdkConfig buildSdkConfig(String realAppId) {
        return new JadYunSdkConfig.Builder()
                .setAppId(realAppId)
                .setEnableLog(ReaperLog.debugEnabled)
                .setCustomController(new JadCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return ReaperCustomController.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        return ReaperCustomController.getDevImei();
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return ReaperCustomController.isCanUseLocation();
                    }

                    @Override
                    public JadLocation getJadLocation() {
                        // Returns null when no location is available. Otherwise it copies latitude
                        // and longitude into a JadLocation and fixes the third argument at 0.0.
                        ReaperLocation reaperLocation = ReaperCustomController.getReaperLocation();
                        if (reaperLocation != null) {
                            return new JadLocation(reaperLocation.getLatitude(), reaperLocation.getLongitude(), 0.0);
                        }
                        return null;
                    }

                    @Override
                    public String getOaid() {
                        return Device.getOaid();
                    }
                })
                .build();
    }

    @Override
    public void setDownloadCallback(DownloadCallback callback) {

    }

    /**
     * Each request gets its own JDAdRequester. Synchronized on the wrapper, so requester creation
     * is serialized.
     */
    @Override
    public synchronized AsyncAdRequester createAsyncAdRequester(AdRequest adRequest, AdCallback adCallback) {
        return new JDAdRequester(adRequest, adCallback);
    }

    @Override
    public void handleAdAction(AdData adData, AdActionCallback actionCallback) throws Exception {

    }

    @Override
    public void handleAdActionEnd(AdData adData, AdActionCallback actionCallback) throws Exception {

    }

    /**
     * Returns null. isSupportSyncRequest is false, so results for this platform come only through
     * the asynchronous requester.
     */
    @Override
    public AdResponse requestAdResponse(int code, AdData adData) throws Exception {
        return null;
    }

    @Override
    public String getPlatformName() {
        // The same name keys the test-device lookup in initialize.
        return "jd";
    }

    /**
     * Returns false: this platform only answers asynchronous requests.
     */
    @Override
    public boolean isSupportSyncRequest() {
        return false;
    }

    @Override
    public boolean isSupportDirectDownload() {
        return false;
    }

    @Override
    public void release() {

    }

    /** The JD SDK takes no personal-recommendation setting. */
    @Override
    public void applyPersonalRecommend() {
    }

    /**
     * One instance per AdRequest. The listener classes below are non-static inner classes, so they
     * read the requester's adRequest, callback and responded flag, and call its bidding helpers,
     * directly.
     */
    public class JDAdRequester extends AsyncAdRequester {

        /**
         * The enclosing wrapper, the same object the inner classes reach as JDSDKWrapper.this.
         */
        public final JDSDKWrapper wrapper = JDSDKWrapper.this;

        /**
         * Receives the result of a self-rendered native load. It fills the request's AdData from
         * the first material item, then routes the result to bidding or to direct delivery.
         */
        public class NativeLoadCallback implements JadNativeAdCallback {

            public final JDAdRequester requester = JDAdRequester.this;

            /**
             * The load callback that collects AdData and produces the result passed to
             * callback.onResult.
             */
            public AdLoadCallback adRequestCallback;

            /**
             * Held weakly so that a pending SDK load does not keep a finished Activity alive.
             * Every use reads get(), which may return null.
             */
            public WeakReference<Activity> activityRef;

            /**
             * The adsAdvType this load was issued for, for example "native_feed".
             */
            public String adType;

            public NativePolicy policy;

            public NativeLoadCallback(Activity activity, AdLoadCallback adLoadCallback, NativePolicy policy, String adType) {
                this.activityRef = new WeakReference<>(activity);
                this.adRequestCallback = adLoadCallback;
                this.policy = policy;
                this.adType = adType;
            }

            /**
             * Static forwarders like this one give outside code access to the instance's fields
             * and private methods, taking the instance as their first argument.
             */
            public static NativePolicy getPolicy(NativeLoadCallback callback) {
                return callback.policy;
            }

            public static WeakReference getActivityRef(NativeLoadCallback callback) {
                return callback.activityRef;
            }

            /**
             * The order matters here. responded is set before isBidding() is read, and
             * resetBidding() runs before the ad data is built. Only the first entry of the data list
             * is used.
             */
            @Override
            public void nativeAdDidLoad(JadNativeAd jadNativeAd) {
                responded = true;
                // This snapshot decides the whole branch. If it is true, the result goes to the
                // bidding report. If it is false, the ad is marked ready and delivered at once
                // through the request's callback.
                boolean requestPending = isBidding();
                if (requestPending) {
                    resetBidding();
                }
                ReaperLog.logDebugWithTag(logTag, "requestNativeAd onNativeAdLoad");

                // Only index 0 is used. A null list, an empty list or a null first element all
                // take the else branch and move on to the next ad instead of reporting a result.
                List<JadMaterialData> materialList = jadNativeAd.getDataList();
                if (materialList != null && !materialList.isEmpty() && materialList.get(0) != null) {
                    JadMaterialData jadMaterialData = materialList.get(0);
                    // The request's own AdData object, filled in place, so anyone holding
                    // adRequest sees the title, images and sizes written below.
                    AdData adData = adRequest.getAdData();
                    // 信息设置
                    fillMaterialData(jadMaterialData, adData);
                    // registerAdInfo runs on the same AdData before addAdData, the same order the
                    // express listeners keep with their callbacks.
                    JDNativeAdCallBack nativeAdCallBack = new JDNativeAdCallBack(this, adData, jadNativeAd);
                    nativeAdCallBack.registerAdInfo(adData);

                    // The load callback must hold the ad info before either delivery path runs,
                    // because both read it back through getResult().
                    adRequestCallback.addAdData(adData);
                    if (requestPending) {
                        // In bidding mode no onResult is sent here. The collected AdData goes to
                        // reportBidding instead.
                        reportBidding(adRequestCallback);
                    } else {
                        // The callback is marked ready before its result is read and passed on,
                        // with an Activity that may already be null.
                        adRequestCallback.setReady(true);
                        callback.onResult(activityRef.get(), adRequestCallback.getResult());

                    }
                } else {
                    // activityRef.get() may be null here if the Activity has been collected.
                    // requestNextAd receives that null as it is.
                    requestNextAd(activityRef.get());
                }
            }

            /**
             * While bidding, a failure retries the bid instead of being reported. Otherwise it goes
             * to the caller as a load failure with the SDK's code and message.
             */
            @Override
            public void nativeAdDidFail(JadNativeAd jadNativeAd, JadError jadError) {
                // Logs the SDK error code and message before the bidding check, so the failure is
                // logged whichever path it takes.
                ReaperLog.logErrorWithTag(logTag, "requestNativeAd onError, code : " + jadError.getCode() + " ,message : " + jadError.getMessage());
                responded = true;
                // A snapshot taken after responded is set, the same order as in nativeAdDidLoad.
                boolean requestPending = isBidding();
                if (requestPending) {
                    retryBidding();
                } else {
                    onAdLoadFailedCallback(activityRef.get(), jadError.getCode(), jadError.getMessage());
                }
            }

            /**
             * Static forwarder to the private inflateAdView below.
             */
            public static ViewGroup inflateAdView(NativeLoadCallback callback, Context context, JadNativeAd jadNativeAd, NativePolicy nativePolicy, AdData adData, NativeViewBinder nativeViewBinder, SimpleNativeAdCallBack nativeAdCallBack, NativeAdRenderListener nativeAdRenderListener) {
                return callback.inflateAdView(context, jadNativeAd, nativePolicy, adData, nativeViewBinder, nativeAdCallBack, nativeAdRenderListener);
            }

            /**
             * Static forwarder to the private bindNativeView below.
             */
            public static void bindNativeView(NativeLoadCallback callback, Activity activity, JadNativeAd jadNativeAd, AdData adData, SimpleNativeAdCallBack nativeAdCallBack, NativeAdListener listener, ViewGroup adView) {
                callback.bindNativeView(activity, jadNativeAd, adData, nativeAdCallBack, listener, adView);
            }

            /**
             * Copies title and description, sets a fixed source label, and picks the content type
             * from the image count. One image gives type 3 and a single image URL. Three images,
             * one of them null, give a two-entry list and type 5. No images leave type 3 with no
             * URL. The image size is the request's dp width and height converted by
             * DisplayUtils.dipToPx.
             */
            private void fillMaterialData(JadMaterialData jadMaterialData, AdData adData) {
                adData.setTitle(jadMaterialData.getAdTitle());
                adData.setDesc(jadMaterialData.getAdDescription());
                adData.setAdSourceText("京东");
                List<String> imageUrlList = jadMaterialData.getAdImages();
                // Set first as the default and overwritten with 5 only on the multi-image path.
                adData.setContentType(3);
                if (imageUrlList != null && !imageUrlList.isEmpty()) {
                    int arraySize = imageUrlList.size();
                    ReaperLog.logDebugWithTag(logTag, "parseNativeAd imageUrlListSize: " + arraySize);
                    // With exactly one entry that entry is stored as it is, even if it is null.
                    // Nulls are filtered out only on the multi-image path.
                    if (1 == arraySize) {
                        adData.setImgUrl(imageUrlList.get(0));
                    } else {
                        List<String> imgUrls = new ArrayList<>();
                        for (String imgUrl : imageUrlList) {
                            if (imgUrl != null) {
                                imgUrls.add(imgUrl);
                            }
                        }
                        adData.setImgUrls(imgUrls);
                        adData.setContentType(5);
                    }
                }
                // Uses the wrapper's context for the conversion, not the Activity, so the result
                // does not depend on the Activity still being alive.
                int adWidth = DisplayUtils.dipToPx(JDSDKWrapper.this.context, adRequest.getAdWidth());
                int adHeight = DisplayUtils.dipToPx(JDSDKWrapper.this.context, adRequest.getAdHeight());
                adData.setImgSize(adWidth, adHeight);
            }

            /**
             * Builds a NativeAdViewHolder from the binder, the policy's listener and the two
             * render callbacks. It returns the inflated view, or null when the holder reports it
             * has no layout to inflate, so callers must handle null.
             */
            private ViewGroup inflateAdView(Context context, JadNativeAd jadNativeAd, NativePolicy nativePolicy, AdData adData, NativeViewBinder nativeViewBinder, SimpleNativeAdCallBack nativeAdCallBack, NativeAdRenderListener nativeAdRenderListener) {
                NativeAdListener listener = nativePolicy.getListener();
                NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder(context, nativeViewBinder,
                        listener, nativeAdCallBack, nativeAdRenderListener);
                if (nativeAdViewHolder.isInflateLayout()) {
                    ViewGroup adView = nativeAdViewHolder.inflate();
                    ReaperLog.logDebugWithTag(logTag, "inflateNativeAdView, adInfo:" + adData);
                    return adView;
                } else {
                    ReaperLog.logErrorWithTag(logTag, "inflateNativeAdView adView is null");
                    return null;
                }
            }

            /**
             * Registers the whole ad view as the only clickable view with the SDK. The fourth
             * argument is null, and interaction events go to a NativeAdInteractionListener built
             * from this callback, the AdData, the listener and the ad callback.
             */
            private void bindNativeView(Activity activity, JadNativeAd jadNativeAd, AdData adData, SimpleNativeAdCallBack nativeAdCallBack, NativeAdListener listener, ViewGroup adView) {
                NativeAdInteractionListener nativeAdInteractionListener = new NativeAdInteractionListener(this, adData, listener, nativeAdCallBack);

                List<View> clickableViewList = new ArrayList<>();
                clickableViewList.add(adView);

                jadNativeAd.registerNativeView(activity, adView, clickableViewList, null, nativeAdInteractionListener);
            }

        }

        /**
         * Listener for one express feed load. requestExpressFeedAd assigns its mutable fields
         * after construction and before loadAd, and the callbacks below read them.
         */
        public class FeedExpressListener implements JadListener {

            /**
             * Captured when the listener is constructed, so it is the AdData the request held at
             * that moment. All events and the callback refer to this object.
             */
            public final AdData adInfo = adRequest.getAdData();

            /**
             * Created in onAdLoadSuccess. The render callbacks read getStartRenderTime from it, so
             * they rely on a load success having come first. Exposure and click events posted
             * earlier would pass null to the listener.
             */
            public NativeExpressAdCallBack callBack;

            public AdLoadCallback adRequestCallback;

            public WeakReference<Activity> activityRef;

            public NativeExpressAdListener listener;

            public JadFeed jadFeed;

            /**
             * Stored by onAdRenderSuccess and returned by getExpressAdView. It is null until the
             * SDK reports a rendered view.
             */
            public View expressView;

            @Override
            public void onAdExposure() {
                ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onAdExposure");
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onAdShow(callBack);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdShow. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdShow. uuid: " + adInfo.getUuid());
                }

                // 上报曝光事件
                ShowEvent showEvent = new ShowEvent();
                // The event is sent itself and also dispatched to AdEventManager. The click
                // handler below only dispatches.
                showEvent.adData = adInfo;
                showEvent.eventType = 1;
                showEvent.send();
                AdEventManager.getInstance().dispatch(context, showEvent);
            }

            @Override
            public void onAdClicked() {
                ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onAdClicked");
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onAdClick(callBack);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdClicked. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClicked. uuid: " + adInfo.getUuid());
                }

                // 上报点击事件
                ClickEvent clickEvent = new ClickEvent();
                clickEvent.adData = adInfo;
                clickEvent.eventType = 1;
                AdEventManager.getInstance().dispatch(context, clickEvent);
            }

            @Override
            public void onAdDismissed() {
                ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onAdDismissed");
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onDislike(callBack, "");
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback NativeExpressAdListener#onDislike. ");
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback NativeExpressAdListener#onDislike. uuid: " + adInfo.getUuid());
                }
            }

            /**
             * Same bidding-or-not split as for native loads. A failure outside bidding is reported
             * with the fixed reason key "AD_LOAD_FAILED_ON_TIME".
             */
            @Override
            public void onAdLoadFailed(int code, String message) {
                ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onError : code = " + code + " , msg = " + message);
                responded = true;
                boolean requestPending = isBidding();
                if (requestPending) {
                    retryBidding();
                } else {
                    onAdRequestFailedCallback(activityRef.get(), "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), message);
                }
            }

            @Override
            public void onAdLoadSuccess() {
                // Reads the price only for the log line. jadFeed must already be set, which
                // requestExpressFeedAd does before loadAd.
                int price = jadFeed.getJadExtra().getPrice();
                ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onAdLoadSuccess price: " + price);
                responded = true;
                boolean requestPending = isBidding();
                if (requestPending) {
                    resetBidding();
                }

                // The AdInfoBase built from the request's extras supplies getAdInfo and getUUID,
                // so both report the request's extras rather than anything read from the SDK.
                final AdInfoBase adInfoBase = new AdInfoBase();
                adInfoBase.setParams(adInfo.getExtras());
                // The callback object handed to the caller through AdData. It wraps the SDK feed
                // object and the rendered view this listener holds.
                this.callBack = new NativeExpressAdCallBack() {

                    @Override
                    public View getExpressAdView() {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getExpressAdView");
                        // After the callback has been destroyed this returns null and skips the
                        // event. Otherwise every fetch of the view dispatches an AdInfoHolder
                        // event before returning expressView, which is null until rendering
                        // succeeds.
                        if (isDestroyed()) {
                            ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getExpressAdView isDestroyed, return null.");
                            return null;
                        }
                        // 上报事件
                        AdEventManager.getInstance().dispatch(JDSDKWrapper.this.context, new AdInfoHolder(FeedExpressListener.this.adInfo));
                        return FeedExpressListener.this.expressView;
                    }

                    @Override
                    public AdInfoBase getAdInfo() {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getAdInfo");
                        return adInfoBase;
                    }

                    @Override
                    public String getUUID() {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getUUID");
                        return adInfoBase.getUuid();
                    }

                    @Override
                    public void renderView() {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd nativeExpressAdCallBack.renderView");
                    }

                    @Override
                    public void setDislikeContext(Activity activity) {
                        // The one-argument form forwards with a null dislike listener.
                        setDislikeContext(activity, null);
                    }

                    @Override
                    public void setDislikeContext(Activity activity, OnDislikeListener onDislikeListener) {
                        // Only logs. The Activity and the listener are not stored or passed to the
                        // SDK.
                        ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isNull: " + (activity == null));
                        if (isDestroyed()) {
                            ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isDestroyed ignore");
                        }
                    }

                    @Override
                    public boolean isAdValidity() {
                        return isAdValidity(60);
                    }

                    @Override
                    public void releaseAd() {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd nativeExpressAdCallBack.releaseAd");
                        // Destroys the SDK feed object only once. A second release, after the
                        // callback reports destroyed, only logs.
                        if (isDestroyed()) {
                            ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd nativeExpressAdCallBack.releaseAd isDestroyed ignore");
                        } else {
                            FeedExpressListener.this.jadFeed.destroy();
                        }
                    }
                };

                // registerAdInfo runs before addAdData, so the AdData added to the load callback
                // already carries this callback.
                this.callBack.registerAdInfo(adInfo);
                adRequestCallback.addAdData(adInfo);

                if (requestPending) {
                    reportBidding(adRequestCallback);
                } else {
                    adRequestCallback.setReady(true);
                    // Direct delivery happens only when no bidding was pending at the snapshot
                    // above. The Activity may be null if it has been collected.
                    callback.onResult(activityRef.get(), adRequestCallback.getResult());
                }
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
                ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onAdRenderFailed code: " + code + ", error: " + message);
                // Render failures go to the listener with message and code swapped relative to the
                // SDK's argument order.
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onRenderFail(callBack, message, code);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onRenderFail. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onRenderFail. uuid: " + adInfo.getUuid());
                }
                // Needs callBack to exist, so this event assumes onAdLoadSuccess ran before the
                // render failure.
                RenderEvent errorEvent = new RenderEvent(callBack.getStartRenderTime(), adInfo);
                errorEvent.markFailed(message, String.valueOf(code));
                // 上报渲染失败事件
                AdEventManager.getInstance().dispatch(context, errorEvent);
            }

            @Override
            public void onAdRenderSuccess(View view) {
                ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd onAdRenderSuccess");
                // Stored before the listener is notified, so a listener that calls
                // getExpressAdView in onRenderSuccess already gets this view.
                expressView = view;
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onRenderSuccess(callBack);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onRenderSuccess. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onRenderSuccess. uuid: " + adInfo.getUuid());
                }

                // 上报渲染成功事件
                RenderEvent successEvent = new RenderEvent(callBack.getStartRenderTime(), adInfo);
                successEvent.markSuccess();
                AdEventManager.getInstance().dispatch(context, successEvent);
            }

            /**
             * Static accessors for the fields above. Each setter returns the value it stored.
             */
            public static JadFeed getJadFeed(FeedExpressListener feedListener) {
                return feedListener.jadFeed;
            }

            public static NativeExpressAdListener getListener(FeedExpressListener feedListener) {
                return feedListener.listener;
            }

            public static View getExpressView(FeedExpressListener feedListener) {
                return feedListener.expressView;
            }

            public static NativeExpressAdCallBack getCallBack(FeedExpressListener feedListener) {
                return feedListener.callBack;
            }

            public static JadFeed setJadFeed(FeedExpressListener feedListener, JadFeed jadFeed) {
                feedListener.jadFeed = jadFeed;
                return jadFeed;
            }

            public static AdLoadCallback setAdRequestCallback(FeedExpressListener feedListener, AdLoadCallback adRequestCallback) {
                feedListener.adRequestCallback = adRequestCallback;
                return adRequestCallback;
            }

            public static WeakReference setActivityRef(FeedExpressListener feedListener, WeakReference activityRef) {
                feedListener.activityRef = activityRef;
                return activityRef;
            }

            public static NativeExpressAdListener setListener(FeedExpressListener feedListener, NativeExpressAdListener listener) {
                feedListener.listener = listener;
                return listener;
            }

        }

        /**
         * Waits for start-up, then dispatches on adsAdvType and the policy type. From the casts:
         * type 2 is splash, 3 native, 4 banner, 7 native express, 8 interstitial and 6 a
         * SupperPolicy holding sub-policies. adsAdvType must not be null, because a switch on a
         * null String throws NullPointerException.
         */
        @Override
        public void requestAd(Activity activity) {
            // Blocks the calling thread for up to about three seconds if the posted start-up has
            // not finished.
            waitForInit();

            AdRequestPolicy policy = adRequest.getPolicy();
            final AdLoadCallback callback = adRequest.getLoadCallback();

            String adsAdvType = adRequest.getAdsAdvType();

            ReaperLog.logDebugWithTag(logTag, "The AdRequestPolicy type is " + policy.getTypeName() + ", adsAdvType = " + adsAdvType);

            // A type-6 policy is logged in full, so its sub-policies can be checked against the
            // lookups below.
            if (6 == policy.getType()) {
                ReaperLog.logDebugWithTag(logTag, "SupperPolicy: " + policy.toString());
            }

            switch (adsAdvType) {
                case "openapp_adv": // 开屏
                    if (policy.getType() == 2) {
                        // Only the splash loader is posted through ThreadUtils. Every other loader
                        // runs on the thread that called requestAd.
                        ThreadUtils.post(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                requestSplashSafely(activity, adRequest.getAdLocalPositionId(), (SplashPolicy) policy, callback);
                            }
                        });
                    } else if (policy.getType() == 6) {
                        // Looks up the splash-type sub-policy. A null result, or one of another
                        // class, fails the request with the key "POLICY_SPLASH" instead of
                        // loading.
                        AdRequestPolicy subPolicy = ((SupperPolicy) policy).getRequestPolicy(2);
                        if (subPolicy instanceof SplashPolicy) {

                            // The request's policy is replaced by the sub-policy before loading,
                            // so later code that reads adRequest.getPolicy() sees the
                            // concrete splash policy, not the wrapper.
                            adRequest.setRequestPolicy(subPolicy);

                            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                                @Override
                                public void run() {
                                    requestSplashSafely(activity, adRequest.getAdLocalPositionId(), (SplashPolicy) subPolicy, callback);
                                }
                            });
                        } else {
                            failPolicy(activity, "POLICY_SPLASH");
                        }
                    } else {
                        // A policy type that matches neither the direct type nor 6 is passed to
                        // requestOtherPlatform, and no SDK load is made here.
                        requestOtherPlatform(activity, policy);
                    }

                    break;
                case "native_express": // 信息流
                    // Type 7 policies load directly. For type 6, the sub-policy replaces the
                    // request's policy before loading, as in the splash branch.
                    if (policy.getType() == 7) {
                        NativeExpressPolicy npolicy = (NativeExpressPolicy) policy;

                        requestExpressFeedAd(activity, adRequest.getAdLocalPositionId(), npolicy, callback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy subPolicy = ((SupperPolicy) policy).getRequestPolicy(7);
                        if (subPolicy instanceof NativeExpressPolicy) {

                            adRequest.setRequestPolicy(subPolicy);

                            requestExpressFeedAd(activity, adRequest.getAdLocalPositionId(), (NativeExpressPolicy) subPolicy, callback);
                        } else {
                            failPolicy(activity, "POLICY_NATIVE");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                case "banner_express": // banner
                    // Banner follows the same pattern with type 4 and the failure key
                    // "POLICY_BANNER".
                    if (policy.getType() == 4) {

                        requestExpressBannerAd(activity, adRequest.getAdLocalPositionId(), (BannerPolicy) policy, callback);

                    } else if (policy.getType() == 6) {
                        AdRequestPolicy subPolicy = ((SupperPolicy) policy).getRequestPolicy(4);
                        if (subPolicy instanceof BannerPolicy) {

                            adRequest.setRequestPolicy(subPolicy);

                            requestExpressBannerAd(activity, adRequest.getAdLocalPositionId(), (BannerPolicy) subPolicy, callback);

                        } else {
                            failPolicy(activity, "POLICY_BANNER");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                // The case label is matched character for character, so callers must send
                // "interaction_expres" exactly as written here.
                case "interaction_expres": // 插屏
                    if (policy.getType() == 8) {
                        requestInteractionExpressAd(activity, adRequest.getAdLocalPositionId(), (InteractionExpressPolicy) policy, callback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy subPolicy = ((SupperPolicy) policy).getRequestPolicy(8);

                        if (subPolicy instanceof InteractionExpressPolicy) {

                            adRequest.setRequestPolicy(subPolicy);

                            requestInteractionExpressAd(activity, adRequest.getAdLocalPositionId(), (InteractionExpressPolicy) subPolicy, callback);
                        } else {
                            failPolicy(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                // All four self-rendered types share one branch. adsAdvType is passed on to
                // requestNativeAd, which uses it to pick the SDK load method and the test
                // placement id.
                case "native_banner": // 自渲染banner
                case "native_interaction": // 自渲染插屏
                case "native_feed": // 自渲染信息流
                case "native_splash": // 自渲染开屏广告
                    if (policy.getType() == 3) {
                        NativePolicy nativePolicy = (NativePolicy) policy;

                        requestNativeAd(activity, adRequest.getAdLocalPositionId(), nativePolicy, callback, adsAdvType);
                    } else if (policy.getType() == 6) {

                        AdRequestPolicy subPolicy = ((SupperPolicy) policy).getRequestPolicy(3);
                        if (subPolicy instanceof NativePolicy) {
                            adRequest.setRequestPolicy(subPolicy);
                            NativePolicy nativePolicy = (NativePolicy) subPolicy;

                            requestNativeAd(activity, adRequest.getAdLocalPositionId(), nativePolicy, callback, adsAdvType);
                        } else {
                            // A type-6 policy with no NativePolicy inside fails with
                            // "POLICY_NATIVE", the same key the native express branch uses.
                            failPolicy(activity, "POLICY_NATIVE");
                        }
                    } else {
                        requestOtherPlatform(activity, policy);
                    }
                    break;
                default:
                    // Any adsAdvType not listed above is reported through requestUnknownType
                    // instead of loading.
                    requestUnknownType(activity);
                    break;
            }
        }

        // 最多等待 60 次，每次 50ms
        private void waitForInit() {
            // The flag is checked first so an initialized wrapper returns without logging.
            // Otherwise the loop checks, sleeps 50 ms, and on the 60th pass breaks after its sleep
            // without a final check: at most 60 sleeps, about 3 s, and the request then goes ahead
            // as if start-up had finished.
            if (!initialized) {
                ReaperLog.logDebugWithTag(logTag, "WAIT ttsdk init...");
                for (int i = 0; ; ++i) {
                    if (initialized) {
                        break;
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            // An interrupt is printed and waiting continues. Thread.sleep clears
                            // the thread's interrupt status when it throws, so the interrupt is
                            // not seen later.
                            e.printStackTrace();
                        }
                    }
                    if (i == 59) {
                        ReaperLog.logErrorWithTag(logTag, "has wait 3s, error maybe happen when init");
                        break;
                    }
                }
            }
        }

        public JDAdRequester(AdRequest ar, AdCallback ac) {
            super(ar, ac);

        }

        /**
         * Static forwarder to the private splash entry point, taking the requester explicitly.
         */
        public static void runSplashRequest(JDAdRequester requester, Activity activity, String codeId, SplashPolicy splashPolicy, AdLoadCallback adLoadCallback) {
            requester.requestSplashSafely(activity, codeId, splashPolicy, adLoadCallback);
        }

        /**
         * Runs inside a posted task, so a Throwable from building parameters or loading would
         * otherwise escape that task. It is reported as a request failure with the key
         * "REQUEST_IO_EXCEPTION", the code "0" and the formatted throwable as the message.
         */
        private void requestSplashSafely(Activity activity, String codeId, SplashPolicy splashPolicy, AdLoadCallback adLoadCallback) {
            try {
                requestSplashAd(activity, codeId, splashPolicy, adLoadCallback);
            } catch (Throwable t) {
                t.printStackTrace();
                onAdRequestFailedCallback(activity, "REQUEST_IO_EXCEPTION", "0", ThrowableFormatter.formatThrowable(t));
            }
        }

        private void requestSplashAd(Activity activity, String codeId, SplashPolicy splashPolicy, AdLoadCallback adLoadCallback) {

            // In test mode the request's placement id is replaced before it is logged and used.
            if (testMode) {
                codeId = "2525";
            }

            ReaperLog.logDebugWithTag(logTag, "requestSplashAd codeId : " + codeId + ", mTimeout: " + splashPolicy.getTimeOut());

            // A null Activity is reported through onActivityReleased and no load is made.
            // JadSplash needs the Activity.
            if (activity == null) {
                ReaperLog.logErrorWithTag(logTag, "Activity has released, do not request ad");
                onActivityReleased(activity);
            } else {
                AdData adData = adRequest.getAdData();
                SplashAdListener listener = splashPolicy.getListener();
                int viewWidth = splashPolicy.getViewWidth();
                int viewHeight = splashPolicy.getViewHeight();
                // Computed from the policy's view size and passed to the splash listener. The
                // placement itself is sized to the full screen on the next statement.
                SplashAdSize splashAdSize = SplashAdSize.getOptimalSplashAdSize(context, viewWidth, viewHeight);

                // Tolerate time and skip time come straight from the policy. The click-area type
                // is fixed at 0.
                JadPlacementParams adParam = new JadPlacementParams.Builder()
                        .setPlacementId(codeId)
                        .setSize(DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context))
                        // 容忍超时时间
                        .setTolerateTime(splashPolicy.getTimeOut())
                        // 容忍超时定时器的跳过时间
                        .setSkipTime(splashPolicy.getSkipTime())
                        // 点击区域类型
                        .setSplashAdClickAreaType(0)
                        .build();

                // The listener gets the AdData, the Activity, the computed size, the policy, its
                // listener and the load callback. loadAd runs only after it is attached.
                JadSplash jadSplash = new JadSplash(activity, adParam,
                        new SplashJadListener(this, adData, activity, splashAdSize, splashPolicy, listener, adLoadCallback));
                jadSplash.loadAd();
            }
        }

        /**
         * Width starts at the request's width and height at 0, and each is replaced only by a
         * positive policy value. For example, request width 360 with policy 0 x 0 gives size 360 x
         * 0, and policy 300 x 200 gives 300 x 200. The log labels both values dp.
         */
        private void requestExpressFeedAd(Activity activity, String codeId, NativeExpressPolicy nativePolicy, AdLoadCallback adLoadCallback) {
            if (testMode) {
                codeId = "8126";
            }
            NativeExpressAdListener nativeExpressAdListener = nativePolicy.getListener();

            int viewWidth = adRequest.getAdWidth();
            int viewWidthSpecified = nativePolicy.getViewWidth();
            if (viewWidthSpecified > 0) {
                viewWidth = viewWidthSpecified;
            }
            int viewHeight = 0;
            int viewHeightSpecified = nativePolicy.getViewHeight();
            if (viewHeightSpecified > 0) {
                viewHeight = viewHeightSpecified;
            }

            ReaperLog.logDebugWithTag(logTag, "requestExpressFeedAd codeId : " + codeId + ", viewWidth: " + viewWidth + "dp, viewHeight: " + viewHeight + "dp");

            JadPlacementParams adParam = new JadPlacementParams.Builder()
                    .setPlacementId(codeId)
                    .setSize(viewWidth, viewHeight)
                    // 不隐藏关闭按钮
                    .setCloseHide(false)
                    .build();

            // The listener's fields are filled after the JadFeed constructor, which needs the
            // listener, and before loadAd, after which callbacks read those fields.
            FeedExpressListener feedExpressListener = new FeedExpressListener();

            // Built with the wrapper's context, not the Activity. The Activity is kept only weakly
            // in the listener for result delivery.
            JadFeed jadFeed = new JadFeed(context, adParam, feedExpressListener);
            feedExpressListener.jadFeed = jadFeed;
            feedExpressListener.adRequestCallback = adLoadCallback;
            feedExpressListener.activityRef = new WeakReference<>(activity);
            feedExpressListener.listener = nativeExpressAdListener;

            jadFeed.loadAd();
        }

        /**
         * Same sizing rule as the feed: request width unless the policy gives a positive width,
         * and height 0 unless the policy gives a positive height.
         */
        private void requestExpressBannerAd(Activity activity, String codeId, BannerPolicy bannerPolicy, AdLoadCallback adLoadCallback) {
            if (testMode) {
                codeId = "2532";
            }

            BannerAdListener listener = bannerPolicy.getListener();

            int viewWidth = adRequest.getAdWidth();
            int viewWidthSpecified = bannerPolicy.getViewWidth();
            if (viewWidthSpecified > 0) {
                viewWidth = viewWidthSpecified;
            }
            int viewHeight = 0;
            int viewHeightSpecified = bannerPolicy.getViewHeight();
            if (viewHeightSpecified > 0) {
                viewHeight = viewHeightSpecified;
            }

            ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd codeId : " + codeId + ", viewWidth: " + viewWidth + "dp, viewHeight: " + viewHeight + "dp");

            JadPlacementParams adParam = new JadPlacementParams.Builder()
                    .setPlacementId(codeId)
                    .setSize(viewWidth, viewHeight)
                    // 不隐藏关闭按钮
                    .setCloseHide(false)
                    .build();

            // Fields are wired in the same order as for the feed, with the SDK object stored
            // before loadAd so that onAdLoadSuccess can read its price.
            BannerListener bannerListener = new BannerListener();

            JadBanner jadBanner = new JadBanner(context, adParam, bannerListener);
            bannerListener.banner = jadBanner;
            bannerListener.adRequestCallback = adLoadCallback;
            bannerListener.activityRef = new WeakReference<>(activity);
            bannerListener.listener = listener;

            jadBanner.loadAd();
        }

        /**
         * Unlike the feed and banner loaders, the height falls back to the request's height rather
         * than 0. For example, request 300 x 250 with policy 0 x 400 gives 300 x 400.
         */
        private void requestInteractionExpressAd(Activity activity, String codeId, InteractionExpressPolicy interactionExpressPolicy, AdLoadCallback adLoadCallback) {
            if (testMode) {
                codeId = "2534";
            }

            InteractionExpressAdListener listener = interactionExpressPolicy.getListener();

            int viewWidth = adRequest.getAdWidth();
            int viewHeight = adRequest.getAdHeight();
            int viewWidthSpecified = interactionExpressPolicy.getViewWidth();
            if (viewWidthSpecified > 0) {
                viewWidth = viewWidthSpecified;
            }
            int viewHeightSpecified = interactionExpressPolicy.getViewHeight();
            if (viewHeightSpecified > 0) {
                viewHeight = viewHeightSpecified;
            }

            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd codeId : " + codeId + ", viewWidth: " + viewWidth + "dp, viewHeight: " + viewHeight + "dp");

            JadPlacementParams adParam = new JadPlacementParams.Builder()
                    .setPlacementId(codeId)
                    .setSize(viewWidth, viewHeight)
                    // 不隐藏关闭按钮
                    .setCloseHide(false)
                    .build();

            // The interstitial object is stored on the listener because showInteractionAd and
            // releaseAd act on it later.
            InteractionExpressListener interactionExpressListener = new InteractionExpressListener();

            JadInterstitial jadInterstitial = new JadInterstitial(context, adParam, interactionExpressListener);
            interactionExpressListener.interstitial = jadInterstitial;
            interactionExpressListener.adRequestCallback = adLoadCallback;
            interactionExpressListener.activityRef = new WeakReference<>(activity);
            interactionExpressListener.listener = listener;

            jadInterstitial.loadAd();
        }

      
        /**
         * requestAd calls this only with one of the four native types. Any other value builds a
         * slot but issues no load and sends no callback. Test mode swaps in a fixed placement id
         * per type.
         */
        private void requestNativeAd(Activity activity, String codeId, NativePolicy nativePolicy, AdLoadCallback adLoadCallback, String adsAdvType) {
            if (testMode) {
                switch (adsAdvType) {
                    case "native_banner": // 自渲染banner
                        codeId = "2532";
                        break;
                    case "native_interaction": // 自渲染插屏
                        codeId = "2534";
                        break;
                    case "native_feed": // 自渲染信息流
                        codeId = "8126";
                        break;
                 
                    case "native_splash": // 自渲染开屏广告
                        codeId = "2525";
                        break;
                    default:
                        break;

                }

            }

            // The request's dp size goes to the slot as it is. The px values below are computed
            // only for the log line.
            int viewWidth = adRequest.getAdWidth();
            int viewHeight =adRequest.getAdHeight();

            int widthPx = DisplayUtils.dipToPx(context, viewWidth);
            int heightPx = DisplayUtils.dipToPx(context,viewHeight);

            ReaperLog.logDebugWithTag(logTag, "requestNativeAd codeId : " + codeId
                    + ", adsAdvType: " + adsAdvType + ", adWidthDP: " + viewWidth + "dp, adWidthPX: " + widthPx + "px"
                    + ", adHeightDP: " + viewHeight + "dp, adHeightPX: " + heightPx + "px");

            JadNativeSlot.Builder builder = new JadNativeSlot.Builder()
                    .setPlacementId(codeId)
                    //设置获取物料的尺寸要求（单位：dp）
                    .setImageSize(viewWidth, viewHeight);

            // A new callback for each load, carrying the Activity weakly together with the policy
            // and type that NativeLoadCallback's static accessors expose.
            NativeLoadCallback nativeCallback = new NativeLoadCallback(activity, adLoadCallback, nativePolicy, adsAdvType);
            // The same slot is built once per branch, and the type picks which JadNative load
            // method receives it.
            switch (adsAdvType) {
                case "native_splash": // 自渲染开屏广告
                    JadNative.getInstance().loadSplashAd(context, builder.build(), nativeCallback);
                    break;
                case "native_banner": // 自渲染banner
                    JadNative.getInstance().loadBannerAd(context, builder.build(), nativeCallback);
                    break;
                case "native_interaction": // 自渲染插屏
                    JadNative.getInstance().loadInterstitialAd(context, builder.build(), nativeCallback);
                    break;
                case "native_feed": // 自渲染信息流
                    JadNative.getInstance().loadFeedAd(context, builder.build(), nativeCallback);
                    break;
                default:
                    break;

            }
        }

        
        /**
         * Listener for one express banner load, the same shape as FeedExpressListener. It differs
         * in the callback type, the banner-specific listener methods, and passing the rendered
         * view to onRenderSuccess.
         */
        public class BannerListener implements JadListener {

            /**
             * Captured at construction from the request, as in the feed listener.
             */
            public final AdData adInfo = adRequest.getAdData();

            /**
             * Created in onAdLoadSuccess. Render events dereference it, so they rely on a load
             * success having come first.
             */
            public BannerPositionAdCallBack callBack;

            public AdLoadCallback adRequestCallback;

            public WeakReference<Activity> activityRef;

            public BannerAdListener listener;

            public JadBanner banner;

            /**
             * Set by onAdRenderSuccess and returned by getExpressAdView, null until then.
             */
            public View expressView;

            @Override
            public void onAdExposure() {
                ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd onAdExposure");
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onBannerAdShow(callBack);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdShow. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdShow. uuid: " + adInfo.getUuid());
                }

                // 上报曝光事件
                ShowEvent showEvent = new ShowEvent();
                showEvent.adData = adInfo;
                showEvent.eventType = 1;
                showEvent.send();
                AdEventManager.getInstance().dispatch(context, showEvent);
            }

            @Override
            public void onAdClicked() {
                ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd onAdClicked");
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onBannerAdClick(callBack);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdClicked. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClicked. uuid: " + adInfo.getUuid());
                }

                // 上报点击事件
                ClickEvent clickEvent = new ClickEvent();
                clickEvent.adData = adInfo;
                clickEvent.eventType = 1;
                AdEventManager.getInstance().dispatch(context, clickEvent);
            }

            @Override
            public void onAdDismissed() {
                ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd onAdDismissed");
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onDislike(callBack, "");
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback BannerAdListener#onDislike. ");
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback BannerAdListener#onDislike. uuid: " + adInfo.getUuid());
                }
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd onAdLoadFailed : code = " + code + " , msg = " + message);
                responded = true;
                boolean requestPending = isBidding();
                if (requestPending) {
                    retryBidding();
                } else {
                    onAdRequestFailedCallback(activityRef.get(), "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), message);
                }
            }

            @Override
            public void onAdLoadSuccess() {
                // banner must be set before loadAd for this read to work, which
                // requestExpressBannerAd ensures.
                int price = banner.getJadExtra().getPrice();
                ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd onAdLoadSuccess price: " + price);
                // Set before the bidding snapshot, the same order as in every other load callback
                // here.
                responded = true;
                boolean requestPending = isBidding();
                if (requestPending) {
                    resetBidding();
                }

                final AdInfoBase adInfoBase = new AdInfoBase();
                adInfoBase.setParams(adInfo.getExtras());
                this.callBack = new BannerPositionAdCallBack() {

                    @Override
                    public View getExpressAdView() {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd bannerExpressAdCallBack.getExpressAdView");
                        // After destruction it returns null without dispatching. Otherwise each
                        // fetch dispatches an AdInfoHolder event and returns the rendered view.
                        if (isDestroyed()) {
                            ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd bannerExpressAdCallBack.getExpressAdView isDestroyed, return null.");
                            return null;
                        }
                        // 上报事件
                        AdEventManager.getInstance().dispatch(JDSDKWrapper.this.context, new AdInfoHolder(BannerListener.this.adInfo));
                        return BannerListener.this.expressView;
                    }

                    @Override
                    public AdInfoBase getAdInfo() {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd bannerExpressAdCallBack.getAdInfo");
                        return adInfoBase;
                    }

                    @Override
                    public String getUUID() {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd bannerExpressAdCallBack.getUUID");
                        return adInfoBase.getUuid();
                    }

                    @Override
                    public void renderView() {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd bannerExpressAdCallBack.renderView");
                    }

                    @Override
                    public void setDislikeContext(Activity activity) {
                        setDislikeContext(activity, null);
                    }

                    @Override
                    public void setDislikeContext(Activity activity, OnDislikeListener onDislikeListener) {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd bannerExpressAdCallBack.setDislikeContext isNull: " + (activity == null));
                        if (isDestroyed()) {
                            ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd bannerExpressAdCallBack.setDislikeContext isDestroyed ignore");
                        }
                    }

                    @Override
                    public boolean isAdValidity() {
                        return isAdValidity(60);
                    }

                    @Override
                    public void releaseAd() {
                        ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd bannerExpressAdCallBack.releaseAd");
                        // Destroys the banner only while the callback is not yet destroyed. A
                        // second release only logs.
                        if (isDestroyed()) {
                            ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd bannerExpressAdCallBack.releaseAd isDestroyed ignore");
                        } else {
                            BannerListener.this.banner.destroy();
                        }
                    }
                };

                // Registered on the AdData before it is added to the load callback, so the result
                // carries this callback.
                this.callBack.registerAdInfo(adInfo);
                adRequestCallback.addAdData(adInfo);

                if (requestPending) {
                    reportBidding(adRequestCallback);
                } else {
                    adRequestCallback.setReady(true);
                    // Delivered directly only when bidding was not pending at the snapshot.
                    callback.onResult(activityRef.get(), adRequestCallback.getResult());
                }
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
                ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd onAdRenderFailed code: " + code + ", error: " + message);
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onRenderFail(callBack, message, code);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onRenderFail. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onRenderFail. uuid: " + adInfo.getUuid());
                }
                // Reads the render start time from callBack, so it assumes load success came
                // first.
                RenderEvent errorEvent = new RenderEvent(callBack.getStartRenderTime(), adInfo);
                errorEvent.markFailed(message, String.valueOf(code));
                // 上报渲染失败事件
                AdEventManager.getInstance().dispatch(context, errorEvent);
            }

            @Override
            public void onAdRenderSuccess(final View view) {
                ReaperLog.logDebugWithTag(logTag, "requestExpressBannerAd onAdRenderSuccess");
                // Stored before the post, so getExpressAdView returns it by the time the listener
                // runs.
                expressView = view;
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onRenderSuccess(callBack, view);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onRenderSuccess. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onRenderSuccess. uuid: " + adInfo.getUuid());
                }

                // 上报渲染成功事件
                RenderEvent successEvent = new RenderEvent(callBack.getStartRenderTime(), adInfo);
                successEvent.markSuccess();
                AdEventManager.getInstance().dispatch(context, successEvent);
            }

            /**
             * Static accessors for the fields above. Each setter returns what it stored.
             */
            public static JadBanner getBanner(BannerListener bannerListener) {
                return bannerListener.banner;
            }

            public static BannerAdListener getListener(BannerListener bannerListener) {
                return bannerListener.listener;
            }

            public static View getExpressView(BannerListener bannerListener) {
                return bannerListener.expressView;
            }

            public static BannerPositionAdCallBack getCallBack(BannerListener bannerListener) {
                return bannerListener.callBack;
            }

            public static JadBanner setBanner(BannerListener bannerListener, JadBanner banner) {
                bannerListener.banner = banner;
                return banner;
            }

            public static AdLoadCallback setAdRequestCallback(BannerListener bannerListener, AdLoadCallback adRequestCallback) {
                bannerListener.adRequestCallback = adRequestCallback;
                return adRequestCallback;
            }

            public static WeakReference setActivityRef(BannerListener bannerListener, WeakReference activityRef) {
                bannerListener.activityRef = activityRef;
                return activityRef;
            }

            public static BannerAdListener setListener(BannerListener bannerListener, BannerAdListener listener) {
                bannerListener.listener = listener;
                return listener;
            }
        }

        /**
         * Listener for one interstitial load. It keeps no rendered view: showInteractionAd shows
         * the stored SDK object on the caller's Activity, and dismissal is reported as onAdClosed.
         */
        public class InteractionExpressListener implements JadListener {

            /**
             * Captured at construction from the request, as in the other express listeners.
             */
            public final AdData adInfo = adRequest.getAdData();

            /**
             * Created in onAdLoadSuccess. Render events read getStartRenderTime from it.
             */
            public InteractionExpressAdCallBack callBack;

            public AdLoadCallback adRequestCallback;

            public WeakReference<Activity> activityRef;

            public InteractionExpressAdListener listener;

            public JadInterstitial interstitial;

            @Override
            public void onAdExposure() {
                ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onAdExposure");
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onAdShow(callBack);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdShow. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdShow. uuid: " + adInfo.getUuid());
                }
                // 上报曝光事件
                ShowEvent showEvent = new ShowEvent();
                showEvent.adData = adInfo;
                showEvent.eventType = 1;
                showEvent.send();
                AdEventManager.getInstance().dispatch(context, showEvent);
            }

            @Override
            public void onAdClicked() {
                ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onAdClicked");
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onAdClicked(callBack);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdClicked. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClicked. uuid: " + adInfo.getUuid());
                }

                // 上报点击事件
                ClickEvent clickEvent = new ClickEvent();
                clickEvent.adData = adInfo;
                clickEvent.eventType = 1;
                AdEventManager.getInstance().dispatch(context, clickEvent);
            }

            @Override
            public void onAdDismissed() {
                ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onAdDismissed");
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onAdClosed(callBack);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onAdClosed.  uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onAdClosed. uuid: " + adInfo.getUuid());
                }
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onAdLoadFailed : code = " + code + " , msg = " + message);
                responded = true;
                boolean requestPending = isBidding();
                if (requestPending) {
                    retryBidding();
                } else {
                    onAdRequestFailedCallback(activityRef.get(), "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), message);
                }
            }

            @Override
            public void onAdLoadSuccess() {
                // No price is read here, unlike the feed and banner load callbacks.
                responded = true;
                boolean requestPending = isBidding();
                if (requestPending) {
                    resetBidding();
                }
                ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onNativeExpressAdLoad");

                final AdInfoBase adInfoBase = new AdInfoBase();
                adInfoBase.setParams(adInfo.getExtras());
                this.callBack = new InteractionExpressAdCallBack() {

                    @Override
                    public boolean showInteractionAd(Activity activity) {
                        ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onNativeExpressAdLoad showInteractionExpressAd");
                        if (isDestroyed()) {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onNativeExpressAdLoad showInteractionExpressAd isDestroyed ignore");
                            return false;
                        }
                        // 上报事件
                        AdEventManager.getInstance().dispatch(JDSDKWrapper.this.context, new AdInfoHolder(InteractionExpressListener.this.adInfo));

                        InteractionExpressListener.this.interstitial.showInterstitialAd(activity);

                        return true;
                    }

                    @Override
                    public void renderView() {
                        ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onNativeExpressAdLoad render");
                        if (isDestroyed()) {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onNativeExpressAdLoad render isDestroyed ignore");
                        }
                    }

                    @Override
                    public AdInfoBase getAdInfo() {
                        return adInfoBase;
                    }

                    @Override
                    public String getUUID() {
                        return adInfoBase.getUuid();
                    }

                    @Override
                    public boolean isAdValidity() {
                        return isAdValidity(60);
                    }

                    @Override
                    public void releaseAd() {
                        ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onNativeExpressAdLoad releaseAd");
                        if (isDestroyed()) {
                            ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onNativeExpressAdLoad releaseAd isDestroyed ignore");
                        } else {
                            InteractionExpressListener.this.interstitial.destroy();
                        }
                    }
                };

                // registerAdInfo before addAdData, the same order as the other listeners.
                this.callBack.registerAdInfo(adInfo);
                adRequestCallback.addAdData(adInfo);

                if (requestPending) {
                    reportBidding(adRequestCallback);
                } else {
                    adRequestCallback.setReady(true);
                    // Direct delivery with an Activity that may be null if it has been collected.
                    callback.onResult(activityRef.get(), adRequestCallback.getResult());
                }
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
                // The listener receives the message before the code, the reverse of the SDK's
                // argument order.
                ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onAdRenderFailed code: " + code + ", error: " + message);
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onRenderFail(callBack, message, code);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onRenderFail. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onRenderFail. uuid: " + adInfo.getUuid());
                }
                // Depends on callBack having been created by a load success.
                RenderEvent errorEvent = new RenderEvent(callBack.getStartRenderTime(), adInfo);
                errorEvent.markFailed(message, String.valueOf(code));
                // 上报渲染失败事件
                AdEventManager.getInstance().dispatch(context, errorEvent);
            }

            @Override
            public void onAdRenderSuccess(View view) {
                ReaperLog.logDebugWithTag(logTag, "requestInteractionExpressAd onAdRenderSuccess");
                if (listener != null) {
                    ThreadUtils.post(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            listener.onRenderSuccess(callBack);
                            ReaperLog.logDebugWithTag(logTag, "reaper_callback onRenderSuccess. uuid: " + adInfo.getUuid());
                        }
                    });
                } else {
                    ReaperLog.logDebugWithTag(logTag, "listener is null, not reaper_callback onRenderSuccess. uuid: " + adInfo.getUuid());
                }

                // 上报渲染成功事件
                RenderEvent successEvent = new RenderEvent(callBack.getStartRenderTime(), adInfo);
                successEvent.markSuccess();
                AdEventManager.getInstance().dispatch(context, successEvent);
            }

            /**
             * Static accessors for the fields above. Each setter returns the value it stored.
             */
            public static JadInterstitial getInterstitial(InteractionExpressListener interactionListener) {
                return interactionListener.interstitial;
            }

            public static InteractionExpressAdListener getListener(InteractionExpressListener interactionListener) {
                return interactionListener.listener;
            }

            public static InteractionExpressAdCallBack getCallBack(InteractionExpressListener interactionListener) {
                return interactionListener.callBack;
            }

            public static JadInterstitial setInterstitial(InteractionExpressListener interactionListener, JadInterstitial interstitial) {
                interactionListener.interstitial = interstitial;
                return interstitial;
            }

            public static AdLoadCallback setAdRequestCallback(InteractionExpressListener interactionListener, AdLoadCallback adRequestCallback) {
                interactionListener.adRequestCallback = adRequestCallback;
                return adRequestCallback;
            }

            public static WeakReference setActivityRef(InteractionExpressListener interactionListener, WeakReference activityRef) {
                interactionListener.activityRef = activityRef;
                return activityRef;
            }

            public static InteractionExpressAdListener setListener(InteractionExpressListener interactionListener, InteractionExpressAdListener listener) {
                interactionListener.listener = listener;
                return listener;
            }
        }
    }

    /**
     * Lets the posted start-up task reach the private synchronized initSdk on the given wrapper.
     */
    public static void doInitSdk(JDSDKWrapper wrapper, String realAppId) {
        wrapper.initSdk(realAppId);
    }

    /**
     * Returns the current static tag, which changes when initialize runs.
     */
    public static String getLogTag() {
        return logTag;
    }

    /**
     * Reads the volatile flag of the given wrapper.
     */
    public static boolean isInitialized(JDSDKWrapper w) {
        return w.initialized;
    }

    /**
     * Writes the flag directly and returns the written value. Setting true lets waitForInit pass
     * without the SDK having started.
     */
    public static boolean setInitialized(JDSDKWrapper w, boolean y) {
        w.initialized = y;
        return y;
    }
}
