/*
 * Immutable failure result that pairs the request id with a reason text; toString prints both for
 * logs.
 */
package com.norrinix.loader;

/**
 * Why an ad request ended without an ad: the request id and the loader's message.
 */
public class AdError {
    public final String requestId;
    public final String message;

    public AdError(String requestId, String message) {
        this.requestId = requestId;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{requestId=" + requestId + ", message=" + message + "}";
    }
}
