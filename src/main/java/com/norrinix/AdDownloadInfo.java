/*
 * Holds one ad download's position id, adsense id, package name and two silent flags as strings,
 * and converts them to Android ContentValues, to a ReaperJSONObject, and back from a fastjson
 * JSONObject. toContentValues and toReaperJson write the same five keys, so a stored row and its
 * JSON use matching names; toString prints the JSON form.
 */
package com.norrinix;

import android.content.ContentValues;

import com.norrinix.common.ReaperJSONObject;
import com.alibaba.fastjson.JSONObject;

public class AdDownloadInfo {

    public static final String KEY_PKG_NAME = "pkg_name";
    public static final String KEY_SILENT_INSTALL = "silent_install";
    public static final String KEY_SILENT_OPEN = "silent_open";
    public String posId;
    public String adsenseUniId;
    public String pkgName;
    public String silentOpen;
    public String silentInstall;

    public void setAdsenseUniId(String adsenseUniId) {
        this.adsenseUniId = adsenseUniId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * The "pos_id" and "adsense_uni_id" keys are written as literals here and again in
     * toReaperJson, so a rename must change both places.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("pos_id", this.posId);
        values.put("adsense_uni_id", this.adsenseUniId);
        values.put(KEY_PKG_NAME, pkgName);
        values.put(KEY_SILENT_INSTALL, silentInstall);
        values.put(KEY_SILENT_OPEN, silentOpen);
        return values;
    }

    @Override
    public String toString() {
        return toReaperJson().toJSONString();
    }

    public String getAdsenseUniId() {
        return adsenseUniId;
    }

    public ReaperJSONObject toReaperJson() {
        ReaperJSONObject jsonObject = new ReaperJSONObject();
        jsonObject.put("pos_id", this.posId);
        jsonObject.put("adsense_uni_id", this.adsenseUniId);
        jsonObject.put(KEY_PKG_NAME, pkgName);
        jsonObject.put(KEY_SILENT_INSTALL, silentInstall);
        jsonObject.put(KEY_SILENT_OPEN, silentOpen);
        return jsonObject;
    }

    /**
     * Only the package name and the two silent fields are read back; posId and adsenseUniId stay
     * null until the setters run, so calling toContentValues right after fromJson stores null for
     * those two keys.
     */
    public static AdDownloadInfo fromJson(JSONObject jsonObject) {
        AdDownloadInfo info = new AdDownloadInfo();
        info.pkgName = jsonObject.getString(KEY_PKG_NAME);
        info.silentInstall = jsonObject.getString(KEY_SILENT_INSTALL);
        info.silentOpen = jsonObject.getString(KEY_SILENT_OPEN);
        return info;
    }
}
