/*
 * Holds one page of live rooms: paging counters plus a roomAndRecordInfo list of
 * LiveRoomInfoV3Bean rows. The nested LiveItemBean repeats HistoryLiveResultBean.LiveItemBean
 * field for field, but no field here uses it. The page class itself is not a MultiItemEntity,
 * although its room rows are.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * [直播列表V3]
 **/

public class LiveDataListV3Bean {

    /**
     * total : 1
     * size : 30
     * current : 1
     * searchCount : true
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public int searchCount;
    public int pages;
    /**
     * Rows use the shared LiveRoomInfoV3Bean type, so adapters built for that type can take this
     * list directly. The list stays null when the key is missing.
     */
    public List<LiveRoomInfoV3Bean> roomAndRecordInfo;


    public class LiveItemBean implements MultiItemEntity {
        /**
         * roomId : 7795
         * liveTitle : 标题能否
         * id : 4320
         * startTime : 2021-12-20 17:41:22
         * endTime : null
         * fileId : 387702294952979807
         */

        public int roomId;
        public String liveTitle;
        public int id;
        public String startTime;
        public String playbackUrl;
        public String endTime;
        public String fileId;
        public boolean isPlayback;

        public String newAttention; //新增关注数（相较于第一次获取新增关注数）
        public String version;//版本
        public String activeFlag;
        public String audienceNum; //直播最大人气值
        public String createTime;
        public String updateTime;
        public String duration;


        @Override
        public int getItemType() {
            return 0;
        }
    }

}
