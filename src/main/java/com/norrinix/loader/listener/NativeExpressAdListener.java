/*
 * Receives each feed ad's render result, show, click, close and dislike choice, with the choice
 * passed as a string; each call names the NativeExpressAdCallBack concerned.
 */
package com.norrinix.loader.listener;

/**
 * Listener of a feed (native express) request: the rendered ad, its show, click and close.
 */
public interface NativeExpressAdListener extends AdListener {
    void onRenderSuccess(NativeExpressAdCallBack callBack);

    void onAdShow(NativeExpressAdCallBack callBack);

    void onAdClick(NativeExpressAdCallBack callBack);

    void onAdClosed(NativeExpressAdCallBack callBack);

    void onDislike(NativeExpressAdCallBack callBack, String value);

    void onRenderFail(NativeExpressAdCallBack callBack, String msg, int code);
}
