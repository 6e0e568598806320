package com.norrinix;

import android.content.Context;

import com.norrinix.adserver.ReaperAdServer;

/**
 * Hands the ads' events to the ad server's reports.
 */
public class AdEventManager {
    private static final AdEventManager INSTANCE = new AdEventManager();

    public static AdEventManager getInstance() {
        return INSTANCE;
    }

    public void dispatchDislike(Context context, DislikeEvent2 event) {
        ReaperLog.logDebugWithTag("AdEventManager", "dispatchDislike. reason: " + event.reason);
        ReaperAdServer.getInstance().reportEvent(event.adData.getAdPosId(), "dislike", event.adData.getUuid());
    }
}
