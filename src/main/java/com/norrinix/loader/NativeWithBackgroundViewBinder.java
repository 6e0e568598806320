/*
 * Adds one more layout id, the background view's, to NativeViewBinder's fields; it stays 0 until
 * the host sets it.
 */
package com.norrinix.loader;

/**
 * A native ad layout with a background view, which the card fills with a blurred copy of the ad's
 * image.
 */
public class NativeWithBackgroundViewBinder extends NativeViewBinder {
    public int backgroundViewId;

    public int getBackgroundView() {
        return backgroundViewId;
    }
}
