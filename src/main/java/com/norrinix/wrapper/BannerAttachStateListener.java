/*
 * Watches the container view returned by ExpressAdCallBack.getExpressAdView;
 * BannerInteractionListener.onRenderSuccess registers it. Each attach to a window reports an
 * AdInfoHolder for the ad's AdData through AdEventManager with the requester's wrapper context, so
 * a view attached several times reports several times. Detaching is only logged.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.AdEventManager;
import com.norrinix.AdInfoHolder;
import com.norrinix.ReaperLog;

public class BannerAttachStateListener implements View.OnAttachStateChangeListener {
    public final BannerInteractionListener interactionListener;

    public BannerAttachStateListener(BannerInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onRenderSuccess onViewAttachedToWindow. uuid: "
            + interactionListener.adData.getUuid());
        AdEventManager.getInstance().report(
            interactionListener.loadListener.requester.wrapper.context, new AdInfoHolder(
                interactionListener.adData));
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onRenderSuccess onViewDetachedFromWindow. uuid: "
            + interactionListener.adData.getUuid());
    }
}
