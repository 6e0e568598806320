/*
 * Implementations gather ads through addAdData and setReady, then expose them through getResult.
 */
package com.norrinix;

/**
 * Collects the ads an ad source loads for a request, and says when they are ready.
 */
public interface AdLoadCallback {
    void addAdData(AdData adData);

    void setReady(boolean ready);

    AdResponse getResult();
}
