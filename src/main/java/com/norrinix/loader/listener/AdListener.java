/*
 * The listener interfaces that extend this one all inherit onFailed as their failure callback.
 */
package com.norrinix.loader.listener;

/**
 * The base of every ad listener: a request that ends without an ad is reported here with its
 * request id and the reason.
 */
public interface AdListener {
    void onFailed(String requestId, String errMsg);
}
