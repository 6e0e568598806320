/*
 * Gives the app one handle per loaded native ad, whichever of three networks served it. Each
 * constructor fills only its own network's fields and sets the others to null. Every public
 * override then picks a branch: response non-null means Baidu, then nativeAd non-null means GDT,
 * and anything else goes to the Iqy path or the superclass. On Baidu, renderAdView inflates and
 * stores nativeAdView, and registerViewForInteraction binds it later, retrying every 200 ms while
 * the screen is off. On GDT, rendering builds a GdtFrameLayout and binds the ad into a
 * NativeAdContainer either at once or when the layout attaches.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.baidu.mobads.sdk.api.DislikeEvent;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.mcto.sspsdk.IQyNativeAd;
import com.norrinix.ActivityUtils;
import com.norrinix.AdData;
import com.norrinix.AdInfoReporter;
import com.norrinix.AdLogoParams;
import com.norrinix.DislikeDialog;
import com.norrinix.DisplayUtils;
import com.norrinix.Preconditions;
import com.norrinix.ReaperLog;
import com.norrinix.common.Device;
import com.norrinix.loader.BannerPositionViewBinder;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.view.GdtFrameLayout;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.ArrayList;
import java.util.List;

/**
 * Per-ad handle given to the app for one native ad of a network: a Baidu NativeResponse (it holds
 * the rendered view, which registerView later binds for clicks and exposure), a Tencent (GDT)
 * NativeUnifiedADData (广点通信息流广告回调类) or an iQiyi IQyNativeAd (nativeAds is the whole batch
 * it arrived in and is shared by every callback of that batch). Each handle answers through the
 * methods of its own network (the ...Baidu, ...Gdt and ...Iqy methods below).
 */
public class NativeAdCallback extends SimpleNativeAdCallBack {
    public final FeedAdLoadListener feedListener;
    public final NativeResponse response;
    public final AdData adData;
    /**
     * Set only by renderAdViewBaidu. registerView uses it as both the root view and the only
     * clickable view, so rendering has to happen before registration.
     */
    public View nativeAdView;
    /**
     * Created lazily on the first screen-off retry, bound to the looper of the calling thread, and
     * then reused for later retries.
     */
    public Handler handler;
    public final UnifiedAdListener unifiedAdListener;
    public final NativeUnifiedADData nativeAd;
    /**
     * The GDT batch this ad arrived in. A non-null, non-empty list is all that isNativeAdLoadedGdt
     * checks.
     */
    public final List adList;
    /**
     * Set in inflateAdView only for ad pattern type 2 and read by createContainer; it stays null
     * for other GDT ads.
     */
    public MediaView mediaView = null;
    /**
     * Created on each GDT render and returned by getAdView for GDT ads; it is null until
     * renderAdViewGdt has run.
     */
    public GdtFrameLayout gdtLayout;
    /**
     * The Iqy load listener; renderAdViewIqy reaches the requester and native policy through it.
     */
    public final IQYSDKWrapper.IQYAdRequester.NativeAdLoadListener loadListener;
    public final IQyNativeAd iqyNativeAd;
    public final List nativeAds;

    /**
     * Baidu handle: response is non-null, so every dispatching method below takes its Baidu
     * branch.
     */
    public NativeAdCallback(FeedAdLoadListener feedListener, NativeResponse response,
                            AdData adData) {
        super();
        this.feedListener = feedListener;
        this.response = response;
        this.adData = adData;
        this.unifiedAdListener = null;
        this.nativeAd = null;
        this.adList = null;
        this.loadListener = null;
        this.iqyNativeAd = null;
        this.nativeAds = null;
    }

    /**
     * GDT handle: response is null and nativeAd is non-null, so dispatch reaches the GDT branch.
     */
    public NativeAdCallback(UnifiedAdListener unifiedAdListener, AdData adData, NativeUnifiedADData nativeAd, List adList) {
        this.unifiedAdListener = unifiedAdListener;
        this.adData = adData;
        this.nativeAd = nativeAd;
        this.adList = adList;
        this.feedListener = null;
        this.response = null;
        this.loadListener = null;
        this.iqyNativeAd = null;
        this.nativeAds = null;
    }

