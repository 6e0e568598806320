// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service not rebuilt here: only the members the
// loader's JDSDKWrapper and its listeners call. No ad is ever available: every load answers on the main
// thread through its listener's failure callback (onAdLoadFailed / nativeAdDidFail) with JadError.NO_AD,
// as the SDK reports a request with no fill.
package com.jd.ad.sdk.model.error;

public class JadError {
    /** The error code of a request no ad was found for. */
    public static final int NO_AD = 204;
    public static final String NO_AD_MSG = "no ad";

    private final int code;
    private final String message;

    public JadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
