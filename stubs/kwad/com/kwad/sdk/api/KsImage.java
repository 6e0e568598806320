// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is an ad service not rebuilt here: only
// the members the loader's KSSDKWrapper calls. No ad is ever available: every load answers through the
// listener's onError with KsLoadManager.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.kwad.sdk.api;

public interface KsImage {
    boolean isValid();
    String getImageUrl();
    int getWidth();
    int getHeight();
}