    /**
     * Iqy handle: response and nativeAd are both null, so every dispatch falls through to the Iqy
     * branch or to the superclass.
     */
    public NativeAdCallback(IQYSDKWrapper.IQYAdRequester.NativeAdLoadListener loadListener,
                            AdData adData,
                            IQyNativeAd nativeAd,
                            List nativeAds) {
        this.loadListener = loadListener;
        this.adData = adData;
        this.iqyNativeAd = nativeAd;
        this.nativeAds = nativeAds;
        this.feedListener = null;
        this.response = null;
        this.unifiedAdListener = null;
        this.nativeAd = null;
        this.adList = null;
    }

    /**
     * The dispatch order is Baidu, then GDT, then Iqy; the same null checks are used by every
     * override below.
     */
    @Override
    public boolean isAdValidity() {
        if (response != null) {
            return isAdValidityBaidu();
        }
        if (nativeAd != null) {
            return isAdValidityGdt();
        }
        return isAdValidityIqy();
    }

    /**
     * Synchronized, as are releaseAd and resumeVideo, so these calls on one handle cannot run at
     * the same time on different threads.
     */
    @Override
    public synchronized boolean isNativeAdLoaded() {
        if (response != null) {
            return isNativeAdLoadedBaidu();
        }
        if (nativeAd != null) {
            return isNativeAdLoadedGdt();
        }
        return isNativeAdLoadedIqy();
    }

    @Override
    public void negativeFeedback() {
        if (response != null) {
            negativeFeedbackBaidu();
            return;
        }
        if (nativeAd != null) {
            negativeFeedbackGdt();
            return;
        }
        negativeFeedbackIqy();
    }

    @Override
    public synchronized void releaseAd() {
        if (response != null) {
            releaseAdBaidu();
            return;
        }
        if (nativeAd != null) {
            releaseAdGdt();
            return;
        }
        releaseAdIqy();
    }

    @Override
    public View renderAdView(Context context, NativeViewBinder nativeViewBinder, NativeAdRenderListener listener) {
        if (response != null) {
            return renderAdViewBaidu(context, nativeViewBinder, listener);
        }
        if (nativeAd != null) {
            return renderAdViewGdt(context, nativeViewBinder, listener);
        }
        return renderAdViewIqy(context, nativeViewBinder, listener);
    }

    @Override
    public synchronized void resumeVideo() {
        if (response != null) {
            resumeVideoBaidu();
            return;
        }
        if (nativeAd != null) {
            resumeVideoGdt();
            return;
        }
        resumeVideoIqy();
    }

