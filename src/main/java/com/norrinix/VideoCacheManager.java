package com.norrinix;

import android.content.Context;

import java.io.File;

/**
 * The video files the loader keeps for its ads, one per ad under the app's cache folder.
 */
public class VideoCacheManager {
    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    /** Deletes the video kept for this ad, if any. */
    public void removeCache(Context context, String uuid, String videoUrl) {
        if (context == null || uuid == null || videoUrl == null) {
            return;
        }
        File file = new File(new File(context.getCacheDir(), "reaper_video"), uuid);
        if (file.exists() && !file.delete()) {
            ReaperLog.logDebugWithTag("VideoCacheManager", "removeCache failed: " + file);
        }
    }
}
