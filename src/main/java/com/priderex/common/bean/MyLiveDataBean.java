/*
 * Holds one page of the user's live rooms as LiveRoomInfoV3Bean rows with paging counters, and is
 * itself a list item of type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class MyLiveDataBean implements MultiItemEntity {


    /**
     * current : 1
     * total : 1
     * page : 1
     */

    public int current;
    public int total;
    public int page;
    public int size;
    /**
     * Declared as ArrayList rather than List, so callers get ArrayList methods without a cast. It
     * stays null when the key is absent.
     */
    public ArrayList<LiveRoomInfoV3Bean> roomAndRecordInfo;

    @Override
    public int getItemType() {
        return 0;
    }

}
