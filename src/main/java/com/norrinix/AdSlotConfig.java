/*
 * All four values are kept as strings exactly as configured, and only slotId has a getter.
 */
package com.norrinix;

/**
 * One slot of an ad source as the ad server configures it: the network's slot id and the skip
 * button's place, size and countdown for splash ads.
 */
public class AdSlotConfig {
    public String slotId;
    public String skipBtnPos;
    public String skipBtnSize;
    public String skipCountDown;

    public String getSlotId() {
        return slotId;
    }
}
