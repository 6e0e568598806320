/*
 * Pairs a disliked ad with the reason text the user picked; both fields are fixed at construction.
 */
package com.norrinix;

/**
 * The user disliked an ad, giving the reason chosen.
 */
public class DislikeEvent {
    public final AdData adData;
    public final String reason;

    public DislikeEvent(AdData adData, String reason) {
        this.adData = adData;
        this.reason = reason;
    }
}
