/*
 * The wrapped ad is stored as the event's adData, and its name is the fixed string "adinfo".
 */
package com.norrinix;

/** The ad info report of an ad that is about to be shown. */
public class AdInfoHolder extends AdEvent {
    public AdInfoHolder(AdData adData) {
        this.adData = adData;
    }

    @Override
    public String getName() {
        return "adinfo";
    }
}
