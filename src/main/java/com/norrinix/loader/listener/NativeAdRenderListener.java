/*
 * Does not extend AdListener, so it has no request failure: only a render success, or a failure
 * message, for each ad.
 */
package com.norrinix.loader.listener;

/**
 * Told how rendering a native ad's view went.
 */
public interface NativeAdRenderListener {
    void onRenderSuccess(NativeAdCallBack nativeAdCallBack);

    void onRenderFail(NativeAdCallBack nativeAdCallBack, String msg);
}
