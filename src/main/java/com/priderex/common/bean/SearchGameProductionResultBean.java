/*
 * Holds a page of GameProductionRecords with paging counters. Each record mixes resource data with
 * work data and interaction counts. The resource data covers id, name, type, source type, cover
 * URL and play URL, and every level returns item type 0.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchGameProductionResultBean implements MultiItemEntity {

    public int total;
    public int size;
    public int current;
    public boolean hitCount;
    public boolean searchCount;
    public int pages;
    public List<GameProductionRecords> records;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * This is a non-static inner class. Its own current field is separate from the page-level
     * current of the outer bean.
     */
    public class GameProductionRecords implements MultiItemEntity {

        public String uid;
        public String createTime;
        public int duration;
        public String nickName;
        public int opusId;
        public String opusName;
        public String playUrl;
        public String resCoverUrl;
        public int resId;
        public String resName;
        public int resSourceType;
        public int resType;
        /**
         * reSize is an int here, while SearchRecordsResultBean and UploadProductionBean keep their
         * size as a String.
         */
        public int reSize;
        public String sortName;
        public int totalPlayNum;

        public int current;
        public int collectNum;
        public int likeNum;
        public int leaveMsgNum;

        public int catalogCount;
        public int likeOpusCount;
        public int watchOpusCount;

        public String sortParentName;
        public String userImgUrl;

        public int totalPlayTime;

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
