/*
 * Shows a template interstitial at most once per instance. showInteractionExpressAd runs its
 * guards and then hands off to the subclass's showInteractionAd. destroy dismisses the dialog set
 * through setDialog before running the base teardown.
 */
package com.norrinix.loader.listener;

import android.app.Activity;
import android.os.Looper;

import com.norrinix.ReaperLog;
import com.norrinix.loader.view.InteractTemplateAdDialog;

/**
 * 插屏模版广告pojo父类
 */
public abstract class InteractionExpressAdCallBack extends ExpressAdCallBack {

    public static final String TAG = "InteractionExpressAdCallBack";

    /**
     * 模版插屏广告展示到dialog中
     */
    public InteractTemplateAdDialog dialog;

    /**
     * 广告是否已经被展示过
     */
    public boolean isShown = false;

    /**
     * 将模版插屏广告展示到页面上
     *
     * @return 广告是否展示成功
     */
    public synchronized boolean showInteractionExpressAd(Activity activity) {

        // synchronized makes this check and the later setting of isShown atomic for one instance.
        // Every early return below leaves isShown false, so a caller can retry, for example after
        // moving the call to the main thread.
        if (isShown) {
            ReaperLog.logDebugWithTag(TAG, "showInteractionExpressAd. ad is already shown");
            return false;
        }

        if (activity == null) {
            ReaperLog.logDebugWithTag(TAG, "showInteractionExpressAd. activity is null");
            return false;
        }

        ReaperLog.logDebugWithTag(TAG, "showInteractionExpressAd. activity: " + activity + ", " + this.getAdInfo());

        if (activity != null && activity.isFinishing()) {
            ReaperLog.logDebugWithTag(TAG, "showInteractionExpressAd. activity is Finishing");
            return false;
        }

        //android 4.2 后才提供接口
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed()) {
            ReaperLog.logDebugWithTag(TAG, "showInteractionExpressAd. activity is Destroyed");
            return false;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            ReaperLog.logErrorWithTag(TAG, "You must call showInteractionExpressAd(Activity activity)"
                    + " method on the main thread");
            return false;
        }
        // Set before delegating, so later calls are refused even if showInteractionAd returns
        // false.
        isShown = true;
        return showInteractionAd(activity);
    }

    /**
     * 设置模版插屏广告展示到dialog
     */
    public void setDialog(InteractTemplateAdDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 将模版插屏广告展示到页面上
     */
    public abstract boolean showInteractionAd(Activity activity);

    @Override
    public void destroy() {
        // Any Throwable is caught and printed. If dismiss throws, super.destroy is skipped and
        // isDestroyed stays false.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            super.destroy();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
