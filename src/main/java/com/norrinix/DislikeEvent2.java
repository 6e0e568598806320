package com.norrinix;

/**
 * The user disliked an ad, giving the reason chosen.
 */
public class DislikeEvent2 {
    public final AdData adData;
    public final String reason;

    public DislikeEvent2(AdData adData, String reason) {
        this.adData = adData;
        this.reason = reason;
    }
}
