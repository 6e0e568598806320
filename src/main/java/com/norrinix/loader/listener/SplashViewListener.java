/*
 * Host-facing splash callbacks. Unlike SplashAdListener, a failure arrives as onSplashAdFailed
 * with only an error string and no request id.
 */
package com.norrinix.loader.listener;

import org.json.JSONObject;

/**
 * What the host's splash screen hears from the loader's SplashView.
 */
public interface SplashViewListener {
    void onSplashAdClick();

    void onJumpClicked();

    void onSplashAdDismiss();

    void onSplashAdFailed(String error);

    void onSplashAdPresent();

    void onSplashAdShow();

    void onAdInfo(JSONObject adInfo);
}
