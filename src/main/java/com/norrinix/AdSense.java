/*
 * A plain holder filled from the server's answer, whose only logic is picking between its two slot
 * configs.
 */
package com.norrinix;

/**
 * One link of a position's slot chain from the ad server: the ad source (network) asked, its
 * slots for download and other ads and how its splash is shown.
 */
public class AdSense {
    public String adSourceName;
    public AdSlotConfig slotConfig;
    public AdSlotConfig downloadSlotConfig;
    public AdShowStrategy showStrategy;

    /** The slot for download ads when there is one and the ad is a download; else the general one. */
    public AdSlotConfig getSlotConfig(boolean isDownloadAction) {
        // For example, a download ad with no download slot falls back to slotConfig, which itself
        // may be null.
        if (isDownloadAction && downloadSlotConfig != null) {
            return downloadSlotConfig;
        }
        return slotConfig;
    }

    public AdShowStrategy getShowStrategy() {
        return showStrategy;
    }
}
