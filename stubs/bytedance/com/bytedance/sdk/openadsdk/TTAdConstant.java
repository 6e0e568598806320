// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), an ad service not rebuilt here: only the
// types and members that the loader's ByteDance listeners and callbacks call. No ad is ever available; the
// loads themselves would be made by a TTSDKWrapper, which the program does not hold, so these listeners stay
// out of the build (build/excluded/ads.txt) and nothing here loads: a no-fill answers onError(code, message).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
