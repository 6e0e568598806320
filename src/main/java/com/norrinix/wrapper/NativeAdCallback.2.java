package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
 * 广点通信息流广告回调类
 */
public class NativeAdCallback extends SimpleNativeAdCallBack {
    public final UnifiedAdListener unifiedAdListener;
    public final AdData adData;
    public final NativeUnifiedADData nativeAd;
    /**
     * The whole loaded batch is shared by every callback made from it; load state depends on that
     * list, not on this ad alone.
     */
    public final List adList;
    public MediaView mediaView = null;
    public GdtFrameLayout gdtLayout;

    public NativeAdCallback(UnifiedAdListener unifiedAdListener, AdData adData, NativeUnifiedADData nativeAd, List adList) {
        this.unifiedAdListener = unifiedAdListener;
        this.adData = adData;
        this.nativeAd = nativeAd;
        this.adList = adList;
    }

    /**
     * Static entry so AttachListener can build the container through the private createContainer.
     */
    public static NativeAdContainer bindContainer(NativeAdCallback nativeAdCallback, Context context,
                                                  NativeUnifiedADData nativeADDataRef, MediaView mediaView,
                                                  View adView, NativeViewBinder nativeViewBinder) {
        return nativeAdCallback.createContainer(context, nativeADDataRef, mediaView, adView, nativeViewBinder);
    }

