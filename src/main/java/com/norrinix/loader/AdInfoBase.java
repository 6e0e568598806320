/*
 * Base holder of a loaded ad's identity and content. uuid and constructTime are set when the
 * object is built. The content getters all read from params, either directly through getExtra or
 * by wrapping params in a fresh AdData whose getters parse the same map. A subclass that overrides
 * getParams therefore changes the source of every content getter.
 */
package com.norrinix.loader;

import java.util.UUID;

/**
 * What a loaded ad's callback tells about it: its id, when it was made (for the validity
 * window), its name, content type and video.
 */
public class AdInfoBase {
    /**
     * A random id for each instance; subclasses may overwrite it with their record's id.
     */
    public String uuid = UUID.randomUUID().toString();
    /**
     * Wall-clock milliseconds at construction; callers measure an ad's age from it.
     */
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

    /** The ad's record (its extras map); the card reads its texts, images and flags from it. */
    public java.util.Map<String, Object> params = new java.util.HashMap<>();

    public java.util.Map<String, Object> getParams() {
        return params;
    }

    public void setParams(java.util.Map<String, Object> params) {
        this.params = params;
    }

    public Object getExtra(String key) {
        // Goes through getParams, so a subclass's override supplies the map.
        return getParams().get(key);
    }

    private com.norrinix.AdData record() {
        // A new AdData on each call that shares the current map instead of copying it, so a
        // setParams between calls takes effect at once.
        com.norrinix.AdData record = new com.norrinix.AdData();
        record.extras = getParams();
        return record;
    }

    public String getTitle() {
        return record().getTitle();
    }

    public String getDesc() {
        return record().getDesc();
    }

    public String getAppName() {
        return record().getAppName();
    }

    public int getImageWidth() {
        return record().getImgWidth();
    }

    public int getImageHeight() {
        return record().getImgHeight();
    }

    public String getImgUrl() {
        return record().getImgUrl();
    }

    public java.util.List<String> getImgUrls() {
        return record().getImgUrls();
    }

    public String getAppIconUrl() {
        return record().getAppIconUrl();
    }

    public String getBtnText() {
        return record().getBtnText();
    }

    public String getAdFlagLogoUrl() {
        // The value must be a String or absent, because any other type fails the cast.
        return (String) getExtra("adFlagLogoUrl");
    }

    public android.graphics.Bitmap getAdSourceLogoBitmap() {
        return record().getAdSourceBitmap();
    }

    public String getAdSourceLogoUrl() {
        return record().getAdSourceUrl();
    }

    public String getAdSourceText() {
        return record().getAdSourceText();
    }
}
