// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress): the address found
// for a point and the places near it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    /**
     * Nothing here fills these two fields, so a caller always gets an empty list and the initial
     * address, unlike AMap, which fills them from the service.
     */
    private final List<PoiItem> pois = new ArrayList<>();
    private String formatAddress = "";

    public List<PoiItem> getPois() {
        return pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
