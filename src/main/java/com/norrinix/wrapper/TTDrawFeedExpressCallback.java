/*
 * Publisher-facing handle on one express draw feed ad, built per ad by TTExpressAdLoadListener.
 * The view, release and render calls each check isDestroyed first; once it is true they do
 * nothing, or return null for the view. Getting the view also dispatches an AdInfoHolder for the
 * ad before handing back the SDK's view, while render and release pass straight to the SDK ad.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdInfoHolder;
import com.norrinix.ReaperLog;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.DrawFeedExpressAdCallBack;

/**
 * 绘制express广告的回调
 */
public class TTDrawFeedExpressCallback extends DrawFeedExpressAdCallBack {
    public final TTExpressAdLoadListener loadListener;
    public final TTNativeExpressAd expressAd;
    public final AdData adData;
    /**
     * Built from adData's extras; supplies the uuid and getAdInfo.
     */
    public final AdInfoBase adInfo;

    public TTDrawFeedExpressCallback(TTExpressAdLoadListener loadListener, AdInfoBase adInfo,
                                     AdData adData, TTNativeExpressAd expressAd) {
        this.loadListener = loadListener;
        this.adInfo = adInfo;
        this.adData = adData;
        this.expressAd = expressAd;
    }

    @Override
    public AdInfoBase getAdInfo() {
        return adInfo;
    }

    @Override
    public void resumeVideo() {

    }

    @Override
    public String getUUID() {
        return adInfo.getUuid();
    }

    @Override
    public boolean isAdValidity() {
        return isAdValidity(60);
    }

    @Override
    public View getExpressAdView() {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad getExpressAdView");
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad.getExpressAdView isDestroyed, return null.");
            // Callers must handle a null view once the callback is destroyed.
            return null;
        }
        // Dispatched on every call, so asking for the view twice dispatches twice.
        AdEventManager.getInstance().dispatch(loadListener.requester.wrapper
                .context, new AdInfoHolder(adData));
        return this.expressAd.getExpressAdView();
    }

    @Override
    public void releaseAd() {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad releaseAd");
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad releaseAd isDestroyed, ignore.");
            return;
        }
        this.expressAd.destroy();
    }

    @Override
    public void renderView() {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad renderView");
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad.render isDestroyed, ignore.");
            return;
        }
        // Render outcomes arrive through the ExpressAdInteractionHandler that the load listener
        // registered on this ad.
        this.expressAd.render();
    }
}
