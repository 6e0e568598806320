/*
 * Holds one page of sponsor order records plus the paging counters that come with it. Both the
 * page and each record implement MultiItemEntity and report item type 0, so a multi-type adapter
 * treats them as a single type.
 */
package com.solvoto.video.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SponsorOrderBean implements MultiItemEntity {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public int pageSize;
    public int pageIndex;
    public int newDataTotal;
    public int initIndex = 0;
    public List<SimpleSponsorBean> records;
    public boolean hitCount;

    /**
     * Non-static inner class, so each record instance is tied to an enclosing page object.
     */
    public class SimpleSponsorBean implements MultiItemEntity {

        public String createTime;
        public int eventId;
        public int goodsId;
        public String goodsName;
        public int id;
        public String orderNo;
        public String price;
        public String remarks;
        public int state;
        public int userId;

        @Override
        public int getItemType() {
            return 0;
        }

    }

    @Override
    public int getItemType() {
        return 0;
    }
}
