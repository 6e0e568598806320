/*
 * Extends the AMap SDK's PoiItem with one extra string, contentForShow. The list adapter shows and
 * sends this string in place of the address it would otherwise build from the POI's province,
 * city, ad name and snippet.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * 根据外部需要，对高德地图SDK提供的PoiItem进行了继承以便满足外部功能的需要。
 * <p>
 * 说明：扩展了用于展示的地址内容字段（以便按需要展示地址内容）。
 */
public class GetLocationPOIEntity extends PoiItem {
    private String contentForShow = null;

    public GetLocationPOIEntity(String id, LatLonPoint point, String title, String snippet) {
        super(id, point, title, snippet);
    }

    public void setContentForShow(String contentForShow) {
        this.contentForShow = contentForShow;
    }

    public String getContentForShow() {
        return contentForShow;
    }
}
