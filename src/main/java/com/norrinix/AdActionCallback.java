/*
 * A one-method listener called with the ad whose action has been handled.
 */
package com.norrinix;

/**
 * Told when a wrapper has handled an ad's action (open, download).
 */
public interface AdActionCallback {
    void onActionDone(AdData adData);
}
