/*
 * Stores the ad and a fixed loss reason at construction, and the event's name is the constant
 * "loss".
 */
package com.norrinix;

/** An ad lost the bidding; carries the loader's loss reason. */
public class AdLossEvent extends AdEvent {
    public final int lossReason;

    public AdLossEvent(AdData adData, int lossReason) {
        this.adData = adData;
        this.lossReason = lossReason;
    }

    @Override
    public String getName() {
        return "loss";
    }
}
