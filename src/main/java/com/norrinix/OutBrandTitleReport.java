/*
 * Adds the brand type to an event under the out_br_t key and writes an empty string when it is
 * null. toMap extends the parent's map, while fillJson writes only this key.
 */
package com.norrinix;

import com.norrinix.common.ReaperJSONObject;

import java.util.HashMap;

public class OutBrandTitleReport extends EventData {
    public String brandType;

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> dataPackageMap = super.toMap();
        dataPackageMap.put(AdKeys.outBrT, brandType == null ? "" : brandType);
        return dataPackageMap;
    }

    @Override
    public void fillJson(ReaperJSONObject json) {
        json.put(AdKeys.outBrT, brandType == null ? "" : brandType);
    }
}
