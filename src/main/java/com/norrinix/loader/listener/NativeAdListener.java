/*
 * Receives the loaded ads once, as a list, then events that each name the NativeAdCallBack they
 * concern; failures come through the inherited onFailed.
 */
package com.norrinix.loader.listener;

import java.util.List;

/**
 * Listener of a native policy: the loaded ads, then each ad's show, click and dismiss.
 */
public interface NativeAdListener extends AdListener {
    void onAdLoadedNative(List<NativeAdCallBack> nativeAdCallBackList);

    void onNativeAdClick(NativeAdCallBack nativeAdCallBack);

    void onNativeAdDismiss(NativeAdCallBack nativeAdCallBack);

    void onNativeAdShow(NativeAdCallBack nativeAdCallBack);
}
