package com.norrinix;

/** A network rendered an ad; carries how long the rendering took. */
public class RenderEvent extends AdEvent {
    public final long startRenderTime;

    public RenderEvent(long startRenderTime, AdData adData) {
        this.startRenderTime = startRenderTime;
        this.adData = adData;
    }

    public long getDuration() {
        return time - startRenderTime;
    }

    @Override
    public String getName() {
        return "render";
    }

    public boolean success;
    public String failReason;
    public String errorCode;

    public void markSuccess() {
        success = true;
    }

    public void markFailed(String reason, String code) {
        success = false;
        failReason = reason;
        errorCode = code;
    }
}
