/*
 * Splash request settings kept as plain fields with getters and setters; ReaperApi.loadSplashAd
 * copies each one into a SplashView.Builder. No setter checks its value, and every field is 0
 * until set, so an unset field reaches the builder as 0.
 */
package com.norrinix.loader.adspace;

/**
 * A splash position: the size of the host's container (px), when the skip button may be used (s),
 * how long the request may take (ms) and an optional floating icon.
 */
public class ReaperSplashAdSpace extends ReaperAdSpace {
    public int adViewWidth;
    public int adViewHeight;
    public int skipTime;
    /**
     * Held as a long and passed to the builder's setTimeout unchanged.
     */
    public long timeout;
    /**
     * A resource id, passed on even when it is left at 0.
     */
    public int floatIconRes;

    public ReaperSplashAdSpace(String posId) {
        super(posId);
    }

    public int getAdViewWidth() {
        return adViewWidth;
    }

    public void setAdViewWidth(int adViewWidth) {
        this.adViewWidth = adViewWidth;
    }

    public int getAdViewHeight() {
        return adViewHeight;
    }

    public void setAdViewHeight(int adViewHeight) {
        this.adViewHeight = adViewHeight;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public int getFloatIconRes() {
        return floatIconRes;
    }

    public void setFloatIconRes(int floatIconRes) {
        this.floatIconRes = floatIconRes;
    }
}
