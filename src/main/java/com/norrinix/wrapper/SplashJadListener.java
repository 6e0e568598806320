/*
 * Receives the ad SDK's splash callbacks for one request and turns them into the wrapper's load
 * results, user callbacks and events. Render success records the size, registers a
 * SplashAdViewCallBack for the view and adds the ad data to the load callback. It then either
 * reports a bidding result or marks the load ready and delivers it. Both failure paths either
 * retry bidding or report a failure. Exposure, dismiss and click post their runnables through
 * ThreadUtils when a listener exists, and exposure and click also dispatch ShowEvent and
 * ClickEvent.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.View;

import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdLoadCallback;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.common.SplashAdSize;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.view.SplashSkipViewGroup;
import com.norrinix.wrapper.JDSDKWrapper.JDAdRequester;
import com.jd.ad.sdk.R;
import com.jd.ad.sdk.imp.JadListener;

public class SplashJadListener implements JadListener {

    public final JDAdRequester requester;
    public final AdData adData;
    public final Activity activity;
    public final SplashAdSize adSize;
    public final SplashPolicy policy;
    public final SplashAdListener listener;
    public final AdLoadCallback loadCallback;
    public SplashSkipViewGroup skipViewGroup;

    public SplashJadListener(final JDAdRequester requester, final AdData adData,
                             final Activity activity, final SplashAdSize adSize,
                             final SplashPolicy policy, final SplashAdListener listener,
                             final AdLoadCallback loadCallback) {
        this.requester = requester;
        this.adData = adData;
        this.activity = activity;
        this.adSize = adSize;
        this.policy = policy;
        this.listener = listener;
        this.loadCallback = loadCallback;
    }

    /**
     * Looks up the SDK's skip button by resource id and swallows any lookup error. A missing
     * button is logged, thrown as a RuntimeException when debug logging is on, and otherwise
     * returned as null.
     */
    private View findSkipButton(View splashViewContainer) {
        View skipBtn = null;
        try {
            skipBtn = splashViewContainer.findViewById(R.id.jad_splash_skip_btn);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (null == skipBtn) {
            String errorSkipBtn = "无法获取穿山甲跳过按钮位置，请检查穿山甲代码";
            ReaperLog.logErrorWithTag(JDSDKWrapper.getLogTag(), errorSkipBtn);
            if (ReaperLog.debugEnabled) {
                throw new RuntimeException(errorSkipBtn);
            }
        }

        return skipBtn;
    }

    @Override
    public void onAdLoadSuccess() {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "onAdLoadSuccess. uuid: " + adData.getUuid());
    }

    @Override
    public void onAdRenderSuccess(View view) {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "开屏广告请求成功");
        adData.setImgWidth(adSize.width);
        adData.setImgHeight(adSize.height);
        // Each of the three outcome callbacks sets responded on the requester before choosing the
        // bidding or direct path.
        requester.responded = true;
        // retry holds isBidding as it was before resetBidding runs, and that same value picks the
        // reporting branch below.
        boolean retry = requester.isBidding();
        if (retry) {
            requester.resetBidding();
        }
        // The view callback is built and registered against the ad data here; it is not kept in a
        // field.
        new SplashAdViewCallBack(this, view)
                .registerAdInfo(adData);
        loadCallback.addAdData(adData);
        if (retry) {
            requester.reportBidding(loadCallback);
        } else {
            // Outside bidding the load callback is marked ready before its result is passed to the
            // requester's callback.
            loadCallback.setReady(true);
            requester.callback.onResult(activity, loadCallback.getResult());
        }
    }

    @Override
    public void onAdRenderFailed(int i, String s) {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestSplashAd#onAdRenderFailed code: " + i + ", error: " + s);
        requester.responded = true;
        // In bidding mode a failure retries bidding instead of reporting, so the failure callback
        // is reached only outside bidding.
        if (requester.isBidding()) {
            requester.retryBidding();
        } else {
            requester.onAdRequestFailedCallback(activity, "AD_LOAD_FAILED_ON_TIME", String.valueOf(i), s);
        }
    }

    @Override
    public void onAdLoadFailed(int i, String s) {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestSplashAd#onAdLoadFailed code: " + i + ", error: " + s);
        requester.responded = true;
        if (requester.isBidding()) {
            requester.retryBidding();
        } else {
            requester.onAdRequestFailedCallback(activity, "AD_LOAD_FAILED_ON_TIME", String.valueOf(i), s);
        }
    }

    @Override
    public void onAdExposure() {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "onAdShow");
        if (listener != null) {
            ThreadUtils.execute(new SplashShowRunnable(this));
        }
        ShowEvent showEvent = new ShowEvent();
        showEvent.adData = adData;
        showEvent.eventType = 1;
        // The show event is sent and then also dispatched through AdEventManager, whereas the
        // click path below only dispatches.
        showEvent.send();
        AdEventManager.getInstance().dispatch(requester.wrapper.context, showEvent);
    }

    @Override
    public void onAdDismissed() {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "onAdDismissed");
        if (listener != null) {
            ThreadUtils.execute(new SplashDismissRunnable(this));
        }
    }

    @Override
    public void onAdClicked() {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "onAdClicked");
        if (listener != null) {
            ThreadUtils.execute(new SplashClickRunnable(this));
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = adData;
        clickEvent.eventType = 1;
        AdEventManager.getInstance().dispatch(requester.wrapper.context, clickEvent);
    }
}
