/*
 * Splash events of a network splash: SimpleSplashCallBack fires present, show, click and dismiss,
 * and failures use the inherited onFailed.
 */
package com.norrinix.loader.listener;

import org.json.JSONObject;

/**
 * Listener of a splash policy: the network's splash events, failure through onFailed.
 */
public interface SplashAdListener extends AdListener {
    void onAdInfo(JSONObject adInfo);

    void onJumpClicked();

    void onSplashAdClick();

    void onSplashAdDismiss();

    void onSplashAdPresent();

    void onSplashAdShow();
}
