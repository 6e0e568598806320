package com.norrinix.loader.listener;

import android.app.Activity;

/**
 * Listener of a banner policy.
 */
public interface BannerAdListener extends AdListener {
    void onAdExpose(Activity activity);

    void onAdBarClick(Activity activity);

    void onAdClose();
}
