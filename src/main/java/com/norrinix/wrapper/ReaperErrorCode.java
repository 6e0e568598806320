/*
 * Maps the loader's failure sub-codes to the message reported with them.
 */
package com.norrinix.wrapper;

/**
 * The loader's own codes for why a network's answer gave no usable ad (the networks' own codes are
 * passed on as they come), with the message reported for each.
 */
public class ReaperErrorCode {
    public static final int ERROR_SDK_UNKNOWN = 1;
    public static final int LOAD_EMPTY_ERROR_SUB_CODE = 2;
    public static final int ERROR_SDK_RETURN_INVALID_DATA = 3;
    public static final int ERROR_ON_RENDER_VIEW = 4;
    public static final int ERROR_SPLASH_IS_APP_TYPE_MSG_SUB_CODE = 5;

    /**
     * Any code not listed, ERROR_SDK_UNKNOWN (1) included, falls to the default message.
     */
    public static String getErrorMsg(int code) {
        switch (code) {
            case LOAD_EMPTY_ERROR_SUB_CODE:
                return "the network returned no ad";
            case ERROR_SDK_RETURN_INVALID_DATA:
                return "the network returned invalid ad data";
            case ERROR_ON_RENDER_VIEW:
                return "the ad view could not be rendered";
            case ERROR_SPLASH_IS_APP_TYPE_MSG_SUB_CODE:
                return "the splash ad's click type is not served";
            default:
                return "unknown network error";
        }
    }
}
