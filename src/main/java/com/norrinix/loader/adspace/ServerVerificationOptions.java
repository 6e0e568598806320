/*
 * Plain holder of the host's verification values, read through the getter and the macro
 * replacement; both fields stay null until the host sets them.
 */
package com.norrinix.loader.adspace;

/**
 * Server-side reward verification of a rewarded video: the host's user id and custom data, whose
 * macros are filled with the network's position id and name.
 */
public class ServerVerificationOptions {
    public String userId;
    public String customData;

    public String getUserId() {
        return userId;
    }

    /** The custom data with __POS_ID__ and __ADN_NAME__ replaced. */
    public String getReplaceMacroCustomData(String posId, String adnName) {
        if (customData == null) {
            return null;
        }
        // Every occurrence is replaced, so "a=__POS_ID__&b=__POS_ID__" with posId "p1" becomes
        // "a=p1&b=p1"; a null posId or adnName makes String.replace throw a NullPointerException.
        return customData.replace("__POS_ID__", posId).replace("__ADN_NAME__", adnName);
    }
}
