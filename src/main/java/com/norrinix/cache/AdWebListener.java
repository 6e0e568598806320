/*
 * Handles load callbacks for one cached ad. Failures are only logged, and a web URL opens in the
 * in-app web view activity with a binder callback attached. clear releases the ad's activity and
 * view only for the "jx" source.
 */
package com.norrinix.cache;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norrinix.activities.ReaperWebViewActivity;
import com.norrinix.AdData;
import com.norrinix.AdLoadCallback;
import com.norrinix.BundleUtils;
import com.norrinix.ReaperLog;
import com.norrinix.UrlUtils;
import com.norrinix.ad.SdkName;
import com.norrinix.loader.ReaperViewManager;

public class AdWebListener implements AdLoadCallback {
    public final AdCacheManager adCacheManager;
    public final AdData adData;

    public AdWebListener(AdCacheManager adCacheManager, AdData adData) {
        this.adCacheManager = adCacheManager;
        this.adData = adData;
    }

    @Override
    public void onRequestFailed(String errorMsg) {
        ReaperLog.logErrorWithTag("AdCacheManager", "fail when request web url, reason: " + errorMsg);
    }

    @Override
    public void onUrlOpen(String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }

        // Only http and https URLs go to the in-app web view. Other schemes, and any exception
        // while launching it, fall back to UrlUtils.openUrl.
        if (webUrl.startsWith("https:") || webUrl.startsWith("http:")) {
            try {
                Intent intent = new Intent(AdCacheManager.getContext(adCacheManager), ReaperWebViewActivity.class);
                Bundle bundle = new Bundle();
                WebViewCallback callback = new WebViewCallback(this, webUrl);
                // Passed as a binder under "binder_listener" so the activity can call
                // WebViewCallback, which forwards to this listener's cache manager and ad.
                BundleUtils.putBinder(bundle, "binder_listener", callback);
                intent.putExtras(bundle);
                // NEW_TASK lets the start work from a context that is not an activity, and
                // CLEAR_TASK clears any existing task for it first.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AdCacheManager.getContext(adCacheManager).startActivity(intent);
                ReaperViewManager.getInstance().openView();
            } catch (Exception e) {
                UrlUtils.openUrl(AdCacheManager.getContext(adCacheManager), webUrl);
                e.printStackTrace();
            }
        } else {
            UrlUtils.openUrl(AdCacheManager.getContext(adCacheManager), webUrl);
        }
    }

    @Override
    public void clear() {
        // Only the "jx" source has its activity and view removed; other sources are left
        // untouched.
        if (SdkName.JX.equals(adData.getAdName())) {
            adData.removeActivity();
            adData.removeView();
        }
    }
}
