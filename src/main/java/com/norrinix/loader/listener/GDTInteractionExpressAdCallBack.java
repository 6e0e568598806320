/*
 * Delivers onRenderSuccess for a template interstitial only once the ad is marked.
 * setRenderSuccess starts a check that posts the listener call if mIsCallback is set and stops if
 * mIsDiscard is set. Otherwise it checks again every 200 ms, with no retry limit.
 */
package com.norrinix.loader.listener;

import com.norrinix.DelayedTaskExecutor;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * 优量汇模版插屏广告回调
 */
public abstract class GDTInteractionExpressAdCallBack extends InteractionExpressAdCallBack {

    public static final String TAG = "GDTInteractionExpressAdCallBack";

    private void checkRenderSuccess(final InteractionExpressAdListener interactionExpressAdListener) {
        // mIsCallback is tested first, so an ad with both flags set still gets its callback.
        // Example: if setCallbacked runs 450 ms after setRenderSuccess, the checks at 0, 200 and
        // 400 ms fail and the check at 600 ms posts the callback.
        if (mIsCallback) {
            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                @Override
                public void run() {
                    ReaperLog.logDebugWithTag(TAG, "checkRenderSuccess "
                            + "reaper_callback onRenderSuccess. " + getAdInfo());
                    interactionExpressAdListener.onRenderSuccess(GDTInteractionExpressAdCallBack.this);
                }
            });
        } else if (mIsDiscard) {
            ReaperLog.logDebugWithTag(TAG, "checkRenderSuccess is discard. ignore");
        } else {
            // 尚未回调时，延迟后再次检查
            DelayedTaskExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    checkRenderSuccess(interactionExpressAdListener);
                }
            }, 200L);
        }
    }

    public void setRenderSuccess(InteractionExpressAdListener interactionExpressAdListener) {
        ReaperLog.logDebugWithTag(TAG, "setRenderSuccess. " + getAdInfo());
        checkRenderSuccess(interactionExpressAdListener);
    }
}
