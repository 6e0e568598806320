// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service not rebuilt here: only the types
// and members that the loader's BaiduSDKWrapper and its Baidu listeners and callbacks call. No ad is ever
// available: a load answers, on the main thread, through the listener's onAdFailed / onNoAd, as the SDK
// reports a request with no fill.
package com.baidu.mobads.sdk.api;

/** A reason a user may give for disliking an ad. */
public interface DislikeEvent {
    String getDislikeName();
}
