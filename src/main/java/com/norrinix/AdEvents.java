/*
 * Maps integer ad event codes to the names of their constants for logging or display. The codes
 * fall in three bands: ad lifecycle and bidding from -1 to 8, video playback from 20 to 30, and
 * app download, install and launch from 109 to 120. getAdEventDesc fills the shared map the first
 * time it finds it empty and then looks the code up, so each new constant also needs a matching
 * put there.
 */
package com.norrinix;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdEvents {
    /**
     * Starts empty and is filled by getAdEventDesc, which checks only whether the map is empty
     * before filling it.
     */
    public static final Map<Integer, String> adEventMap = new HashMap<>();
    public static final int EVENT_VIEW_FAIL = -1;
    public static final int EVENT_VIEW_SUCCESS = 0;
    public static final int EVENT_CLICK = 1;
    public static final int EVENT_CLOSE = 2;
    public static final int EVENT_REQUEST_AD_SUCCESS = 3;
    public static final int EVENT_REQUEST_AD_FAIL = 4;
    public static final int EVENT_OPEN_WEBVIEW = 5;
    public static final int EVENT_USER_SKIP = 6;
    public static final int EVENT_BIDDING_WIN = 7;
    public static final int EVENT_BIDDING_LOSS = 8;

    public static final int EVENT_APP_DETAIL = 109;
    public static final int EVENT_APP_START_DOWNLOAD = 110;
    public static final int EVENT_APP_DOWNLOAD_PROGRESS = 111;
    public static final int EVENT_APP_DOWNLOAD_COMPLETE = 112;
    public static final int EVENT_APP_DOWNLOAD_FAILED = 113;
    public static final int EVENT_APP_DOWNLOAD_CANCELED = 114;
    public static final int EVENT_APP_START_INSTALL = 115;
    public static final int EVENT_APP_INSTALL = 116;
    public static final int EVENT_APP_INSTALL_FAILED = 117;
    public static final int EVENT_APP_ACTIVE = 118;
    public static final int EVENT_APP_OPEN = 119;
    public static final int EVENT_APP_OPEN_DEEPLINK = 120;

    /**
     * A new code in any band must not reuse a value already taken, because HashMap.put would
     * replace the earlier name.
     */
    public static final int EVENT_VIDEO_CARD_CLICK = 20;
    public static final int EVENT_VIDEO_START_PLAY = 21;
    public static final int EVENT_VIDEO_PAUSE = 22;
    public static final int EVENT_VIDEO_CONTINUE = 23;
    public static final int EVENT_VIDEO_PLAY_MID_POINT = 24;
    public static final int EVENT_VIDEO_PLAY_COMPLETE = 25;
    public static final int EVENT_VIDEO_FULLSCREEN = 26;
    public static final int EVENT_VIDEO_EXIT = 27;

    public static final int EVENT_VIDEO_LOADED = 28;
    public static final int EVENT_VIDEO_ERROR = 29;
    public static final int EVENT_VIDEO_REWARD = 30;

    /**
     * Returns the name of the constant for eventId. For example, 112 gives
     * EVENT_APP_DOWNLOAD_COMPLETE, while 9 has no entry, so the map returns null and the method
     * falls through to unknown_event.
     */
    public static final String getAdEventDesc(int eventId) {
        // Registers every code in one pass on the first call; all values are distinct, so no put
        // overwrites another.
        if (adEventMap.isEmpty()) {
            adEventMap.put(EVENT_VIEW_FAIL, "EVENT_VIEW_FAIL");
            adEventMap.put(EVENT_VIEW_SUCCESS, "EVENT_VIEW_SUCCESS");
            adEventMap.put(EVENT_CLICK, "EVENT_CLICK");
            adEventMap.put(EVENT_CLOSE, "EVENT_CLOSE");
            adEventMap.put(EVENT_REQUEST_AD_SUCCESS, "EVENT_REQUEST_AD_SUCCESS");
            adEventMap.put(EVENT_OPEN_WEBVIEW, "EVENT_OPEN_WEBVIEW");
            adEventMap.put(EVENT_REQUEST_AD_FAIL, "EVENT_REQUEST_AD_FAIL");
            adEventMap.put(EVENT_APP_DETAIL, "EVENT_APP_DETAIL");
            adEventMap.put(EVENT_APP_START_DOWNLOAD, "EVENT_APP_START_DOWNLOAD");
            adEventMap.put(EVENT_APP_DOWNLOAD_PROGRESS, "EVENT_APP_DOWNLOAD_PROGRESS");
            adEventMap.put(EVENT_APP_DOWNLOAD_COMPLETE, "EVENT_APP_DOWNLOAD_COMPLETE");
            adEventMap.put(EVENT_APP_DOWNLOAD_FAILED, "EVENT_APP_DOWNLOAD_FAILED");
            adEventMap.put(EVENT_APP_DOWNLOAD_CANCELED, "EVENT_APP_DOWNLOAD_CANCELED");
            adEventMap.put(EVENT_APP_START_INSTALL, "EVENT_APP_START_INSTALL");
            adEventMap.put(EVENT_APP_INSTALL, "EVENT_APP_INSTALL");
            adEventMap.put(EVENT_APP_INSTALL_FAILED, "EVENT_APP_INSTALL_FAILED");
            adEventMap.put(EVENT_APP_ACTIVE, "EVENT_APP_ACTIVE");
            adEventMap.put(EVENT_APP_OPEN, "EVENT_APP_OPEN");
            adEventMap.put(EVENT_APP_OPEN_DEEPLINK, "EVENT_APP_OPEN_DEEPLINK");

            adEventMap.put(EVENT_VIDEO_CARD_CLICK, "EVENT_VIDEO_CARD_CLICK");
            adEventMap.put(EVENT_VIDEO_START_PLAY, "EVENT_VIDEO_START_PLAY");
            adEventMap.put(EVENT_VIDEO_PAUSE, "EVENT_VIDEO_PAUSE");
            adEventMap.put(EVENT_VIDEO_CONTINUE, "EVENT_VIDEO_CONTINUE");
            adEventMap.put(EVENT_VIDEO_PLAY_MID_POINT, "EVENT_VIDEO_PLAY_MID_POINT");
            adEventMap.put(EVENT_VIDEO_PLAY_COMPLETE, "EVENT_VIDEO_PLAY_COMPLETE");
            adEventMap.put(EVENT_VIDEO_FULLSCREEN, "EVENT_VIDEO_FULLSCREEN");
            // EVENT_USER_SKIP is code 6 in the lifecycle band but is registered among the video
            // entries; order does not matter in a HashMap.
            adEventMap.put(EVENT_USER_SKIP, "EVENT_USER_SKIP");
            adEventMap.put(EVENT_VIDEO_LOADED, "EVENT_VIDEO_LOADED");
            adEventMap.put(EVENT_VIDEO_ERROR, "EVENT_VIDEO_ERROR");
            adEventMap.put(EVENT_VIDEO_REWARD, "EVENT_VIDEO_REWARD");

            adEventMap.put(EVENT_BIDDING_WIN, "EVENT_BIDDING_WIN");
            adEventMap.put(EVENT_BIDDING_LOSS, "EVENT_BIDDING_LOSS");
        }

        String text = adEventMap.get(eventId);
        // TextUtils.isEmpty is also true for null, so a missing key and an empty name both lead to
        // the fallback.
        if (!TextUtils.isEmpty(text)) {
            return text;
        }

        return "unknown_event";
    }
}
