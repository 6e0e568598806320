/*
 * Presents one loaded IQyBanner to the host as a BannerExpressAdCallBack. It builds the sized
 * container view on demand, answers uuid and validity queries from AdData, and drives the render
 * handshake. renderView either delivers onRenderSuccess at once, when
 * BannerAdLoadListener.renderDone is already true, or starts a polling loop. In that loop
 * scheduleRenderCheck posts an ExpressAdRenderCheckTask every 500 ms until the flag flips or the
 * shared checkTimes counter reaches maxCheckTimes. releaseAd drops the cached view and destroys
 * the banner, and once destroyed the callback ignores dislike, render and release calls.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.norrinix.AdData;
import com.norrinix.ReaperLog;
import com.norrinix.DelayedRunner;
import com.norrinix.ThreadUtils;
import com.norrinix.DisplayUtils;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.BannerExpressAdCallBack;
import com.norrinix.loader.listener.OnDislikeListener;
import com.mcto.sspsdk.IQyBanner;

public class ExpressAdCallBack extends BannerExpressAdCallBack {
    public final BannerAdLoadListener loadListener;
    public final IQyBanner banner;
    public final AdInfoBase adInfo;
    public final AdData adData;

    public ExpressAdCallBack(
        BannerAdLoadListener listener, IQyBanner banner, AdInfoBase adInfo, AdData adData) {
        this.loadListener = listener;
        this.banner = banner;
        this.adInfo = adInfo;
        this.adData = adData;
    }

    @Override
    public void setDislikeContext(Activity activity) {
        // Delegates with a null OnDislikeListener; the two-argument form does nothing beyond
        // logging, with an early return when destroyed.
        setDislikeContext(activity, null);
    }

    @Override
    public void setDislikeContext(Activity activity, OnDislikeListener listener) {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isNull: " +
            (activity == null));
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isDestroyed ignore");
            return;
        }
    }

    @Override
    public AdInfoBase getAdInfo() {
        return adInfo;
    }

    @Override
    public View getExpressAdView() {
        // The view is built once and cached in mAdView. After destruction no new view is built and
        // whatever is cached is returned, possibly null.
        if (mAdView == null && !isDestroyed()) {
            // compute width and height dip to px
            int viewWidthDp = loadListener.policy.getViewWidth();
            int viewHeightDp = loadListener.policy.getViewHeight();
            // Both sizes go through DisplayUtils.dipToPx with the wrapper context rather than the
            // activity, so the container gets fixed pixel dimensions taken from the policy.
            int viewWidth =
                DisplayUtils.dipToPx(loadListener.requester.wrapper.context, viewWidthDp);
            int viewHeight =
                DisplayUtils.dipToPx(loadListener.requester.wrapper.context, viewHeightDp);
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "requestExpressFeedAd nativeExpressAdCallBack.getExpressAdView width: " +
                viewWidth + ", height: " + viewHeight);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                viewWidth, viewHeight);
            FrameLayout adContainer;
            // use activity if possible
            if (loadListener.activity != null) {
                adContainer = new FrameLayout(loadListener.activity);
            } else {
                // Fallback used when BannerAdLoadListener was given a null activity.
                adContainer = new FrameLayout(loadListener.requester.wrapper.context);
            }
            adContainer.setLayoutParams(layoutParams);
            // The banner's own view fills the container, so the container's LayoutParams set the
            // visible size.
            adContainer.addView(banner.getBannerView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mAdView = adContainer;
        }
        return mAdView;
    }

    /**
     * 返回广告的uuid
     */
    @Override
    public String getUUID() {
        return adData.getUuid();
    }

    /**
     * 广告是否有效
     */
    @Override
    public boolean isAdValidity() {
        return isAdValidity(45);
    }

    @Override
    public void renderView() {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onNativeExpressAdLoad renderView");
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "requestExpressBannerAd onNativeExpressAdLoad render isDestroyed ignore");
            return;
        }
        // loadListener.renderDone 变量只能在 onRenderSuccess 中改变过一次
        // 基本不可能同时改变，入口和出口都加上了此判断
        if (loadListener.renderDone) {
            if (loadListener.listener != null) {
                // This object is both the ExpressAdCallBack and the BannerExpressAdCallBack that
                // is handed to the host's onRenderSuccess.
                ThreadUtils.execute(new ExpressAdRenderTask(this, this));
            }
        } else {
            // Not rendered yet, so polling starts. Each poll uses up one of the attempts counted
            // on the shared load listener.
            scheduleRenderCheck(adData, this);
        }
    }

    @Override
    public void releaseAd() {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onNativeExpressAdLoad releaseAd");
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "requestExpressBannerAd onNativeExpressAdLoad releaseAd isDestroyed ignore");
            return;
        }
        // Clears the cached container before the banner itself is destroyed.
        setExpressAdView(null);
        banner.destroy();
    }

    /**
     * Static entry point that lets ExpressAdRenderCheckTask re-enter the private scheduling step
     * for another poll.
     */
    public static void checkRenderResult(
        ExpressAdCallBack callBack, AdData adData, BannerExpressAdCallBack back) {
        callBack.scheduleRenderCheck(adData, back);
    }

    private void scheduleRenderCheck(AdData adData, BannerExpressAdCallBack back) {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "checkRenderResult. uuid: " + adData.getUuid());
        // checkTimes lives on the shared BannerAdLoadListener, so the 30 attempts cover every
        // renderView call on that load listener combined. Once they are spent, polling never
        // reports render success.
        if (loadListener.checkTimes >= loadListener.maxCheckTimes) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "checkRenderResult.checkTimes has reached 30, uuid:" + adData.getUuid());
            return;
        }
        loadListener.checkTimes++;
        ExpressAdRenderCheckTask checkTask = new ExpressAdRenderCheckTask(this, back, adData);
        // Poll delay. For example, if every check runs, the 30th one is posted about 15 000 ms
        // after the first.
        DelayedRunner.postDelayed(checkTask, 500L);
    }
}
