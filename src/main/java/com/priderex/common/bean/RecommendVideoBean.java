/*
 * Carries a named, paged set of recommended videos, with records holding RecommendVideoItemBean
 * entries. Both levels return item type 0 to MultiItemEntity adapters.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RecommendVideoBean implements MultiItemEntity {

    public String name;
    public int id;
    public int page;
    public int current;
    public int size;
    public int total;
    public int totalSeries;

    public boolean hitCount;
    public boolean searchCount;
    /**
     * Unlike records in ProductionResultInfoBean, this list is not initialised, so it stays null
     * until assigned.
     */
    public List<RecommendVideoItemBean> records;

    @Override
    public int getItemType() {
        return 0;
    }

    public class RecommendVideoItemBean implements MultiItemEntity {
        /**
         * Starts false on every new item, and nothing in this class changes it.
         */
        public boolean select = false;
        public String createTime;
        public int duration;
        public int opusId;
        public String imgUrl;
        public String nickName;
        public String opusName;
        public String videoUrl;
        public String sortName;
        public int watchOpusCount;

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
