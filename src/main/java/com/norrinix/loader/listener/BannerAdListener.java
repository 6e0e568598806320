/*
 * Receives a banner's events, most with the BannerPositionAdCallBack that raised them; exposure
 * and bar clicks come with the showing activity, and close comes with no argument.
 */
package com.norrinix.loader.listener;

import android.app.Activity;

/**
 * Listener of a banner policy.
 */
public interface BannerAdListener extends AdListener {
    void onBannerAdShow(BannerPositionAdCallBack callBack);

    void onBannerAdClick(BannerPositionAdCallBack callBack);

    void onDislike(BannerPositionAdCallBack callBack, String value);

    void onRenderFail(BannerPositionAdCallBack callBack, String msg, int code);

    void onRenderSuccess(BannerPositionAdCallBack callBack, android.view.View view);

    void onAdExpose(Activity activity);

    void onAdBarClick(Activity activity);

    void onAdClose();
}
