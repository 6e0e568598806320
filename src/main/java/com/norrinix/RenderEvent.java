/*
 * Records one rendering attempt: the start time is given at construction, and the outcome is set
 * through markSuccess or markFailed.
 */
package com.norrinix;

/** A network rendered an ad; carries how long the rendering took. */
public class RenderEvent extends AdEvent {
    public final long startRenderTime;

    public RenderEvent(long startRenderTime, AdData adData) {
        this.startRenderTime = startRenderTime;
        this.adData = adData;
    }

    public long getDuration() {
        // time is inherited from AdEvent; a time of 1500 with a start of 1200 gives 300.
        return time - startRenderTime;
    }

    @Override
    public String getName() {
        return "render";
    }

    /**
     * Defaults to false, so an event that was never marked reads as failed, with a null message
     * and code.
     */
    public boolean success;
    public String errorMsg;
    public String errorCode;

    public void markSuccess() {
        success = true;
    }

    /** The rendering failed, with its message and code. */
    public void markFailed(String errorMsg, String errorCode) {
        success = false;
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }
}
