/*
 * Describes one uploaded media file by id, play URL, duration and a size kept as text, with item
 * type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchRecordsResultBean implements MultiItemEntity {

    public String fileID;
    public String playUrl;
    public int duration;
    public String size;

    @Override
    public int getItemType() {
        return 0;
    }
}
