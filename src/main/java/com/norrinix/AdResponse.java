/*
 * hasAd needs both the ready flag and at least one ad, so a response that holds ads but is not
 * marked ready counts as having none.
 */
package com.norrinix;

import java.util.ArrayList;
import java.util.List;

/**
 * What one ad source answered a request with: the ads it loaded, or the error it failed with
 * (type, code and message).
 */
public class AdResponse {
    public final List<AdData> adDataList = new ArrayList<>();
    public boolean ready;
    public String errorType;
    public String errorCode;
    public String errorMsg;

    public boolean hasAd() {
        return ready && !adDataList.isEmpty();
    }

    /**
     * failed leaves ready false and the list empty, so hasAd is false for it.
     */
    public static AdResponse failed(String errorType, String errorCode, String errorMsg) {
        AdResponse response = new AdResponse();
        response.errorType = errorType;
        response.errorCode = errorCode;
        response.errorMsg = errorMsg;
        return response;
    }

    @Override
    public String toString() {
        // The error fields print whenever hasAd is false, and they are null for a response that is
        // only not ready.
        return hasAd() ? "AdResponse{ads=" + adDataList.size() + "}"
                : "AdResponse{" + errorType + ", code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
