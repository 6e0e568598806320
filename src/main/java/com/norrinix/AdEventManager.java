/*
 * A single shared instance forwards events to ReaperAdServer.reportEvent with the ad's position
 * id, the event's name and the ad's uuid. The context argument is not used.
 */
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

    /** Reports an ad event to the ad server, under the ad's position. */
    public void dispatch(Context context, AdEvent event) {
        // A null adData is allowed here and is reported with a null position and uuid.
        String posId = event.adData != null ? event.adData.getAdPosId() : null;
        String uuid = event.adData != null ? event.adData.getUuid() : null;
        ReaperLog.logDebugWithTag("AdEventManager", "dispatch. " + event.getName() + ", uuid: " + uuid);
        ReaperAdServer.getInstance().reportEvent(posId, event.getName(), uuid);
    }

    public void dispatchDislike(Context context, DislikeEvent event) {
        ReaperLog.logDebugWithTag("AdEventManager", "dispatchDislike. reason: " + event.reason);
        // Unlike dispatch, adData must be set here, and the name sent is the fixed "dislike". The
        // reason goes only to the log.
        ReaperAdServer.getInstance().reportEvent(event.adData.getAdPosId(), "dislike", event.adData.getUuid());
    }
}