    /**
     * Only Baidu and GDT forward loss notices to their SDKs; Iqy handles use the superclass
     * behaviour.
     */
    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        if (response != null) {
            sendLossNotificationBaidu(price, reason, adnId);
            return;
        }
        if (nativeAd != null) {
            sendLossNotificationGdt(price, reason, adnId);
            return;
        }
        super.sendLossNotification(price, reason, adnId);
    }

    /**
     * Win notices are forwarded the same way as loss notices: Baidu and GDT to their SDKs, Iqy to
     * the superclass.
     */
    @Override
    public void sendWinNotification(int price, int secondPrice) {
        if (response != null) {
            sendWinNotificationBaidu(price, secondPrice);
            return;
        }
        if (nativeAd != null) {
            sendWinNotificationGdt(price, secondPrice);
            return;
        }
        super.sendWinNotification(price, secondPrice);
    }

    @Override
    public View getAdView() {
        // Only GDT overrides the view lookup and returns gdtLayout. Baidu and Iqy handles use the
        // superclass view.
        if (nativeAd != null) {
            return getAdViewGdt();
        }
        return super.getAdView();
    }

    @Override
    public void registerViewForInteraction() {
        // Only Baidu handles bind the view here; the other networks use the superclass method.
        if (response != null) {
            registerViewForInteractionBaidu();
            return;
        }
        super.registerViewForInteraction();
    }

    /**
     * Static entry point that lets code outside this class re-run the private screen check for a
     * given callback with the same PowerManager.
     */
    public static void retryRegisterView(NativeAdCallback callback, PowerManager pm) {
        callback.tryRegisterView(pm);
    }

    private boolean isAdValidityBaidu() {
        // Validity is decided by the Baidu SDK, using the wrapper's context.
        return response.isAdAvailable(feedListener.wrapperLoader.wrapper.context);
    }

    private boolean isNativeAdLoadedBaidu() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "isNativeAdLoaded");
        // A destroyed handle reports not loaded without asking the SDK; otherwise the answer is
        // the same availability check as isAdValidityBaidu.
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "isNativeAdLoaded isDestroyed return false");
            return false;
        }
        return response.isAdAvailable(feedListener.wrapperLoader.wrapper.context);
    }

    private void negativeFeedbackBaidu() {
        // The dialog needs an Activity reached from the ad view. Without one, only a log line is
        // written.
        Activity rootActivity = ActivityUtils.getActivity(getAdView());
        if (rootActivity != null) {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                    "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog");
            List<DislikeEvent> dislikeList = response.getDislikeList();
            // One dialog option is made per Baidu dislike reason, by name and in Baidu's order. An
            // empty or null list shows no dialog.
            if (dislikeList != null && !dislikeList.isEmpty()) {
                List<DislikeDialog.DislikeOption> options = new ArrayList<>();
                for(DislikeEvent event : dislikeList) {
                    options.add(new DislikeDialog.DislikeOption(event.getDislikeName()));
                }
                new DislikeDialog(rootActivity, options, new DislikeCallback(this)).show();
            } else {
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                        "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog dislikeList is null or empty");
            }
        } else {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                    "requestNativeAd#onNativeLoad#negativeFeedback rootActivity is null, can not show dialog");
        }
    }

    private void registerViewForInteractionBaidu() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction");
        // The PowerManager comes from the wrapper's context and is passed on, so each later retry
        // checks the same service.
        PowerManager pm = (PowerManager) feedListener.wrapperLoader.wrapper.context.getSystemService(Context.POWER_SERVICE);
        tryRegisterView(pm);
    }

    private void releaseAdBaidu() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "releaseAd nothing");
    }

    /**
     * Returns null when the handle is destroyed, already shown or its layout cannot be inflated.
     * On success the view is also kept in nativeAdView for registerView.
     */
    private View renderAdViewBaidu(Context context, NativeViewBinder nativeViewBinder, NativeAdRenderListener listener) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd renderAdView");
        Preconditions.checkNotNull(context, "context不能为null");
        Preconditions.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");

        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd renderAdView isAdShown return null");
            return null;
        }

        // The Baidu path passes the feed listener's app listener into the view holder, along with
        // this handle and the render listener.
        NativeAdViewHolder viewHolder = new NativeAdViewHolder(context, nativeViewBinder, feedListener.listener, this, listener);
        if (!viewHolder.isInflateLayout()) {
            ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView adView is null");
            return null;
        }
        nativeAdView = viewHolder.inflate();
        return nativeAdView;
    }

    private void resumeVideoBaidu() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "resumeVideo nothing");
    }

    private void sendLossNotificationBaidu(int price, int reason, String adnId) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                "requestNativeAd#sendLossNotification price: " + price + ", reason: " + reason + ", adnId: " + adnId);
        // The loss reason is first converted to a platform-specific code by getLossCode and then
        // passed to Baidu as a string.
        response.biddingFail(String.valueOf(AdInfoReporter.getLossCode(feedListener.wrapperLoader.wrapper.getPlatformName(), reason)));
    }

    private void sendWinNotificationBaidu(int price, int secPrice) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                "requestNativeAd#sendWinNotification price: " + price + ", secondPrice: " + secPrice);
        // A second price of 0 or less becomes an empty string; for example, 420 is sent as "420"
        // and 0 is sent as "".
        String secondPrice = secPrice > 0 ? String.valueOf(secPrice) : "";
        response.biddingSuccess(secondPrice);
    }

    private void registerView(SimpleNativeAdCallBack callback) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd registerViewForInteraction");
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdView);
        // No creative-view list is passed. Exposure and click events come back through a
        // NativeExposureListener that holds this handle and the given callback.
        response.registerViewForInteraction(nativeAdView, clickableViews, null, new NativeExposureListener(NativeAdCallback.this, callback));
    }

    private void tryRegisterView(PowerManager pm) {
        // Screen on means the view is registered at once. Screen off with a valid ad posts a
        // ScreenRetryTask 200 ms later. Screen off with an invalid ad stops the retrying.
        if (pm.isScreenOn()) {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction isScreenOn");
            registerView(this);
        } else {
            if (isAdValidity()) {
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction isScreenOff, ad is validity, delay 200ms retry");
                if (handler == null) {
                    handler = new Handler(Looper.myLooper());
                }
                handler.postDelayed(new ScreenRetryTask(NativeAdCallback.this, pm), 200);
            } else {
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction isScreenOff, ad is not validity, retrun");
            }

        }
    }

    /**
     * Static wrapper that lets outside code such as the attach listener reach the private
     * createContainer.
     */
    public static NativeAdContainer bindContainer(NativeAdCallback nativeAdCallback, Context context,
                                                  NativeUnifiedADData nativeADDataRef, MediaView mediaView,
                                                  View adView, NativeViewBinder nativeViewBinder) {
        return nativeAdCallback.createContainer(context, nativeADDataRef, mediaView, adView, nativeViewBinder);
    }

    private void releaseAdGdt() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "releaseAd");
        // destroy is called only while the handle is not yet marked destroyed; otherwise the call
        // is just logged.
        if (!isDestroyed()) {
            nativeAd.destroy();
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "releaseAd isDestroyed ignore destroy");
        }
    }

    private void resumeVideoGdt() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "resumeVideo");
        // The video is resumed only when the handle is not destroyed; otherwise the call is just
        // logged.
        if (!isDestroyed()) {
            nativeAd.resume();
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "resumeVideo isDestroyed ignore resume");
        }
    }

    private boolean isNativeAdLoadedGdt() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "isNativeAdLoaded");
        // Loaded means the batch list is non-empty; this particular ad's own state is not checked.
        return !(adList == null || adList.size() <=0);
    }

    private View getAdViewGdt() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "requestNativeAd#onADLoaded#getAdView gdtParent is null? " + (gdtLayout == null));
        return gdtLayout;
    }

    /**
     * Returns null when the handle is destroyed, already shown or inflation fails. Otherwise it
     * returns the new gdtLayout with the ad bound into it now or later.
     */
    private View renderAdViewGdt(Context context, NativeViewBinder nativeViewBinder, NativeAdRenderListener listener) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestNativeAd#onADLoaded#renderAdView");
        Preconditions.checkNotNull(context, "context不能为null");
        Preconditions.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "requestNativeAd#onADLoaded#renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "requestNativeAd#onADLoaded#renderAdView isAdShown return null");
            return null;
        }
        gdtLayout = new GdtFrameLayout(context);
        // Banner binders get a wrap-content frame; every other binder gets a frame that fills its
        // parent.
        if (nativeViewBinder instanceof BannerPositionViewBinder) {
            gdtLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            gdtLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // 填充自渲染view
        View adView = inflateAdView(context, nativeAd,
                unifiedAdListener.policy, adData, nativeViewBinder, this, listener);
        if (adView == null) {
            return null;
        }
        // With an Activity the container is built and added at once. Without one, binding waits
        // until gdtLayout is attached to a window, and the AttachListener keeps the inflated view
        // and the binder for that moment.
        Activity activity = unifiedAdListener.activity;
        // 绑定广告
        if (activity != null) {
            if (gdtLayout != null) {
                gdtLayout.addView(
                        createContainer(activity, nativeAd, mediaView, adView, nativeViewBinder));
            }
        } else {
            gdtLayout.setOnAttachedToWindowListener(new AttachListener(this, adView, nativeViewBinder));
        }
        return gdtLayout;
    }

    private void negativeFeedbackGdt() {
        // GDT gives no dislike reasons, so the dialog shows the default options. Like Baidu, it
        // needs an Activity reached from the view.
        Activity rootActivity = ActivityUtils.getActivity(getAdView());
        if (rootActivity != null) {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog");
            DislikeDialog dislikeDialog = new DislikeDialog(rootActivity, DislikeDialog.getDefaultOptions(),
                    new DislikeCallback(this));
            dislikeDialog.show();
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "requestNativeAd#onNativeLoad#negativeFeedback rootActivity is null, can not show dialog");
        }
    }

    private boolean isAdValidityGdt() {
        return nativeAd.isValid();
    }

    private void sendLossNotificationGdt(int winPrice, int reason, String adnId) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "requestNativeAd#sendLossNotification price: " + winPrice + ", reason: " + reason +
                        ", adnId: " + adnId);
        // The winning price goes through unchanged, and the reason is mapped through getLossCode
        // for this wrapper's platform.
        nativeAd.sendLossNotification(winPrice,
                AdInfoReporter.getLossCode(unifiedAdListener.adRequester.wrapper.getPlatformName(), reason), adnId);
    }

    private void sendWinNotificationGdt(int winPrice, int sencondPrice) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "requestNativeAd#sendWinNotification price: " + winPrice + ", secondPrice: " + sencondPrice);
        // The GDT SDK gets the second price when it is positive and the winning price otherwise;
        // for example (500, 420) sends 420 and (500, 0) sends 500.
        if (sencondPrice > 0) {
            nativeAd.sendWinNotification(sencondPrice);
        } else {
            nativeAd.sendWinNotification(winPrice);
        }
    }

    private View inflateAdView(Context context, NativeUnifiedADData nativeADDataRef,
                               NativePolicy nativePolicyConfig, AdData adData,
                               NativeViewBinder nativeViewBinder,
                               SimpleNativeAdCallBack simpleNativeAdCallBack,
                               NativeAdRenderListener nativeAdRenderListener) {
        // App ads get action type 2 on their AdData before the view is built.
        if (nativeADDataRef.isAppAd()) {
            adData.setActionType(2);
        }

        // The app listener comes from the policy. Without one, null is returned, and
        // renderAdViewGdt then returns null as well.
        NativeAdListener nativeAdListener = nativePolicyConfig.getListener();
        if (nativeAdListener == null) {
            ReaperLog.logErrorWithTag(GDTSDKWrapper.getTag(),
                    "The NativeAdListener is null");
            return null;
        }
        // Unlike the Baidu path, the holder also gets isGoneReaperAdFlagWithGdtAd.
        NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder(context,
                nativeViewBinder, nativeAdListener, simpleNativeAdCallBack,
                nativeAdRenderListener, isGoneReaperAdFlagWithGdtAd);

        if (!nativeAdViewHolder.isInflateLayout()) {
            ReaperLog.logErrorWithTag(GDTSDKWrapper.getTag(),
                    "inflateNativeAdView adView is null");
            return null;
        }

        // 视频类广告需要创建MediaView
        if (nativeADDataRef.getAdPatternType() == 2) {
            // The MediaView is created from the view holder before inflate is called.
            mediaView = GDTSDKWrapper.createMediaView(unifiedAdListener.adRequester.wrapper, context, nativeAdViewHolder);
        }

        ViewGroup adView = nativeAdViewHolder.inflate();
        // The event listener is set on the GDT ad after inflation and carries this handle, the
        // AdData and the app listener.
        nativeADDataRef.setNativeAdEventListener(
                new EventListener(this, adData, nativeAdListener, simpleNativeAdCallBack, nativeADDataRef));
        return adView;
    }

    private NativeAdContainer createContainer(Context context, NativeUnifiedADData nativeADDataRef,
                                              MediaView mediaView, View adView, NativeViewBinder nativeViewBinder) {
        List<View> clickViews = new ArrayList<>();

        // Only the inflated ad view is passed to GDT as clickable.
        clickViews.add(adView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
        if (layoutParams != null) {
            // The container copies the ad view's size only when both dimensions are positive pixel
            // values. For example, 300x250 gives a 300x250 container, while a MATCH_PARENT width
            // of -1 falls back to match parent.
            if ((layoutParams.width > 0) && (layoutParams.height > 0)) {
                params = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
            }
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "bindAdViewToContainer. layoutParams.width: "
                            + layoutParams.width + ", layoutParams.height: " + layoutParams.height);
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "bindAdViewToContainer. layoutParams is null");
        }
        NativeAdContainer container = new NativeAdContainer(context);
        container.setLayoutParams(params);
        container.addView(adView);
        FrameLayout.LayoutParams adLogoParams = nativeViewBinder.gdtAdLogoParams;
        // The logo step always runs unless debug logging is on and the debug.reaper.check.gdtlogo
        // property is false.
        boolean checkGdtLogo = true;
        if (ReaperLog.debugEnabled) {
            checkGdtLogo = Device.getBooleanProperty("debug.reaper.check.gdtlogo", true);
        }
        if (checkGdtLogo) {
            if (adLogoParams != null) {
                ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                        "bindAdViewToContainer. custom already set gdtAdLogoParams"
                                + ", width: " + adLogoParams.width + ", height: "
                                + adLogoParams.height);
                // Missing logo sizes default to 46x14 dip. The binder's own params object is
                // changed in place, so the new values stay for later renders with that binder.
                if (adLogoParams.width <= 0) {
                    int width = DisplayUtils.dipToPx(
                            context, 46.0F);
                    ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                            "bindAdViewToContainer. gdtAdLogoParams.width <= 0, reset value: "
                                    + width);
                    adLogoParams.width = width;
                } else {
                    ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                            "bindAdViewToContainer. gdtAdLogoParams.width > 0, not reset value");
                }
                if (adLogoParams.height <= 0) {
                    int height = DisplayUtils.dipToPx(
                            context, 14.0F);
                    ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                            "bindAdViewToContainer. gdtAdLogoParams.height <= 0, reset value: "
                                    + height);
                    adLogoParams.height = height;
                } else {
                    ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                            "bindAdViewToContainer. gdtAdLogoParams.height > 0, not reset value");
                }
            } else {
                ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                        "bindAdViewToContainer. custom not set gdtAdLogoParams, set reaper default gdtAdLogoParams");
                // Without binder params, a default from AdLogoParams is built with the wrapper's
                // context.
                adLogoParams = AdLogoParams.create(unifiedAdListener.adRequester.wrapper.context);
            }
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "bindAdViewToContainer. isGoneReaperAdFlagWithGdtAd: "
                            + isGoneReaperAdFlagWithGdtAd);
            // When the flag is false, the logo params are set to 0x0 before binding.
            if (!isGoneReaperAdFlagWithGdtAd) {
                adLogoParams.height = 0;
                adLogoParams.width = 0;
            }
        }
        // The container, the logo params and the click list go to GDT together, and the MediaView
        // is bound after the container.
        nativeADDataRef.bindAdToView(context, container, adLogoParams, clickViews);
        if (mediaView != null) {
            GDTSDKWrapper.bindMediaView(unifiedAdListener.adRequester.wrapper, nativeADDataRef, mediaView);
        }
        return container;
    }

    private boolean isAdValidityIqy() {
        // Iqy validity is the superclass check called with 60.
        return super.isAdValidity(60);
    }

    private void resumeVideoIqy() {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.tag, "resumeVideo nothing");
    }

    private boolean isNativeAdLoadedIqy() {
        // Loaded means the shared batch is non-null and non-empty.
        return nativeAds != null && nativeAds.size() > 0;
    }

    private void negativeFeedbackIqy() {
        Activity rootActivity = ActivityUtils.getActivity(getAdView());
        if (rootActivity != null) {
            ReaperLog.logDebugWithTag(IQYSDKWrapper.tag, "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog");
            // Iqy dislike uses NativeDislikeListener, where Baidu and GDT use DislikeCallback.
            DislikeDialog dislikeDialog = new DislikeDialog(rootActivity,
                    DislikeDialog.getDefaultOptions(), new NativeDislikeListener(this));
            dislikeDialog.show();
        } else {
            ReaperLog.logDebugWithTag(IQYSDKWrapper.tag, "requestNativeAd#onNativeLoad" + "#negativeFeedback rootActivity is null, can not show dialog");
        }
    }

    private void releaseAdIqy() {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.tag, "releaseAd nothing");
    }

    private View renderAdViewIqy(Context context, NativeViewBinder nativeViewBinder, NativeAdRenderListener renderListener) {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.tag, "requestNativeAd renderAdView");
        Preconditions.checkNotNull(context, "context不能为null");
        Preconditions.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");

        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(IQYSDKWrapper.tag, "requestNativeAd renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            ReaperLog.logDebugWithTag(IQYSDKWrapper.tag, "requestNativeAd renderAdView isAdShown return null");
            return null;
        }

        // After the same destroyed and shown guards, inflation is handed to the Iqy requester
        // together with the listener's policy.
        return loadListener.requester.inflateNativeAdView(context, iqyNativeAd, loadListener.nativePolicy,
                adData, nativeViewBinder, this, renderListener);
    }
}
