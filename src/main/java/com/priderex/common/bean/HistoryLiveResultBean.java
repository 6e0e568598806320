/*
 * Holds one page of past live sessions: paging totals plus a list of session rows, each a list
 * item of type 0. Each row holds room and record ids, a title, start and end times as text, a file
 * id and a playback URL. It also holds statistics kept as strings. The sample shows that endTime
 * can be null.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 历史直播
 */
public class HistoryLiveResultBean implements MultiItemEntity {

    /**
     * records : [{"roomId":"7795","liveTitle":"标题能否","id":4320,"startTime":"2021-12-20 17:41:22","endTime":null,"fileId":"387702294952979807"},{"roomId":"9856","liveTitle":"测试音频没有视频","id":4214,"startTime":"2021-12-15 15:32:00","endTime":"2021-12-15 15:39:02","fileId":"8850"}]
     * total : 2
     * size : 30
     * current : 1
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean searchCount;
    /**
     * Stays null when the payload has no records, because this field has no initializer.
     */
    public List<LiveItemBean> records;

    @Override
    public int getItemType() {
        return 0;
    }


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
