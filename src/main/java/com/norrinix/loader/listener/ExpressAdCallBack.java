/*
 * Base for template ads. render stamps startRenderTime and then posts renderView through
 * ThreadUtils, while destroy sets isDestroyed and then calls releaseAd. Subclasses supply the
 * rendering and release steps, and may return the rendered view.
 */
package com.norrinix.loader.listener;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * 模板类广告的基类
 */
public abstract class ExpressAdCallBack extends BiddingAdCallBack{

    public static final String TAG = "ExpressAdCallBack";
    public long startRenderTime;
    // 广告是否已经被销毁
    public boolean isDestroyed;

    public long getStartRenderTime() {
        return startRenderTime;
    }

    /**
     * 主动销毁模版广告
     */
    public void destroy() {
        ReaperLog.logErrorWithTag(TAG, "destroy.");
        isDestroyed = true;
        releaseAd();
    }

    /**
     * 通知SDK渲染广告
     */
    public void render() {
        // Stamped before the post, so getStartRenderTime measures from the render request rather
        // than from when renderView runs. It stays 0 until render is called.
        startRenderTime = System.currentTimeMillis();
        ReaperLog.logDebugWithTag(TAG, "render call renderView()");
        ThreadUtils.post(new ThreadUtils.DelayedTask() {
            @Override
            public void run() {
                renderView();
            }
        });
    }

    /**
     * 广告是否已经被销毁
     *
     * @return 广告是否已经被销毁
     */
    public boolean isDestroyed() {
        return isDestroyed;
    }

    /**
     * 释放广告资源
     */
    public abstract void releaseAd();

    /**
     * 通知SDK渲染广告视图
     */
    public abstract void renderView();

    /** The view the network rendered, once rendered (null before, and for ads it shows itself). */
    public android.view.View getExpressAdView() {
        return null;
    }
}