    /**
     * Destroys the SDK ad only once; later calls after destruction just log.
     */
    @Override
    public synchronized void releaseAd() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(), "releaseAd");
        if (!isDestroyed()) {
            nativeAd.destroy();
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(), "releaseAd isDestroyed ignore destroy");
        }
    }

    @Override
    public synchronized void resumeVideo() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(), "resumeVideo");
        if (!isDestroyed()) {
            nativeAd.resume();
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(), "resumeVideo isDestroyed ignore resume");
        }
    }

    @Override
    public synchronized boolean isNativeAdLoaded() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(), "isNativeAdLoaded");
        // Loaded means the shared batch is non-null and non-empty, so it says nothing about
        // whether this ad is destroyed.
        return !(adList == null || adList.size() <=0);
    }

    @Override
    public View getAdView() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                "requestNativeAd#onADLoaded#getAdView gdtParent is null? " + (gdtLayout == null));
        return gdtLayout;
    }

    /**
     * Returns null when destroyed or already shown, so one ad is never rendered twice; callers
     * must handle null.
     */
    @Override
    public View renderAdView(Context context, NativeViewBinder nativeViewBinder, NativeAdRenderListener listener) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(), "requestNativeAd#onADLoaded#renderAdView");
        Preconditions.checkNotNull((Object) context, "context不能为null");
        Preconditions.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                    "requestNativeAd#onADLoaded#renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                    "requestNativeAd#onADLoaded#renderAdView isAdShown return null");
            return null;
        }
        gdtLayout = new GdtFrameLayout(context);
        // Banner binders wrap their content, while other binders fill the parent.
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
        // With a known activity the container is bound now; otherwise binding waits until the
        // layout is attached, when an activity can be found from the view.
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

    @Override
    public void negativeFeedback() {
        // The dialog needs an activity found from the rendered layout, so before renderAdView
        // nothing is shown.
        Activity rootActivity = ActivityUtils.findActivity(getAdView());
        if (rootActivity != null) {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                    "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog");
            DislikeDialog dislikeDialog = new DislikeDialog(rootActivity, DislikeDialog.getDefaultOptions(),
                    new DislikeCallback(this));
            dislikeDialog.show();
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                    "requestNativeAd#onNativeLoad#negativeFeedback rootActivity is null, can not show dialog");
        }
    }

    @Override
    public boolean isAdValidity() {
        return nativeAd.isValid();
    }

    @Override
    public void sendLossNotification(int winPrice, int reason, String adnId) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                "requestNativeAd#sendLossNotification price: " + winPrice + ", reason: " + reason +
                        ", adnId: " + adnId);
        nativeAd.sendLossNotification(winPrice,
                AdInfoReporter.convertLossReason(unifiedAdListener.adRequester.wrapper.getAdSource(), reason), adnId);
    }

    /**
     * Reports the second price when one is given (above 0), otherwise the winning price.
     */
    @Override
    public void sendWinNotification(int winPrice, int sencondPrice) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                "requestNativeAd#sendWinNotification price: " + winPrice + ", secondPrice: " + sencondPrice);
        if (sencondPrice > 0) {
            nativeAd.sendWinNotification(sencondPrice);
        } else {
            nativeAd.sendWinNotification(winPrice);
        }
    }

    /**
     * Returns null when the policy has no listener or the layout fails to inflate; the event
     * listener is only set after a successful inflate.
     */
    private View inflateAdView(Context context, NativeUnifiedADData nativeADDataRef,
                               NativePolicy nativePolicyConfig, AdData adData,
                               NativeViewBinder nativeViewBinder,
                               SimpleNativeAdCallBack simpleNativeAdCallBack,
                               NativeAdRenderListener nativeAdRenderListener) {
        if (nativeADDataRef.isAppAd()) {
            // App ads are marked with action type 2 before the views are built.
            adData.setActionType(2);
        }

        NativeAdListener nativeAdListener = nativePolicyConfig.getListener();
        if (nativeAdListener == null) {
            ReaperLog.logErrorWithTag(GDTSDKWrapper.getLogTag(),
                    "The NativeAdListener is null");
            return null;
        }
        NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder(context,
                nativeViewBinder, nativeAdListener, simpleNativeAdCallBack,
                nativeAdRenderListener, isGoneReaperAdFlagWithGdtAd);

        if (!nativeAdViewHolder.isInflateLayout()) {
            ReaperLog.logErrorWithTag(GDTSDKWrapper.getLogTag(),
                    "inflateNativeAdView adView is null");
            return null;
        }

        // 视频类广告需要创建MediaView
        if (nativeADDataRef.getAdPatternType() == 2) {
            mediaView = GDTSDKWrapper.createMediaView(unifiedAdListener.adRequester.wrapper, context, nativeAdViewHolder);
        }

        ViewGroup adView = nativeAdViewHolder.inflate();
        nativeADDataRef.setNativeAdEventListener(
                new EventListener(this, adData, nativeAdListener, simpleNativeAdCallBack, nativeADDataRef));
        return adView;
    }

    /**
     * Wraps the ad view in the SDK container, registers it as the click view and binds the logo
     * and media.
     */
    private NativeAdContainer createContainer(Context context, NativeUnifiedADData nativeADDataRef,
                                              MediaView mediaView, View adView, NativeViewBinder nativeViewBinder) {
        List<View> clickViews = new ArrayList<>();

        clickViews.add(adView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
        if (layoutParams != null) {
            // The view's own size is kept only when both sides are fixed positive pixels; wrap or
            // match values fall back to filling the parent.
            if ((layoutParams.width > 0) && (layoutParams.height > 0)) {
                params = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
            }
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                    "bindAdViewToContainer. layoutParams.width: "
                            + layoutParams.width + ", layoutParams.height: " + layoutParams.height);
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                    "bindAdViewToContainer. layoutParams is null");
        }
        NativeAdContainer container = new NativeAdContainer(context);
        container.setLayoutParams(params);
        container.addView(adView);
        FrameLayout.LayoutParams adLogoParams = nativeViewBinder.getGdtAdLogoParams();
        boolean checkGdtLogo = true;
        // Debug builds can turn the logo check off through a device property; release builds
        // always check.
        if (ReaperLog.DEBUG) {
            checkGdtLogo = Device.getBoolean("debug.reaper.check.gdtlogo", true);
        }
        if (checkGdtLogo) {
            if (adLogoParams != null) {
                ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                        "bindAdViewToContainer. custom already set gdtAdLogoParams"
                                + ", width: " + adLogoParams.width + ", height: "
                                + adLogoParams.height);
                // Missing sizes fall back to 46x14 dp; at density 2.0 that is 92x28 px.
                if (adLogoParams.width <= 0) {
                    int width = DisplayUtils.dp2px(
                            context, 46.0F);
                    ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                            "bindAdViewToContainer. gdtAdLogoParams.width <= 0, reset value: "
                                    + width);
                    adLogoParams.width = width;
                } else {
                    ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                            "bindAdViewToContainer. gdtAdLogoParams.width > 0, not reset value");
                }
                if (adLogoParams.height <= 0) {
                    int height = DisplayUtils.dp2px(
                            context, 14.0F);
                    ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                            "bindAdViewToContainer. gdtAdLogoParams.height <= 0, reset value: "
                                    + height);
                    adLogoParams.height = height;
                } else {
                    ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                            "bindAdViewToContainer. gdtAdLogoParams.height > 0, not reset value");
                }
            } else {
                ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                        "bindAdViewToContainer. custom not set gdtAdLogoParams, set reaper default gdtAdLogoParams");
                // Without custom params the default logo params are used, built from the wrapper
                // context.
                adLogoParams = AdLogoParams.getDefaultParams(unifiedAdListener.adRequester.wrapper.context);
            }
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                    "bindAdViewToContainer. isGoneReaperAdFlagWithGdtAd: "
                            + isGoneReaperAdFlagWithGdtAd);
            // Unless the flag is set, the logo is given zero size, and this changes the binder's
            // own params object.
            if (!isGoneReaperAdFlagWithGdtAd) {
                adLogoParams.height = 0;
                adLogoParams.width = 0;
            }
        }
        nativeADDataRef.bindAdToView(context, container, adLogoParams, clickViews);
        // Media is bound only after bindAdToView, and only for video ads that created a media
        // view.
        if (mediaView != null) {
            GDTSDKWrapper.bindMediaView(unifiedAdListener.adRequester.wrapper, nativeADDataRef, mediaView);
        }
        return container;
    }
}
