/*
 * Gate callback that EventListener hands to ExternalLaunchGate on a click. Success is ignored, and
 * the stored listener is never read.
 */
package com.norrinix.wrapper;

import com.norrinix.ExternalLaunchGate;

/**
 * ExternalLaunchGate的成功回调
 */
public class EmptySuccessCallback implements ExternalLaunchGate.GateCallback {
    public final EventListener eventListener;
    public EmptySuccessCallback(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void success() {
        // success without any action.
    }
}
