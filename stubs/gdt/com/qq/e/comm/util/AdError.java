// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad service not rebuilt here: only the types and members
// that the loader's GDTSDKWrapper and its GDT listeners and callbacks call. No ad is ever available: a load
// answers, on the main thread, through the listener's onNoAD / onError with AdError.NO_AD, as the SDK reports
// a request with no fill.
package com.qq.e.comm.util;

public class AdError {
    /** The code of a request no ad was found for. */
    public static final int NO_AD = 5004;
    public static final String NO_AD_MSG = "no ad";

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
