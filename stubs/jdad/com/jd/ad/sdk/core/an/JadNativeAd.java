// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service not rebuilt here: only the members the
// loader's JDSDKWrapper and its listeners call. No ad is ever available: every load answers on the main
// thread through its listener's failure callback (onAdLoadFailed / nativeAdDidFail) with JadError.NO_AD,
// as the SDK reports a request with no fill.
package com.jd.ad.sdk.core.an;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A self-rendered native ad (never made here: no ad is available). */
public interface JadNativeAd {
    List<JadMaterialData> getDataList();

    void registerNativeView(Activity activity, ViewGroup adView, List<View> clickViews, List<View> closeViews,
                            JadNativeAdInteractionListener listener);

    void destroy();
}
