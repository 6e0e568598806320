/*
 * One poll of the banner render loop, posted through DelayedRunner by ExpressAdCallBack. It reads
 * the shared renderDone flag. Once the flag is set, it queues ExpressAdRenderSuccessTask if a host
 * listener exists. Otherwise it asks ExpressAdCallBack.checkRenderResult to schedule the next
 * poll, and that scheduling stops after maxCheckTimes attempts.
 */
package com.norrinix.wrapper;

import com.norrinix.AdData;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.BannerExpressAdCallBack;

public class ExpressAdRenderCheckTask implements Runnable {
    public final ExpressAdCallBack callBack;
    public final AdData adData;
    public final BannerExpressAdCallBack back;

    public ExpressAdRenderCheckTask(
        ExpressAdCallBack callBack, BannerExpressAdCallBack back, AdData adData) {
        this.callBack = callBack;
        this.back = back;
        this.adData = adData;
    }

    @Override
    public void run() {
        if (callBack.loadListener.renderDone) {
            if (callBack.loadListener.listener != null) {
                ThreadUtils.execute(new ExpressAdRenderSuccessTask(this));
            }
        } else {
            ExpressAdCallBack.checkRenderResult(callBack, adData, back);
        }
    }
}
