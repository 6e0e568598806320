/*
 * Immediate render delivery, used by ExpressAdCallBack.renderView when renderDone is already true.
 * It gets the container, which may be built lazily, and calls the host listener's onRenderSuccess
 * with the given callback; renderView passes the ExpressAdCallBack itself. The listener is not
 * null-checked here.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.BannerExpressAdCallBack;

public class ExpressAdRenderTask implements ThreadUtils.DelayedTask {
    public final ExpressAdCallBack callBack;
    public final BannerExpressAdCallBack back;

    public ExpressAdRenderTask(ExpressAdCallBack callBack, BannerExpressAdCallBack back) {
        this.callBack = callBack;
        this.back = back;
    }

    @Override
    public void run() {
        View adView = callBack.getExpressAdView();
        callBack.loadListener.listener.onRenderSuccess(back, adView);
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "reaper_callback onRenderSuccess. uuid: " + callBack.adData.getUuid());
    }
}
