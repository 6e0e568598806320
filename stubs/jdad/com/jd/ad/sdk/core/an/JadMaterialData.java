// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service not rebuilt here: only the members the
// loader's JDSDKWrapper and its listeners call. No ad is ever available: every load answers on the main
// thread through its listener's failure callback (onAdLoadFailed / nativeAdDidFail) with JadError.NO_AD,
// as the SDK reports a request with no fill.
package com.jd.ad.sdk.core.an;

import java.util.List;

/** The material of a native ad (never made here: no ad is available). */
public interface JadMaterialData {
    String getAdTitle();

    String getAdDescription();

    List<String> getAdImages();
}
