/*
 * Adapts an ad record (AdData) to the AdInfoBase view. The constructor copies the uuid, name,
 * content type and video URL into the base fields, and the other getters read straight from the
 * record. Every show, click and video callback reports one named event to ReaperAdServer, with the
 * ad's position id and uuid.
 */
package com.norrinix.loader;

import android.view.View;

import com.norrinix.AdData;
import com.norrinix.AdSense;
import com.norrinix.ReaperLog;
import com.norrinix.adserver.ReaperAdServer;

import java.io.File;
import java.util.Map;

/**
 * An ad of the loader's own (served by its ad server) as the views show it: read from its record
 * (AdData); its show and click are reported to the ad server.
 */
public class AdInfo extends AdInfoBase {
    public final AdData adData;

    public AdInfo(AdData adData) {
        this.adData = adData;
        // Replaces the random uuid that AdInfoBase made, so reports carry the record's own id.
        this.uuid = adData.getUuid();
        this.adName = adData.getAdName();
        this.contentType = adData.getContentType();
        this.videoUrl = adData.getVideoUrl();
    }

    public Map<String, Object> getParams() {
        // Overrides the base map, so getExtra and the base class's text and image getters read the
        // record's extras, and setParams has no effect on them.
        return adData.getExtras();
    }

    public AdSense getAdSense() {
        return adData.getReaperAdSense();
    }

    public int getActionType() {
        return adData.getActionType();
    }

    public File getImgFile() {
        return adData.getImgFile();
    }

    public String getImgUrl() {
        return adData.getImgUrl();
    }

    public int getVideoDuration() {
        return adData.getVideoDuration();
    }

    public String getSkipBtnPos() {
        return adData.getSkipBtnPos();
    }

    public String getSkipBtnSize() {
        return adData.getSkipBtnSize();
    }

    public String getSkipCountDown() {
        // A value of any type is turned into text: Integer 0 becomes "0", which
        // SkipConfigParser.parseSkipCountDown reads as hiding the countdown. An absent value gives
        // null.
        Object value = adData.getExtras().get("skip_count_down");
        return value == null ? null : String.valueOf(value);
    }

    public void onAdShow(View view) {
        ReaperLog.logDebugWithTag("AdInfo", "onAdShow. uuid: " + uuid);
        ReaperAdServer.getInstance().reportEvent(adData.getAdPosId(), "show", uuid);
    }

    public void onAdClicked(Object extra, View view, int downX, int downY, int upX, int upY) {
        // The touch coordinates go only to the log; the report carries the position id, the event
        // name and the uuid.
        ReaperLog.logDebugWithTag("AdInfo", "onAdClicked. uuid: " + uuid + ", down: " + downX + ","
                + downY + ", up: " + upX + "," + upY);
        ReaperAdServer.getInstance().reportEvent(adData.getAdPosId(), "click", uuid);
    }

    @Override
    public String toString() {
        return "AdInfo{" + adData + "}";
    }

    public void onComponentClicked(Object extra, View view, int downX, int downY, int upX, int upY) {
        // Component clicks are reported under their own event name, component_click, separate from
        // click.
        ReaperAdServer.getInstance().reportEvent(adData.getAdPosId(), "component_click", uuid);
    }

    /**
     * Each video callback maps to one fixed event name; onVideoAdPlayMidPoint, for example, sends
     * video_mid_point.
     */
    public void onVideoLoaded() {
        ReaperAdServer.getInstance().reportEvent(adData.getAdPosId(), "video_loaded", uuid);
    }

    public void onVideoAdStartPlay(int position) {
        ReaperAdServer.getInstance().reportEvent(adData.getAdPosId(), "video_start", uuid);
    }

    public void onVideoAdPause(int position) {
        ReaperAdServer.getInstance().reportEvent(adData.getAdPosId(), "video_pause", uuid);
    }

    public void onVideoAdContinue(int position) {
        ReaperAdServer.getInstance().reportEvent(adData.getAdPosId(), "video_continue", uuid);
    }

    public void onVideoAdPlayMidPoint(int position) {
        ReaperAdServer.getInstance().reportEvent(adData.getAdPosId(), "video_mid_point", uuid);
    }

    public void onVideoAdPlayComplete(int position) {
        ReaperAdServer.getInstance().reportEvent(adData.getAdPosId(), "video_complete", uuid);
    }

    public void onVideoAdError(int position) {
        ReaperAdServer.getInstance().reportEvent(adData.getAdPosId(), "video_error", uuid);
    }
}
