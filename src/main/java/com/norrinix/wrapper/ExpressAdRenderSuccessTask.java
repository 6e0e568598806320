/*
 * Final step of the polled render path. It fetches the container from the check task's
 * ExpressAdCallBack, building it if needed, and passes it with the check task's callback to the
 * host listener's onRenderSuccess. It relies on ExpressAdRenderCheckTask's null check of the
 * listener.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class ExpressAdRenderSuccessTask implements ThreadUtils.DelayedTask {
    public final ExpressAdRenderCheckTask checkTask;

    public ExpressAdRenderSuccessTask(ExpressAdRenderCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        View adView = checkTask.callBack.getExpressAdView();
        checkTask.callBack.loadListener.listener.onRenderSuccess(checkTask.back, adView);
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "reaper_callback onRenderSuccess. uuid: " + checkTask.adData.getUuid());
    }
}
