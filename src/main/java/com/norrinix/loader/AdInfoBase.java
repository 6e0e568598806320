package com.norrinix.loader;

import java.util.UUID;

/**
 * What a loaded ad's callback tells about it: its id, when it was made (for the validity
 * window), its name, content type and video.
 */
public class AdInfoBase {
    public String uuid = UUID.randomUUID().toString();
    public long constructTime = System.currentTimeMillis();
    public String adName;
    public int contentType;
    public String videoUrl;

    public String getUuid() {
        return uuid;
    }

    public long getConstructTime() {
        return constructTime;
    }

    public String getAdName() {
        return adName;
    }

    public int getContentType() {
        return contentType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String toString() {
        return "AdInfo{uuid=" + uuid + ", adName=" + adName + "}";
    }
}
