/*
 * The fields hold the server's strings unparsed, so the size and the rate are strings too.
 */
package com.norrinix;

/**
 * How the ad server wants a splash shown on top of the ad: the cover's style (shake, finger,
 * arrow animation), its size and how often a touch on the cover counts as a click. A strategy the
 * server did not fill is not effective, and no cover is shown.
 */
public class AdShowStrategy {
    public String version;
    public String styleId;
    public String showType;
    public String animationStyle;
    public String animationSize;
    public String interceptRate;

    /** Effective when the server named a style and asked for it to be shown. */
    public boolean isEffective() {
        // showType is compared ignoring case, so "show" also counts, and a null showType is not
        // effective.
        return styleId != null && !styleId.isEmpty() && "SHOW".equalsIgnoreCase(showType);
    }

    public String getAnimationStyle() {
        // With no animationStyle, the styleId stands in as the style.
        return animationStyle != null ? animationStyle : styleId;
    }

    public String getAnimationSize() {
        return animationSize;
    }

    public String getInterceptRate() {
        return interceptRate;
    }
}
